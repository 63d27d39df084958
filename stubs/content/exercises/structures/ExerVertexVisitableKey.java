package content.exercises.structures;

import matrix.structures.FDT.probe.Key;

/**
 * Stand-in for the outside framework's ExerVertexVisitableKey: the name key of a generated vertex,
 * which knows its vertex.
 */
public class ExerVertexVisitableKey extends Key {
	private static final long serialVersionUID = 1L;

	private final transient ExerVertex vertex;

	public ExerVertexVisitableKey(String name, ExerVertex vertex) {
		super(name);
		this.vertex = vertex;
	}

	/** The vertex this key names. */
	public ExerVertex getVertex() {
		return vertex;
	}
}
