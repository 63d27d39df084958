package matrix.structures.CDT.probe;

import matrix.animation.Animator;
import matrix.structures.FDT.BinaryTree;
import matrix.structures.FDT.probe.BinTree;

/**
 * Stand-in for the outside framework's RedBlackNode: a binary tree node with a colour and a link
 * to its parent. A new node is red. Setting a child also sets that child's parent. Each change is
 * recorded in the active animator.
 */
public class RedBlackNode extends BinTree {
	protected RedBlackNode parent;
	protected boolean red = true;

	public RedBlackNode(Object key) {
		super(key);
	}

	public RedBlackNode getLeft() {
		return (RedBlackNode) left;
	}

	public RedBlackNode getRight() {
		return (RedBlackNode) right;
	}

	public RedBlackNode getParent() {
		return parent;
	}

	public void setLeft(BinaryTree t) {
		super.setLeft(t);
		if (t != null)
			((RedBlackNode) t).setParent(this);
	}

	public void setRight(BinaryTree t) {
		super.setRight(t);
		if (t != null)
			((RedBlackNode) t).setParent(this);
	}

	public void setParent(RedBlackNode p) {
		final RedBlackNode old = parent;
		if (old == p)
			return;
		parent = p;
		Animator.record(() -> parent = old, () -> parent = p);
	}

	public boolean isRed() {
		return red;
	}

	public void setRed(boolean r) {
		final boolean old = red;
		if (old == r)
			return;
		red = r;
		Animator.record(() -> red = old, () -> red = r);
	}
}
