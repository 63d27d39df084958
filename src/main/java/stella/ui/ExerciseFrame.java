/*
 * Hosts one exercise in a window, with the animator controls on top, a side panel with the
 * description and messages on the left, and the exercise's structures on the right. The public
 * actions all work on the current exercise: reset and open replace it with a new instance,
 * modelAnswer, compare and grade open other windows on it, and save picks a file format from the
 * kind of Input the exercise holds. main loads the configuration and starts the frame with an
 * ABRinsert exercise.
 */
package stella.ui;

import content.assessment.Judgement;
import content.assessment.Jury;
import content.interfaces.ComparableExercise;
import content.interfaces.MultipleChoiceExercise;
import content.interfaces.SimulationExerciseModel;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;

import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.UIManager;

import matrix.animation.Animator;
import matrix.animation.VisualAnimator;
import matrix.uitools.MenuFactory;
import matrix.uitools.MenuFrame;
import matrix.uitools.StructurePanel;
import matrix.util.ApplicationAdapter;
import matrix.util.Note;
import matrix.util.configuration.MatrixConfiguration;

import prototype.ui.ComparisonFrame;
import prototype.ui.GradeDialog;
import prototype.ui.ModelAnswerFrame;

import stella.exercises.ABR.ABRinsert;
import stella.exercises.MyExercises;
import stella.util.FileHelp;
import stella.util.Input;
import stella.util.InputGraph;
import stella.util.InputPoint;

public class ExerciseFrame extends MenuFrame {
	
	private MyExercises exercise;
	/**
	 * The open model-answer window, kept so that reset can close it; only the latest one is
	 * tracked.
	 */
	private ModelAnswerFrame maf =null;

	String title;
	protected SidePanel sidePanel;
	
	private static final long serialVersionUID = 2025513569765939342L;

	/**
	 * The exercise panel is built first with its own MessagePanel, and the side panel is given
	 * that panel's message pane.
	 */
	public ExerciseFrame(Animator a, MyExercises exercise) {
		super(a, new PanelExercise(a, exercise, new MessagePanel()));
		
		sidePanel = new SidePanel(exercise, getExercisePanel().getMessagePane());
		
		this.exercise = exercise;
		title = this.exercise.toString();
		setupGUI();
	}
	
	public MyExercises getExercise() {
		return exercise;
	}
	
	/**
	 * Discards whatever the content pane held and places the animator controls above a split pane
	 * whose divider starts 200 pixels past its left inset.
	 */
	private void setupGUI() {
		StructurePanel sp = getExercisePanel();
		VisualAnimator va = getVisualAnimator();
		
		JSplitPane sidePane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				sidePanel, sp);
		sidePane.setOneTouchExpandable(true);
		sidePane.setDividerLocation(
				sidePane.getInsets().left + 200);

		JPanel contentPane = (JPanel) getContentPane();
		contentPane.removeAll();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(va, BorderLayout.NORTH);

		contentPane.add(sidePane, BorderLayout.CENTER);
		
		va.setResetButtonVisible(false);
		va.setPlayButtonVisible(false);
		
		setTitle(this.title);
		setSize(695,715);
	}
	
	public ExerciseFrame(MyExercises exercise) {
		this(new Animator(), exercise);
	}

	/**
	 * Builds frame layout with GridBagLayout.
	 */
	protected void layoutComponents() {
		GridBagLayout grid = new GridBagLayout();
		getContentPane().setLayout(grid);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(10, 10, 10, 10);
		
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.BOTH;

		gbc.gridy = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.NONE;
		getContentPane().add(getVisualAnimator(), gbc);

		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH; 
		JScrollPane sp = getScrollPane();
		sp.setViewportView(getStructurePanel());
		
		getContentPane().add(sp, gbc);
	}
	
	protected JMenuBar createMenuBar() {
		return MenuFactory.getInstance().getMenuBar(this);
	}
	
	protected PanelExercise getExercisePanel() {
		return (PanelExercise) getStructurePanel();
	}
	
	/**
	 * Closes any open model answer and replaces the exercise with a fresh instance; if creating it
	 * fails, the error is shown and the old instance is kept. The input dialogs wait on the calling
	 * thread, so a call from the event thread goes on in a thread of its own.
	 */
	public void reset() {
		if(EventQueue.isDispatchThread()) {
			// Restarts this method on a new thread and returns, so the event thread stays free
			// while the dialogs wait.
			new Thread(this::reset).start();
			return;
		}
		if(maf!=null) {
			maf.close();
			maf=null;
		}
		try {
			// Needs an accessible no-argument constructor in the exercise class; if creation
			// fails, exercise keeps the old instance and the steps below still run with it.
			exercise = exercise.getClass().newInstance();
		}
		catch(Exception e) {
			Note.show(this, "ERROR: " + e.getMessage());
			Note.err(this, e.getMessage());
			Note.printStackTrace();
		}
		// Each reset takes a new seed from the clock.
		long seed = System.currentTimeMillis();
		exercise.setSeed( seed );		
		// Both panels receive the new instance before the panel is reset and before the
		// description is reloaded from it.
		getExercisePanel().setExercise( exercise);
		sidePanel.setExercise(exercise);
		getExercisePanel().reset();
		sidePanel.getDescriptionTextArea().setText(exercise.getDescription());
		validate();
		getExercisePanel().repaint();
	}
	
	
	
	public void modelAnswer() {
		// Only simulation exercises have a model answer to show.
		if( exercise instanceof SimulationExerciseModel ) {
			maf = new ModelAnswerFrame((SimulationExerciseModel)exercise);
			maf.setVisible(true);	
		}
		else {
			Note.show(this, "Cannot show model answer, none given.");
		}
		
	}
	
	
	public void compare() {
		if( exercise instanceof ComparableExercise ) {
			ComparisonFrame cf = 
				new ComparisonFrame(getAnimator(), (ComparableExercise)exercise);
			cf.setVisible(true);
		}
		else {
			Note.show(this, "This exercise is not comparable.");
		}	
	}
	
	
	public void grade() {
		if( exercise instanceof SimulationExerciseModel ) {
			System.out.println("	GRADE: is SimulationExerciseModel");
			// Jury judges the exercise's answer, using the frame's animator and the exercise as
			// the model.
			Judgement j = 
				Jury.getInstance().judge(
						exercise.getAnswer(), 
						getAnimator(), 
						(SimulationExerciseModel)exercise);
			GradeDialog gd = new GradeDialog(j);
			gd.setVisible(true);
		}
		else if( exercise instanceof MultipleChoiceExercise ) {
			// not yet supported
		}
		else {
			Note.show(this, "Cannot judge this exercise. No method of judging given.");
		}	
		// Revalidated after grading, whichever branch ran.
		getVisualAnimator().validate();
		getStructurePanel().validate();
	}
		
	public static void main(String[] args) {
		
		try {
			// If the system look and feel fails to load, the default one stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch(Exception e) {
			// do nothing	
		}
		
		// Checking the matrix configuration file path from arguments
		if(args.length>0 && !args[0].equals("")) {
			// An empty first argument counts as no argument.
			MatrixConfiguration.setConfPath(args[0]);
		}

		// The configuration itself is read from a classpath resource.
		MatrixConfiguration.setInputStream(ExerciseFrame.class.getResourceAsStream("/miomatrixconf.xml"));
		
		// A second argument of "t" or "true", in any case, turns on the validating parser; it is
		// set before getInstance below builds the configuration.
		if(args.length>1) {
			String arg = args[1].toLowerCase();
			if(arg.equals("t") || arg.equals("true")) {
				MatrixConfiguration.setValidatingParser(true);
			}			
		}
		
		// Initialize the configuration
		MatrixConfiguration.getInstance();
		
		MyExercises ex = new ABRinsert();

		ExerciseFrame mf = new ExerciseFrame(ex); 
		ApplicationAdapter.setApplication(mf.getStructurePanel());
	}

	@Override
	public void save() {
		// getExerciseType only returns 0, 1 or 2, so one of the three save methods always runs.
		int type = getExerciseType();
		
		try {
			switch (type) {
			case 0:
				FileHelp.saveNormal(this);
				break;
			case 1:
				FileHelp.saveGraph(this);
				break;
			case 2:
				FileHelp.savePoint(this);
				break;
			}// fine switch
		} catch (IOException e) {
			e.printStackTrace();
			// On an I/O failure, the stack trace is printed and a warning dialog is shown; nothing
			// else changes.
			JOptionPane.showMessageDialog(this, "Il file non e' stato salvato: " + e.getMessage(), "Attenzione", JOptionPane.WARNING_MESSAGE);
		}// fine catch
	}
	
	/**
	 * Finds the input kind by trying casts: an InputGraph gives 1, otherwise an InputPoint gives
	 * 2, and any exception from the InputPoint attempt gives 0.
	 */
	private int getExerciseType(){
		Input in = exercise.getInput();
		try
		{
			((InputGraph) in).isDirect(); //prova a caricare un inputGraph
			return 1;
		}catch (ClassCastException e) //se non ci riesce prova con un inputPoint
		{
			try
			{
				((InputPoint) in).getPoint(); //prova a caricare un inputPoint
				return 2;
			}catch (Exception e1) //se non ci riesce e' un normale inputDialog
			{
				return 0;
			}
		}		
	}

	/**
	 * Builds a fresh exercise as reset does: its input dialog reads a saved file with "Apri".
	 */
	@Override
	public void open() {
		reset();
	}
}
