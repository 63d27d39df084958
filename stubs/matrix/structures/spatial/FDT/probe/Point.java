package matrix.structures.spatial.FDT.probe;

/**
 * Stand-in for the outside framework's spatial Point: a vertex of a plane figure at an AWT point.
 */
public class Point {
	private final java.awt.Point point;

	public Point(java.awt.Point p) {
		point = p;
	}

	public java.awt.Point getPoint() {
		return point;
	}
}
