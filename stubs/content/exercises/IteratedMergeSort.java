package content.exercises;

import content.exercises.structures.TableMergeSort;

import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Table;

/**
 * Stand-in for the outside framework's iterated (bottom-up) merge sort exercise: pass k merges the
 * neighbouring sorted blocks of width 2^k into the auxiliary table and copies them back.
 */
public abstract class IteratedMergeSort extends BaseExercise {
	protected Table mergeStudentTable;
	protected TableMergeSort aidStudentTable;
	/** The 0-based index of the current pass (blocks of 2^(NRCALL+1) after its merges). */
	protected int NRCALL;

	public FDT[] getAnswer() {
		return new FDT[] { mergeStudentTable, aidStudentTable };
	}

	/**
	 * Sorts a fresh array with widths 1, 2, 4...: one step per cell merged into aux, then one step
	 * per cell that changes when copied back. NRCALL follows the passes and is given back its value at the end, as
	 * it belongs to the student's check.
	 */
	public FDT[] solve() {
		FDT[] f = getInitialStructures();
		Table a = (Table) f[0], aux = (Table) f[1];
		int n = a.size(), old = NRCALL;
		NRCALL = 0;
		for (int w = 1; w < n; w *= 2, NRCALL++) {
			for (int lo = 0; lo < n; lo += 2 * w) {
				int m = Math.min(lo + w, n), hi = Math.min(lo + 2 * w, n), i = lo, j = m;
				for (int k = lo; k < hi; k++) {
					final int s = j >= hi || i < m && !less(a.getObject(j), a.getObject(i)) ? i++ : j++, d = k;
					step(() -> aux.setObject(a.getObject(s), d));
				}
			}
			for (int k = 0; k < n; k++) {
				final int d = k;
				if (a.getObject(d) != aux.getObject(d))
					step(() -> a.setObject(aux.getObject(d), d));
			}
		}
		NRCALL = old;
		return new FDT[] { a, aux };
	}
}
