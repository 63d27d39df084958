/*
 * Adapts the main frame for applet use: windows made by getNewFrame are again AppletFrames, the
 * recent-files menu appears but is disabled, and quitting only disposes windows.
 */
package dalvato.ui;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

import matrix.uitools.StructurePanel;

/**
 * A frame used when DalvaTo is run as an applet.
 * 
 */
public class AppletFrame extends MainFrame
{

	private static final long serialVersionUID = 6618763415889949661L;

	public void quit()
	{
		// Frame.getFrames() returns every frame this application created, so quit() closes all
		// open windows, while close() disposes only this one.
		Frame[] frames = getFrames();
		for (int i = 0; i < frames.length; i++)
			frames[i].dispose();
	}
		
	public void close()
	{
		dispose();
	}

	public AppletFrame()
	{
		super();
	}


	public AppletFrame(StructurePanel structurePanel)
	{
		super(structurePanel);
	}
	
	public JFrame getNewFrame()
	{
		return new AppletFrame();
	}

	public JFrame getNewFrame(StructurePanel structurePanel)
	{
		return new AppletFrame(structurePanel);
	}
	@Override
	public JMenuItem createRecentMenu() {
		JMenuItem recent = new JMenuItem("Open recent");
		recent.setEnabled(false);
		return recent;
	}

}
