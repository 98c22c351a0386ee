/*
 * Searches by the share of consonants or vowels in a word, with a maximum from 0 to 25 percent. It
 * also passes along the state of a checkbox that starts selected.
 */
package panel;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import words.Identifier;

public class DensityPanel extends BasePanel {

	private final int min = 0;
	private final int max = 25;
	private JComboBox<String> number;
	private JComboBox<String> consonantsVowels;
	private JCheckBox consonantsAndVowels;
	
	DensityPanel(WordsPanel wordsPanel) {
		super(wordsPanel, Identifier.DENSITY_TITLE);
		
		JPanel p = new JPanel();
		p.add(new JLabel(Identifier.MAXIMUM.toString()));
		number = createCombobox(min, max);
		// Because the range starts at 0, index and percent are equal, so index 25 preselects 25%.
		number.setSelectedIndex(max);
		p.add(number);
		p.add(new JLabel("%"));

		consonantsVowels = createCombobox(Identifier.CONSONANTS_VOWELS_ARRAY);
		consonantsVowels.setSelectedIndex(0);
		p.add(consonantsVowels);
		add(p);

		consonantsAndVowels = new JCheckBox(Identifier.SEARCH_CONSONANT_AND_VOWEL_CHARACTERS.toString());
		p = new JPanel();
		p.add(consonantsAndVowels);
		add(p);
		consonantsAndVowels.setSelected(true);
		
		finalInit(consonantsAndVowels, consonantsVowels, number);
	}

	@Override
	protected boolean action(ActionEvent e) {

		// The index is passed unchanged as the percent. The boolean is true when the first
		// consonant/vowel entry is chosen.
		wordsPanel.onDensity(number.getSelectedIndex(), consonantsVowels.getSelectedIndex()==0, consonantsAndVowels.isSelected());
		return true;
	}

}
