package content.exercises.structures;

import java.awt.Color;
import java.util.Arrays;

import matrix.animation.Animator;
import matrix.structures.FDT.substructures.Vertex;

/**
 * Stand-in for the outside framework's ExerVertex: a graph vertex that a visit marks as visited
 * ("visitato", grey) and finished ("finito", dark grey). setColor(WHITE) resets the marks,
 * GRAY marks visited, BLACK finished; any other colour is only painted. A click of the student
 * advances unvisited → visited → finished. Each change is recorded in the active animator.
 */
public class ExerVertex extends Vertex {
	private boolean visited, finished;
	private Color color;

	public ExerVertex() {
	}

	public ExerVertex(Object element) {
		super(element);
	}

	/** The successors (all ExerVertex), in insertion order; never null. */
	public ExerVertex[] getSuccessors() {
		Vertex[] s = super.getSuccessors();
		return Arrays.copyOf(s, s.length, ExerVertex[].class);
	}

	/** The element (a Key), usable to build a new vertex. */
	public Object getLabel() {
		return getElement();
	}

	public boolean visited() {
		return visited;
	}

	public boolean finished() {
		return finished;
	}

	public void markVisited() {
		setMarks(true, finished, color);
	}

	public void markFinished() {
		setMarks(visited, true, color);
	}

	/** Clears both marks and the painted colour. */
	public void markUnVisited() {
		setMarks(false, false, null);
	}

	/** WHITE: unvisited; GRAY: visited; BLACK: finished (settled); other colours are painted. */
	public void setColor(Color c) {
		if (c == null || Color.white.equals(c))
			markUnVisited();
		else if (Color.gray.equals(c))
			markVisited();
		else if (Color.black.equals(c))
			markFinished();
		else
			setMarks(visited, finished, c);
	}

	private void setMarks(final boolean v, final boolean f, final Color c) {
		final boolean ov = visited, of = finished;
		final Color oc = color;
		if (ov == v && of == f && oc == c)
			return;
		visited = v;
		finished = f;
		color = c;
		Animator.record(() -> {
			visited = ov;
			finished = of;
			color = oc;
		}, () -> {
			visited = v;
			finished = f;
			color = c;
		});
	}

	public String getStatus() {
		return finished ? "finito" : visited ? "visitato" : "";
	}

	public Color getFill() {
		return color != null ? color : finished ? Color.darkGray : visited ? Color.gray : Color.white;
	}

	/** Unvisited → visited → finished. */
	public void clicked() {
		if (!visited && !finished)
			markVisited();
		else if (!finished)
			markFinished();
	}

	public String toString() {
		return String.valueOf(getElement());
	}
}
