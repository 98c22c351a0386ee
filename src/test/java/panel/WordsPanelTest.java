/*
 * Runs the program in-process through JMainWnd.main on the event thread and takes the new frame's
 * first content component as the panel under test. Helpers walk the component tree, locate menu
 * items by the id held in their WordsPanel.ActionMenuListener, click them on the event thread and
 * read the panel's text area or status bar. Modal dialogs are opened with invokeLater and then
 * found by polling, since a blocking click would never return. Every window is disposed after each
 * test, while the config file written on close carries the chosen languages from one start to the
 * next.
 */
package panel;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import words.Identifier;
import words.JMainWnd;
import words.JUrlLabel;
import words.NewVersionCheckThread;

import com.sun.net.httpserver.HttpServer;

/**
 * Drives the program through its menu items and panels, as a user would.
 */
class WordsPanelTest {
	/**
	 * Replaced on every start call, so it always refers to the most recently opened main window.
	 */
	JFrame frame;
	WordsPanel wordsPanel;

	@BeforeEach
	void setUp() throws Exception {
		// The first argument is the dictionary language and the second the interface language,
		// matching the order the config file is written in.
		start("en", "en");
	}

	@AfterEach
	void tearDown() throws Exception {
		// Tests may call start several times, so every window, including earlier frames and
		// leftover dialogs, is disposed on the event thread.
		for (Window w : Window.getWindows()) {
			SwingUtilities.invokeAndWait(w::dispose);
		}
	}

	void start(String... args) throws Exception {
		// Frame.getFrames can still list frames from earlier starts, so the ones present
		// beforehand are recorded and skipped; if several are new, the last one wins.
		List<Frame> before = Arrays.asList(Frame.getFrames());
		// invokeAndWait makes the window exist before the frame lookup below runs.
		SwingUtilities.invokeAndWait(() -> JMainWnd.main(args));
		for (Frame f : Frame.getFrames()) {
			if (!before.contains(f)) {
				frame = (JFrame) f;
			}
		}
		// Relies on the panel being the first child of the content pane.
		wordsPanel = (WordsPanel) frame.getContentPane().getComponent(0);
	}

	void close() throws Exception {
		// Sends the same event a user's close button would, so the frame's own close handling
		// runs, which the first test shows writes the config file.
		SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
	}

	static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// A JMenu keeps its items in its popup rather than its children, so getMenuComponents is
		// needed to reach them; the walk is depth-first with a parent before its descendants, and
		// a match is still searched inside.
		for (Component k : c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents()) {
			if (type.isInstance(k)) {
				found.add(type.cast(k));
			}
			if (k instanceof Container) {
				found.addAll(find((Container) k, type));
			}
		}
		return found;
	}

	JMenuItem item(Identifier id) {
		for (JMenuItem item : find(frame, JMenuItem.class)) {
			for (ActionListener l : item.getActionListeners()) {
				// The id is compared by identity, and the first matching item in tree order is
				// returned; null means no item carries that id.
				if (l instanceof WordsPanel.ActionMenuListener && ((WordsPanel.ActionMenuListener) l).id == id) {
					return item;
				}
			}
		}
		return null;
	}

	String click(Identifier id) throws Exception {
		// invokeAndWait lets the triggered job finish on the event thread before the text area is
		// read.
		SwingUtilities.invokeAndWait(() -> item(id).doClick());
		return wordsPanel.textArea.getText();
	}

	String status() {
		// Relies on the status bar being the panel's third child with its message label first
		// inside it.
		return ((JLabel) ((Container) wordsPanel.getComponent(2)).getComponent(0)).getText();
	}

	<T extends Component> T panelPart(Class<T> type) {
		return find(wordsPanel, type).get(0);
	}

	/** Types the text into the panel's field; the panel searches on each key released. */
	JTextField type(String text) throws Exception {
		JTextField field = panelPart(JTextField.class);
		SwingUtilities.invokeAndWait(() -> {
			// The whole text is set before the key event, so the search triggered by the release
			// sees the full new text at once.
			field.setText(text);
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
		});
		return field;
	}

	/** Opens a modal dialog from the menu and waits for it. */
	JDialog dialog(Identifier id) throws Exception {
		// invokeLater is used because a modal dialog blocks the click until it closes; dialog()
		// then polls for it to appear.
		SwingUtilities.invokeLater(() -> item(id).doClick());
		return dialog();
	}

	static JDialog dialog() throws Exception {
		// Polls up to 100 times at 50 ms, about five seconds, returning the first showing JDialog;
		// fail throws, and its generic return only satisfies the declared type.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					return (JDialog) w;
				}
			}
			Thread.sleep(50);
		}
		return fail("no dialog");
	}

	static void press(Container c, String text) throws Exception {
		for (JButton b : find(c, JButton.class)) {
			// Every button with this text is clicked, not only the first.
			if (b.getText().equals(text)) {
				SwingUtilities.invokeAndWait(b::doClick);
			}
		}
	}

	@Test
	void startRemembersLanguagesOnClose() throws Exception {
		assertEquals("Words 3.7", frame.getTitle());
		assertEquals("Search", find(wordsPanel, JMenu.class).get(0).getText());
		assertTrue(find(wordsPanel, JLabel.class).stream().anyMatch(l -> "Current dictionary:".equals(l.getText())));
		// The item for the dictionary already loaded is disabled.
		assertFalse(item(Identifier.ID_LOAD_ENGLISH_DICTIONARY).isEnabled());
		click(Identifier.ID_LOAD_RUSSIAN_DICTIONARY);
		close();
		// The file holds the dictionary language, then the interface language: Russian dictionary,
		// English interface gives "ru en".
		assertEquals("ru en", Files.readString(Path.of(WordsPanel.getConfigFileName())));
		// With no arguments, the languages come from the config file.
		start();
		assertEquals("Words 3.7", frame.getTitle());
		assertTrue(click(Identifier.ID_PALINDROME).contains("шалаш (characters 5)"));
		// an empty file starts with both languages en
		Files.writeString(Path.of(WordsPanel.getConfigFileName()), "");
		start();
		assertEquals("Words 3.7", frame.getTitle());
		assertTrue(click(Identifier.ID_PALINDROME).contains("level (characters 5)"));
	}

	@Test
	void startInRussian() throws Exception {
		start("ru", "ru");
		assertEquals("Слова 3.7", frame.getTitle());
		assertEquals("Поиск", find(wordsPanel, JMenu.class).get(0).getText());
		assertTrue(click(Identifier.ID_PALINDROME).contains("казак (букв 5)"));
		// Passing the status as message shows its actual text if the check fails.
		assertTrue(status().startsWith("Число слов "), status());
	}

	@Test
	void interfaceLanguageSwitchesFromTheMenuAndBack() throws Exception {
		click(Identifier.ID_RUSSIAN_LANGUAGE);
		assertEquals("Слова 3.7", frame.getTitle());
		assertEquals("Поиск", find(wordsPanel, JMenu.class).get(0).getText());
		assertFalse(item(Identifier.ID_RUSSIAN_LANGUAGE).isEnabled());
		click(Identifier.ID_ENGLISH_LANGUAGE);
		assertEquals("Words 3.7", frame.getTitle());
		assertEquals("Search", find(wordsPanel, JMenu.class).get(0).getText());
		click(Identifier.ID_RUSSIAN_LANGUAGE);
		click(Identifier.ID_ENGLISH_LANGUAGE);
		// the reused dictionary and language items must not gather a listener at every switch
		for (Identifier id : new Identifier[] { Identifier.ID_LOAD_ENGLISH_DICTIONARY, Identifier.ID_LOAD_RUSSIAN_DICTIONARY,
				Identifier.ID_ENGLISH_LANGUAGE, Identifier.ID_RUSSIAN_LANGUAGE }) {
			assertEquals(1, item(id).getActionListeners().length, id.name());
		}
	}

	@Test
	void russianDictionaryLoadsFromTheMenu() throws Exception {
		click(Identifier.ID_LOAD_RUSSIAN_DICTIONARY);
		assertFalse(item(Identifier.ID_LOAD_RUSSIAN_DICTIONARY).isEnabled());
		assertTrue(item(Identifier.ID_LOAD_ENGLISH_DICTIONARY).isEnabled());
		assertTrue(click(Identifier.ID_WORD_SEQUENCE_FULL).contains("кот ток"));
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
			"ID_CHECK_DICTIONARY|Dictionary check finished successfully.",
			"ID_STATISTICS|The longest word is - understanding (length 13).",
			"ID_WORD_FREQUENCY|13  0.",
			"ID_ANAGRAM|enumeration mountaineer ",
			"ID_TEMPLATE|onset (characters 5)",
			"ID_PALINDROME|level (characters 5)",
			"ID_CROSSWORD|cat",
			"ID_REGULAR_EXPRESSIONS|beautiful",
			"ID_CHARACTER_SEQUENCE|understanding",
			"ID_TWO_CHARACTERS_DISTRIBUTION|er ",
			"ID_WORD_SEQUENCE|understanding <-> standings",
			"ID_WORD_SEQUENCE_FULL|pots stop",
			"ID_KEYBOARD_WORD_ONEROW|typewriter (characters 10)",
			"ID_KEYBOARD_WORD_ROW_DIAGONAL|dress (characters 5)",
			"ID_CONSONANT_VOWEL_CHARACTER_SEQUENCE|curious",
			"ID_DENSITY|area consonants 25% (characters 4)" })
	void jobShowsResults(Identifier id, String expected) throws Exception {
		// On failure the message shows the whole result text.
		assertTrue(click(id).contains(expected), wordsPanel.textArea.getText());
	}

	@ParameterizedTest
	@CsvSource({ "en, ID_TWO_DICTIONARIES_SIMPLE, ox ох", "ru, ID_TWO_DICTIONARIES_SIMPLE, cop сор",
			"en, ID_TWO_DICTIONARIES_TRANSLIT, кот cot", "en, ID_TWO_DICTIONARIES_KEYBOARD_WORDS, tot еще",
			"ru, ID_TWO_DICTIONARIES_KEYBOARD_WORDS, руки herb" })
	void twoDictionariesJobListsPairs(String dictionary, Identifier id, String pair) throws Exception {
		start(dictionary, "en");
		click(id);
		// This job may finish after the click returns, so the status is polled for up to 200 times
		// 50 ms, about ten seconds.
		for (int i = 0; i < 200 && !status().startsWith("Number of words"); i++) {
			Thread.sleep(50);
		}
		List<String> lines = Arrays.asList(wordsPanel.textArea.getText().split("\n"));
		assertTrue(lines.stream().anyMatch(l -> l.startsWith(pair)), lines.toString());
		// The trailing space stops a count such as 3 from matching a status of 30; with three
		// result lines the status must start "Number of words 3 ".
		assertTrue(status().startsWith("Number of words " + lines.size() + " "), status());
	}

	@Test
	void searchJobCountsItsWordsInTheStatusBar() throws Exception {
		int lines = click(Identifier.ID_PALINDROME).split("\n").length;
		// For example "Number of words 7 time of last operation 0.05": the count equals the result
		// lines and the time has two decimals.
		assertTrue(status().matches("Number of words " + lines + " time of last operation \\d+\\.\\d\\d"), status());
	}

	@Test
	void selectAllAndCopyPutTheResultsOnTheClipboard() throws Exception {
		String text = click(Identifier.ID_PALINDROME);
		click(Identifier.ID_EDIT_SELECT_ALL);
		// Copying leaves the text area unchanged, and the clipboard receives exactly the selected
		// text.
		assertEquals(text, click(Identifier.ID_EDIT_COPY));
		assertEquals(text, Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	void findHighlightsEveryMatchAndEmptyTextJustCloses() throws Exception {
		int lines = click(Identifier.ID_PALINDROME).split("\n").length;
		JDialog d = dialog(Identifier.ID_EDIT_FIND);
		// Each palindrome line ends like "level (characters 5)", so "(c" occurs once per line and
		// the highlight count must equal the line count.
		find(d, JTextField.class).get(0).setText("(c");
		press(d, "Search");
		// Pressing Search also closes the dialog.
		assertFalse(d.isDisplayable());
		assertEquals(lines, wordsPanel.textArea.getHighlighter().getHighlights().length);
		// A second search from a fresh dialog must leave the earlier highlights as they were.
		press(dialog(Identifier.ID_EDIT_FIND), "Search");
		assertEquals(lines, wordsPanel.textArea.getHighlighter().getHighlights().length);
	}

	@Test
	void aboutShowsNameAuthorLinksAndCopyright() throws Exception {
		JDialog d = dialog(Identifier.ID_APP_ABOUT);
		assertEquals("About the program", d.getTitle());
		String labels = "";
		for (JLabel l : find(d, JLabel.class)) {
			labels += l.getText() + "|";
		}
		// The first label has no text, so its null is concatenated as the word "null".
		assertTrue(labels.startsWith("null|Words 3.7|Author: "), labels);
		assertTrue(labels.endsWith("|Copyright (c) the author of the program|"), labels);
		assertEquals(2, find(d, JUrlLabel.class).size());
		press(d, "ok");
		assertFalse(d.isDisplayable());
	}

	@ParameterizedTest
	@CsvSource({ "3.8, true", "3.7, false", "3.6, false" })
	void newVersionNoticeShowsOnlyForAHigherVersion(String served, boolean shown) throws Exception {
		// Port 0 lets the system choose a free port, read back below to build the url.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/version.txt", exchange -> {
			// The version is served with a trailing newline, as a one-line text file.
			byte[] body = (served + "\n").getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		Thread check = new NewVersionCheckThread(wordsPanel, "http://localhost:" + server.getAddress().getPort()
				+ "/version.txt", WordsPanel.VERSION);
		check.start();
		// Only a higher served version brings up the dialog, which must be dismissed for the
		// thread to end.
		if (shown) {
			JDialog d = dialog();
			assertEquals("New version", d.getTitle());
			assertTrue(find(d, JLabel.class).stream().anyMatch(l -> String.valueOf(l.getText()).startsWith("A new version")));
			SwingUtilities.invokeAndWait(() -> find(d, JButton.class).get(0).doClick());
		}
		// Waits at most five seconds; the checks below then require the thread to have ended and
		// no dialog to be left showing, which for equal or lower versions means none ever
		// appeared.
		check.join(5000);
		server.stop(0);
		assertFalse(check.isAlive());
		assertFalse(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()));
	}

	@Test
	void panelTextTurnsRedOnABadLetterOrPattern() throws Exception {
		click(Identifier.ID_TEMPLATE);
		// A digit is outside the alphabet, so the field turns red; removing it turns the field
		// black again.
		assertEquals(Color.red, type("st1").getForeground());
		assertEquals(Color.black, type("st").getForeground());
		click(Identifier.ID_CROSSWORD);
		assertEquals(Color.black, type("*o*").getForeground());
		assertTrue(wordsPanel.textArea.getText().contains("dog"));
		// When the field turns red the results are cleared, as the empty text area below shows.
		assertEquals(Color.red, type("?o?").getForeground());
		assertEquals("", wordsPanel.textArea.getText());
		click(Identifier.ID_REGULAR_EXPRESSIONS);
		assertEquals(Color.red, type("[a").getForeground());
		assertEquals("", wordsPanel.textArea.getText());
	}

	@Test
	void characterSequenceNeedsTwoLettersAndHonoursThePlace() throws Exception {
		click(Identifier.ID_CHARACTER_SEQUENCE);
		type("s");
		// A single letter produces no results.
		assertEquals("", wordsPanel.textArea.getText());
		type("st");
		JComboBox<?> place = panelPart(JComboBox.class);
		// Index 1 keeps only words beginning with the typed letters and index 2 only words ending
		// with them, as the assertions below check.
		SwingUtilities.invokeAndWait(() -> place.setSelectedIndex(1));
		assertTrue(Arrays.stream(wordsPanel.textArea.getText().split("\n")).allMatch(s -> s.startsWith("st")));
		SwingUtilities.invokeAndWait(() -> place.setSelectedIndex(2));
		assertTrue(Arrays.stream(wordsPanel.textArea.getText().split("\n")).allMatch(s -> s.endsWith("st")));
		assertTrue(wordsPanel.textArea.getText().contains("forest"));
	}

	@Test
	void anagramRangeFollowsTheBoxJustChanged() throws Exception {
		click(Identifier.ID_ANAGRAM);
		List<JComboBox> boxes = find(wordsPanel, JComboBox.class);
		SwingUtilities.invokeAndWait(() -> boxes.get(0).setSelectedItem("12"));
		// Raising the first box to 12 also moves the second box to 12.
		assertEquals("12", boxes.get(1).getSelectedItem());
		SwingUtilities.invokeAndWait(() -> boxes.get(0).setSelectedItem("8"));
		// After lowering the first box to 8, the results include an eight-letter anagram pair.
		assertTrue(wordsPanel.textArea.getText().contains("desserts stressed "), wordsPanel.textArea.getText());
	}

	@Test
	void checkDictionaryReportsEachBadWord() throws Exception {
		wordsPanel.data[0].getDictionary().add("");
		wordsPanel.data[0].getDictionary().add("ab1");
		// Each bad entry gets its own report line, joined by a newline with none after the last.
		assertEquals("Error. Empty word found. Line 1.\nError. Character outside the alphabet found. Line 3.",
				click(Identifier.ID_CHECK_DICTIONARY));
	}
}
