/*
 * Searches for runs of consonants or vowels with a length from 3 to 10, at a chosen place in the
 * word.
 */
package panel;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import words.Identifier;

public class ConsonantVowelSequencePanel extends BasePanel {

	private final int min = 3;
	private final int max = 10;
	private JComboBox<String> number;
	private JComboBox<String> consonantsVowels;
	private JComboBox<String> searchType;
	
	ConsonantVowelSequencePanel(WordsPanel wordsPanel) {
		super(wordsPanel, Identifier.CONSONANT_VOWEL_CHARACTER_SEQUENCE_TITLE);
		
		JPanel p = new JPanel();
		p.add(new JLabel(Identifier.SEARCH.toString()));
		number = createCombobox(min, max);
		p.add(number);
		consonantsVowels = createCombobox(Identifier.CONSONANTS_VOWELS_ARRAY);
		p.add(consonantsVowels);
		add(p);
		
		p = new JPanel();
		p.add(new JLabel(Identifier.SEARCH_IN.toString()));
		searchType = createCombobox(Identifier.PLACE_OF_WORD_ARRAY);
		p.add(searchType);
		add(p);
		
		// This selection is made before finalInit adds listeners, so it starts no search. The
		// first search then uses a run length of 3 and the second consonant/vowel entry.
		consonantsVowels.setSelectedIndex(1);
        finalInit(searchType, number, consonantsVowels);
	}

	@Override
	protected boolean action(ActionEvent e) {

		// The box index plus min gives the run length. The boolean is true only when the first
		// consonant/vowel entry is selected.
		wordsPanel.onConsonantVowelSequence(number.getSelectedIndex()+min, consonantsVowels.getSelectedIndex()==0, searchType.getSelectedIndex());
		return true;
	}

}
