package content.exercises.structures;

import java.util.Arrays;

import matrix.animation.Animator;
import matrix.structures.FDT.substructures.Vertex;

/**
 * Stand-in for the outside framework's PriorityExerVertex_DH: a vertex for Dijkstra with a heap.
 * Each setPriority gives it a new time stamp (ties in the heap go to the earlier stamp). Once an
 * ExerLabeledHeap_DH holds it, a click on one of its edges relaxes that edge (see {@link #relax})
 * and a click on the vertex moves it from the heap to the queue. Changes are recorded.
 */
public class PriorityExerVertex_DH extends PriorityExerVertex {
	private static long clock;

	private long timeStamp = clock++;
	private int distance = Integer.MAX_VALUE;
	/** The heap holding this vertex, set by the ExerLabeledHeap_DH constructor. */
	ExerLabeledHeap_DH heap;

	public PriorityExerVertex_DH() {
	}

	public PriorityExerVertex_DH(Object element) {
		super(element);
	}

	public PriorityExerVertex_DH[] getAdjacentVertices() {
		Vertex[] s = getSuccessors();
		return Arrays.copyOf(s, s.length, PriorityExerVertex_DH[].class);
	}

	/** Sets the priority and takes a new time stamp. */
	public void setPriority(int p) {
		super.setPriority(p);
		final long old = timeStamp, t = clock++;
		timeStamp = t;
		Animator.record(() -> timeStamp = old, () -> timeStamp = t);
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	/** The distance shown for the vertex. */
	public void setDistanceOfNode(int d) {
		final int old = distance;
		distance = d;
		Animator.record(() -> distance = old, () -> distance = d);
	}

	public int getDistanceOfNode() {
		return distance;
	}

	/**
	 * Relaxes the edge this→v: if getPriority() + weight is below v's priority, v gets that
	 * priority (and distance) and father this, the edge from its old father loses its highlight,
	 * this→v is highlighted and v moves up in its heap. Returns whether v changed.
	 */
	public boolean relax(PriorityExerVertex_DH v) {
		if (getPriority() >= INFINITY || !hasSuccessor(v))
			return false;
		int d = getPriority() + getWeight(v);
		if (d >= v.getPriority())
			return false;
		if (v.getFather() != null)
			v.getFather().referenceNotSelectedTo(v);
		v.setPriority(d);
		v.setDistanceOfNode(d);
		v.setFather(this);
		referenceSelectedTo(v);
		if (v.heap != null && v.heap.contains(v))
			v.heap.decreaseKey(v);
		return true;
	}

	/** In a heap: relaxes the edge from its end with the smaller priority; else toggles it. */
	public void edgeClicked(Vertex to) {
		if (heap == null || !(to instanceof PriorityExerVertex_DH)) {
			super.edgeClicked(to);
			return;
		}
		PriorityExerVertex_DH t = (PriorityExerVertex_DH) to;
		if (getPriority() <= t.getPriority())
			relax(t);
		else
			t.relax(this);
	}

	/** In a heap with a queue: moves the vertex from the heap to the queue. */
	public void clicked() {
		if (heap != null && heap.queue != null)
			heap.queue.insert(this);
	}
}
