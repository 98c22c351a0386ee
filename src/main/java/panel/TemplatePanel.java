/*
 * Matches words against the typed template using one of three template modes; the third mode is
 * preselected before listeners are added.
 */
package panel;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

import words.Identifier;
import words.SearchTemplateEnum;

public class TemplatePanel extends BasePanelText {

	private JComboBox<String> searchType;
	
	TemplatePanel(WordsPanel wordsPanel) {
		super(wordsPanel, Identifier.TEMPLATE_HELP, SearchTemplateEnum.TEMPLATE);

		add(searchPanel);
		
		searchType = new JComboBox<String>(new String[] {Identifier.TEMPLATE1.toString(), Identifier.TEMPLATE2.toString(), Identifier.TEMPLATE3.toString()});
		searchType.setSelectedIndex(2);
		add(searchType);

		finalInit(searchType);
	}
	
	/** <code>false</code> if illegal characters in the input text or the text is too short */
	@Override
	protected boolean action(ActionEvent e) {

		if(!checkTextFieldAndSetColor(null, 2))	return false;
		
		// Text reaches this point only if it has alphabet letters only and at least 2 of them. The
		// mode is passed as its index, 0 to 2.
		wordsPanel.onTemplate( getSearchString(), searchType.getSelectedIndex() );
		return true;
	}

}
