package content.exercises;

import java.awt.Color;

import content.exercises.structures.ColorableKey;

import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.probe.Table;
import matrix.structures.spatial.PaintingStyleDecorator;

/**
 * Stand-in for the outside framework's weighted task selection exercise: tasks with begin, end and
 * profit, and the result table of the dynamic programming R[j] = max(R[j-1], profit_j + R[p(j)]),
 * where the tasks are ordered by end and p(j) is the last task ending no later than task j begins.
 * The tasks of one best selection turn green at the end.
 */
public abstract class DynamicProgrammingSelectTasks extends BaseExercise {
	protected SumTable resultTable;
	protected PaintingStyleDecorator areaDecorator = new PaintingStyleDecorator();

	/** A task: the cell text is "begin-end: profit". */
	public static class Task extends ColorableKey {
		public final int begin, end, profit;

		public Task(Integer begin, Integer end, Integer profit) {
			super(begin + "-" + end + ": " + profit);
			this.begin = begin;
			this.end = end;
			this.profit = profit;
		}
	}

	/** A cell of the result table, empty until it gets its value. */
	public static class Result extends Key {
		public Result() {
			super("");
		}

		public Result(int v) {
			super(Integer.valueOf(v));
		}
	}

	/** The result table: cell j holds R[j], cell 0 the empty selection. */
	public static class SumTable extends Table {
		public SumTable(int n) {
			super(n);
		}
	}

	/** The tasks drawn as bars on a time line, each with its profit and the result of its row. */
	public static class DynamicProgrammingArea implements FDT {
		private final Table tasks;
		private final SumTable results;
		private PaintingStyleDecorator decorator;

		public DynamicProgrammingArea(Table tasks, SumTable results) {
			this.tasks = tasks;
			this.results = results;
		}

		public void setPaintingStyleDecorator(PaintingStyleDecorator d) {
			decorator = d;
		}

		public String toString() {
			StringBuilder s = new StringBuilder();
			for (int j = 0; j < tasks.size(); j++) {
				Task t = (Task) tasks.getObject(j);
				s.append(j + 1).append(' ');
				for (int x = 0; x < t.end; x++)
					s.append(x < t.begin ? ' ' : '=');
				s.append("  ").append(t.profit).append("  R=").append(results.getObject(j + 1)).append('\n');
			}
			return s.toString();
		}
	}

	public FDT[] getAnswer() {
		return new FDT[] { resultTable };
	}

	/**
	 * On fresh structures: one step orders the tasks by end, then one step fills each R[j]
	 * (R[0] = 0 first); a last step marks the chosen tasks, followed back from R[n].
	 */
	public FDT[] solve() {
		FDT[] f = getInitialStructures();
		Table tasks = (Table) f[0];
		SumTable r = (SumTable) f[1];
		int n = tasks.size();
		Task[] t = new Task[n];
		for (int j = 0; j < n; j++)
			t[j] = (Task) tasks.getObject(j);
		java.util.Arrays.sort(t, (a, b) -> a.end - b.end);
		step(() -> {
			for (int j = 0; j < n; j++)
				tasks.setObject(t[j], j);
		});
		int[] R = new int[n + 1], P = new int[n + 1];
		step(() -> r.setObject(new Result(0), 0));
		for (int j = 1; j <= n; j++) {
			int p = j - 1;
			while (p > 0 && t[p - 1].end > t[j - 1].begin)
				p--;
			P[j] = p;
			R[j] = Math.max(R[j - 1], t[j - 1].profit + R[p]);
			final int k = j;
			step(() -> r.setObject(new Result(R[k]), k));
		}
		step(() -> {
			for (int j = n; j > 0; j = R[j] == R[j - 1] ? j - 1 : P[j])
				if (R[j] != R[j - 1])
					t[j - 1].getStyleSheet().setDefaultBackgroundColor(Color.green);
		});
		return f;
	}
}
