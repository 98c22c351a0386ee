/*
 * Fetches at most ten bytes from a URL on its own thread and parses the first line as a number. It
 * calls onNewVersion only when that number exceeds the given current version. Any failure, such as
 * a network error or unparsable text, is silently ignored.
 */
package words;

import java.io.BufferedInputStream;
import java.net.URL;

import panel.WordsPanel;

public class NewVersionCheckThread extends Thread {
	private String url;
	private double currentVersion;
	private WordsPanel wordsPanel;

	public NewVersionCheckThread(WordsPanel wordsPanel, String url,
			double currentVersion) {
		this.wordsPanel = wordsPanel;
		this.url = url;
		this.currentVersion = currentVersion;
	}

	public void run() {
		int maxRead = 10;
		byte[] data = new byte[maxRead];
		try (BufferedInputStream in = new BufferedInputStream(new URL(url).openStream())) {
			int count = in.read(data, 0, maxRead);
			String s = new String(data, 0, count);
			double newVersion = Double.parseDouble(s.split("\n")[0]);
			if (newVersion > currentVersion) {
				wordsPanel.onNewVersion();
			}
		} catch (Exception e) {
		}
	}
}
