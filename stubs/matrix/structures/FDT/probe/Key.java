package matrix.structures.FDT.probe;

import matrix.structures.util.MatrixComparable;

/**
 * Stand-in for the outside framework's Key: a value that prints as plain text and compares by
 * value. Two numbers compare as numbers, anything else as text.
 */
public class Key implements MatrixComparable, java.io.Serializable {
	private static final long serialVersionUID = 1L;

	protected Object value;

	public Key(String s) {
		value = s;
	}

	public Key(Object o) {
		value = o;
	}

	public String getVisualizationString() {
		return String.valueOf(value);
	}

	public String toString() {
		return getVisualizationString();
	}

	/** Negative, zero or positive as this key is below, equal to or above the other. */
	public int compareTo(MatrixComparable o) {
		String a = getVisualizationString(), b = String.valueOf(o instanceof Key ? ((Key) o).getVisualizationString() : o);
		try {
			return Long.compare(Long.parseLong(a.trim()), Long.parseLong(b.trim()));
		} catch (NumberFormatException e) {
			return a.compareTo(b);
		}
	}

	public boolean eq(MatrixComparable o) {
		return o != null && compareTo(o) == 0;
	}

	public boolean lt(MatrixComparable o) {
		return compareTo(o) < 0;
	}

	public boolean leq(MatrixComparable o) {
		return compareTo(o) <= 0;
	}

	public boolean gt(MatrixComparable o) {
		return compareTo(o) > 0;
	}

	public boolean geq(MatrixComparable o) {
		return compareTo(o) >= 0;
	}

	public boolean equals(Object o) {
		return o instanceof Key && getVisualizationString().equals(((Key) o).getVisualizationString());
	}

	public int hashCode() {
		return getVisualizationString().hashCode();
	}
}
