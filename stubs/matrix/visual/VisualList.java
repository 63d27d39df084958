package matrix.visual;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import matrix.structures.CDT.probe.Stack;
import matrix.structures.CDT.probe.StackImpl;
import matrix.structures.FDT.probe.LinkedListImpl;

/**
 * Stand-in for the outside framework's list view: the items of a stack (top first) or of a linked
 * list, one box under the other. Dropping a key on a stack pushes it.
 */
public class VisualList extends VisualContainer {
	private static final long serialVersionUID = 1L;

	public VisualList(Object list) {
		super(list);
	}

	/** The items of a Stack (top first) or of a LinkedListImpl chain, up to the first empty node. */
	public static List<Object> itemsOf(Object s) {
		List<Object> out = new ArrayList<Object>();
		if (s instanceof Stack) {
			Object[] a = ((Stack) s).toArray();
			for (int i = a.length - 1; i >= 0; i--)
				out.add(a[i]);
		} else if (s instanceof LinkedListImpl) {
			for (Object n = s; n instanceof LinkedListImpl && ((LinkedListImpl) n).getElement() != null; n = ((LinkedListImpl) n).getNext())
				out.add(((LinkedListImpl) n).getElement());
		}
		return out;
	}

	protected Dimension draw(Graphics2D g, int top) {
		List<Object> items = itemsOf(structure);
		FontMetrics fm = g.getFontMetrics();
		int w = width(fm, items, 16, 50), h = 24;
		if (items.isEmpty()) {
			Rectangle r = new Rectangle(4, top, w, h);
			g.setColor(Color.lightGray);
			g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[] { 3, 3 }, 0));
			g.draw(r);
			g.setStroke(new BasicStroke(1));
			g.drawString("vuota", 4 + (w - fm.stringWidth("vuota")) / 2, top + (h - fm.getHeight()) / 2 + fm.getAscent());
			return new Dimension(w + 8, top + h + 4);
		}
		for (int i = 0; i < items.size(); i++) {
			Rectangle r = new Rectangle(4, top + i * h, w, h);
			Object o = items.get(i);
			Spot s = spot(ITEM, r, o, i, o);
			s.index = i;
			box(g, r, text(o), background(o), picked(s));
		}
		return new Dimension(w + 8, top + items.size() * h + 4);
	}

	public void drop(Spot target, VisualType source, Spot from) {
		if (from.value == null || source == this)
			return;
		if (structure instanceof Stack)
			((Stack) structure).insert(from.value);
		else if (structure instanceof StackImpl)
			((StackImpl) structure).ADTPush(from.value);
	}
}
