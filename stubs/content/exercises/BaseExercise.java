package content.exercises;

import content.interfaces.ConfigureVisualType;
import content.interfaces.ModelAnswerNames;
import content.interfaces.SimulationExerciseModel;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Table;
import matrix.structures.util.MatrixComparable;

/**
 * Stand-in for the outside framework's common ground of its exercises: the seed, the model answer
 * as the result of solve(), plain visual configurations, and the helpers that record one step of
 * a model answer in the active animator.
 */
abstract class BaseExercise implements SimulationExerciseModel, ModelAnswerNames, ConfigureVisualType {
	private static final long serialVersionUID = 1L;

	private long seed = System.currentTimeMillis();

	public long getSeed() {
		return seed;
	}

	public void setSeed(long s) {
		seed = s;
	}

	public FDT[] makeModelAnswer() {
		return solve();
	}

	/** One plain configuration per structure (never more than four). */
	public VisualTypeConf[] conf() {
		VisualTypeConf[] c = new VisualTypeConf[4];
		for (int i = 0; i < c.length; i++)
			c[i] = new VisualTypeConf();
		return c;
	}

	/** Runs r as one animation step of the active animator. */
	static void step(Runnable r) {
		Animator a = Animator.getActiveAnimator();
		a.startOperation();
		try {
			r.run();
		} finally {
			a.endOperation();
		}
	}

	static boolean less(Object a, Object b) {
		return ((MatrixComparable) a).lt((MatrixComparable) b);
	}

	/** Swaps cells i and j of t as one step. */
	static void swap(Table t, int i, int j) {
		step(() -> {
			Object o = t.getObject(i);
			t.setObject(t.getObject(j), i);
			t.setObject(o, j);
		});
	}

	/** Sifts cell i down the max-heap held by the first n cells of t, one step per swap. */
	static void siftDown(Table t, int i, int n) {
		for (int c; (c = 2 * i + 1) < n; i = c) {
			if (c + 1 < n && less(t.getObject(c), t.getObject(c + 1)))
				c++;
			if (!less(t.getObject(i), t.getObject(c)))
				return;
			swap(t, i, c);
		}
	}

	/** Parses the integer shown by a cell. */
	static int val(Object o) {
		return Integer.parseInt(String.valueOf(o).trim());
	}
}
