/*
 * Searches for words that contain the typed character sequence, at the place chosen in the
 * search-in box.
 */
package panel;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import words.Identifier;
import words.SearchTemplateEnum;

public class CharactersSequencePanel extends BasePanelText {

	private JComboBox<String> searchType;

	CharactersSequencePanel(WordsPanel wordsPanel) {
		super(wordsPanel, Identifier.CHARACTERS_SEQUENCE_TITLE, SearchTemplateEnum.CHARACTERS_SEQUENCE);

		add(searchPanel);
		
		JPanel p = new JPanel();
		p.add(new JLabel(Identifier.SEARCH_IN.toString()));
		searchType = createCombobox(Identifier.PLACE_OF_WORD_ARRAY);
		p.add(searchType);
		add(p);

		
		finalInit(searchType);
	}

	@Override
	protected boolean action(ActionEvent e) {
		
		// A character outside the alphabet, or text shorter than 2 characters, stops the search
		// here, and the panel is not redrawn.
		if(!checkTextFieldAndSetColor(null, 2))	return false;
		
		wordsPanel.onCharacterSequence( getSearchString(), searchType.getSelectedIndex() );
		return true;
	}

}
