/*
 * A modal dialog with a text field and a search button, which passes non-empty text to
 * WordsPanel.searchText and then closes. The constructor shows the dialog, so it returns only
 * after the dialog is closed.
 */
package words;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

import panel.WordsPanel;

public class SearchDialog extends JDialog implements ActionListener{
    WordsPanel wordsPanel;
    JButton find;
    JTextField textField = new JTextField();

    public SearchDialog(WordsPanel wordsPanel) {
        super(wordsPanel.getFrame(), Identifier.SEARCH.toString(), true);

        this.wordsPanel = wordsPanel;

        JPanel p = new JPanel();
        find = new JButton(Identifier.SEARCH.toString());
        find.addActionListener(this);
        // Only the width is fixed at 200 pixels; the field keeps its preferred height.
        textField.setPreferredSize(new Dimension(200, textField.getPreferredSize().height));
        p.add(textField);
        p.add(find);
        add(p);

		textField.addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent e){
			}
			public void keyReleased(KeyEvent e){
				// Releasing Enter in the field acts like pressing the button and goes through
				// actionPerformed.
				if(e.getKeyCode()==KeyEvent.VK_ENTER){
					find.doClick();
				}
			}
			public void keyTyped(KeyEvent e){
			}
		});

        pack();
        setLocationRelativeTo(wordsPanel);
        setResizable(false);
        setVisible(true);
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        if (find == e.getSource()) {
        	String s=textField.getText();
        	// Empty text closes the dialog without searching.
        	if(s.length()!=0)
        	{
        		wordsPanel.searchText(s);
        	}
            dispose();
        }
    }

}
