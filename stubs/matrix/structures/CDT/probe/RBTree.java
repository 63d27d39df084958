package matrix.structures.CDT.probe;

import matrix.animation.Animator;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.Tree;
import matrix.structures.FDT.probe.Key;
import matrix.structures.util.MatrixComparable;

/**
 * Stand-in for the outside framework's RBTree: a red-black tree of keys. Equal keys go right.
 * Each change is recorded in the active animator.
 */
public class RBTree implements FDT, Tree {
	protected RedBlackNode root;

	/** Inserts key o, then restores the red-black rules by recolouring and rotating. Returns this. */
	public Object insert(Object o) {
		RedBlackNode z = insertLeaf(o);
		while (z.getParent() != null && z.getParent().isRed()) {
			RedBlackNode p = z.getParent(), g = p.getParent();
			boolean leftSide = p == g.getLeft();
			RedBlackNode u = leftSide ? g.getRight() : g.getLeft();
			if (u != null && u.isRed()) {
				p.setRed(false);
				u.setRed(false);
				g.setRed(true);
				z = g;
				continue;
			}
			if (z == (leftSide ? p.getRight() : p.getLeft())) {
				z = p;
				rotate(z, leftSide);
				p = z.getParent();
			}
			p.setRed(false);
			g.setRed(true);
			rotate(g, !leftSide);
		}
		root.setRed(false);
		return this;
	}

	/** Inserts key o as a new red leaf where a search for it ends, and returns the leaf. */
	protected RedBlackNode insertLeaf(Object o) {
		MatrixComparable k = o instanceof MatrixComparable ? (MatrixComparable) o : new Key(o);
		RedBlackNode z = newNode(k), y = null;
		for (RedBlackNode x = root; x != null; x = k.lt((MatrixComparable) x.getElement()) ? x.getLeft() : x.getRight())
			y = x;
		if (y == null)
			setRoot(z);
		else if (k.lt((MatrixComparable) y.getElement()))
			y.setLeft(z);
		else
			y.setRight(z);
		return z;
	}

	/** A new red node holding key; subclasses make their own node class. */
	protected RedBlackNode newNode(Object key) {
		return new RedBlackNode(key);
	}

	/** Makes n the root (n may be null). */
	protected void setRoot(RedBlackNode n) {
		final RedBlackNode old = root;
		root = n;
		Animator.record(() -> root = old, () -> root = n);
		if (n != null)
			n.setParent(null);
	}

	/** Rotates left around x: its right child takes its place and x becomes that child's left child. */
	protected void rotateLeft(RedBlackNode x) {
		rotate(x, true);
	}

	/** Rotates right around x: its left child takes its place and x becomes that child's right child. */
	protected void rotateRight(RedBlackNode x) {
		rotate(x, false);
	}

	private void rotate(RedBlackNode x, boolean left) {
		RedBlackNode p = x.getParent(), y = left ? x.getRight() : x.getLeft();
		if (y == null)
			return;
		if (left) {
			x.setRight(y.getLeft());
			y.setLeft(x);
		} else {
			x.setLeft(y.getRight());
			y.setRight(x);
		}
		if (p == null)
			setRoot(y);
		else if (p.getLeft() == x)
			p.setLeft(y);
		else
			p.setRight(y);
	}

	/** The root node, or null when the tree is empty. */
	public Object getElement() {
		return root;
	}

	public Tree[] getSubTrees() {
		return root == null ? new Tree[2] : new Tree[] { root.getLeft(), root.getRight() };
	}
}
