package matrix.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside framework's AnimatedOperation: one step of an animation, the changes
 * made between Animator.startOperation and endOperation, that can be undone and redone.
 */
public class AnimatedOperation {

	private final List<Runnable[]> changes = new ArrayList<Runnable[]>();

	void add(Runnable undo, Runnable redo) {
		changes.add(new Runnable[] { undo, redo });
	}

	boolean isEmpty() {
		return changes.isEmpty();
	}

	public void undo() {
		for (int i = changes.size() - 1; i >= 0; i--)
			changes.get(i)[0].run();
	}

	public void redo() {
		for (Runnable[] c : changes)
			c[1].run();
	}
}
