package content.exercises;

import content.exercises.structures.ExerLabeledGraph_DH;
import content.exercises.structures.ExerLabeledHeap_DH;
import content.exercises.structures.ExerQueue_DH;
import content.exercises.structures.PriorityExerVertex_DH;

/**
 * Stand-in for the outside framework's single-source shortest paths of Dijkstra on a heap: the
 * heap holds the unsettled vertices by priority, the queue the settled ones in order.
 */
public class SSSP_Dijkstra_Heap {
	private final ExerLabeledHeap_DH heap;
	private final ExerQueue_DH queue;

	/**
	 * The heap must have been built on graph, which initialises the vertices (priority ∞, no
	 * father, source at 0); all and source are the vertices of graph and its first one.
	 */
	public SSSP_Dijkstra_Heap(ExerLabeledGraph_DH graph, ExerLabeledHeap_DH heap, ExerQueue_DH queue,
			PriorityExerVertex_DH source, PriorityExerVertex_DH[] all) {
		this.heap = heap;
		this.queue = queue;
	}

	/**
	 * Until the heap is empty: one step moves its minimum to the queue (settled, BLACK), then one
	 * step per edge to an unsettled vertex that relaxation shortens (priority, distance, father,
	 * selected edge, decrease-key).
	 */
	public void run() {
		while (!heap.isEmpty()) {
			PriorityExerVertex_DH[] u = new PriorityExerVertex_DH[1];
			BaseExercise.step(() -> u[0] = queue.extractMin());
			for (PriorityExerVertex_DH v : u[0].getAdjacentVertices())
				if (heap.contains(v))
					BaseExercise.step(() -> u[0].relax(v));
		}
	}
}
