package stella.ui;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Splash window shown while the program starts. It closes itself after the given number of
 * seconds and then clears {@link #semaforo}, which the caller polls.
 */
public class MatrixSplashScreen extends JWindow {
	private static final long serialVersionUID = 1L;

	/** True while a splash is on screen. */
	public static volatile boolean semaforo;

	/**
	 * Shows the splash at once.
	 * @param owner owning frame, or null
	 * @param image picture to show, or null for a text
	 * @param seconds how long the splash stays
	 * @param closeOnClick if true, a click closes the splash early
	 */
	public MatrixSplashScreen(Frame owner, Image image, int seconds, boolean closeOnClick) {
		super(owner);
		semaforo = true;
		JLabel label = image != null ? new JLabel(new ImageIcon(image))
				: new JLabel("Esercizi di algoritmi e strutture dati: caricamento...", SwingConstants.CENTER);
		label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.gray, 2),
				BorderFactory.createEmptyBorder(40, 40, 40, 40)));
		getContentPane().add(label);
		pack();
		setLocationRelativeTo(null);
		final Timer timer = new Timer(seconds * 1000, e -> close());
		timer.setRepeats(false);
		if (closeOnClick)
			addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					timer.stop();
					close();
				}
			});
		setVisible(true);
		timer.start();
	}

	private void close() {
		dispose();
		semaforo = false;
	}
}
