package matrix.structures.FDT;

/**
 * Stand-in for the outside framework's Tree: a node with an element and its subtrees.
 */
public interface Tree extends FDT {
	Object getElement();

	/** The subtrees; for binary nodes {left, right}, with null for a missing child. */
	Tree[] getSubTrees();
}
