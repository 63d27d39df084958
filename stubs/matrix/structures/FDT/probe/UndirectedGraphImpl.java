package matrix.structures.FDT.probe;

import matrix.animation.Animator;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.substructures.Vertex;

/**
 * Stand-in for the outside framework's UndirectedGraphImpl: an undirected graph given by its
 * vertices; each edge is stored as a successor in both directions. It also holds whether the view
 * shows edge labels (weights) and vertex labels.
 */
public class UndirectedGraphImpl implements FDT {
	private Vertex[] vertices = new Vertex[0];
	private boolean referenceLabels, labels;

	/** Keeps the given array itself, not a copy. */
	public void setVertices(Vertex[] v) {
		final Vertex[] old = vertices;
		vertices = v;
		Animator.record(() -> vertices = old, () -> vertices = v);
	}

	public Vertex[] getVertices() {
		return vertices;
	}

	public void setReferenceLabelEnabled(boolean b) {
		referenceLabels = b;
	}

	public boolean isReferenceLabelEnabled() {
		return referenceLabels;
	}

	public void setLabelEnabled(boolean b) {
		labels = b;
	}

	public boolean isLabelEnabled() {
		return labels;
	}
}
