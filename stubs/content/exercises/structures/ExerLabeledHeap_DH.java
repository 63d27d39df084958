package content.exercises.structures;

import matrix.animation.Animator;
import matrix.structures.FDT.probe.Table;
import matrix.structures.FDT.substructures.Vertex;

/**
 * Stand-in for the outside framework's ExerLabeledHeap_DH: a binary min-heap of the vertices of
 * an ExerLabeledGraph_DH by priority (ties: earlier time stamp first), kept in the cells of a
 * Table (children of i at 2i+1, 2i+2; empty cells null), shown as a layered tree.
 * Each change is recorded in the active animator.
 */
public class ExerLabeledHeap_DH extends Table {
	private int count;
	/** The queue fed by this heap, set by the ExerQueue_DH constructor. */
	ExerQueue_DH queue;

	/**
	 * Initialises the graph for Dijkstra: every vertex gets priority and distance ∞, no father,
	 * no marks and no highlighted edge; the first vertex (the source) gets priority 0. Then all
	 * vertices are put in the heap (the source at the root, the others in array order).
	 */
	public ExerLabeledHeap_DH(ExerLabeledGraph_DH graph) {
		super(graph.getVertices() == null ? 0 : graph.getVertices().length);
		Vertex[] vs = graph.getVertices();
		for (int i = 0; i < cells.length; i++) {
			PriorityExerVertex_DH v = (PriorityExerVertex_DH) vs[i];
			v.heap = this;
			v.setPriority(Integer.MAX_VALUE);
			v.setDistanceOfNode(Integer.MAX_VALUE);
			v.setFather(null);
			v.markUnVisited();
			v.clearSelection();
		}
		if (cells.length > 0)
			((PriorityExerVertex_DH) vs[0]).setPriority(0);
		for (Vertex v : vs)
			insert((PriorityExerVertex_DH) v);
	}

	/** Number of vertices in the heap. */
	public int getCount() {
		return count;
	}

	public boolean isEmpty() {
		return count == 0;
	}

	public boolean contains(PriorityExerVertex_DH v) {
		return indexOf(v) >= 0;
	}

	/** Cell of v in the heap, or -1. */
	public int indexOf(PriorityExerVertex_DH v) {
		for (int i = 0; i < count; i++)
			if (cells[i] == v)
				return i;
		return -1;
	}

	/** Adds v (no-op when full or already there). */
	public void insert(PriorityExerVertex_DH v) {
		if (count == cells.length || contains(v))
			return;
		setObject(v, count);
		setCount(count + 1);
		up(count - 1);
	}

	/** The minimum, or null when empty (not removed). */
	public PriorityExerVertex_DH getMin() {
		return count == 0 ? null : at(0);
	}

	/** Removes and returns the minimum, or null when empty. */
	public PriorityExerVertex_DH deleteMin() {
		PriorityExerVertex_DH m = getMin();
		remove(m);
		return m;
	}

	/** Removes v (its cell takes the last one, which then moves up or down). */
	public void remove(PriorityExerVertex_DH v) {
		int i = v == null ? -1 : indexOf(v);
		if (i < 0)
			return;
		int last = count - 1;
		if (i != last)
			swap(i, last);
		setObject(null, last);
		setCount(last);
		if (i < last) {
			up(i);
			down(i);
		}
	}

	/** Moves v up after its priority went down. */
	public void decreaseKey(PriorityExerVertex_DH v) {
		int i = indexOf(v);
		if (i >= 0)
			up(i);
	}

	/** Swaps cells i and j. */
	public void swap(int i, int j) {
		Object a = cells[i], b = cells[j];
		setObject(b, i);
		setObject(a, j);
	}

	private PriorityExerVertex_DH at(int i) {
		return (PriorityExerVertex_DH) cells[i];
	}

	private boolean less(int i, int j) {
		PriorityExerVertex_DH a = at(i), b = at(j);
		return a.getPriority() < b.getPriority() || a.getPriority() == b.getPriority() && a.getTimeStamp() < b.getTimeStamp();
	}

	private void up(int i) {
		for (; i > 0 && less(i, (i - 1) / 2); i = (i - 1) / 2)
			swap(i, (i - 1) / 2);
	}

	private void down(int i) {
		for (;;) {
			int m = i, l = 2 * i + 1;
			if (l < count && less(l, m))
				m = l;
			if (l + 1 < count && less(l + 1, m))
				m = l + 1;
			if (m == i)
				return;
			swap(i, m);
			i = m;
		}
	}

	private void setCount(int c) {
		final int old = count;
		count = c;
		Animator.record(() -> count = old, () -> count = c);
	}
}
