package matrix.animation;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.Timer;

import matrix.uitools.StructurePanel;

/**
 * Stand-in for the outside framework's VisualAnimator: the bar of animation buttons (to the start,
 * step back, step forward, play, reset) of a StructurePanel. Each button works on the panel's
 * CURRENT animator, read from the panel at each press, then repaints the panel and calls its
 * fireActionEvent. Reset stops the replay and goes back to the start, like rewind.
 */
public class VisualAnimator extends JPanel {
	private static final long serialVersionUID = 1L;

	private final StructurePanel panel;
	private final JButton rewind, undo, redo, play, reset;
	private final Timer timer = new Timer(800, e -> tick());

	public VisualAnimator(StructurePanel panel) {
		super(new FlowLayout(FlowLayout.CENTER, 4, 2));
		this.panel = panel;
		rewind = button("|<", "Torna all'inizio", "rewind");
		undo = button("<", "Passo indietro", "undo");
		redo = button(">", "Passo avanti", "redo");
		play = button("Play", "Riproduci i passi", "play");
		reset = button("Reset", "Ferma e torna allo stato iniziale", "reset");
		panel.addHistoryListener(this::update);
		update();
	}

	private JButton button(String text, String tip, String cmd) {
		JButton b = new JButton(text);
		b.setToolTipText(tip);
		b.addActionListener(e -> act(cmd));
		add(b);
		return b;
	}

	private void act(String cmd) {
		Animator a = panel.getAnimator();
		if (!cmd.equals("redo") && !cmd.equals("play"))
			stop();
		if (cmd.equals("rewind") || cmd.equals("reset"))
			a.rewind();
		else if (cmd.equals("undo"))
			a.undo();
		else if (cmd.equals("redo"))
			a.redo();
		else if (timer.isRunning())
			stop();
		else if (a.hasRedo()) {
			timer.start();
			play.setText("Stop");
		}
		done(cmd);
	}

	private void tick() {
		if (!panel.getAnimator().redo())
			stop();
		done("play");
	}

	private void stop() {
		timer.stop();
		if (play != null)
			play.setText("Play");
	}

	private void done(String cmd) {
		panel.repaint();
		panel.fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, cmd));
		update();
	}

	/** Enables the buttons that the panel's current animator allows. */
	public void update() {
		if (reset == null)
			return;
		Animator a = panel.getAnimator();
		rewind.setEnabled(a.hasUndo());
		undo.setEnabled(a.hasUndo());
		redo.setEnabled(a.hasRedo());
		play.setEnabled(a.hasRedo() || timer.isRunning());
		reset.setEnabled(a.hasUndo() || timer.isRunning());
	}

	public void setResetButtonVisible(boolean b) {
		reset.setVisible(b);
	}

	public void setPlayButtonVisible(boolean b) {
		play.setVisible(b);
	}
}
