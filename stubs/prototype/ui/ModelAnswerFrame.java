package prototype.ui;

import java.awt.GridBagConstraints;

import content.interfaces.ConfigureVisualType;
import content.interfaces.LayoutExercise;
import content.interfaces.ModelAnswerNames;
import content.interfaces.SimulationExerciseModel;
import content.interfaces.StyledExercise;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.FDT.FDT;
import matrix.uitools.MenuFrame;
import matrix.uitools.StructurePanel;
import matrix.util.Note;
import matrix.visual.VisualType;

/**
 * Stand-in for the outside framework's ModelAnswerFrame: a window that replays an exercise's model
 * answer. Before the window is laid out, the model answer is made under the panel's animator
 * (made active for the time), its structures are added to the panel with their names,
 * visualisations and settings (those given for the exercise's own structures only when there are
 * as many), and the animator is rewound so that the animation bar replays
 * the steps; the previously active animator is then restored.
 */
public class ModelAnswerFrame extends MenuFrame {
	private static final long serialVersionUID = 1L;

	public ModelAnswerFrame(SimulationExerciseModel model) {
		this(model, new StructurePanel(new Animator()));
	}

	public ModelAnswerFrame(SimulationExerciseModel model, StructurePanel panel) {
		super(fill(model, panel), panel);
		// An exercise without its own toString is named by its class, as in the exercise frame.
		String t = String.valueOf(model);
		setTitle("Soluzione: " + (t.startsWith(model.getClass().getName() + "@") ? model.getClass().getSimpleName() : t));
	}

	private static Animator fill(SimulationExerciseModel m, StructurePanel p) {
		Animator a = p.getAnimator(), old = Animator.getActiveAnimator();
		Animator.setActiveAnimator(a);
		try {
			FDT[] s = m.makeModelAnswer();
			String[] vis = m instanceof StyledExercise ? ((StyledExercise) m).getModelAnswerVisualisations() : null;
			GridBagConstraints[] gbc = m instanceof LayoutExercise ? ((LayoutExercise) m).getModelAnswerConstraints() : null;
			VisualType[] v = p.addStructures(s, vis, gbc);
			decorate(v, m instanceof ModelAnswerNames ? ((ModelAnswerNames) m).getModelAnswerNames() : fit(m.getStructureNames(), v.length),
					m instanceof ConfigureVisualType ? fit(((ConfigureVisualType) m).conf(), v.length) : null);
			p.addEmptyComponentToTheBottom();
			a.rewind();
		} catch (RuntimeException e) {
			e.printStackTrace();
			Note.show(null, "Errore nella costruzione della soluzione: " + e);
		} finally {
			Animator.setActiveAnimator(old);
		}
		return a;
	}

	/** a when it has n items (so it is likely parallel to n structures), else null. */
	static <T> T[] fit(T[] a, int n) {
		return a != null && a.length == n ? a : null;
	}

	/** Gives the views their names and settings, as far as the arrays reach. */
	static void decorate(VisualType[] v, String[] names, VisualTypeConf[] conf) {
		for (int i = 0; i < v.length; i++) {
			if (names != null && i < names.length)
				v[i].setName(names[i]);
			if (conf != null && i < conf.length && conf[i] != null)
				v[i].configure(conf[i]);
		}
	}
}
