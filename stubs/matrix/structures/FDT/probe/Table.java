package matrix.structures.FDT.probe;

import matrix.animation.Animator;
import matrix.structures.FDT.FDT;

/**
 * Stand-in for the outside framework's Table: an array of cells that stores its values as they
 * are given. Each change is recorded in the active animator, so that it can be undone.
 */
public class Table implements FDT, java.io.Serializable {
	private static final long serialVersionUID = 1L;

	protected Object[] cells;
	private int selectionStart = -1, selectionEnd = -1;

	public Table(int n) {
		cells = new Object[n];
	}

	/** One cell, holding the key of s. */
	public Table(String s) {
		this(1);
		cells[0] = new Key(s);
	}

	public Table(String[] a) {
		this(a.length);
		for (int i = 0; i < a.length; i++)
			cells[i] = new Key(a[i]);
	}

	public Table(int[] a) {
		this(a.length);
		for (int i = 0; i < a.length; i++)
			cells[i] = new Key(Integer.valueOf(a[i]));
	}

	/** The items themselves, in order. */
	public Table(Object[] a) {
		cells = a.clone();
	}

	public int size() {
		return cells.length;
	}

	/** The value of cell i, or null outside the table. */
	public Object getObject(int i) {
		return i >= 0 && i < cells.length ? cells[i] : null;
	}

	public void setObject(Object o, int i) {
		final Object old = cells[i];
		cells[i] = o;
		Animator.record(() -> cells[i] = old, () -> cells[i] = o);
	}

	/** First index of the range that the student selected in the array view, or -1. */
	public int selectionStart() {
		return selectionStart;
	}

	/** Last index (inclusive) of the selected range, or -1. */
	public int selectionEnd() {
		return selectionEnd;
	}

	/** Called by the array view when the student selects the range [start, end]. */
	public void setSelection(int start, int end) {
		selectionStart = start;
		selectionEnd = end;
	}
}
