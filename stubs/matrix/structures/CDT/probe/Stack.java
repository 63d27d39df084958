package matrix.structures.CDT.probe;

import java.util.ArrayList;
import java.util.List;

import matrix.animation.Animator;
import matrix.structures.FDT.FDT;

/**
 * Stand-in for the outside framework's Stack: a last-in first-out stack of items. Each change is
 * recorded in the active animator.
 */
public class Stack implements FDT {
	private final List<Object> items = new ArrayList<Object>();

	/** Pushes o. */
	public void insert(Object o) {
		final int i = items.size();
		items.add(o);
		Animator.record(() -> items.remove(i), () -> items.add(i, o));
	}

	/** Removes and returns the top, or null when empty. */
	public Object delete() {
		if (items.isEmpty())
			return null;
		final int i = items.size() - 1;
		final Object o = items.remove(i);
		Animator.record(() -> items.add(i, o), () -> items.remove(i));
		return o;
	}

	public Object pop() {
		return delete();
	}

	/** The top, or null when empty. */
	public Object peek() {
		return items.isEmpty() ? null : items.get(items.size() - 1);
	}

	public boolean isEmpty() {
		return items.isEmpty();
	}

	public int size() {
		return items.size();
	}

	/** The items, bottom first. */
	public Object[] toArray() {
		return items.toArray();
	}
}
