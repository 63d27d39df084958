package content.exercises;

import content.exercises.structures.PriorityExerVertex;

import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.UndirectedGraphImpl;

/**
 * Stand-in for the outside framework's exercise on Prim's minimum spanning tree: from the first
 * vertex, the student adds each time the vertex joined to the tree by the lightest edge (a click
 * on the vertex) and selects that edge (a click on the edge).
 */
public abstract class Prim extends BaseExercise {
	protected UndirectedGraphImpl usergraph, modelgraph;
	protected PriorityExerVertex[] ModelVertex;

	public FDT[] getAnswer() {
		return new FDT[] { usergraph };
	}

	/** The model graph reset (not recorded): no edge selected, only the first vertex visited. */
	public FDT[] getInitialStructures() {
		for (PriorityExerVertex v : ModelVertex) {
			v.markUnVisited();
			v.clearSelection();
		}
		ModelVertex[0].markVisited();
		return new FDT[] { modelgraph };
	}

	/**
	 * Prim from ModelVertex[0], with the priorities (lightest edge to the tree) and fathers kept
	 * aside, as the student's graph cannot show them: for each vertex added, one step marks it
	 * visited and one selects the edge from its father.
	 */
	public FDT[] solve() {
		FDT[] f = getInitialStructures();
		int n = ModelVertex.length;
		int[] prio = new int[n];
		PriorityExerVertex[] father = new PriorityExerVertex[n];
		java.util.Arrays.fill(prio, Integer.MAX_VALUE);
		for (PriorityExerVertex u = ModelVertex[0]; u != null;) {
			for (PriorityExerVertex x : u.getAdjacentVertices()) {
				int i = java.util.Arrays.asList(ModelVertex).indexOf(x);
				if (i >= 0 && !x.visited() && u.getWeight(x) < prio[i]) {
					prio[i] = u.getWeight(x);
					father[i] = u;
				}
			}
			int m = -1;
			for (int i = 0; i < n; i++)
				if (!ModelVertex[i].visited() && father[i] != null && (m < 0 || prio[i] < prio[m]))
					m = i;
			u = m < 0 ? null : ModelVertex[m];
			if (u != null) {
				PriorityExerVertex v = u, p = father[m];
				step(v::markVisited);
				step(() -> p.referenceSelectedTo(v));
			}
		}
		return f;
	}
}
