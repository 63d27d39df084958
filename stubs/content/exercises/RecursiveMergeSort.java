package content.exercises;

import content.exercises.structures.TableMergeSort;

import matrix.structures.CDT.probe.Stack;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Table;
import matrix.structures.code.probe.PseudoCode;

/**
 * Stand-in for the outside framework's recursive merge sort exercise: the student merges each
 * pair of sorted halves into the auxiliary table and moves the run back into the array. The model
 * answer also shows the stack of the active calls and the line of the pseudo-code.
 */
public abstract class RecursiveMergeSort extends BaseExercise {
	static final String[] CODE = { "_1 MergeSort(A, p, r) _/1", "_2   if p < r _/2", "_3     q = (p + r) / 2 _/3",
			"_4     MergeSort(A, p, q) _/4", "_5     MergeSort(A, q + 1, r) _/5",
			"_6     fondi A[p..q] e A[q+1..r] in Aux[p..r] _/6", "_7     copia Aux[p..r] in A[p..r] _/7", "_8 fine _/8" };

	protected Table mergeStudentTable;
	protected TableMergeSort aidStudentTable;

	private transient Table a, aux;
	private transient Stack stack;
	private transient PseudoCode code;

	public FDT[] getAnswer() {
		return new FDT[] { mergeStudentTable, aidStudentTable };
	}

	/** Sorts a fresh array; returns {array, aux, stack, pseudo-code}. */
	public FDT[] solve() {
		FDT[] f = getInitialStructures();
		a = (Table) f[0];
		aux = (Table) f[1];
		stack = new Stack();
		code = new PseudoCode();
		code.setCodeLines(CODE);
		sort(0, a.size() - 1);
		return new FDT[] { a, aux, stack, code };
	}

	/**
	 * One call on a range of two keys or more: a step pushes [p, r], one step per cell merged into
	 * aux, one step per cell changed when copied back, and a step pops the call.
	 */
	private void sort(int p, int r) {
		if (p >= r)
			return;
		step(() -> {
			stack.insert(new Table(new int[] { p, r }));
			code.setLocation(1);
		});
		int q = (p + r) / 2;
		sort(p, q);
		sort(q + 1, r);
		int i = p, j = q + 1;
		for (int k = p; k <= r; k++) {
			final int s = j > r || i <= q && !less(a.getObject(j), a.getObject(i)) ? i++ : j++, d = k;
			step(() -> {
				aux.setObject(a.getObject(s), d);
				code.setLocation(6);
			});
		}
		for (int k = p; k <= r; k++) {
			final int d = k;
			if (a.getObject(d) != aux.getObject(d))
				step(() -> {
					a.setObject(aux.getObject(d), d);
					code.setLocation(7);
				});
		}
		step(() -> {
			stack.delete();
			code.setLocation(8);
		});
	}
}
