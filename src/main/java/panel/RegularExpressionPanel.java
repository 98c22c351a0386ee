/*
 * Compiles the lower-cased text as a regular expression and searches for words whose match count
 * lies in a range from 1 to 10. A syntax error turns the text red. Otherwise the two count boxes
 * are kept in order before the pattern and bounds go to WordsPanel.
 */
package panel;

import java.awt.event.ActionEvent;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import words.Identifier;
import words.SearchTemplateEnum;

public class RegularExpressionPanel extends BasePanelText {

	private JComboBox<String> min;
	private JComboBox<String> max;
	private static int minMatches = 1;
	private static int maxMatches = 10;
	private Pattern pattern;
	
	RegularExpressionPanel(WordsPanel wordsPanel) {
		super(wordsPanel, Identifier.REGULAR_EXPRESSION_HELP, SearchTemplateEnum.REGULAR_EXPRESSION);
		
		min = createCombobox(minMatches, maxMatches);
		max = createCombobox(minMatches, maxMatches);
		
		// Both boxes start at 1 match.
		max.setSelectedIndex(0);
		
		JPanel p = new JPanel();
		p.add(new JLabel(Identifier.NUMBER_OF_MATCHES.toString() + " " + Identifier.FROM.toString()));
		p.add(min);
		JLabel l = new JLabel(Identifier.TO.toString());
		l.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
		p.add(l);
		p.add(max);
		add(p);
		
		add(searchPanel);
		
        finalInit(min, max);
	}

	@Override
	protected boolean action(ActionEvent e) {

		try {
			// An invalid pattern returns false, so neither the range check nor the search runs and
			// the panel is not redrawn.
			pattern = Pattern.compile(getSearchString());
			textField.setForeground(okColor);
		}
		catch(PatternSyntaxException ex) {
			textField.setForeground(errorColor);
			return false;
		}
		
		if(e!=null && (min==e.getSource() || max==e.getSource()) && min.getSelectedIndex()>max.getSelectedIndex()) {
			if(min==e.getSource())		max.setSelectedIndex(min.getSelectedIndex());
			else						min.setSelectedIndex(max.getSelectedIndex());
		}
		
		// Index i means i+1 matches. For example, changing min to index 6 while max is at index 2
		// moves max to 6, which gives bounds of 7 and 7.
		wordsPanel.onRegularExpression( pattern, min.getSelectedIndex()+minMatches,max.getSelectedIndex()+minMatches );
		return true;
	}
	
}
