package panel;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import words.Identifier;
import words.SearchTemplateEnum;

public abstract class BasePanelText extends BasePanel {

	protected JTextField textField = new JTextField();
	protected JPanel searchPanel = new JPanel();
	
	BasePanelText(WordsPanel wordsPanel, Identifier cap, SearchTemplateEnum stEnum) {
		super(wordsPanel, cap);
		
		searchPanel.setBorder(BorderFactory.createEmptyBorder(3, 0, 3, 0));
		searchPanel.setLayout(new BoxLayout(searchPanel,BoxLayout.X_AXIS));
		searchPanel.add(new JLabel(Identifier.SEARCH.toString()));
		searchPanel.add(Box.createRigidArea(new Dimension(3, 1)));
		searchPanel.add(textField);
	
		// The field starts with the template text of stEnum, which is checked by the initial
		// search like typed input.
		textField.setText(stEnum.toString());

		textField.addKeyListener(new KeyAdapter() {
			@Override	public void keyTyped(KeyEvent e)	{}
			@Override	public void keyPressed(KeyEvent e)	{}
			@Override	public void keyReleased(KeyEvent e)	{
				BasePanelText.this.actionPerformed(null); // re-run the search on every typed key
			}
		});
	}

	/**
	 * Searches always use the lowercased text, while the character check below runs on the raw
	 * text.
	 */
	protected String getSearchString() { return textField.getText().toLowerCase(); }
	
	/**
	 * 
	 * @param addChar additional character allowed besides the letters of the alphabet, or <code>null</code>
	 * @param minLength minimum number of characters
	 * @return <code>false</code> if the text contains an illegal character (then shown in red) or is shorter than <code>minLength</code>
	 */
	protected final boolean checkTextFieldAndSetColor(Character addChar, int minLength) {
		// Every character must be in the alphabet of data[0], except addChar when it is non-null.
		// The first illegal character turns the text red and stops the check.
		for(char c : textField.getText().toCharArray())	if(addChar==null || c!=addChar) if(wordsPanel.data[0].alphabetIndex(c)==-1) {
			textField.setForeground(errorColor);
			return false;
		}
		// The length check comes after the colour is set, so a short but legal text stays black
		// and still returns false.
		textField.setForeground(okColor);
		
		if(textField.getText().length()>=minLength)		return true;
		return false;
	}
	
}
