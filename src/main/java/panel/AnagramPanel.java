/*
 * Lets the user choose a word-length range of 8 to 20 characters and asks WordsPanel for anagrams
 * within it. Both boxes are set to 11 before finalInit adds listeners, so only finalInit's call
 * runs the first search.
 */
package panel;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import words.Identifier;

public class AnagramPanel extends BasePanel {

	private static final int minLength = 8;
	private static final int maxLength = 20;
	private JComboBox<String> min;
	private JComboBox<String> max;

	AnagramPanel(WordsPanel wordsPanel) {
		super(wordsPanel, Identifier.ANAGRAM_HELP);
		
		JPanel p = new JPanel();
		p.add(new JLabel(Identifier.LENGTH + " " + Identifier.FROM));
		min = createCombobox(minLength, maxLength);
		p.add(min);
		p.add(new JLabel(Identifier.TO.toString()));
		max = createCombobox(minLength, maxLength);
		p.add(max);
		p.add(new JLabel(Identifier.CHARACTERS.toString()));
		add(p);

		min.setSelectedIndex(3);
		max.setSelectedIndex(3);
		finalInit(min, max);
	}

	@Override
	protected boolean action(ActionEvent e) {
		
		// Only a change in one of the two boxes can invert the range, so the other box is moved to
		// match. For example, raising min to 15 while max is 11 sets max to 15 as well.
		if(e!=null && (min==e.getSource() || max==e.getSource()) && min.getSelectedIndex()>max.getSelectedIndex()) {
			if(min==e.getSource())		max.setSelectedIndex(min.getSelectedIndex());
			else						min.setSelectedIndex(max.getSelectedIndex());
		}
		
		wordsPanel.onAnagram(min.getSelectedIndex()+minLength, max.getSelectedIndex()+minLength);
		return true;
	}

}
