/*
 * Asks WordsPanel for a word-sequence search, with a length chosen from 7 to 20 characters.
 */
package panel;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import words.Identifier;

public class WordSequencePanel extends BasePanel {

	private final int minChars = 7;
	private final int maxChars = 20;
	private JComboBox<String> number;
	
	WordSequencePanel(WordsPanel wordsPanel) {
		super(wordsPanel, Identifier.WORD_SEQUENCE_HELP);
		
		JPanel p = new JPanel();
		p.add(new JLabel(Identifier.SEQUENCE_SEARCH.toString()));
		number = createCombobox(minChars, maxChars);
		p.add(number);
		p.add(new JLabel(Identifier.CHARACTERS.toString()));
		add(p);
		
		number.setSelectedIndex(1);
		finalInit(number);
	}

	@Override
	protected boolean action(ActionEvent e) {
		// Index i means minChars+i characters, so the preset index 1 makes the first search use 8.
		wordsPanel.onWordSequence(number.getSelectedIndex()+minChars);
		return true;
	}

}
