/*
 * Runs a crossword search on the typed pattern, which may contain '*' as well as alphabet letters.
 */
package panel;

import java.awt.event.ActionEvent;

import words.Identifier;
import words.SearchTemplateEnum;

public class CrosswordPanel extends BasePanelText {
	
	public CrosswordPanel(WordsPanel wordsPanel) {
		super(wordsPanel, Identifier.CROSSWORD_HELP, SearchTemplateEnum.CROSSWORD);
		
		add(searchPanel);
        finalInit();
	}

	@Override
	protected boolean action(ActionEvent e) {

		// A minimum length of 0 lets any text through, even empty text, as long as its characters
		// are valid.
		if(!checkTextFieldAndSetColor('*', 0))	return false;
		wordsPanel.onCrossword(getSearchString());
		return true;
	}
}
