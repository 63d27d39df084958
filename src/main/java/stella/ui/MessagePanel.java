package stella.ui;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * The MessagePanel is a JPanel with a text area and other control that grants
 * the user the possibility to decide whether to receive or not warnings about
 * possible mistakes  
 */
public class MessagePanel extends JPanel {
	
	private JTextArea area = new JTextArea();
	
	/** The active checkbox decides if the messages is shown or not */
	private JCheckBox active;
	
	public MessagePanel() {
		area.setEditable(false);
		active = new JCheckBox("Attiva messaggi");
		// Messages are on by default.
		active.setSelected(true);
		active.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				// Unticking clears the current text; ticking again does not bring it back.
				if (event.getStateChange() == ItemEvent.DESELECTED)
					setText("");
			}
		});
		setLayout(new BorderLayout());
		add(active, BorderLayout.NORTH);
		add(area, BorderLayout.CENTER);
	}
	
	/**
	 * Writes regardless of the checkbox; callers such as ModelPanel check isActive first.
	 */
	public void setText(String s) {
		area.setText(s);
	}
	
	public boolean isActive() {
		return active.isSelected();
	}
	
	public void setActive(boolean b) {
		active.setSelected(b);
	}
}
