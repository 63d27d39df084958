package content.exercises.structures;

import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.probe.Table;

/**
 * Stand-in for the outside framework's TableMergeSort: the merge sort work table; a String put in a
 * cell is stored as its Key.
 */
public class TableMergeSort extends Table {
	private static final long serialVersionUID = 1L;

	public TableMergeSort(int n) {
		super(n);
	}

	public void setObject(Object o, int i) {
		super.setObject(o instanceof String ? new Key((String) o) : o, i);
	}
}
