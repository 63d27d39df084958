package content.exercises.sda.structures;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import matrix.animation.Animator;
import matrix.structures.FDT.FDT;
import matrix.structures.spatial.PaintingStyleDecorator;
import matrix.structures.spatial.FDT.probe.Point;

/**
 * Stand-in for the outside framework's Triangulation: points of the plane and straight edges
 * between them, each edge with its painting style. Points are matched by coordinates; an edge
 * has no direction. Each change is recorded in the active animator.
 */
public class Triangulation implements FDT {
	private final List<Point> vertices = new ArrayList<Point>();
	private final List<Edge> edges = new ArrayList<Edge>();

	public void addVertex(java.awt.Point p) {
		add(vertices, new Point(new java.awt.Point(p)));
	}

	public Iterator<Point> vertices() {
		return new ArrayList<Point>(vertices).iterator();
	}

	/** Adds the edge p1-p2 drawn with style s (also adds missing end points). */
	public void addEdge(java.awt.Point p1, java.awt.Point p2, PaintingStyleDecorator s) {
		for (java.awt.Point p : new java.awt.Point[] { p1, p2 })
			if (!hasVertex(p))
				addVertex(p);
		add(edges, new Edge(new java.awt.Point(p1), new java.awt.Point(p2), s));
	}

	/** Removes the first edge joining p1 and p2 (either way round). */
	public void removeEdge(java.awt.Point p1, java.awt.Point p2) {
		for (int i = 0; i < edges.size(); i++) {
			Edge e = edges.get(i);
			if (e.p1.equals(p1) && e.p2.equals(p2) || e.p1.equals(p2) && e.p2.equals(p1)) {
				final int k = i;
				edges.remove(k);
				Animator.record(() -> edges.add(k, e), () -> edges.remove(k));
				return;
			}
		}
	}

	/** The edges touching p, oldest first. */
	public Iterator<Edge> vertexEdges(java.awt.Point p) {
		List<Edge> l = new ArrayList<Edge>();
		for (Edge e : edges)
			if (e.p1.equals(p) || e.p2.equals(p))
				l.add(e);
		return l.iterator();
	}

	/** All edges, oldest first. */
	public Iterator<Edge> edges() {
		return new ArrayList<Edge>(edges).iterator();
	}

	private boolean hasVertex(java.awt.Point p) {
		for (Point v : vertices)
			if (v.getPoint().equals(p))
				return true;
		return false;
	}

	private static <T> void add(List<T> l, T o) {
		final int i = l.size();
		l.add(o);
		Animator.record(() -> l.remove(i), () -> l.add(i, o));
	}

	/** "Punti: (x,y) ..." and "Lati: (x,y)-(x,y) ...". */
	public String toString() {
		StringBuilder b = new StringBuilder("Punti:");
		for (Point v : vertices)
			b.append(' ').append(text(v.getPoint()));
		b.append("\nLati:");
		for (Edge e : edges)
			b.append(' ').append(e);
		return b.toString();
	}

	private static String text(java.awt.Point p) {
		return "(" + p.x + "," + p.y + ")";
	}

	/** An edge between two points, with its painting style. */
	public static class Edge {
		private final java.awt.Point p1, p2;
		private final PaintingStyleDecorator style;

		public Edge(java.awt.Point p1, java.awt.Point p2, PaintingStyleDecorator style) {
			this.p1 = p1;
			this.p2 = p2;
			this.style = style;
		}

		public java.awt.Point getP1() {
			return p1;
		}

		public java.awt.Point getP2() {
			return p2;
		}

		public PaintingStyleDecorator getStyle() {
			return style;
		}

		public String toString() {
			return text(p1) + "-" + text(p2);
		}
	}
}
