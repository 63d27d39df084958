package matrix.visual;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import matrix.structures.CDT.probe.BinSearchTree;
import matrix.structures.CDT.probe.RBTree;
import matrix.structures.CDT.probe.RedBlackNode;
import matrix.structures.FDT.BinaryTree;
import matrix.structures.FDT.Tree;
import matrix.structures.FDT.probe.BinTree;

/**
 * Stand-in for the outside framework's layered tree view: the nodes of a tree level by level,
 * each labelled with its toString(), red-black nodes in red or black. When the structure is a
 * binary tree node itself, its empty child slots (and an empty root) are drawn as dashed boxes on
 * which a key can be dropped; a drop anywhere on a search tree or red-black tree inserts the key.
 */
public class VisualTree extends VisualContainer {
	private static final long serialVersionUID = 1L;

	/** One drawn node (node != null) or free slot. */
	private static final class N {
		Tree node, parent;
		int side, col, depth;
	}

	public VisualTree(Object tree) {
		super(tree);
	}

	/**
	 * The root node shown for a tree structure: the node itself for a binary tree node, else the
	 * Tree that getElement() returns (null for an empty tree).
	 */
	public static Tree rootOf(Object s) {
		if (s instanceof BinaryTree)
			return (Tree) s;
		if (s instanceof Tree) {
			Object e = ((Tree) s).getElement();
			return e instanceof Tree ? (Tree) e : null;
		}
		return null;
	}

	private boolean slots() {
		return structure instanceof BinaryTree;
	}

	private int col;

	private void place(Tree n, Tree parent, int side, int depth, List<N> out) {
		if (n == null && !slots())
			return;
		N e = new N();
		e.node = n;
		e.parent = parent;
		e.side = side;
		e.depth = depth;
		Tree[] kids = n == null || n.getElement() == null && slots() ? new Tree[0] : n.getSubTrees();
		if (kids == null)
			kids = new Tree[0];
		int half = kids.length / 2;
		for (int i = 0; i < half; i++)
			place(kids[i], n, i, depth + 1, out);
		e.col = col++;
		out.add(e);
		for (int i = half; i < kids.length; i++)
			place(kids[i], n, i, depth + 1, out);
	}

	protected Dimension draw(Graphics2D g, int top) {
		Tree root = rootOf(structure);
		FontMetrics fm = g.getFontMetrics();
		if (root == null) {
			g.setColor(Color.gray);
			g.drawString("(albero vuoto)", 4, top + fm.getAscent() + 4);
			return new Dimension(fm.stringWidth("(albero vuoto)") + 8, top + fm.getHeight() + 8);
		}
		List<N> all = new ArrayList<N>();
		col = 0;
		place(root, null, 0, 0, all);
		List<String> labels = new ArrayList<String>();
		int depth = 0;
		for (N e : all) {
			if (e.node != null)
				labels.add(text(e.node));
			depth = Math.max(depth, e.depth);
		}
		int cw = width(fm, labels, 14, 34), h = 24, dy = 50;
		Map<Tree, Rectangle> at = new IdentityHashMap<Tree, Rectangle>();
		Rectangle[] r = new Rectangle[all.size()];
		for (int i = 0; i < all.size(); i++) {
			N e = all.get(i);
			int x = 4 + e.col * cw + cw / 2, y = top + e.depth * dy;
			r[i] = e.node != null && (e.node.getElement() != null || !slots()) ? new Rectangle(x - cw / 2 + 3, y, cw - 6, h)
					: new Rectangle(x - 10, y + 4, 20, 16);
			if (e.node != null)
				at.put(e.node, r[i]);
		}
		g.setColor(Color.gray);
		for (int i = 0; i < all.size(); i++) {
			Rectangle p = all.get(i).parent == null ? null : at.get(all.get(i).parent);
			if (p != null)
				g.drawLine(p.x + p.width / 2, p.y + p.height, r[i].x + r[i].width / 2, r[i].y);
		}
		for (int i = 0; i < all.size(); i++) {
			N e = all.get(i);
			if (r[i].width == 20) {
				Spot s = spot(SLOT, r[i], null, e.parent == null ? "root" : java.util.Arrays.asList(e.parent, e.side), null);
				s.index = e.side;
				s.other = e.parent;
				g.setColor(Color.lightGray);
				g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[] { 3, 3 }, 0));
				g.draw(r[i]);
				g.setStroke(new BasicStroke(1));
				continue;
			}
			Color fill = e.node instanceof RedBlackNode ? (((RedBlackNode) e.node).isRed() ? new Color(210, 30, 30) : Color.black)
					: background(e.node.getElement());
			Spot s = spot(NODE, r[i], e.node, e.node, e.node.getElement());
			box(g, r[i], text(e.node), fill, picked(s));
		}
		return new Dimension(8 + col * cw, top + depth * dy + h + 6);
	}

	public void drop(Spot target, VisualType source, Spot from) {
		Object v = from.value;
		if (v == null || source == this)
			return;
		if (structure instanceof RBTree)
			((RBTree) structure).insert(v);
		else if (structure instanceof BinSearchTree)
			((BinSearchTree) structure).insert(v);
		else if (target != null && target.kind == SLOT) {
			BinaryTree p = (BinaryTree) target.other;
			if (p == null)
				((BinaryTree) structure).setElement(v);
			else if (target.index == 0)
				p.setLeft(newNode(p, v));
			else
				p.setRight(newNode(p, v));
		}
	}

	/** A click on a node calls its clicked() hook. */
	public void click(Spot s) {
		if (s != null && s.item instanceof BinTree)
			((BinTree) s.item).clicked();
	}

	/** A new node for v of the parent's own class when it has an (Object) constructor, else a BinTree. */
	private static BinaryTree newNode(BinaryTree parent, Object v) {
		try {
			Object n = parent.getClass().getConstructor(Object.class).newInstance(v);
			if (n instanceof BinaryTree)
				return (BinaryTree) n;
		} catch (Exception e) {
			// fall back to a plain node
		}
		return new BinTree(v);
	}
}
