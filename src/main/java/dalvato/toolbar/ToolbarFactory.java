package dalvato.toolbar;

import javax.swing.JButton;
import javax.swing.JToolBar;

import content.interfaces.SimulationExercise;

import matrix.util.Note;

import dalvato.ui.MPExerciseFrame;
import dalvato.ui.MainFrame;
import dalvato.util.PropertiesHandler;

/**
 * Builds the toolbar of a MainFrame: one button per application component kept by
 * PropertiesHandler, which opens that exercise in an MPExerciseFrame.
 */
public class ToolbarFactory
{
	/**
	 * Builds the toolbar from the stored components.
	 * @param frame the frame that gets the toolbar
	 * @return the toolbar
	 */
	public static JToolBar getToolbarFromProperties(final MainFrame frame)
	{
		JToolBar bar = new JToolBar();
		for (final String className : PropertiesHandler.getComponents())
		{
			JButton b = new JButton(PropertiesHandler.getComponentName(className));
			b.setToolTipText(className);
			b.addActionListener(e -> open(frame, className));
			bar.add(b);
		}
		return bar;
	}

	/**
	 * Creates an exercise from its class name.
	 * @param className fully qualified name of a SimulationExercise with a public no-arg
	 * constructor
	 * @return the new exercise, or null when the class is not such an exercise
	 */
	public static SimulationExercise createExercise(String className)
	{
		try
		{
			Object o = Class.forName(className).getConstructor().newInstance();
			return o instanceof SimulationExercise ? (SimulationExercise) o : null;
		}
		catch (Exception | LinkageError e)
		{
			return null;
		}
	}

	/*
	 * The frame is built on its own thread, as the start menu does, since an exercise may wait
	 * for its input dialogs while it starts.
	 */
	private static void open(MainFrame frame, String className)
	{
		final SimulationExercise exercise = createExercise(className);
		if (exercise == null)
			Note.show(frame, "La classe " + className + " non è un esercizio.");
		else
			new Thread(() -> new MPExerciseFrame(exercise).setVisible(true)).start();
	}
}
