package content.assessment;

import java.util.ArrayList;
import java.util.List;

import content.interfaces.ComparableExercise;
import content.interfaces.SimulationExerciseModel;
import content.interfaces.SimulationExerciseSelfAssessment;

import matrix.animation.Animator;
import matrix.structures.CDT.probe.RedBlackNode;
import matrix.structures.CDT.probe.Stack;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.Tree;
import matrix.structures.FDT.probe.DirectedGraphImpl;
import matrix.structures.FDT.probe.LinkedListImpl;
import matrix.structures.FDT.probe.MatrixImpl;
import matrix.structures.FDT.probe.Table;
import matrix.structures.FDT.probe.UndirectedGraphImpl;
import matrix.structures.FDT.substructures.Vertex;
import matrix.structures.code.probe.PseudoCode;
import matrix.visual.VisualGraph;
import matrix.visual.VisualList;
import matrix.visual.VisualTree;
import matrix.visual.VisualType;

/**
 * Stand-in for the outside framework's Jury: grades a student's answer against the model answer
 * step by step, or by the exercise's own judge() when it judges itself. The model answer is made
 * under a private animator; the states of the graded structures (getGradeIndices; when null, as
 * many as the student has, the extra ones of a model answer being only shown, or those of solve()
 * when it gives as many) after each operation, with repeats dropped, are the model steps. The
 * student's states come from replaying his animator up to where he is. The points are the model
 * steps that the student's states match in the same order (longest common subsequence); the maximum
 * is the number of model steps; a final state that differs from the model's costs at least one
 * point. When the model starts from a state other than the student's (a model answer made of nodes
 * that exist before they are linked), that start state counts as one more step to reach.
 */
public class Jury {

	private static Jury instance;

	public static synchronized Jury getInstance() {
		if (instance == null)
			instance = new Jury();
		return instance;
	}

	public Judgement judge(FDT[] answer, Animator student, SimulationExerciseModel exercise) {
		// An exercise that judges itself is graded by its own judge(): {1} right, {0} wrong.
		if (exercise instanceof SimulationExerciseSelfAssessment) {
			int p = ((SimulationExerciseSelfAssessment) exercise).judge()[0];
			return new Judgement(p, 1, "Stato finale: " + (p == 1 ? "corretto" : "non corretto"));
		}
		Animator old = Animator.getActiveAnimator(), model = new Animator();
		FDT[] m;
		Animator.setActiveAnimator(model);
		try {
			m = exercise.makeModelAnswer();
		} finally {
			Animator.setActiveAnimator(old);
		}
		int[] idx = exercise instanceof ComparableExercise ? ((ComparableExercise) exercise).getGradeIndices() : null;
		FDT[] a = pick(answer, idx), b = pick(m, idx);
		if (idx == null && b.length > a.length) {
			Animator s = new Animator();
			Animator.setActiveAnimator(s);
			try {
				m = exercise.solve();
			} finally {
				Animator.setActiveAnimator(old);
			}
			if (m != null && m.length == a.length) {
				b = m;
				model = s;
			} else
				b = java.util.Arrays.copyOf(b, a.length);
		}
		List<String> want = steps(b, model), got = steps(a, student);
		boolean same = state(a).equals(state(b)), start = want.get(0).equals(got.get(0));
		int max = want.size() - (start ? 1 : 0), right = lcs(want, got) - (start ? 1 : 0), points = right;
		if (max == 0) {
			max = 1;
			points = same ? 1 : 0;
		} else if (!same)
			points = Math.min(points, max - 1);
		String text = "Passi della soluzione: " + max + "\nPassi tuoi: " + (got.size() - 1)
				+ "\nPassi corretti, nell'ordine: " + right
				+ "\nStato finale: " + (same ? "uguale alla soluzione" : "diverso dalla soluzione");
		return new Judgement(points, max, text);
	}

	/** The structures at the indices (all when idx is null). */
	static FDT[] pick(FDT[] s, int[] idx) {
		if (s == null)
			return new FDT[0];
		if (idx == null)
			return s;
		FDT[] r = new FDT[idx.length];
		for (int i = 0; i < idx.length; i++)
			r[i] = idx[i] >= 0 && idx[i] < s.length ? s[idx[i]] : null;
		return r;
	}

	/** The start state and the states after each operation done so far by a, repeats dropped; a ends where it was. */
	private static List<String> steps(FDT[] s, Animator a) {
		int p = a.getPosition();
		a.rewind();
		List<String> out = new ArrayList<String>();
		String last = state(s);
		out.add(last);
		for (int k = 0; k < p && a.redo(); k++) {
			String st = state(s);
			if (!st.equals(last))
				out.add(st);
			last = st;
		}
		return out;
	}

	private static int lcs(List<String> a, List<String> b) {
		int[][] t = new int[a.size() + 1][b.size() + 1];
		for (int i = a.size() - 1; i >= 0; i--)
			for (int j = b.size() - 1; j >= 0; j--)
				t[i][j] = a.get(i).equals(b.get(j)) ? t[i + 1][j + 1] + 1 : Math.max(t[i + 1][j], t[i][j + 1]);
		return t[0][0];
	}

	/**
	 * The canonical text of a structure's state (of each one for an array): the cells of a table
	 * or matrix, the labels of a tree's nodes in pre-order with red/black marks, each vertex of a graph with its status
	 * and selected edges (an undirected edge selected in either direction counts from both ends), the items of a stack or list, the current pseudo-code label.
	 */
	public static String state(Object o) {
		StringBuilder b = new StringBuilder();
		if (o == null)
			b.append('-');
		else if (o instanceof Object[])
			for (Object x : (Object[]) o)
				b.append(state(x)).append('\n');
		else if (o instanceof Table)
			b.append("T").append(VisualType.text(o));
		else if (o instanceof MatrixImpl) {
			MatrixImpl m = (MatrixImpl) o;
			for (int r = 0; r < m.getRows(); r++) {
				for (int c = 0; c < m.getColumns(); c++)
					b.append(VisualType.text(m.getObject(r, c))).append('|');
				b.append('/');
			}
		} else if (o instanceof Tree)
			tree(VisualTree.rootOf(o), b);
		else if (o instanceof DirectedGraphImpl || o instanceof UndirectedGraphImpl)
			for (Vertex v : VisualGraph.verticesOf(o)) {
				b.append(v == null ? "" : VisualType.text(v.getElement()) + "{" + v.getStatus() + "}");
				if (v != null)
					for (Vertex s : v.getSuccessors())
						if (v.edgeSelected(s) || o instanceof UndirectedGraphImpl && s.edgeSelected(v))
							b.append('>').append(VisualType.text(s.getElement()));
				b.append(';');
			}
		else if (o instanceof Stack || o instanceof LinkedListImpl)
			for (Object x : VisualList.itemsOf(o))
				b.append(VisualType.text(x)).append(';');
		else if (o instanceof PseudoCode)
			b.append("@").append(((PseudoCode) o).getLocation());
		else
			b.append(o);
		return b.toString();
	}

	private static void tree(Tree n, StringBuilder b) {
		if (n == null) {
			b.append('-');
			return;
		}
		b.append('(').append(VisualType.text(n));
		if (n instanceof RedBlackNode)
			b.append(((RedBlackNode) n).isRed() ? 'r' : 'b');
		Tree[] k = n.getSubTrees();
		if (k != null)
			for (Tree c : k) {
				b.append(' ');
				tree(c, b);
			}
		b.append(')');
	}
}
