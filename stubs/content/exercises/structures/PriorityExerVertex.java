package content.exercises.structures;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;

import matrix.animation.Animator;
import matrix.structures.FDT.substructures.Vertex;

/**
 * Stand-in for the outside framework's PriorityExerVertex: a vertex of a weighted graph with a
 * priority (distance; default ∞ = Integer.MAX_VALUE), a father and highlighted ("selected")
 * edges. The graph view shows "d=3 p=A"; a click on an edge toggles its selection. Each change is
 * recorded in the active animator.
 */
public class PriorityExerVertex extends ExerVertex implements Comparable<PriorityExerVertex> {
	/** Priorities at or above this are shown as ∞. */
	public static final int INFINITY = Integer.MAX_VALUE - 1;

	private final Map<Vertex, Integer> weights = new IdentityHashMap<Vertex, Integer>();
	private final Map<Vertex, Boolean> selected = new IdentityHashMap<Vertex, Boolean>();
	private int priority = Integer.MAX_VALUE;
	private PriorityExerVertex father;

	public PriorityExerVertex() {
	}

	public PriorityExerVertex(Object element) {
		super(element);
	}

	/** Adds v as a successor through an edge of weight w (an existing edge keeps its weight). */
	public void insertSuccessor(PriorityExerVertex v, int w) {
		if (hasSuccessor(v))
			return;
		addSuccessor(v);
		weights.put(v, w);
		Animator.record(() -> weights.remove(v), () -> weights.put(v, w));
	}

	/** Weight of the edge to v, 0 if there is none. */
	public int getWeight(PriorityExerVertex v) {
		Integer w = weights.get(v);
		return w == null ? 0 : w;
	}

	/** The successors; for PriorityExerVertex_DH the array is a PriorityExerVertex_DH[]. */
	public PriorityExerVertex[] getAdjacentVertices() {
		Vertex[] s = getSuccessors();
		return Arrays.copyOf(s, s.length, PriorityExerVertex[].class);
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int p) {
		final int old = priority;
		priority = p;
		Animator.record(() -> priority = old, () -> priority = p);
	}

	public PriorityExerVertex getFather() {
		return father;
	}

	/** f may be null. */
	public void setFather(PriorityExerVertex f) {
		final PriorityExerVertex old = father;
		father = f;
		Animator.record(() -> father = old, () -> father = f);
	}

	/** true: markVisited; false: markUnVisited. */
	public void setVisited(boolean v) {
		if (v)
			markVisited();
		else
			markUnVisited();
	}

	/** Highlights the edge to v. */
	public void referenceSelectedTo(PriorityExerVertex v) {
		select(v, true);
	}

	/** Clears the highlight of the edge to v. */
	public void referenceNotSelectedTo(PriorityExerVertex v) {
		select(v, false);
	}

	private void select(Vertex v, boolean on) {
		if (selected.containsKey(v) == on)
			return;
		Runnable add = () -> selected.put(v, true), remove = () -> selected.remove(v);
		(on ? add : remove).run();
		Animator.record(on ? remove : add, on ? add : remove);
	}

	/** Clears every edge highlight. */
	public void clearSelection() {
		for (Vertex v : selected.keySet().toArray(new Vertex[0]))
			select(v, false);
	}

	public String edgeLabel(Vertex to) {
		Integer w = weights.get(to);
		return w == null ? null : String.valueOf(w);
	}

	public boolean edgeSelected(Vertex to) {
		return selected.containsKey(to);
	}

	/** Toggles the highlight of the edge. */
	public void edgeClicked(Vertex to) {
		select(to, !selected.containsKey(to));
	}

	/** "d=3 p=A" (or "d=∞"), after the visit status if any. */
	public String getStatus() {
		String s = super.getStatus();
		s = (s.isEmpty() ? "" : s + " ") + "d=" + (priority >= INFINITY ? "∞" : String.valueOf(priority));
		return father == null ? s : s + " p=" + father;
	}

	/** By priority, then by name. */
	public int compareTo(PriorityExerVertex o) {
		int c = Integer.compare(priority, o.priority);
		return c != 0 ? c : toString().compareTo(o.toString());
	}
}
