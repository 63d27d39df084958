/*
 * Builds an exercise window with the animator controls on top and, below them, a split pane. The
 * left side of the split holds tabs for task, instructions and each named code block, parsed from
 * an HTML document named after the exercise class. The right side holds the structure panel. The
 * parsed task is kept so that reset() can rebuild the task tab with the exercise's current
 * description appended.
 */
package dalvato.ui;

import content.interfaces.SimulationExercise;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.StringReader;

import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;

import matrix.animation.Animator;

import dalvato.util.ExerciseDescriptionParser;
import stella.util.FileHelp;

import prototype.ui.ExerciseFrame;

/**
 * A frame to display a SimulationExercise as part of DalvaTo.
 */
public class MPExerciseFrame extends ExerciseFrame
{
	private static final long serialVersionUID = -6492492607385462275L;
	
	private JTabbedPane description;
	private JEditorPane task;
	
	private String taskText;
	
	/**
	 * Creates a new MPExerciseFrame from an Animator and a SimulationExercise.
	 * @param animator Animator to be animated
	 * @param exercise SimulationExercise
	 */
	public MPExerciseFrame(Animator animator, SimulationExercise exercise)
	{
		super(animator, exercise);
		setSize(900, 700);
		
		// If the icon resource is not found, the window keeps its default icon.
		ImageIcon icon = FileHelp.getImageIcon("pics/dalvato-icon.png");
		
		if (icon != null)
		{
			setIconImage(icon.getImage());
		}
		
	}

	/**
	 * Creates a new MPExerciseFrame from a SimulationExercise.
	 * @param exercise SimulationExercise
	 */
	public MPExerciseFrame(SimulationExercise exercise)
	{
		super(exercise);
		this.setSize(900,700);
		
		ImageIcon icon = FileHelp.getImageIcon("pics/dalvato-icon.png");
		
		if (icon != null)
		{
			setIconImage(icon.getImage());
		}
	}
	
	protected void layoutComponents()
	{
		description = new JTabbedPane();

		// The document path uses the fully qualified class name: an exercise of class x.y.Sort
		// reads "/docs/exercises/x.y.Sort.html".
		ExerciseDescriptionParser parser = 
			new ExerciseDescriptionParser(
				new BufferedReader(
						new StringReader(
								FileHelp.getDocumentFile("/docs/exercises/" + getExercisePanel().getExercise().getClass().getName() + ".html"))));

		task = new JEditorPane();
		task.setEditable(false);
		task.setContentType("text/html");
		// The task is stored, not only shown, because setText() rebuilds the tab from it on every
		// reset.
		taskText = parser.getTask();

		setText();

		JScrollPane taskScroll = new JScrollPane(task);
		description.add(taskScroll, "Task");

		JEditorPane instructions = new JEditorPane();
		instructions.setEditable(false);
		instructions.setContentType("text/html");
		instructions.setText(parser.getInstructions());

		JScrollPane instrScroll = new JScrollPane(instructions);
		description.add(instrScroll, "Instructions");

		// Code block tabs follow the parser's order, each titled with the block name and filled by
		// looking that name up.
		for (int i = 0; i < parser.getNumberOfCodeBlocks(); i++)
		{
			JEditorPane codeBlock = new JEditorPane();
			codeBlock.setEditable(false);
			codeBlock.setContentType("text/html");

			String name = parser.getCodeBlockName(i);

			codeBlock.setText(parser.getCodeBlock(name));

			JScrollPane codeScroll = new JScrollPane(codeBlock);
			description.add(codeScroll, name);
		}

		super.descriptionTextArea = new JTextPane();

		GridBagLayout grid = new GridBagLayout();

		this.getContentPane().setLayout(grid);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(10, 10, 10, 10);

		gbc.gridheight = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;

		gbc.gridheight = 1;

		gbc.gridx = 0;
		gbc.gridy = 0;

		// Row 0 holds the animator at its preferred size with zero weights. Row 1 below it takes
		// all extra space, with weights of 1 and fill BOTH.
		gbc.fill = GridBagConstraints.NONE;
		this.getContentPane().add(getVisualAnimator(), gbc);

		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;

		// The structure panel is shown through the superclass's scroll pane, which becomes the
		// right side of the split.
		JScrollPane sp = getScrollPane();
		sp.setViewportView(getStructurePanel());

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				description, sp);
		split.setOneTouchExpandable(true);
		split.setDividerLocation(300);

		this.getContentPane().add(split, gbc);
	}
	
	private void setText()
	{
		String exer = getExercisePanel().getExercise().getDescription();
		
		String text = taskText;
		
		// The description is added after a rule, in a preformatted block, only when it is non-null
		// and not blank. A description of "  " leaves the task text alone.
		if (exer != null && !exer.trim().equals(""))
		{
			text += "<hr><pre style=\"font-size:small;font-family:serif;\">" + exer + "</pre>";
		}
		
		task.setText(text);		
	}

	public void reset()
	{
		// setText() runs after super.reset(), so the task tab shows the exercise's description as
		// it stands after the reset.
		super.reset();
		setText();
	}
}
