package matrix.structures.CDT.probe;

import matrix.animation.Animator;
import matrix.structures.FDT.BinaryTree;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.Tree;
import matrix.structures.FDT.probe.BinTree;
import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.probe.Table;
import matrix.structures.util.MatrixComparable;

/**
 * Stand-in for the outside framework's BinSearchTree: a binary search tree of keys made of BinTree
 * nodes. Equal keys go right. Each change is recorded in the active animator.
 */
public class BinSearchTree implements FDT, Tree {
	protected BinaryTree root;

	/** Inserts o; a Table inserts each of its non-null cells in index order. */
	public void insert(Object o) {
		if (o instanceof Table) {
			Table t = (Table) o;
			for (int i = 0; i < t.size(); i++)
				if (t.getObject(i) != null)
					insert(t.getObject(i));
			return;
		}
		final BinaryTree old = root, r = insertHelp(o instanceof MatrixComparable ? (MatrixComparable) o : new Key(o), root);
		if (r != old) {
			root = r;
			Animator.record(() -> root = old, () -> root = r);
		}
	}

	/** Inserts k below p and returns the new root of that subtree; an empty node is filled in place. */
	protected BinaryTree insertHelp(MatrixComparable k, BinaryTree p) {
		if (p == null)
			return (BinaryTree) getNewNode(k);
		if (p.getElement() == null)
			p.setElement(k);
		else if (k.lt((MatrixComparable) p.getElement()))
			p.setLeft(insertHelp(k, p.getLeft()));
		else
			p.setRight(insertHelp(k, p.getRight()));
		return p;
	}

	/** A new leaf holding k. */
	protected Object getNewNode(MatrixComparable k) {
		return new BinTree(k);
	}

	/** The root node, or null when the tree is empty. */
	public Object getElement() {
		return root;
	}

	public Tree[] getSubTrees() {
		return root == null ? new Tree[2] : new Tree[] { root.getLeft(), root.getRight() };
	}

	/** The in-order visit as " k1 k2 ... kn". */
	public String inOrder() {
		return visit(root, 1);
	}

	public String preOrder() {
		return visit(root, 0);
	}

	public String postOrder() {
		return visit(root, 2);
	}

	/** Visits t, writing each key when at position at (0 before, 1 between, 2 after the subtrees). */
	private static String visit(BinaryTree t, int at) {
		if (t == null)
			return "";
		String k = t.getElement() == null ? "" : " " + t.getElement();
		return (at == 0 ? k : "") + visit(t.getLeft(), at) + (at == 1 ? k : "") + visit(t.getRight(), at) + (at == 2 ? k : "");
	}

	/** The height in edges: the longest path from the root down to a leaf; 0 for a single node, -1 when empty. */
	public int getHeight() {
		return height(root);
	}

	private static int height(BinaryTree t) {
		return t == null ? -1 : 1 + Math.max(height(t.getLeft()), height(t.getRight()));
	}
}
