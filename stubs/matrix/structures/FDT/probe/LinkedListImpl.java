package matrix.structures.FDT.probe;

import matrix.animation.Animator;
import matrix.structures.FDT.FDT;

/**
 * Stand-in for the outside framework's LinkedListImpl: a node of a singly linked list, holding an
 * element and the next node (null at the end).
 */
public class LinkedListImpl implements FDT {
	protected Object element;
	protected LinkedListImpl next;

	public LinkedListImpl() {
	}

	public LinkedListImpl(Object element, LinkedListImpl next) {
		this.element = element;
		this.next = next;
	}

	public Object getElement() {
		return element;
	}

	public LinkedListImpl getNext() {
		return next;
	}

	/** Replaces this node's element and next node, recording the change in the active animator. */
	protected void set(Object e, LinkedListImpl n) {
		final Object oe = element;
		final LinkedListImpl on = next;
		element = e;
		next = n;
		Animator.record(() -> {
			element = oe;
			next = on;
		}, () -> {
			element = e;
			next = n;
		});
	}
}
