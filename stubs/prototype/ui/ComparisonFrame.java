package prototype.ui;

import java.awt.BorderLayout;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import content.assessment.Jury;
import content.interfaces.ComparableExercise;
import content.interfaces.ConfigureVisualType;
import content.interfaces.ModelAnswerNames;
import content.interfaces.StyledExercise;

import matrix.animation.Animator;
import matrix.animation.VisualAnimator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.FDT.FDT;
import matrix.uitools.StructurePanel;

/**
 * Stand-in for the outside framework's ComparisonFrame: the student's structures and the model
 * answer's (those of getCompareIndices) side by side, with a line telling whether they are equal.
 * The model answer is made under a private animator and has its own animation bar. The caller
 * shows the window.
 */
public class ComparisonFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	public ComparisonFrame(Animator studentAnimator, ComparableExercise ex) {
		super("Confronto con la soluzione");
		int[] idx = ex.getCompareIndices();
		FDT[] all = ex.getAnswer(), mine = pick(all, idx);
		int n = all == null ? 0 : all.length;
		Animator old = Animator.getActiveAnimator(), ma = new Animator();
		FDT[] model;
		Animator.setActiveAnimator(ma);
		try {
			model = pick(ex.makeModelAnswer(), idx);
		} finally {
			Animator.setActiveAnimator(old);
		}
		StructurePanel right = panel(ma, model, ex, idx, n);
		JPanel r = new JPanel(new BorderLayout());
		r.add(new VisualAnimator(right), BorderLayout.NORTH);
		r.add(new JScrollPane(right), BorderLayout.CENTER);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				titled(new JScrollPane(panel(studentAnimator, mine, ex, idx, n)), "La tua soluzione"), titled(r, "Soluzione"));
		split.setResizeWeight(0.5);
		boolean same = Jury.state(mine).equals(Jury.state(model));
		JLabel verdict = new JLabel(same ? "Le strutture coincidono con la soluzione." : "Le strutture sono diverse dalla soluzione.");
		verdict.setBorder(BorderFactory.createEmptyBorder(6, 10, 6, 10));
		JPanel c = new JPanel(new BorderLayout());
		c.add(verdict, BorderLayout.NORTH);
		c.add(split, BorderLayout.CENTER);
		setContentPane(c);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(950, 600);
	}

	private static JComponent titled(JComponent c, String title) {
		c.setBorder(BorderFactory.createTitledBorder(title));
		return c;
	}

	/**
	 * A panel with the structures; names, visualisations and settings come from the compare
	 * methods, else from those parallel to the model answer, else from those of the exercise's own
	 * structures when there are as many (n) as answer structures.
	 */
	private static StructurePanel panel(Animator a, FDT[] s, ComparableExercise ex, int[] idx, int n) {
		StructurePanel p = new StructurePanel(a);
		String[] vis = ex.getCompareStructureVisualisations(), names = ex.getCompareStructureNames();
		VisualTypeConf[] conf = ex.getCompareVisualTypeConf();
		if (vis == null && ex instanceof StyledExercise)
			vis = pick(((StyledExercise) ex).getModelAnswerVisualisations(), idx);
		if (names == null)
			names = pick(ex instanceof ModelAnswerNames ? ((ModelAnswerNames) ex).getModelAnswerNames()
					: ModelAnswerFrame.fit(ex.getStructureNames(), n), idx);
		if (conf == null && ex instanceof ConfigureVisualType)
			conf = pick(ModelAnswerFrame.fit(((ConfigureVisualType) ex).conf(), n), idx);
		ModelAnswerFrame.decorate(p.addStructures(s, vis), names, conf);
		p.addEmptyComponentToTheBottom();
		return p;
	}

	/** The items at the indices (all when idx is null); null stays null. */
	private static <T> T[] pick(T[] a, int[] idx) {
		if (a == null || idx == null)
			return a;
		T[] r = Arrays.copyOf(a, idx.length);
		for (int i = 0; i < idx.length; i++)
			r[i] = idx[i] >= 0 && idx[i] < a.length ? a[idx[i]] : null;
		return r;
	}
}
