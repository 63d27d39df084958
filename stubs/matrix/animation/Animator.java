package matrix.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stand-in for the outside framework's Animator: it records each operation that the structures
 * carry out between startOperation and endOperation, and undoes, redoes and rewinds them. Changes
 * made outside an operation are not recorded.
 */
public class Animator {

	private static Animator active;

	/** Done operations, oldest first. */
	protected final List<AnimatedOperation> done = new ArrayList<AnimatedOperation>();
	/** Undone operations; the next one to redo is on top. */
	protected Stack<AnimatedOperation> redo = new Stack<AnimatedOperation>();
	private AnimatedOperation current;
	private int depth;
	private final List<Runnable> listeners = new ArrayList<Runnable>();

	public static Animator getActiveAnimator() {
		if (active == null)
			active = new Animator();
		return active;
	}

	public static void setActiveAnimator(Animator a) {
		active = a;
	}

	/** Records one change in the open operation of the active animator, if there is one. */
	public static void record(Runnable undo, Runnable redo) {
		Animator a = active;
		if (a != null && a.current != null)
			a.current.add(undo, redo);
	}

	public void startOperation() {
		if (depth++ == 0)
			current = new AnimatedOperation();
	}

	public void endOperation() {
		if (depth == 0 || --depth > 0)
			return;
		AnimatedOperation op = current;
		current = null;
		if (!op.isEmpty()) {
			done.add(op);
			redo.clear();
			changed();
		}
	}

	/** Undoes the last operation; false when there is none. */
	public boolean undo() {
		if (done.isEmpty())
			return false;
		AnimatedOperation op = done.remove(done.size() - 1);
		op.undo();
		redo.push(op);
		changed();
		return true;
	}

	/** Redoes the last undone operation; false when there is none. */
	public boolean redo() {
		if (redo.isEmpty())
			return false;
		AnimatedOperation op = redo.pop();
		op.redo();
		done.add(op);
		changed();
		return true;
	}

	/** Undoes every operation, so that each can be redone. */
	public void rewind() {
		while (undo())
			;
	}

	/** Redoes every undone operation. */
	public void forward() {
		while (redo())
			;
	}

	public boolean hasUndo() {
		return !done.isEmpty();
	}

	public boolean hasRedo() {
		return !redo.isEmpty();
	}

	/** The number of operations done so far. */
	public int getPosition() {
		return done.size();
	}

	/** Detaches the undone operations and returns them, the next one to redo on top. */
	public Stack<AnimatedOperation> disposeRedo() {
		Stack<AnimatedOperation> s = redo;
		redo = new Stack<AnimatedOperation>();
		return s;
	}

	/** Runs r after every change of this animator's history. */
	public void addListener(Runnable r) {
		listeners.add(r);
	}

	protected void changed() {
		for (Runnable r : new ArrayList<Runnable>(listeners))
			r.run();
	}
}
