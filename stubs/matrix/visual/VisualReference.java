package matrix.visual;

import matrix.structures.FDT.substructures.Vertex;

/**
 * Stand-in for the outside framework's VisualReference: a picked edge of a graph. getSource() and
 * getTarget() are small views whose getStructure() are the two vertices; getStructure() of the
 * reference itself is the source vertex.
 */
public class VisualReference extends VisualType {
	private static final long serialVersionUID = 1L;

	private final VisualType source, target;

	public VisualReference(Vertex from, Vertex to) {
		super(from);
		source = new VisualType(from);
		target = new VisualType(to);
	}

	public VisualType getSource() {
		return source;
	}

	public VisualType getTarget() {
		return target;
	}
}
