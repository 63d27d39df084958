package matrix.structures.FDT.probe;

import matrix.animation.Animator;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.substructures.Vertex;

/**
 * Stand-in for the outside framework's DirectedGraphImpl: a directed graph given by its vertices;
 * the edges are the vertices' successors.
 */
public class DirectedGraphImpl implements FDT {
	private Vertex[] vertices = new Vertex[0];

	/** Keeps the given array itself, not a copy. */
	public void setVertices(Vertex[] v) {
		final Vertex[] old = vertices;
		vertices = v;
		Animator.record(() -> vertices = old, () -> vertices = v);
	}

	public Vertex[] getVertices() {
		return vertices;
	}
}
