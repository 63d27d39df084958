package content.exercises.structures;

import java.awt.Color;

import matrix.structures.CDT.probe.Stack;

/**
 * Stand-in for the outside framework's ExerQueue_DH: the vertices taken from an ExerLabeledHeap_DH,
 * in extraction order (shown as a list, first extracted first). Each change is recorded.
 */
public class ExerQueue_DH extends Stack {
	private final ExerLabeledHeap_DH heap;

	public ExerQueue_DH(ExerLabeledGraph_DH graph, ExerLabeledHeap_DH heap) {
		this.heap = heap;
		heap.queue = this;
	}

	/**
	 * The student's move (a vertex dropped on the queue or clicked in the graph): a vertex still in
	 * the heap leaves it, is settled (BLACK) and appended; anything else is ignored.
	 */
	public void insert(Object o) {
		if (o instanceof PriorityExerVertex_DH && heap.contains((PriorityExerVertex_DH) o)) {
			heap.remove((PriorityExerVertex_DH) o);
			append((PriorityExerVertex_DH) o);
		}
	}

	/** Removes the minimum from the heap, settles it (BLACK) and appends it; null when empty. */
	public PriorityExerVertex_DH extractMin() {
		PriorityExerVertex_DH v = heap.deleteMin();
		if (v != null)
			append(v);
		return v;
	}

	private void append(PriorityExerVertex_DH v) {
		v.setColor(Color.black);
		super.insert(v);
	}
}
