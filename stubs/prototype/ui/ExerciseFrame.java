package prototype.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;

import content.assessment.Jury;
import content.interfaces.AWTComponentUtilizer;
import content.interfaces.ComparableExercise;
import content.interfaces.ConfigureVisualType;
import content.interfaces.LayoutExercise;
import content.interfaces.SimulationExercise;
import content.interfaces.SimulationExerciseModel;
import content.interfaces.StyledExercise;
import content.interfaces.SwapBehaviour;

import matrix.animation.Animator;
import matrix.uitools.MenuFrame;
import matrix.uitools.StructurePanel;
import matrix.util.Note;
import matrix.visual.VisualType;

/**
 * Stand-in for the outside framework's exercise window: the description beside the panel of the
 * exercise's structures, with the commands reset, modelAnswer, compare and grade. The exercise
 * panel is made (and the exercise's init() run under its animator) before the window is laid
 * out.
 */
public class ExerciseFrame extends MenuFrame {
	private static final long serialVersionUID = 1L;

	/** The description shown; set by layoutComponents() (no initializer, as that runs later). */
	protected JTextPane descriptionTextArea;

	/** The panel of an exercise's structures. */
	public static class ExercisePanel extends StructurePanel {
		private static final long serialVersionUID = 1L;

		private SimulationExercise exercise;

		public ExercisePanel(Animator a, SimulationExercise e) {
			super(a);
			exercise = e;
			build();
		}

		public SimulationExercise getExercise() {
			return exercise;
		}

		void setExercise(SimulationExercise e) {
			exercise = e;
		}

		/** Shows the structures of exercise.init(), run with this panel's animator active. */
		void build() {
			SimulationExercise e = exercise;
			Animator.setActiveAnimator(getAnimator());
			VisualType[] v = addStructures(e.init(), e instanceof StyledExercise ? ((StyledExercise) e).getStructureVisualisations() : null,
					e instanceof LayoutExercise ? ((LayoutExercise) e).getConstraints() : null);
			ModelAnswerFrame.decorate(v, e.getStructureNames(), e instanceof ConfigureVisualType ? ((ConfigureVisualType) e).conf() : null);
			if (e instanceof SwapBehaviour)
				setSwapSemantics(((SwapBehaviour) e).getSwapBehaviour() ? 1 : 0);
			if (e instanceof AWTComponentUtilizer) {
				Component[] c = ((AWTComponentUtilizer) e).getAWTComponents();
				GridBagConstraints[] g = ((AWTComponentUtilizer) e).getAWTComponentConstraints();
				for (int i = 0; c != null && i < c.length; i++)
					if (g == null)
						add(c[i]);
					else
						add(c[i], g[i]);
				((AWTComponentUtilizer) e).setApplication(this);
			}
			addEmptyComponentToTheBottom();
		}
	}

	public ExerciseFrame(Animator animator, SimulationExercise exercise) {
		super(animator, new ExercisePanel(animator, exercise));
		// title: the exercise's own text, or its class name when it has none (Object.toString)
		String t = String.valueOf(exercise);
		setTitle(t.startsWith(exercise.getClass().getName() + "@") ? exercise.getClass().getSimpleName() : t);
	}

	public ExerciseFrame(SimulationExercise exercise) {
		this(new Animator(), exercise);
	}

	protected ExercisePanel getExercisePanel() {
		return (ExercisePanel) getStructurePanel();
	}

	/** The animation bar on top; the description beside the scroll pane with the panel. */
	protected void layoutComponents() {
		descriptionTextArea = new JTextPane();
		descriptionTextArea.setContentType("text/html");
		descriptionTextArea.setEditable(false);
		descriptionTextArea.setText(getExercisePanel().getExercise().getDescription());
		getScrollPane().setViewportView(getStructurePanel());
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(descriptionTextArea), getScrollPane());
		split.setDividerLocation(250);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getVisualAnimator(), BorderLayout.NORTH);
		getContentPane().add(split, BorderLayout.CENTER);
	}

	/** Starts again with a new instance of the exercise (the same one if that cannot be made). */
	public void reset() {
		ExercisePanel p = getExercisePanel();
		SimulationExercise e = p.getExercise();
		try {
			e = e.getClass().getDeclaredConstructor().newInstance();
		} catch (Exception x) {
			Note.err(this, x.toString());
		}
		e.setSeed(System.currentTimeMillis());
		VisualType.read = null;
		p.setExercise(e);
		p.setAnimator(new Animator());
		p.removeComponents();
		p.removeAll();
		p.build();
		if (descriptionTextArea != null)
			descriptionTextArea.setText(e.getDescription());
		validate();
		repaint();
	}

	public void modelAnswer() {
		SimulationExercise e = getExercisePanel().getExercise();
		if (e instanceof SimulationExerciseModel)
			new ModelAnswerFrame((SimulationExerciseModel) e);
		else
			Note.show(this, "Nessuna soluzione disponibile per questo esercizio.");
	}

	public void compare() {
		SimulationExercise e = getExercisePanel().getExercise();
		if (e instanceof ComparableExercise)
			new ComparisonFrame(getAnimator(), (ComparableExercise) e).setVisible(true);
		else
			Note.show(this, "Questo esercizio non si può confrontare con la soluzione.");
	}

	public void grade() {
		SimulationExercise e = getExercisePanel().getExercise();
		if (e instanceof SimulationExerciseModel)
			new GradeDialog(Jury.getInstance().judge(e.getAnswer(), getAnimator(), (SimulationExerciseModel) e)).setVisible(true);
		else
			Note.show(this, "Questo esercizio non si può valutare.");
	}
}
