package content.exercises;

import content.exercises.structures.ExerLabeledGraph_DH;
import content.exercises.structures.ExerLabeledHeap_DH;
import content.exercises.structures.ExerQueue_DH;
import content.exercises.structures.PriorityExerVertex_DH;
import content.interfaces.StyledExercise;

import matrix.structures.FDT.FDT;

/**
 * Stand-in for the outside framework's exercise on Dijkstra's shortest paths with a heap: the
 * student relaxes edges of the graph and moves the vertex of least priority from the heap to
 * the queue of settled vertices.
 */
public abstract class Dijkstra_Heap extends BaseExercise implements StyledExercise {
	protected PriorityExerVertex_DH[] modelVertices;
	protected ExerLabeledGraph_DH usergraph, modelgraph;
	protected ExerLabeledHeap_DH userHeap, modelHeap;
	protected ExerQueue_DH userQueue, modelQueue;

	public FDT[] getAnswer() {
		return new FDT[] { usergraph, userHeap, userQueue };
	}

	/** A fresh graph of modelVertices (reset by its new heap), the heap and an empty queue. */
	public FDT[] getInitialStructures() {
		modelgraph = new ExerLabeledGraph_DH();
		modelgraph.setVertices(modelVertices);
		modelgraph.setReferenceLabelEnabled(true);
		modelHeap = new ExerLabeledHeap_DH(modelgraph);
		modelQueue = new ExerQueue_DH(modelgraph, modelHeap);
		return new FDT[] { modelgraph, modelHeap, modelQueue };
	}

	public FDT[] solve() {
		FDT[] f = getInitialStructures();
		new SSSP_Dijkstra_Heap(modelgraph, modelHeap, modelQueue, modelVertices[0], modelVertices).run();
		return f;
	}
}
