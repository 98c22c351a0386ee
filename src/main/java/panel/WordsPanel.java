/*
 * A Swing panel that loads a word list for one language and runs word searches over it, showing
 * output in a read-only text area, with a side info panel and a status bar. Loading an
 * interface-language file rebuilds the menu bar and fills Identifier.strings. Loading a dictionary
 * fills data[0] and the template keys. Each menu item's listener usually clears the shared state
 * with startRoutine, runs a search that collects lines into result through addResult, which caps
 * the count, and then calls redraw to print them and the elapsed time. The parameterised on*
 * methods take their inputs as arguments and only fill result; they neither clear nor redraw.
 * data[1] holds the other language and is loaded on demand for two-dictionary searches.
 */
package panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

import words.AboutDialog;
import words.Dictionary;
import words.Identifier;
import words.JUrlLabel;
import words.Language;
import words.NewVersionCheckThread;
import words.SearchDialog;
import words.SearchTemplateEnum;
import words.TwoDictionariesThread;

public class WordsPanel extends JPanel {


	/**
	 * Outcome of checkWord: the word is empty, it holds a character whose alphabetIndex in data[0]
	 * is -1, or it passes.
	 */
	static enum CheckWordEnum {
		OK, EMPTY_WORD, INVALID_SYMBOL_FOUND
	}

	/**
	 * Shown after the program name by getProgramName and passed to the new-version check. The
	 * serial id casts VERSION * 100 to long, which truncates, so 3.7 gives 370.
	 */
	public static final Double VERSION = 3.7;
	private static final long serialVersionUID = (long) (VERSION * 100);
	/**
	 * Every String.format call in append and redraw passes this locale, so decimals always print
	 * with a '.' separator.
	 */
	public static final Locale locale = Locale.US;
	public static final String MAIL = "author@mail.example";
	public static final String HOMEPAGE = "http://words.example";
public static final String DOWNLOAD_PAGE="http://words.example/files/";
	/**
	 * Index 0 is the working dictionary that the searches read. Index 1 holds the other language
	 * and is filled by loadSecondDictionary.
	 */
	public Dictionary[] data = new Dictionary[2];
	/**
	 * Output lines of the current search. startRoutine clears it, addResult grows it up to
	 * maximumResultSize, sort reorders it, and redraw prints it.
	 */
	public Vector<String> result = new Vector<String>();
	private JLabel statusBar = new JLabel(), statusBarDictionary = new JLabel(),
			statusBarDictionaryIcon = new JLabel();
	private JMenuBar menuBar = new JMenuBar();
	/**
	 * Row indices into languageMenu: one row holds the dictionary items and the other holds the
	 * interface-language items.
	 */
	private static final int DICTIONARY_MENU = 0, LANGUAGE_MENU = 1;
	/**
	 * Indexed by Language ordinal. The items are created once in the constructor and reused by
	 * every menu rebuild in loadSubMenu, so their icons and listeners survive a language switch.
	 */
	private JMenuItem[][] languageMenu = new JMenuItem[2][Language.values().length];
	public JTextArea textArea = new JTextArea();
	private JScrollPane scroll = new JScrollPane(textArea);
	private JPanel info = new JPanel();
	/**
	 * Set by startRoutine and read by redraw to show the elapsed seconds of the last operation.
	 */
	private long startTime;
	/**
	 * Upper bound on result. Once it is reached, addResult returns false and each search loop
	 * stops.
	 */
	private int maximumResultSize = 5000;
	private Language interfaceLanguage;
	/**
	 * A null frame means applet mode, as tested by applet(). It then disables the version check,
	 * the title update and the saving of the config file.
	 */
	private JFrame frame;

	/**
	 * getURL prefixes RESOURCE_PATH. A data file resolves as "/resources" + "/data/" + language +
	 * name + ".txt", for example "/resources/data/" + language + "/words.txt".
	 */
	private static final String RESOURCE_PATH = "/resources", IMAGES_PATH = "/images/",
			DATA_PATH = "/data/";
	 public static final String[] parameterName = { "interface", "dictionary" };

	/**
	 * Order matters here. frame is set first because loadLanguage calls getFrame for the title.
	 * The menu items are built before loadLanguage because loadSubMenu reuses them, and the
	 * dictionaries exist before loadDictionary fills data[0].
	 */
	public WordsPanel(Language dictionary, Language interfaceLanguage, JFrame frame) {
		this.frame = frame;
		int i;
		for (i = 0; i < data.length; i++) {
			data[i] = new Dictionary();
		}
		// images for language menu
		for (JMenuItem[] items : languageMenu) {
			// i restarts for each row, so in both rows the i-th item gets the icon of the i-th
			// Language.
			i = 0;
			for (JMenuItem item : items) {
				// Assigning to the loop variable alone would not change the array. Writing
				// items[i] is what stores the new item.
				item = items[i] = new JMenuItem();
				item.setIcon(languageIcon(Language.values()[i++]));
			}
		}

		textArea.setEditable(false);
		textArea.setFont(new Font("Monospaced", Font.BOLD, 14));

		loadLanguage(interfaceLanguage);// load language file
		loadDictionary(dictionary);

		JPanel p;

		setLayout(new BorderLayout());
		add(menuBar, BorderLayout.NORTH);

		p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		textArea.setLayout(new BorderLayout());
		// Stays hidden until a command puts a help label or a parameter panel into it through
		// setInfo.
		info.setVisible(false);
		p.add(scroll);
		p.add(info);
		add(p);

		// status bar
		Border eb = BorderFactory.createEmptyBorder(3, 3, 3, 3);
		statusBarDictionaryIcon.setBorder(eb);
		statusBar.setBorder(eb);
		p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		p.add(statusBar);
		p.add(Box.createHorizontalGlue());
		p.add(statusBarDictionary);
		p.add(statusBarDictionaryIcon);
		add(p, BorderLayout.SOUTH);

		// The online version check runs only when the panel sits in a frame.
		if (!applet()) {
			new NewVersionCheckThread(this, "http://words.example/version.txt", WordsPanel.VERSION).start();
		}
	}

	/**
	 * Reads a two-part file. Leading lines that start with "POPUP" build the top-level menus.
	 * After them, each line maps the identifier after its last comma to its quoted text. Both the
	 * menu bar and Identifier.strings are cleared first, so a reload replaces them instead of
	 * adding to them.
	 */
	void loadLanguage(Language language) {
		menuBar.removeAll();
		Identifier.strings.clear();

		interfaceLanguage = language;

		BufferedReader in = getLanguageReader(language);
		String s;
		Identifier id;
		try (in) {

			// Each top-level POPUP line starts a menu, and loadSubMenu consumes its lines up to
			// the matching END before the next POPUP test.
			while ((s = in.readLine()) != null && s.startsWith("POPUP")) {
				menuBar.add(loadSubMenu(s, in));
			}
			// the line that ended the menu section is skipped
			while ((s = in.readLine()) != null) {
				// fill words
				id = getMenuId(s);
				// A duplicate identifier only raises an error dialog. The put below still runs, so
				// the later text wins.
				if (Identifier.strings.containsKey(id)) {
					MessageError(Identifier.DUPLICATE_STRING_ID_FOUND);
				}
				Identifier.strings.put(id, unquoteMenuString(s));
			}

			// check all identifier loaded
			for (Identifier id1 : Identifier.values()) {
				// Only identifiers ordered at or after PROGRAM_VERSION are checked, and only the
				// first one whose text is null is reported before the loop stops.
				if (id1.ordinal() >= Identifier.PROGRAM_VERSION.ordinal()
						&& id1.toString() == null) {
					System.err.println(id1 + " some id not found in language file");
					break;
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		// The window title is refreshed only when there is a frame.
		if (!applet()) {
			getFrame().setTitle(getProgramName());
		}

		statusBarDictionary.setText(Identifier.CURRENT_DICTIONARY.toString());

		// Disables the item of the interface language now in use and enables the others.
		updateMenu(interfaceLanguage, languageMenu[LANGUAGE_MENU]);
	}

	/**
	 * Reads lines until END, adding one item per line. A nested POPUP recurses and consumes its
	 * own block up to its END. BEGIN lines are ignored, and SEPARATOR adds a divider.
	 */
	JMenu loadSubMenu(String title, BufferedReader in) {
		JMenu menu = new JMenu(unquoteMenuString(title));
		try {
			String s;
			Identifier id;
			while ((s = in.readLine()) != null) {
				if (s.startsWith("POPUP")) {
					menu.add(loadSubMenu(s, in));
					continue;
				}
				if (s.startsWith("END")) {
					break;
				}
				if (s.startsWith("BEGIN")) {
					continue;
				}
				if (s.startsWith("SEPARATOR")) {
					menu.addSeparator();
					continue;
				}

				id = getMenuId(s);

				JMenuItem item = null;
				int k;
				// check language dictionary
				k = id.ordinal() - Identifier.ID_LOAD_ENGLISH_DICTIONARY.ordinal();
				if (k >= 0 && k < Language.values().length) {
					item = languageMenu[DICTIONARY_MENU][k];
				}
				// check language
				k = id.ordinal() - Identifier.ID_ENGLISH_LANGUAGE.ordinal();
				if (k >= 0 && k < Language.values().length) {
					item = languageMenu[LANGUAGE_MENU][k];
				}

				// Items that are not language items are new on each load.
				if (item == null) {
					item = new JMenuItem();
				}

				item.setText(unquoteMenuString(s));
				// shortcuts
				if (s.indexOf("\\t") != -1) {
					item.setAccelerator(KeyStroke.getKeyStroke(s.charAt(s.indexOf("Ctrl+") + 5),
							InputEvent.CTRL_MASK));
				}
				// the reused language items keep the one listener they got at the first load
				if (item.getActionListeners().length == 0) {
					item.addActionListener(new ActionMenuListener(id,this));
				}
				if (id == Identifier.ID_HELP) {
					item.setIcon(imageIcon("word16.png"));
				} else if (id == Identifier.ID_APP_ABOUT) {
					item.setIcon(imageIcon("help.png"));
				}
				menu.add(item);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return menu;
	}

	/**
	 * Takes the trimmed text after the last comma: `"Help", ID_HELP` gives ID_HELP. Enum valueOf
	 * throws IllegalArgumentException for a name that is not declared.
	 */
	Identifier getMenuId(String s) {
		return Identifier.valueOf(s.substring(s.lastIndexOf(',') + 1).trim());
	}

	/**
	 * Text starts after `POPUP "` (7 characters) or after the first character otherwise. It ends
	 * at a literal backslash-t or else at the next quote. For `"Copy\tCtrl+C", ID_EDIT_COPY`, i=1
	 * and j=5, which gives "Copy". For `POPUP "File"`, i=7 and j=11, which gives "File". The
	 * search for the end starts at i+2, so a closing quote inside the first two characters of the
	 * text is not seen.
	 */
	String unquoteMenuString(String s) {
		int i = s.startsWith("POPUP ") ? "POPUP \"".length() : 1;
		int j = s.indexOf("\\t", i + 2);
		if(j==-1 ) {
			j = s.indexOf('"', i + 2);
		}
		return s.substring(i, j);
	}

	/**
	 * Resets timing, results and text, so that redraw shows only the output of the command that
	 * follows.
	 */
	void startRoutine() {
		startTime = System.currentTimeMillis();
		result.clear();
		textArea.setText("");
	}

	 /**
	  * One instance is bound to each menu item's identifier. wordsPanel is the panel that built
	  * the menu, passed as this from loadSubMenu.
	  */
	 class ActionMenuListener implements ActionListener{
		Identifier id;
		WordsPanel wordsPanel;
		public ActionMenuListener(Identifier id,WordsPanel wordsPanel){
			this.id=id;		
			this.wordsPanel=wordsPanel;
		}
			public void actionPerformed(ActionEvent event) {
				boolean redraw = true;
				boolean hideInfo=false;
				// Select all, copy, find, about and help work on the current output or open a
				// window, so they keep the existing results and text. Every other command clears
				// them first.
				if (id != Identifier.ID_EDIT_SELECT_ALL
						&& id != Identifier.ID_EDIT_COPY
						&& id != Identifier.ID_EDIT_FIND && id != Identifier.ID_APP_ABOUT
						&& id != Identifier.ID_HELP) {
					wordsPanel.startRoutine();
				}
				// Commands that open a parameter panel, start a thread or open a dialog set redraw
				// to false. The rest fill result here or append text directly. Statistics, word
				// frequency and the dictionary check leave result empty, so redraw only updates
				// the status bar for them.
				switch (id) {
				case ID_ANAGRAM:
					setInfo(new AnagramPanel(wordsPanel));
					redraw = false;
					break;
				case ID_TEMPLATE:
					setInfo(new TemplatePanel(wordsPanel));
					redraw = false;
					break;
				case ID_PALINDROME:
					onPalindrome();
					break;
				case ID_CROSSWORD:
					setInfo(new CrosswordPanel(wordsPanel));
					redraw = false;
					break;
				case ID_REGULAR_EXPRESSIONS:
					setInfo(new RegularExpressionPanel(wordsPanel));
					redraw = false;
					break;
				case ID_CHARACTER_SEQUENCE:
					setInfo(new CharactersSequencePanel(wordsPanel));
					redraw = false;
					break;
				case ID_TWO_CHARACTERS_DISTRIBUTION:
					onTwoCharactersDistribution();
					break;
				case ID_WORD_SEQUENCE:
					setInfo(new WordSequencePanel(wordsPanel));
					redraw = false;
					break;
				case ID_WORD_SEQUENCE_FULL:
					onWordSequenceFull();
					break;
				case ID_KEYBOARD_WORD_ONEROW:
					onKeyboardWordOnerow();
					break;
				case ID_KEYBOARD_WORD_ROW_DIAGONAL:
					onKeyboardWordRowDiagonal();
					break;
				case ID_CONSONANT_VOWEL_CHARACTER_SEQUENCE:
					setInfo(new ConsonantVowelSequencePanel(wordsPanel));
					redraw = false;
					break;
				case ID_DENSITY:
					setInfo(new DensityPanel(wordsPanel));
					redraw = false;
					break;
				case ID_TWO_DICTIONARIES_SIMPLE:
					new TwoDictionariesThread(wordsPanel, false).start();
					redraw = false;
					break;
				case ID_TWO_DICTIONARIES_TRANSLIT:
					new TwoDictionariesThread(wordsPanel, true).start();
					redraw = false;
					break;
				case ID_TWO_DICTIONARIES_KEYBOARD_WORDS:
					onTwoDictionariesKeyboard();
					break;
				case ID_EDIT_SELECT_ALL:
					wordsPanel.textArea.requestFocusInWindow();
					wordsPanel.textArea.selectAll();
					redraw = false;
					break;
				case ID_EDIT_COPY:
					wordsPanel.textArea.copy();
					redraw = false;
					break;
				case ID_EDIT_FIND:
					new SearchDialog(wordsPanel);
					redraw = false;
					break;
				case ID_STATISTICS:
					onStatistics();
					hideInfo=true;
					break;
				case ID_WORD_FREQUENCY:
					onWordFrequency();
					hideInfo=true;
					break;
				case ID_LOAD_ENGLISH_DICTIONARY:
					loadDictionary(Language.en);
					hideInfo=true;
					break;
				case ID_LOAD_RUSSIAN_DICTIONARY:
					loadDictionary(Language.ru);
					hideInfo=true;
					break;
				case ID_CHECK_DICTIONARY:
					onCheckDictionary();
					hideInfo=true;
					break;
				case ID_ENGLISH_LANGUAGE:
					loadLanguage(Language.en);
					hideInfo=true;
					break;
				case ID_RUSSIAN_LANGUAGE:
					loadLanguage(Language.ru);
					hideInfo=true;
					break;
				case ID_APP_ABOUT:
					new AboutDialog(wordsPanel);
					redraw = false;
					break;
				case ID_HELP:
					JUrlLabel.OpenUrl(HOMEPAGE);
					redraw = false;
					break;
				}
				// redraw appends the result lines after any text the command already wrote, then
				// moves the caret to the top.
				if (redraw) {
					wordsPanel.redraw();
				}

				// Commands that switch language or print reports have no parameter panel, so an
				// info panel left over from an earlier command is hidden.
				if(hideInfo){
					wordsPanel.info.setVisible(false);
				}
						
			}


	}

	/**
	 * Picks the other language: en when data[0] is ru, and ru in every other case. It reloads only
	 * when data[1] holds a different language, so repeated two-dictionary searches reuse it.
	 */
	public void loadSecondDictionary() {
		Language language = data[0].getLanguage() == Language.ru ? Language.en : Language.ru;
		if (data[1].getLanguage() != language) {
			data[1].load(language);
		}
	}

	/**
	 * Types each word of data[0] on its keyboard layout and reads the same keys on the layout of
	 * data[1]. A line "word typed" is kept only when the typed string is a word of data[1].
	 */
	private void onTwoDictionariesKeyboard() {
		setInfo(Identifier.TWO_DICTIONARIES_KEYBOARD_HELP);

		String s;
		loadSecondDictionary();

		for (String e : data[0].getDictionary()) {
			s = proceedTwoDictionariesKeyboardWords(e, 0, 1);

			if (s != null && data[1].getDictionary().contains(s)) {
				addResult(e + " " + s);
			}

		}
		sort(true);
	}

	/**
	 * For each character, findKeyboardPoint gives its row and column in the source layout, and the
	 * target row's character at that column is taken. For example, a character at column 3 of row
	 * 1 becomes charAt(3) of target row 1. The method returns null as soon as a character is not
	 * on the source keyboard or the target row is too short.
	 */
	private String proceedTwoDictionariesKeyboardWords(String from, int fromDictionaryIndex,
			int toDictionaryIndex) {
		String to = "";

		String[] s = data[toDictionaryIndex].getKeyboardRows();
		Point point;
		for (char c : from.toCharArray()) {
			point = findKeyboardPoint(c, fromDictionaryIndex);
			if (point == null || s[point.y].length() <= point.x) {
				return null;
			}
			to += s[point.y].charAt(point.x);
		}
		return to;
	}

	/**
	 * Counts every adjacent character pair in data[0] into an alphabet-by-alphabet matrix and
	 * lists the pairs from most to least frequent, with their share of all pairs. A word "abc"
	 * adds ab and bc, and total grows by 2.
	 */
	private void onTwoCharactersDistribution() {
		setInfo(Identifier.TWO_CHARACTERS_DISTRIBUTION_HELP);

		int al = data[0].getAlphabetLength();
		int[][] r = new int[al][al];// quantity

		int i, j;
		for (i = 0; i < al; i++) {
			for (j = 0; j < al; j++) {
				r[i][j] = 0;
			}
		}
		int total = 0;
		for (String e : data[0].getDictionary()) {
			if (e.length() < 2) {
				continue;
			}
			for (i = 0; i < e.length() - 1; i++) {
				r[data[0].alphabetIndex(e.charAt(i))][data[0].alphabetIndex(e.charAt(i + 1))]++;
				total++;
			}
		}

		// compareTo reverses the comparison, so sorting puts higher counts first.
		class SR implements Comparable<SR> {
			int row;
			int column;

			Integer v;

			public SR(int i, int j, int v) {
				row = i;
				column = j;
				this.v = v;
			}

			@Override
			public int compareTo(SR o) {
				return o.v.compareTo(v);
			}
		}
		SR[] v;

		v = new SR[al * al];
		for (i = 0; i < al; i++) {
			for (j = 0; j < al; j++) {
				// Cells are stored by column first. Arrays.sort on objects is stable, so pairs
				// with equal counts stay ordered by second character, then by first.
				v[i + j * al] = new SR(i, j, r[i][j]);
			}
		}
		Arrays.sort(v);

		for (SR e : v) {
			// With counts sorted in descending order, the first zero ends the list. If no pair was
			// counted, total is 0 and nothing is printed, so no division by zero occurs.
			if (e.v == 0) {
				break;
			}
			append("%c%c %6s %.2f%%", data[0].alphabetCharAt(e.row), data[0].alphabetCharAt(e.column),
					intToString(e.v), e.v * 100. / total);
		}

	}

	/**
	 * Finds word pairs where each word is the reversal of the other. The TreeSet stores only the
	 * smaller word of each pair, so "pots"/"stop" yields one line "pots stop".
	 */
	private void onWordSequenceFull() {
		setInfo(Identifier.FULL_WORD_SEQUENCE);
		String t;
		Set<String> f = new TreeSet<String>();
		for (String e : data[0].getDictionary()) {
			// reverse
			t = reverse(e);
			// Palindromes are their own reversal and are skipped here.
			if (t.equals(e)) {
				continue;
			}
			if (data[0].getDictionary().contains(t)) {
				f.add(t.compareTo(e) > 0 ? e : t);
			}
		}
		for (String e : f) {
			if (!addResult(e + " " + reverse(e))) {
				break;
			}
		}
		sort(false);

	}

	/**
	 * Loads data[0], updates the status icon and disables the menu item of the loaded dictionary.
	 * It then reads the template file: it skips leading lines that start with "//" and stores the
	 * space-separated tokens of the next line in SearchTemplateEnum.strings under keys 0, 1, 2,
	 * and so on.
	 */
	private void loadDictionary(Language language) {
		data[0].load(language);
		statusBarDictionaryIcon.setIcon(languageIcon(language));

		updateMenu(language, languageMenu[DICTIONARY_MENU]);

		// load template keys
		BufferedReader in = getTemplateReader(language);

		String s;
		try (in) {
			while ((s = in.readLine()) != null && s.startsWith("//")) {
			}

			int i = 0;
			for (String q : s.split(" ")) {
				SearchTemplateEnum.strings.put(i++ ,q);
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Disables the item whose position equals the language's ordinal and enables the others. This
	 * relies on the items array being ordered by Language ordinal, as the constructor builds it.
	 */
	private void updateMenu(Language language, JMenuItem[] items) {
		int i = 0;
		for (JMenuItem item : items) {
			item.setEnabled(i++ != language.ordinal());
		}
	}

	/**
	 * Builds a histogram of word lengths, where index length-1 counts words of that length. It
	 * prints each length that occurs with its share of the dictionary, most frequent first. For
	 * example, 120 words of length 5 out of 1000 print as " 5 12.000%".
	 */
	void onWordFrequency() {
		int[] m = new int[data[0].getMaximumWordLength()];
		int i;
		for (i = 0; i < m.length; i++) {
			m[i] = 0;
		}
		for (String e : data[0].getDictionary()) {
			m[e.length() - 1]++;
		}

		class SR implements Comparable<SR> {
			Integer count;
			Integer length;

			SR(int count, int length) {
				this.count = count;
				this.length = length;
			}

			@Override
			public int compareTo(SR o) {
				return o.count.compareTo(this.count);
			}
		}

		Vector<SR> v = new Vector<SR>();
		for (i = 0; i < m.length; i++) {
			if (m[i] > 0) {
				v.add(new SR(m[i], i + 1));
			}
		}
		append(Identifier.WORD_LENGTH_FREQUENCY.toString());
		// Collections.sort is stable, so lengths with equal counts stay in increasing length
		// order.
		Collections.sort(v);
		for (SR e : v) {
			append("%2d %6.3f%%", e.length, 100. * e.count / data[0].getDictionary().size());
		}
	}

	CheckWordEnum checkWord(String s) {
		if (s.length() == 0) {
			return CheckWordEnum.EMPTY_WORD;
		}

		for (int i = 0; i < s.length(); i++) {
			if (data[0].alphabetIndex(s.charAt(i)) == -1) {
				return CheckWordEnum.INVALID_SYMBOL_FOUND;
			}
		}
		return CheckWordEnum.OK;
	}

	/**
	 * line numbers the entries from 1 in the dictionary's iteration order. The success message is
	 * printed only when no error line was appended, which relies on startRoutine having emptied
	 * the text first.
	 */
	private void onCheckDictionary() {
		int line = 1;
		Identifier error;
		for (String e : data[0].getDictionary()) {
			CheckWordEnum ew = checkWord(e);
			error = null;
			if (ew == CheckWordEnum.EMPTY_WORD) {
				error = Identifier.EMPTY_WORD_FOUND;
			} else if (ew == CheckWordEnum.INVALID_SYMBOL_FOUND) {
				error = Identifier.FOUND_SYMBOL_OUT_OF_ALPHABET;
				// other symbol outside alphabet
			}
			if (error != null) {
				append("%s. %s. %s %d.", Identifier.ERROR.toString(), error.toString(),
						Identifier.LINE.toString(), line);
			}
			line++;
		}
		if (isEmpty()) {
			append(Identifier.DICTIONARY_CHECK_FINISHED_SUCCESSFULLY.toString());
		}
	}

	/**
	 * A word qualifies when all its letters lie on the keyboard row of its first letter. Failing
	 * that, it qualifies when all its letters lie in that letter's column, taken as
	 * charAt(point.x) of every row long enough to have it.
	 */
	void onKeyboardWordOnerow() {
		setInfo(Identifier.KEYBOARD_ONE_ROW_MESSAGE);

		String row;
		Point point;

		for (String s : data[0].getDictionary()) {
			point = findKeyboardPoint(s.charAt(0), 0);
			row = data[0].getKeyboardRow(point.y);

			if (spanIncludingFullString(s, row)) {
				if (!addResult(s)) {
					break;
				}
			} else {
				row = "";
				for (String rows : data[0].getKeyboardRows()) {
					if (rows.length() > point.x) {
						row += rows.charAt(point.x);
					}
				}
				if (spanIncludingFullString(s, row)) {
					if (!addResult(s)) {
						break;
					}
				}
			}
		}
		sort(true);
	}

	/**
	 * Returns true when every character of source occurs somewhere in pattern, and true for an
	 * empty source.
	 */
	private boolean spanIncludingFullString(String source, String pattern) {
		for (int i = 0; i < source.length(); i++) {
			if (pattern.indexOf(source.charAt(i)) == -1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * x is the column and y the row index of the first row that contains c. A character at index 4
	 * of the third row gives (4, 2). The method returns null when no row contains the character.
	 */
	private Point findKeyboardPoint(char c, int dictionaryIndex) {
		Point point = new Point(0, 0);
		for (String rows : data[dictionaryIndex].getKeyboardRows()) {
			point.x = rows.indexOf(c);

			if (point.x != -1) {
				return point;
			}
			point.y++;
		}

		return null;
	}

	/**
	 * Keeps words whose consecutive letters are always the same key or adjacent keys. The loop
	 * ends with i == j only when no pair broke it. A one-letter word has j = 0 and qualifies,
	 * while an empty word has j = -1 and does not.
	 */
	void onKeyboardWordRowDiagonal() {
		setInfo(Identifier.KEYBOARD_ROW_DIAGONAL_MESSAGE);
		int i, j;
		for (String s : data[0].getDictionary()) {
			j = s.length() - 1;
			for (i = 0; i < j; i++) {
				if (!neighbourKeys(s.charAt(i), s.charAt(i + 1))) {
					break;
				}
			}
			if (i == j) {
				if (!addResult(s)) {
					break;
				}
			}
		}
		sort(true);
	}

	/**
	 * Equal characters pass before the hyphen test, so "--" counts as neighbours while a hyphen
	 * next to any other character does not. Otherwise, keys are neighbours when both row and
	 * column differ by at most 1, diagonals included: (3,1) and (4,2) are neighbours.
	 */
	private boolean neighbourKeys(char c0, char c1) {
		if (c0 == c1) {
			return true;
		}
		if (c0 == '-' || c1 == '-') {
			return false;
		}
		Point first = findKeyboardPoint(c0, 0);
		Point second = findKeyboardPoint(c1, 0);

		if (Math.abs(first.x - second.x) <= 1 && Math.abs(first.y - second.y) <= 1) {
			return true;
		}
		return false;
	}

	private boolean isEmpty() {
		if (textArea.getText().length() == 0) {
			return true;
		}
		return false;
	}

	private void append(String format, Object... args) {
		append(String.format(locale, format, args));
	}

	/**
	 * A newline is added only between lines. An empty string on a non-empty text therefore
	 * produces a blank separator line, and on an empty text it adds nothing.
	 */
	private void append(String string) {
		if (!isEmpty()) {
			textArea.append("\n");
		}
		textArea.append(string);
	}

	/**
	 * searchType 0 looks for a run of length consonants (or vowels) anywhere in the word, 1 at its
	 * start and 2 at its end. In every branch, j reaching length marks a match.
	 */
	void onConsonantVowelSequence(int length, boolean searchConsonant, int searchType) {
		String st = searchConsonant ? data[0].getConsonant() : data[0].getVowel();

		int i, j = 0;

		for (String s : data[0].getDictionary()) {
			if (s.length() < length) {
				continue;
			}
			if (searchType == 0) {
				for (i = 0; i < s.length(); i++) {
					// The run is cut at the end of the word, so a start near the end cannot reach
					// length.
					for (j = 0; j < length && i + j < s.length(); j++) {
						if (st.indexOf(s.charAt(i + j)) == -1) {
							break;
						}
					}
					if (j == length) {
						break;
					}
				}
			} else if (searchType == 1 || searchType == 2) {
				// 1 - start
				// 2 - end
				i = (searchType == 1 ? 0 : s.length() - length);

				for (j = 0; j < length && i < s.length(); i++, j++) {
					if (st.indexOf(s.charAt(i)) == -1) {
						break;
					}
				}
			}

			if (j == length) {
				if (!addResult(s)) {
					break;
				}
			}
		}
		sort(false);
	}

	/**
	 * Matrix rows count all characters, first characters and last characters per alphabet index.
	 * Column AL holds each row's total: the character count in row 0 and the word count in rows 1
	 * and 2. Each percentage is 100 * count / total.
	 */
	private void onStatistics() {
		String[] caption = Identifier.toString(Identifier.STATISTICS_CAPTION);
		String[] additionalCaption = Identifier.toString(" ", Identifier.STATISTICS_ADDITIONAL_CAPTION);

		String longestWord = "";
		final int AL = data[0].getAlphabetLength();
		int i, j;
		int[][] m = new int[caption.length][AL + 1];
		for (j = 0; j < caption.length; j++) {
			m[j][0] = 0;
			for (i = 0; i < data[0].getAlphabetLength(); i++) {
				m[j][i] = 0;
			}
		}
		for (String e : data[0].getDictionary()) {
			m[0][AL] += e.length();
			m[1][AL]++;
			m[2][AL]++;

			// The strict comparison keeps the first word of the greatest length in iteration
			// order.
			if (e.length() > longestWord.length()) {
				longestWord = e;
			}

			for (i = 0; i < e.length(); i++) {
				m[0][data[0].alphabetIndex(e.charAt(i))]++;
			}
			m[1][data[0].alphabetIndex(e.charAt(0))]++;
			m[2][data[0].alphabetIndex(e.charAt(e.length() - 1))]++;
		}
		String s = Identifier.PROCEED_SYMBOLS + " " + intToString(m[0][AL]) + ", "
				+ Identifier.WORDS + " " + intToString(m[1][AL]);
		append(s);
		append(Identifier.AVERAGE_WORD_LENGTH_EQUALS + " %.2f", (double) m[0][AL] / m[1][AL]);
		class SR implements Comparable<SR> {
			int i;
			Double v;

			SR(int i, double v) {
				this.i = i;
				this.v = v;
			}

			@Override
			public int compareTo(SR o) {
				return o.v.compareTo(v);
			}
		}
		SR[] ve = new SR[AL];
		double v;
		// Each output line holds a third of the alphabet. With AL = 26, COLUMNS = 8 and the lines
		// hold 8, 8, 8 and 2 entries.
		final int COLUMNS = AL / 3;
		double[] frequency = new double[data[0].getAlphabetLength()];
		final String FORMAT = "%c %6.3f  ";
		for (j = 0; j < caption.length; j++) {
			append("");
			append(caption[j] + additionalCaption[0]);

			s = "";
			for (i = 0; i < AL; i++) {

				v = 100.0 * m[j][i] / m[j][AL];
				s += String.format(locale, FORMAT, data[0].alphabetCharAt(i), v);

				if ((i + 1) % COLUMNS == 0 || i == data[0].getAlphabetLength() - 1) {
					append(s);
					s = "";
				}
				ve[i] = new SR(i, v);
				frequency[i] = v;
			}

			append("");
			append(caption[j] + additionalCaption[1]);

			// ve is refilled for each row before this sort, and the SR ordering puts the highest
			// percentage first.
			Arrays.sort(ve);
			s = "";
			for (i = 0; i < AL; i++) {
				s += String
						.format(locale, FORMAT, data[0].alphabetCharAt(ve[i].i), ve[i].v);

				if ((i + 1) % COLUMNS == 0 || i == data[0].getAlphabetLength() - 1) {
					append(s);
					s = "";
				}
			}
			// The keyboard table follows only the all-characters block, because frequency holds
			// that block's values at this point. It covers the first three keyboard rows.
			if (j == 0) {
				append("");
				append(Identifier.FREQUENCY_OF_KEYBOARD_CHARACTERS.toString());
				for (i = 0; i < 3; i++) {
					s = "";
					String s2 = data[0].getKeyboardRow(i);
					for (int k = 0; k < s2.length(); k++) {
						s += String.format(locale, FORMAT, s2.charAt(k),
								frequency[data[0].alphabetIndex(s2.charAt(k))]);
					}
					append(s);
				}
			}
		}

		append("");
		append(Identifier.THE_LONGEST_WORD_IS + " - %s (%s %d).", longestWord, Identifier.LENGTH.toString(),
				longestWord.length());

	}

	/**
	 * Always groups thousands with a comma, whatever the default locale: 1234567 gives
	 * "1,234,567".
	 */
	private String intToString(int n) {
		DecimalFormatSymbols df = new DecimalFormatSymbols();
		df.setGroupingSeparator(',');
		return new DecimalFormat("###,###,###", df).format(n);
	}

	/**
	 * The name has no leading slash, so the path becomes "/resources/data/" + language1 +
	 * language2 + "_simple.txt", or "_translit.txt" when translit is true.
	 */
	public static BufferedReader getTwoDictionariesReader(boolean translit, Language language1,
			Language language2) {
		return getReader(language1, language2+"_"+(translit?"translit" : "simple"));
	}

	private static BufferedReader getTemplateReader(Language language) {
		return getReader(language, "/template");
	}

	private static BufferedReader getLanguageReader(Language language) {
		return getReader(language, "/language");
	}

	public static BufferedReader getSettingReader(Language language) {
		return getReader(language, "/settings");
	}

	public static BufferedReader getDictionaryReader(Language language) {
		return getReader(language, "/words");
	}

	/**
	 * Returns null after printing the stack trace when the stream cannot be opened.
	 */
	private static BufferedReader getReader(Language language, String name) {
		try {
			return new BufferedReader(new InputStreamReader(getURL(DATA_PATH
					+ language + name + ".txt").openStream()));
		} catch (IOException e) {
			System.err.println("e155");
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The path starts with "/", so Class.getResource looks it up from the classpath root and
	 * returns null when the resource is absent.
	 */
	public static URL getURL(String path) {
		return WordsPanel.class.getResource(RESOURCE_PATH + path);
	}

	public static ImageIcon languageIcon(Language l) {
		return imageIcon(l + ".gif");
	}

	public static ImageIcon imageIcon(String name) {
		return new ImageIcon(bufferedImage(name));
	}

	/**
	 * Returns null when the image is missing or unreadable.
	 */
	public static BufferedImage bufferedImage(String name) {
		URL imgURL = getURL(IMAGES_PATH + name);
		if (imgURL != null) {
			try {
				return ImageIO.read(imgURL);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			System.err.println("Couldn't find file: " + name);
			return null;
		}

	}

	/**
	 * Keeps words that read the same backwards, one-letter words included.
	 */
	void onPalindrome() {
		setInfo(Identifier.PALINDROME_HELP);
		for (String s : data[0].getDictionary()) {
			if (reverse(s).equals(s)) {
				if (!addResult(s)) {
					break;
				}
			}
		}

		sort(true);
	}

	private String reverse(String s) {
		return new StringBuilder(s).reverse().toString();
	}

	/**
	 * Appends the result lines, then sets the status bar to the word count (or the cap message
	 * when result holds exactly maximumResultSize lines) followed by the seconds since
	 * startRoutine with two decimals.
	 */
	public void redraw() {
		for (String e : result) {
			append(e);
		}
		String s;
		if (result.isEmpty()) {
			s = "";
		} else if (result.size() == maximumResultSize) {
			s = Identifier.MAXIMUM_RESULT_SIZE_ACHIEVED + " "
					+ intToString(maximumResultSize);
		} else {
			s = Identifier.NUMBER_OF_WORDS + " " + intToString(result.size());
		}
		statusBar.setText(s + " " + Identifier.TIME_OF_LAST_OPERATION + " "
				+ String.format(locale, "%.2f", (System.currentTimeMillis() - startTime) / 1000.0));
		textArea.setCaretPosition(0);
	}

	/**
	 * Orders longer lines first and lines of equal length alphabetically. With addLetter, each
	 * line gets " (<characters> n)", where n is the length up to the first space, so "pots stop"
	 * gets 4. Vector.set during the for-each does not count as a structural change, so the
	 * iteration does not fail.
	 */
	public void sort(boolean addLetter) {
		Collections.sort(result, new Comparator<String>() {

			@Override
			public int compare(String s0, String s1) {
				if (s0.length() == s1.length()) {
					return s0.compareTo(s1);
				}
				return s0.length() > s1.length() ? -1 : 1;
			}
		});

		if (addLetter) {
			int j = 0, i;
			for (String e : result) {
				i = e.indexOf(' ');
				if (i == -1) {
					i = e.length();
				}
				result.set(j, String.format("%s (%s %d)", e, Identifier.CHARACTERS.toString(), i));
				j++;
			}
		}
	}

	public void setInfo(Identifier id) {
		setInfo(BasePanel.makeMultilineLabel(id));
	}

	/**
	 * Replaces the info content and shows it. Capping the maximum width at the preferred width
	 * lets the X-axis BoxLayout give the remaining width to the scroll pane, and revalidate relays
	 * the layout.
	 */
	private void setInfo(JComponent p) {
		info.removeAll();
		info.add(p);
		info.setVisible(true);
		info.setMaximumSize(new Dimension(info.getPreferredSize().width, Integer.MAX_VALUE));
		info.revalidate();
	}

	public void MessageError(String s) {
		JOptionPane.showMessageDialog(this.getParent(), s, Identifier.ERROR.toString(),
				JOptionPane.ERROR_MESSAGE);
	}

	private void MessageError(Identifier id) {
		MessageError(id.toString());
	}

	/**
	 * p counts the word's letters that appear in the chosen set. A word is kept when p / length ≤
	 * percentage / 100, compared in integers by cross-multiplying. consonantsAndVowels also
	 * requires p > 0. Words are right-aligned to the longest kept word.
	 */
	public void onDensity(int percentage, boolean consonants, boolean consonantsAndVowels) {
		int i;
		int j;
		int p;

		String letters = consonants ? data[0].getConsonant() : data[0].getVowel();
		int maxLen = 0;
		class SR implements Comparable<SR> {
			String s;
			Integer i;

			SR(String s, Integer i) {
				this.s = s;
				this.i = i;
			}

			@Override
			public int compareTo(SR o) {
				return i.compareTo(o.i);
			}
		}
		Vector<SR> m = new Vector<SR>();
		for (String it : data[0].getDictionary()) {
			p = 0;
			for (i = 0; i < it.length(); i++) {
				for (j = 0; j < letters.length(); j++) {
					if (letters.charAt(j) == it.charAt(i)) {
						p++;
						break;
					}
				}
			}
			if (p * 100 <= percentage * it.length() && (!consonantsAndVowels || p != 0)) {

				if (it.length() > maxLen) {
					maxLen = it.length();
				}

				// percentage in the high bits, longer words first within equal percentage
				m.add(new SR(it, p * 100 / it.length() << 7 | (128 - it.length())));
			}
		}

		Collections.sort(m);

		
		for (SR it : m) {
			if (!addResult(String.format(locale,"%" + maxLen + "s %s %2d%% (%s %d)", it.s,
					(consonants ? Identifier.CONSONANTS : Identifier.VOWELS).toString(),
					it.i >> 7, Identifier.CHARACTERS.toString(), it.s.length()))) {
				break;
			}
		}

	}

	// word sequence
	public void onWordSequence(int n) {
		// An array of generic maps: index 0 is keyed by prefix, index 1 by suffix.
		Map<String, Vector<String>>[] map = new TreeMap[2];
		String it, s1;
		for (int i = 0; i < map.length; i++) {
			map[i] = new TreeMap<String, Vector<String>>();
		}
		for (String s : data[0].getDictionary()) {
			if (s.length() > n) {
				for (int i = 0; i < map.length; i++) {
					it = (i == 0 ? s.substring(0, n) : s.substring(s.length() - n));
					Vector<String> vs = map[i].get(it);
					if (vs == null) {
						vs = new Vector<String>();
						vs.add(s);
						map[i].put(it, vs);
					} else {
						vs.add(s);
					}
				}
			}
		}

		for (Map.Entry<String, Vector<String>> l : map[1].entrySet()) {
			Vector<String> vs = map[0].get(l.getKey());
			if (vs == null) {
				continue;
			}
			s1 = "";
			for (String it1 : l.getValue()) {
				s1 += it1 + " ";
			}
			s1 += "<->";
			for (String it1 : vs) {
				s1 += " " + it1;
			}
			if (!addResult(s1)) {
				break;
			}

		}

	}

	/**
	 * searchType 0 matches text anywhere, 1 as a prefix and 2 as a suffix. Any other value matches
	 * no word.
	 */
	public void onCharacterSequence(String text, int searchType) {
		for (String s : data[0].getDictionary()) {
			if ((searchType == 0 && s.indexOf(text) != -1)
					|| (searchType == 1 && s.startsWith(text))
					|| (searchType == 2 && s.endsWith(text))) {

				if (!addResult(s)) {
					break;
				}
			}
		}
	}

	/**
	 * For each length from maxLength down to minLength, groups the words of that length by their
	 * sorted letters, so "stop", "pots" and "tops" share the key "opst". Each group of two or more
	 * is printed as one space-separated line.
	 */
	public void onAnagram(int minLength, int maxLength) {
		Map<String, Vector<String>> map1 = new TreeMap<String, Vector<String>>();

		String s1;
		char[] cb;
		for (int l = maxLength; l >= minLength; l--) {

			map1.clear();
			for (String s : data[0].getDictionary()) {
				if (s.length() != l) {
					continue;
				}

				cb = s.toCharArray();
				Arrays.sort(cb);
				s1 = new String(cb);

				Vector<String> vs = map1.get(s1);
				if (vs == null) {
					vs = new Vector<String>();
					vs.add(s);
					map1.put(s1, vs);
				} else {
					vs.add(s);
				}

			}

			loop: for (Vector<String> e : map1.values()) {
				if (e.size() < 2) {
					continue;
				}

				s1 = "";
				for (String it : e) {
					s1 += it + " ";
				}

				// The labeled break leaves only this length's groups. Later lengths still run, but
				// addResult rejects each of their groups at once.
				if (!addResult(s1)) {
					break loop;
				}

			}
		}
	}

	/**
	 * Keeps words of the pattern's length that match it at every position where the pattern is not
	 * '*'. The pattern "c*t" matches "cat" and "cut".
	 */
	public void onCrossword(String pattern) {
		int i;
		int len = pattern.length();
		loop: for (String e : data[0].getDictionary()) {
			if (e.length() != len) {
				continue;
			}

			for (i = 0; i < len; i++) {
				if (pattern.charAt(i) == '*') {
					continue;
				}
				if (pattern.charAt(i) != e.charAt(i)) {
					break;
				}
			}

			if (i == len) {
				if (!addResult(e)) {
					break loop;
				}
			}
		}
	}

	/**
	 * Compares letter counts. n counts the pattern's letters and m each word's. For the pattern
	 * "aab": type 0 keeps words with at least those counts, such as "aabc". Type 1 keeps words
	 * using no letter more often than the pattern, such as "aba" but not "aaab". Type 2 keeps
	 * words using only letters present in the pattern, so "aaab" qualifies.
	 */
	public void onTemplate(String pattern, int searchType) {
		int[] n = new int[data[0].getAlphabetLength()];
		int[] m = new int[data[0].getAlphabetLength()];
		int i;
		boolean ok;

		for (i = 0; i < pattern.length(); i++) {
			// A pattern character outside the alphabet ends the search with no results and no
			// sort.
			if (data[0].alphabetIndex(pattern.charAt(i)) == -1) {
				return;
			}
		}
		for (i = 0; i < n.length; i++) {
			n[i] = 0;
		}
		for (i = 0; i < pattern.length(); i++) {
			n[data[0].alphabetIndex(pattern.charAt(i))]++;
		}
		for (String it : data[0].getDictionary()) {
			// find diff
			for (i = 0; i < data[0].getAlphabetLength(); i++) {
				m[i] = 0;
			}
			for (i = 0; i < it.length(); i++) {
				m[data[0].alphabetIndex(it.charAt(i))]++;
			}

			ok = true;
			for (i = 0; i < data[0].getAlphabetLength(); i++) {
				if ((searchType == 0 && m[i] < n[i]) || (searchType == 1 && m[i] > n[i])
						|| (searchType == 2 && m[i] > 0 && n[i] == 0)) {
					ok = false;
					break;

				}
			}
			if (ok) {
				if (!addResult(it)) {
					break;
				}
			}
		}
		sort(true);
	}

	/**
	 * Counts the pattern's matches in each word and keeps words whose count lies in [min, max].
	 * For example, with "an", "banana" counts 2 and is kept for min=1, max=2.
	 */
	void onRegularExpression(Pattern pattern, int min, int max) {
		int i;

		for (String s : data[0].getDictionary()) {
			Matcher matcher = pattern.matcher(s);
			i = 0;

			// Counting stops once i passes max, which is enough to reject the word without
			// scanning the rest of it.
			while (matcher.find() && i <= max) {
				i++;
			}
			if (i >= min && i <= max) {
				if (!addResult(s)) {
					break;
				}
			}
		}
		sort(false);
	}

	/**
	 * The version follows the identifier's text with no separator, so it ends in "3.7".
	 */
	public static String getProgramName() {
		return Identifier.PROGRAM_VERSION.toString() + VERSION;
	}

	/**
	 * Returns false once the cap is reached, and every caller stops its loop on that signal.
	 */
	private boolean addResult(String s) {
		if (result.size() >= maximumResultSize) {
			return false;
		}
		result.add(s);
		return true;
	}

	private boolean applet() {
		if (getFrame() == null) {
			return true;
		}
		return false;
	}

	public void onNewVersion() {
		JOptionPane.showMessageDialog(this.getParent(),
				Identifier.NEW_VERSION_MESSAGE.toString(),
				Identifier.NEW_VERSION_MESSAGE_TITLE.toString(),
				JOptionPane.INFORMATION_MESSAGE);

		JUrlLabel.OpenUrl(DOWNLOAD_PAGE);
	}

	/**
	 * Highlights every occurrence of text in the output with the selection colour, after clearing
	 * the previous highlights, and places the caret at the first one. Searching from offset + 1
	 * finds overlapping matches: "aa" in "aaa" is highlighted at 0 and 1. The length test keeps an
	 * empty text from looping.
	 */
	public void searchText(String text) {
		Highlighter.HighlightPainter painter = new DefaultHighlighter.DefaultHighlightPainter((Color) UIManager
				.get("TextArea.selectionBackground"));
		Highlighter highlighter = textArea.getHighlighter();
		highlighter.removeAllHighlights();

		String s = textArea.getText();
		int offset = s.indexOf(text), firstOffset = offset;
		int length = text.length();
		while (offset != -1 && length > 0) {
			try {
				highlighter.addHighlight(offset, offset + length, painter);
				offset = s.indexOf(text, offset + 1);
			} catch (BadLocationException e) {
			}
		}
		if (firstOffset != -1) {
			textArea.setCaretPosition(firstOffset);
		}
	}

	public JFrame getFrame() {
		return frame;
	}

	/**
	 * A relative name, so the file is resolved against the working directory.
	 */
	public static String getConfigFileName() {
		return "javawords.cfg";
	}

	/**
	 * With a frame, writes the dictionary language and the interface language on one line,
	 * separated by a space. Write errors are ignored.
	 */
	public void onClose() {

		if (!applet()) {
			BufferedWriter bw;
			try {
				bw = new BufferedWriter(new FileWriter(new File(getConfigFileName())));
				bw.write(data[0].getLanguage() + " " + interfaceLanguage);
				bw.close();
			} catch (IOException e) {
			}
		}
	}

}
