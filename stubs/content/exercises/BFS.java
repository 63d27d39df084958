package content.exercises;

import java.util.ArrayDeque;

import content.exercises.structures.ExerVertex;

import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.DirectedGraphImpl;
import matrix.structures.FDT.substructures.Vertex;

/**
 * Stand-in for the outside framework's breadth-first search exercise: the student marks the
 * vertices of the user graph in the order of a breadth-first visit from the first vertex; the
 * model answer visits the model graph.
 */
public abstract class BFS extends BaseExercise {
	protected DirectedGraphImpl user, model;
	protected ExerVertex[] ModelVertex;

	public FDT[] getAnswer() {
		return new FDT[] { user };
	}

	/** The model graph with every vertex unmarked again (not recorded). */
	public FDT[] getInitialStructures() {
		for (ExerVertex v : ModelVertex)
			v.markUnVisited();
		return new FDT[] { model };
	}

	/**
	 * Breadth-first visit from ModelVertex[0]: one step marks a vertex visited when it is
	 * discovered, one marks it finished once its successors are scanned.
	 */
	public FDT[] solve() {
		FDT[] f = getInitialStructures();
		ArrayDeque<ExerVertex> q = new ArrayDeque<ExerVertex>();
		ExerVertex s = ModelVertex[0];
		step(s::markVisited);
		q.add(s);
		while (!q.isEmpty()) {
			ExerVertex u = q.poll();
			for (Vertex x : u.getSuccessors()) {
				ExerVertex v = (ExerVertex) x;
				if (!v.visited() && !v.finished()) {
					step(v::markVisited);
					q.add(v);
				}
			}
			step(u::markFinished);
		}
		return f;
	}
}
