package stella.structures;

import matrix.structures.FDT.BinaryTree;
import matrix.structures.FDT.probe.BinTree;

public class ABR extends BinTree {

	/**
	 * Visita In - Order
	 * @return Stringa riportante i vari nodi (in ordine)
	 */
	public static String visitInorder(BinaryTree t){
		// Empty subtrees add nothing; elements are concatenated left, root, right, each after a
		// space.
		if(t == null)
			return "";
		if(t.isLeaf()) 
			return " " + t;
		String s = new String();
		s = visitInorder(t.getLeft());
		s += " " + t;
		s +=visitInorder(t.getRight());
		return(s);
	}
}
