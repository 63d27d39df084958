package content.exercises.sda.structures;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import matrix.animation.Animator;
import matrix.structures.FDT.FDT;

/**
 * Stand-in for the outside framework's SimpleStack: a drawing area (bounds) holding a stack of
 * figures and nested sub-areas. Each change is recorded in the active animator.
 */
public class SimpleStack implements FDT {
	private final Rectangle bounds;
	private final List<Object> items = new ArrayList<Object>();
	private final List<SimpleStack> subAreas = new ArrayList<SimpleStack>();

	public SimpleStack() {
		this(new Rectangle());
	}

	public SimpleStack(Rectangle bounds) {
		this.bounds = bounds;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public void addSubArea(SimpleStack s) {
		add(subAreas, s);
	}

	public void ADTPush(Object o) {
		add(items, o);
	}

	/** The top figure, or null. */
	public Object ADTPeek() {
		return items.isEmpty() ? null : items.get(items.size() - 1);
	}

	/** The figures, bottom first. */
	public Object[] toArray() {
		return items.toArray();
	}

	public SimpleStack[] getSubAreas() {
		return subAreas.toArray(new SimpleStack[0]);
	}

	private static <T> void add(List<T> l, T o) {
		final int i = l.size();
		l.add(o);
		Animator.record(() -> l.remove(i), () -> l.add(i, o));
	}

	/** The figures, then the sub-areas, one per line. */
	public String toString() {
		StringBuilder b = new StringBuilder();
		for (Object o : items)
			b.append(o).append('\n');
		for (SimpleStack s : subAreas)
			b.append(s);
		return b.toString();
	}
}
