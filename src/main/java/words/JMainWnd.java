/*
 * Opens the main window and picks two languages for WordsPanel, taken from the command-line
 * arguments or, when there are none, from the first line of a config file.
 */
package words;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JFrame;

import panel.WordsPanel;

public class JMainWnd extends JFrame {
	private WordsPanel wordsPanel;

	JMainWnd(String[] args) {
		setIconImage(WordsPanel.bufferedImage("word16.png"));
		// Closing is handled by the listener below, so onClose runs before the window is disposed.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				wordsPanel.onClose();
				dispose();
			}
		});

		String sp[] = null;
		Language[] language = new Language[2];
		int i;
		for (i = 0; i < language.length; i++) {
			language[i] = Language.en;
		}
		if (args.length == 0) {
			try {
				BufferedReader b = new BufferedReader(new FileReader(new File(
						WordsPanel.getConfigFileName())));
				String line = b.readLine();
				if (line != null) {
					sp = line.split(" ");
				}
				b.close();
			} catch (IOException e) {
			}
		} else {
			sp = args;
		}
		// Both languages start as en and change only if at least two tokens exist. A token that is
		// not an enum name keeps en, so "ru xx" gives ru and en, while a lone "ru" gives en and
		// en.
		if (sp != null && sp.length >= language.length) {
			for (i = 0; i < language.length; i++) {
				try {
					language[i] = Language.valueOf(sp[i]);
				} catch (IllegalArgumentException e) {
				}
			}
		}

		wordsPanel = new WordsPanel(language[0], language[1], this);
		getContentPane().add(wordsPanel);
		setSize(new Dimension(800, 600));
		setLocationRelativeTo(null);
		setVisible(true);
	}

	public static void main(String[] args) {
		new JMainWnd(args);
	}
}
