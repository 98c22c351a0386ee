/*
 * Shows a modal, fixed-size dialog centred on the given panel, with a large icon, a column of five
 * text lines (two of them link labels for mail and homepage) and an ok button that disposes it.
 * Because the dialog is modal and is made visible at the end of the constructor, the constructor
 * returns only after the dialog is closed.
 */
package words;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import panel.WordsPanel;

public class AboutDialog extends JDialog implements ActionListener{

	private JPanel mainPanel=null;
	private JPanel textPanel=null;
	private JButton okButton=null;


	public AboutDialog(WordsPanel wordsPanel) {
		super(wordsPanel.getFrame(),Identifier.ID_ABOUT_PROGRAM.toString(),true);
		JLabel c;
		mainPanel=new JPanel();

		getContentPane().add(mainPanel);
		setIconImage(WordsPanel.bufferedImage("word16.png"));

		mainPanel.add(new JLabel(new ImageIcon(WordsPanel.bufferedImage("word64.png"))));

		textPanel=new JPanel();
		textPanel.setLayout(new BoxLayout(textPanel,BoxLayout.Y_AXIS));
		c=null;
		for(int i=0;i<5;i++){
			switch(i){
			case 0:c=new JLabel(WordsPanel.getProgramName());break;
			case 1:c=new JLabel(Identifier.AUTHOR.toString());break;
			case 2:c=new JUrlLabel(Identifier.EMAIL_STRING.toString()+" "+WordsPanel.MAIL,"mailto:"+WordsPanel.MAIL);
			break;
			case 3:c=new JUrlLabel(Identifier.HOMEPAGE_STRING.toString()+" "+WordsPanel.HOMEPAGE,WordsPanel.HOMEPAGE);
			break;
			case 4:c=new JLabel(Identifier.COPYRIGHT.toString());
			}
			c.setBorder(BorderFactory.createEmptyBorder(0,3,0,3));
			textPanel.add(c);
		}
		mainPanel.add(textPanel);

		okButton=new JButton("ok");
		okButton.addActionListener(this);
		mainPanel.add(okButton);
		pack();

		setLocationRelativeTo(wordsPanel);
		setResizable(false);
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(okButton==e.getSource()){
			dispose();
		}
	}
}
