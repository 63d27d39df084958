package matrix.structures.FDT;

/**
 * Stand-in for the outside framework's BinaryTree: a binary node whose element and children can
 * be read and replaced.
 */
public interface BinaryTree extends Tree, FDT {
	void setElement(Object o);

	BinaryTree getLeft();

	BinaryTree getRight();

	void setLeft(BinaryTree t);

	void setRight(BinaryTree t);

	boolean isLeaf();
}
