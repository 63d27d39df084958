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
import content.interfaces.StyledExercise;

import matrix.animation.Animator;
import matrix.animation.VisualAnimator;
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
		FDT[] mine = pick(ex.getAnswer(), idx);
		Animator old = Animator.getActiveAnimator(), ma = new Animator();
		FDT[] model;
		Animator.setActiveAnimator(ma);
		try {
			model = pick(ex.makeModelAnswer(), idx);
		} finally {
			Animator.setActiveAnimator(old);
		}
		StructurePanel right = panel(ma, model, ex, idx);
		JPanel r = new JPanel(new BorderLayout());
		r.add(new VisualAnimator(right), BorderLayout.NORTH);
		r.add(new JScrollPane(right), BorderLayout.CENTER);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				titled(new JScrollPane(panel(studentAnimator, mine, ex, idx)), "La tua soluzione"), titled(r, "Soluzione"));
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

	private static StructurePanel panel(Animator a, FDT[] s, ComparableExercise ex, int[] idx) {
		StructurePanel p = new StructurePanel(a);
		String[] vis = ex.getCompareStructureVisualisations();
		if (vis == null && ex instanceof StyledExercise)
			vis = pick(((StyledExercise) ex).getStructureVisualisations(), idx);
		String[] names = ex.getCompareStructureNames();
		ModelAnswerFrame.decorate(p.addStructures(s, vis), names != null ? names : pick(ex.getStructureNames(), idx),
				ex.getCompareVisualTypeConf() != null ? ex.getCompareVisualTypeConf()
						: ex instanceof ConfigureVisualType ? pick(((ConfigureVisualType) ex).conf(), idx) : null);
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
