/*
 * Shows a judgement's toString as a bold heading above its read-only text, in an unowned,
 * non-modal dialog that OK disposes.
 */
package prototype.ui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import content.assessment.Judgement;

/**
 * Stand-in for the outside framework's GradeDialog: shows a grade ("Punteggio: 7 / 9") and its
 * explanation.
 */
public class GradeDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public GradeDialog(Judgement j) {
		setTitle("Valutazione");
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		JLabel score = new JLabel(j.toString());
		score.setFont(score.getFont().deriveFont(Font.BOLD, 18f));
		JTextArea text = new JTextArea(j.getText());
		text.setEditable(false);
		text.setOpaque(false);
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> dispose());
		JPanel south = new JPanel();
		south.add(ok);
		JPanel p = new JPanel(new BorderLayout(10, 10));
		p.setBorder(BorderFactory.createEmptyBorder(12, 16, 8, 16));
		p.add(score, BorderLayout.NORTH);
		p.add(text, BorderLayout.CENTER);
		p.add(south, BorderLayout.SOUTH);
		setContentPane(p);
		pack();
		setLocationRelativeTo(null);
	}
}
