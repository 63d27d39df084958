package matrix.structures.FDT.substructures;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import matrix.animation.Animator;

/**
 * Stand-in for the outside framework's Vertex: a graph vertex with an element and its successors in
 * insertion order (identity matters, not equality). Each change is recorded in the active animator.
 * The hooks at the end let subclasses tell the graph view what to draw and react to clicks.
 */
public class Vertex {
	protected Object element;
	private final List<Vertex> successors = new ArrayList<Vertex>();

	public Vertex() {
	}

	public Vertex(Object element) {
		this.element = element;
	}

	public Object getElement() {
		return element;
	}

	public void setElement(Object o) {
		final Object old = element;
		element = o;
		Animator.record(() -> element = old, () -> element = o);
	}

	/** A copy of the successors, in insertion order; never null. */
	public Vertex[] getSuccessors() {
		return successors.toArray(new Vertex[0]);
	}

	/** Adds v as the last successor, unless it is already one. */
	public void addSuccessor(Vertex v) {
		if (hasSuccessor(v))
			return;
		final int i = successors.size();
		successors.add(v);
		Animator.record(() -> successors.remove(i), () -> successors.add(i, v));
	}

	public boolean hasSuccessor(Vertex v) {
		return indexOf(v) >= 0;
	}

	public void removeSuccessor(Vertex v) {
		final int i = indexOf(v);
		if (i < 0)
			return;
		successors.remove(i);
		Animator.record(() -> successors.add(i, v), () -> successors.remove(i));
	}

	private int indexOf(Vertex v) {
		for (int i = 0; i < successors.size(); i++)
			if (successors.get(i) == v)
				return i;
		return -1;
	}

	/** Status text the graph view shows under the vertex. */
	public String getStatus() {
		return "";
	}

	/** Fill colour of the vertex in the graph view. */
	public Color getFill() {
		return Color.white;
	}

	/** Label of the edge to the given successor (e.g. its weight), or null. */
	public String edgeLabel(Vertex to) {
		return null;
	}

	/** Whether the edge to the given successor is highlighted. */
	public boolean edgeSelected(Vertex to) {
		return false;
	}

	/** Called by the graph view, inside an animator operation, when the student clicks the vertex. */
	public void clicked() {
	}

	/** Called by the graph view, inside an animator operation, when the student clicks the edge to to. */
	public void edgeClicked(Vertex to) {
	}
}
