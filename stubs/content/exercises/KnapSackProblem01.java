package content.exercises;

import java.awt.Color;

import content.exercises.structures.ColorableKey;

import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.probe.MatrixImpl;
import matrix.structures.FDT.probe.Table;
import matrix.structures.code.probe.PseudoCode;

/**
 * Stand-in for the outside framework's 0/1 knapsack exercise: item weights and values, and the
 * dynamic programming matrix knap[i][y], the best value of the first i items within capacity y.
 */
public abstract class KnapSackProblem01 extends BaseExercise {
	protected Table weightsTable, valueTable;
	protected MatrixImpl dpMatrix;
	protected PseudoCode vCode;
	protected int maxWeight, numberOfItems;
	protected String w;
	protected Key[] keys;

	public FDT[] init() {
		FDT[] f = getInitialStructures();
		weightsTable = (Table) f[0];
		valueTable = (Table) f[1];
		dpMatrix = (MatrixImpl) f[2];
		return new FDT[] { weightsTable, valueTable, dpMatrix };
	}

	public String[] getStructureNames() {
		return new String[] { "Pesi", "Valori", "Matrice" };
	}

	public FDT[] getAnswer() {
		return new FDT[] { weightsTable, valueTable, dpMatrix };
	}

	/**
	 * The current tables and an empty matrix of numberOfItems+1 rows (items 0..n) and maxWeight+1
	 * columns (capacities 0..b).
	 */
	public FDT[] getInitialStructures() {
		MatrixImpl m = new MatrixImpl(numberOfItems + 1, maxWeight + 1);
		for (int i = 0; i <= numberOfItems; i++)
			m.setIndexName(String.valueOf(i), i);
		for (int y = 0; y <= maxWeight; y++)
			m.setColumnIndexName(String.valueOf(y), y);
		return new FDT[] { weightsTable, valueTable, m };
	}

	public FDT[] solve() {
		FDT[] f = getInitialStructures();
		Table a = (Table) f[0];
		dynProgKnap01((MatrixImpl) f[2], a, (Table) f[1], a.size(), maxWeight, vCode != null, numberOfItems + 1, maxWeight);
		return f;
	}

	/**
	 * Fills knap for the items 1..n of weights a and values c and the capacities 0..b, one step
	 * per cell (row 0 in one step). When flag is set and vCode is not null, each step also moves
	 * the pseudo-code to the line of the assignment. Only the first rows rows and the capacities up
	 * to cols are filled (and never beyond the matrix). A last step turns green the weight and value
	 * of each item of one best choice, followed back from knap[n][b].
	 */
	protected void dynProgKnap01(MatrixImpl knap, Table a, Table c, int n, int b, boolean flag, int rows, int cols) {
		n = Math.min(n, Math.min(rows, knap.getRows()) - 1);
		b = Math.min(b, Math.min(cols, knap.getColumns() - 1));
		boolean code = flag && vCode != null;
		int[][] k = new int[n + 1][b + 1];
		final int B = b;
		step(() -> {
			if (code)
				vCode.setLocation(2);
			for (int y = 0; y <= B; y++)
				knap.setObject(new Key(Integer.valueOf(0)), 0, y);
		});
		for (int i = 1; i <= n; i++)
			for (int y = 0; y <= b; y++) {
				int ai = val(a.getObject(i - 1)), ci = val(c.getObject(i - 1)), line;
				if (y > ai) {
					k[i][y] = Math.max(k[i - 1][y], k[i - 1][y - ai] + ci);
					line = 6;
				} else if (y == ai) {
					k[i][y] = Math.max(k[i - 1][y], ci);
					line = 9;
				} else {
					k[i][y] = k[i - 1][y];
					line = 11;
				}
				final int r = i, col = y, l = line;
				step(() -> {
					if (code)
						vCode.setLocation(l);
					knap.setObject(new Key(Integer.valueOf(k[r][col])), r, col);
				});
			}
		final int N = n;
		step(() -> {
			if (code)
				vCode.setLocation(12);
			for (int i = N, y = B; i > 0; i--)
				if (k[i][y] != k[i - 1][y]) {
					y -= val(a.getObject(i - 1));
					mark(a, i - 1);
					mark(c, i - 1);
				}
		});
	}

	/** Puts in cell i of t a green key with the same number. */
	private static void mark(Table t, int i) {
		ColorableKey g = new ColorableKey(Integer.valueOf(val(t.getObject(i))));
		g.getStyleSheet().setDefaultBackgroundColor(Color.green);
		t.setObject(g, i);
	}
}
