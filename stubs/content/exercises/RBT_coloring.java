package content.exercises;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import content.exercises.structures.ExerColoringRBTree;
import content.interfaces.SwapBehaviour;

import matrix.structures.CDT.probe.RedBlackNode;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Table;

/**
 * Stand-in for the outside framework's red-black colouring exercise: the tree of the keys comes
 * painted in one colour and the student makes it a red-black tree by recolouring its nodes.
 */
public abstract class RBT_coloring extends BaseExercise implements SwapBehaviour {
	protected ExerColoringRBTree user_RBT;

	public FDT[] getAnswer() {
		return new FDT[] { user_RBT };
	}

	public boolean getSwapBehaviour() {
		return false;
	}

	/**
	 * The tree of the keys of getInitialStructures()[0] (red-black insertion), painted blue (all
	 * black) as the student's; then one step turns red each node that the insertion left red, in
	 * pre-order.
	 */
	public FDT[] solve() {
		Table keys = (Table) getInitialStructures()[0];
		ExerColoringRBTree t = new ExerColoringRBTree();
		for (int i = 0; i < keys.size(); i++)
			t = (ExerColoringRBTree) t.superInsert(keys.getObject(i));
		List<RedBlackNode> red = new ArrayList<RedBlackNode>();
		reds((RedBlackNode) t.getElement(), red);
		t.color(Color.blue);
		for (RedBlackNode n : red)
			step(() -> n.setRed(true));
		return new FDT[] { t };
	}

	private static void reds(RedBlackNode n, List<RedBlackNode> out) {
		if (n == null)
			return;
		if (n.isRed())
			out.add(n);
		reds(n.getLeft(), out);
		reds(n.getRight(), out);
	}
}
