package content.exercises.structures;

import matrix.animation.Animator;
import matrix.structures.CDT.probe.RedBlackNode;

/**
 * Stand-in for the outside framework's ExerMinimizedRBTree: a red-black tree (built with
 * superInsert) whose nodes start minimized, i.e. show "?" instead of their key until opened.
 */
public class ExerMinimizedRBTree extends ExerRBTree {
	protected RedBlackNode newNode(Object key) {
		return new ExerMinimizedRBNode(key, this);
	}

	/** A node that hides its key while minimized; a click, exerciseReflectionCommand("open") or setMinimized(false) shows it. */
	public static class ExerMinimizedRBNode extends ExerRBTree.ExerRBNode {
		private boolean minimized = true;

		public ExerMinimizedRBNode(Object key, ExerRBTree tree) {
			super(key, tree);
		}

		public boolean isMinimized() {
			return minimized;
		}

		public void setMinimized(boolean m) {
			final boolean old = minimized;
			minimized = m;
			Animator.record(() -> minimized = old, () -> minimized = m);
		}

		/** Shows the key. */
		public void open() {
			setMinimized(false);
		}

		/** A click opens the node. */
		public void clicked() {
			open();
		}

		public void exerciseReflectionCommand(String name) {
			if ("open".equals(name)) {
				Animator a = Animator.getActiveAnimator();
				a.startOperation();
				open();
				a.endOperation();
			} else
				super.exerciseReflectionCommand(name);
		}

		public String toString() {
			return minimized ? "?" : super.toString();
		}
	}
}
