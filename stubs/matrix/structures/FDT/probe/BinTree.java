package matrix.structures.FDT.probe;

import matrix.animation.Animator;
import matrix.structures.FDT.BinaryTree;
import matrix.structures.FDT.Tree;

/**
 * Stand-in for the outside framework's BinTree: a binary tree node. Each change is recorded in the
 * active animator.
 */
public class BinTree implements BinaryTree {
	protected Object element;
	protected BinaryTree left, right;

	public BinTree() {
	}

	public BinTree(Object element) {
		this.element = element;
	}

	public Object getElement() {
		return element;
	}

	public void setElement(Object o) {
		final Object old = element;
		element = o;
		Animator.record(() -> element = old, () -> element = o);
	}

	public BinaryTree getLeft() {
		return left;
	}

	public BinaryTree getRight() {
		return right;
	}

	public void setLeft(BinaryTree t) {
		final BinaryTree old = left;
		if (old == t)
			return;
		left = t;
		Animator.record(() -> left = old, () -> left = t);
	}

	public void setRight(BinaryTree t) {
		final BinaryTree old = right;
		if (old == t)
			return;
		right = t;
		Animator.record(() -> right = old, () -> right = t);
	}

	public boolean isLeaf() {
		return left == null && right == null;
	}

	public Tree[] getSubTrees() {
		return new Tree[] { left, right };
	}

	/** Called when the student clicks the node in a tree view (inside an animator operation); does nothing here. */
	public void clicked() {
	}

	public String toString() {
		return element == null ? "" : String.valueOf(element);
	}
}
