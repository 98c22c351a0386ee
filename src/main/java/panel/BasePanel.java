/*
 * Gives every search panel a justified caption at the top, combo-box helpers, and one listener
 * that turns control changes into searches. Subclasses build their controls and then call
 * finalInit, which registers the panel and runs action once with a null event. actionPerformed
 * calls startRoutine before action and redraws WordsPanel only when action returns true.
 */
package panel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import words.Identifier;

public abstract class BasePanel extends JPanel implements ActionListener {

	protected WordsPanel wordsPanel;
	protected Identifier caption;
	protected JLabel labelCaption;
	private static int width=200; /** Width (in pixels) for justified texts (Descriptions, messages and error messages) */
	protected static final Color okColor = Color.black;
	protected static final Color errorColor = Color.red;
	
	BasePanel(WordsPanel wordsPanel, Identifier caption) {
		this.wordsPanel = wordsPanel;
		this.caption = caption;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		labelCaption = makeMultilineLabel(caption);
		Box box = Box.createHorizontalBox();
		box.add(labelCaption);
		add(box);
	}

	/**
	 * 
	 * @return <code>true</code> if the <code>WordsPanel</code> shall be redrawn
	 */
	protected abstract boolean action(ActionEvent e);
	
	/**
	 * Only JComboBox and JCheckBox components get the listener, and any other component passed in
	 * is ignored. The final call runs the first search, so action must accept a null event.
	 */
	protected final void finalInit(JComponent... c) {
		
		for(JComponent j : c)	
			if(j instanceof JComboBox)		((JComboBox<?>)j).addActionListener(this);
			else if(j instanceof JCheckBox)	((JCheckBox  )j).addActionListener(this);
		actionPerformed(null);
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {

		wordsPanel.startRoutine();
		if(!action(e))	return;
		wordsPanel.redraw();
	}

	protected JComboBox<String> createCombobox(Identifier[] ids) {
		return new JComboBox<String>(Identifier.toString(ids));
	}
	
	/**
	 * Entries run from min to max inclusive, so index i stands for min+i. For example, (8, 20)
	 * gives 13 entries, and index 3 is "11".
	 */
	protected JComboBox<String> createCombobox(int min, int max) {
		String[] s = new String[max-min+1];
		for(int i=0; i<s.length; i++)	s[i] = (i+min)+"";
		return new JComboBox<String>(s);
	}

	public static JLabel makeMultilineLabel(Identifier id) {
		// The fixed-width div makes the JLabel wrap and justify text that would otherwise stay on
		// one line.
		String s = new StringBuilder("<html><div style='width:").append(width).append("px;text-align:justify;'>").append(id.toString()).append("</div></html>").toString();
		return new JLabel(s);
	}
	
}
