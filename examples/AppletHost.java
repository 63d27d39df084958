import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import dalvato.ui.ProApplet;

/**
 * Does the applet host's part for dalvato.ui.ProApplet: creates the applet, calls init and start,
 * and shows it in a window.
 */
public class AppletHost {
	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			ProApplet applet = new ProApplet();
			applet.init();
			applet.start();
			JFrame host = new JFrame("DalvaTo");
			host.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			host.add(applet);
			host.setSize(300, 120);
			host.setVisible(true);
		});
	}
}
