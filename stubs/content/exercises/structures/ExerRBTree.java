package content.exercises.structures;

import java.awt.Color;

import matrix.animation.Animator;
import matrix.structures.CDT.probe.RBTree;
import matrix.structures.CDT.probe.RedBlackNode;
import matrix.structures.FDT.BinaryTree;

/**
 * Stand-in for the outside framework's ExerRBTree: the student's red-black tree. A dropped key goes
 * in as a red leaf by plain search-tree insertion (equal keys right); the student then recolours
 * and rotates the selected node (see {@link ExerRBNode}). Each change is recorded.
 */
public class ExerRBTree extends RBTree {
	/** Real red-black insertion (RBTree's insert); returns this. */
	public Object superInsert(Object o) {
		return super.insert(o);
	}

	/** The student's drop: plain search-tree insertion of a red node; returns this. */
	public Object insert(Object o) {
		insertLeaf(o);
		return this;
	}

	protected RedBlackNode newNode(Object key) {
		return new ExerRBNode(key, this);
	}

	/** Paints every node: RED makes it red, any other colour black. */
	public void color(Color c) {
		paint(root, Color.red.equals(c));
	}

	private void paint(RedBlackNode n, boolean red) {
		if (n == null)
			return;
		n.setRed(red);
		paint(n.getLeft(), red);
		paint(n.getRight(), red);
	}

	/** {root is black (or no root), every path has the same number of black nodes, no red node has a red child}. */
	public boolean[] isValidRBT() {
		boolean[] r = { root == null || !root.isRed(), true, true };
		check(root, r);
		return r;
	}

	/** Black height of n (-1 once unequal), clearing r[2] on a red-red pair. */
	private int check(RedBlackNode n, boolean[] r) {
		if (n == null)
			return 0;
		for (RedBlackNode c : new RedBlackNode[] { n.getLeft(), n.getRight() })
			if (n.isRed() && c != null && c.isRed())
				r[2] = false;
		int a = check(n.getLeft(), r), b = check(n.getRight(), r);
		if (a != b)
			r[1] = false;
		return Math.max(a, b) + (n.isRed() ? 0 : 1);
	}

	/**
	 * A node of an ExerRBTree with the student's moves: toggleColor, rotateLeft, rotateRight
	 * (buttons call them through exerciseReflectionCommand). A plain BinTree set as a child is
	 * turned into a node of this kind.
	 */
	public static class ExerRBNode extends RedBlackNode {
		protected final ExerRBTree tree;

		public ExerRBNode(Object key, ExerRBTree tree) {
			super(key);
			this.tree = tree;
		}

		public void setLeft(BinaryTree t) {
			super.setLeft(adopt(t));
		}

		public void setRight(BinaryTree t) {
			super.setRight(adopt(t));
		}

		private BinaryTree adopt(BinaryTree t) {
			return t == null || t instanceof RedBlackNode ? t : tree.newNode(t.getElement());
		}

		public void toggleColor() {
			setRed(!isRed());
		}

		/** A click recolours a node of an ExerColoringRBTree. */
		public void clicked() {
			if (tree instanceof ExerColoringRBTree)
				toggleColor();
		}

		/** Rotates left around this node (no-op without a right child). */
		public void rotateLeft() {
			tree.rotateLeft(this);
		}

		/** Rotates right around this node (no-op without a left child). */
		public void rotateRight() {
			tree.rotateRight(this);
		}

		/** Runs "toggleColor", "rotateLeft" or "rotateRight" as one animator operation. */
		public void exerciseReflectionCommand(String name) {
			Animator a = Animator.getActiveAnimator();
			a.startOperation();
			if ("toggleColor".equals(name))
				toggleColor();
			else if ("rotateLeft".equals(name))
				rotateLeft();
			else if ("rotateRight".equals(name))
				rotateRight();
			a.endOperation();
		}
	}
}
