/*
 * Shows text as an HTML link with a hand cursor; every mouse click passes the stored url to
 * OpenUrl, which sends it to the mail program or the browser by its scheme.
 */
package words;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JLabel;

/**
 * A label shown as a link; a click opens its url.
 */
public class JUrlLabel extends JLabel {
	private String url;

	public JUrlLabel(String text, String url) {
		super("<html><a href=''>" + text + "</a></html>");
		this.url = url;
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				OpenUrl(JUrlLabel.this.url);
			}
		});
	}

	/**
	 * Hands a mailto: url to the desktop's mail program and any other to its browser.
	 */
	public static void OpenUrl(String url) {
		try {
			URI uri = new URI(url);
			// A url with no scheme makes getScheme return null, so this comparison throws and the
			// catch below only prints the trace.
			if (uri.getScheme().equals("mailto")) {
				Desktop.getDesktop().mail(uri);
			} else {
				Desktop.getDesktop().browse(uri);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
