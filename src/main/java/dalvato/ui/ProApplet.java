/*
 * Runs the program as an applet. init points the shared configuration at the bundled
 * matrixconf.xml and the jar name, then shows a button that opens a new AppletFrame on each press.
 */
package dalvato.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;

import matrix.util.configuration.MatrixConfiguration;

import stella.util.FileHelp;

/**
 * Class for running the program as an Applet.
 */
public class ProApplet extends JApplet
{

	@Override
	public void init()
	{
		MatrixConfiguration.setInputStream(
				FileHelp.class.getResourceAsStream(
						"/matrixconf.xml"));
		MatrixConfiguration.setJarFile("dalvato.jar");

		MatrixConfiguration.getInstance();
		
		JButton launch = new JButton("Start DalvaTo");
		launch.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					launch();
				}
			});
		
		add(launch);
	}
	
	private void launch()
	{
		// Each press makes a separate frame, and quitting any one of them disposes them all.
		AppletFrame frame = new AppletFrame();
		frame.setVisible(true);
		
	}
}
