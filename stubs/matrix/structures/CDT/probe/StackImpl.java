package matrix.structures.CDT.probe;

import matrix.structures.FDT.probe.LinkedListImpl;

/**
 * Stand-in for the outside framework's StackImpl: a stack kept as a linked list whose head node is
 * this object and holds the top. An empty stack is a head with no element and no next node.
 */
public class StackImpl extends LinkedListImpl {

	public boolean isEmpty() {
		return element == null && next == null;
	}

	public void ADTPush(Object o) {
		set(o, isEmpty() ? null : new LinkedListImpl(element, next));
	}

	/** Removes and returns the top, or null when empty. */
	public Object ADTPop() {
		Object top = element;
		if (!isEmpty())
			set(next == null ? null : next.getElement(), next == null ? null : next.getNext());
		return top;
	}

	public Object ADTPeek() {
		return element;
	}
}
