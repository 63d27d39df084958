package matrix.structures.FDT.probe;

import matrix.animation.Animator;
import matrix.structures.FDT.FDT;

/**
 * Stand-in for the outside framework's MatrixImpl: a grid of cells with names for its rows and
 * columns. Each change is recorded in the active animator.
 */
public class MatrixImpl implements FDT {
	private final Object[][] cells;
	private final String[] rowNames, columnNames;

	public MatrixImpl(int rows, int columns) {
		cells = new Object[rows][columns];
		rowNames = new String[rows];
		columnNames = new String[columns];
	}

	public int getRows() {
		return cells.length;
	}

	public int getColumns() {
		return columnNames.length;
	}

	/** The value of cell (r, c), or null outside the grid. */
	public Object getObject(int r, int c) {
		return r >= 0 && r < cells.length && c >= 0 && c < columnNames.length ? cells[r][c] : null;
	}

	public void setObject(Object o, int r, int c) {
		set(cells[r], c, o);
	}

	public void setIndexName(String s, int row) {
		set(rowNames, row, s);
	}

	public void setColumnIndexName(String s, int col) {
		set(columnNames, col, s);
	}

	public String getIndexName(int row) {
		return rowNames[row];
	}

	public String getColumnIndexName(int col) {
		return columnNames[col];
	}

	private static void set(Object[] a, int i, Object o) {
		final Object old = a[i];
		a[i] = o;
		Animator.record(() -> a[i] = old, () -> a[i] = o);
	}
}
