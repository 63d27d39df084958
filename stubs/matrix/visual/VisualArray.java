package matrix.visual;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import matrix.structures.FDT.probe.Table;

/**
 * Stand-in for the outside framework's VisualArray: a Table drawn as a row of cells with their
 * indexes below (conf value "indexed" = "false" hides them), or, in the layered tree form, as a
 * complete binary tree (children of cell i: 2i+1, 2i+2). Dropping on a cell swaps it with the
 * dragged cell of the same table when the panel's swap semantics are on, else stores the dragged
 * value there. With conf value "range" = "true" a drag across cells of this table selects them
 * (Table.setSelection) instead, and a drag onto the cell on the left, or onto a dashed end box
 * (indexes -1 and n), selects the empty range [i, i - 1]; with "range" = "click" drags stay as they
 * are and a click on a cell selects it, or, after a one-cell selection, the range from there to it.
 */
public class VisualArray extends VisualContainer {
	private static final long serialVersionUID = 1L;
	private static final String CLASS = "matrix.visual.VisualArray";

	private final boolean layered;
	protected boolean resizeHotSpot = true;

	public VisualArray(Table table, boolean layered) {
		super(table);
		this.layered = layered;
	}

	public void setResizeHotSpotEnabled(boolean b) {
		resizeHotSpot = b;
	}

	private boolean option(String key, boolean def) {
		String v = conf.getVisualConfValue(CLASS, key);
		return v == null ? def : Boolean.parseBoolean(v.trim());
	}

	protected Dimension draw(Graphics2D g, int top) {
		Table t = (Table) structure;
		int n = t.size(), h = 24;
		List<Object> cells = new ArrayList<Object>();
		for (int i = 0; i < n; i++)
			cells.add(t.getObject(i));
		FontMetrics fm = g.getFontMetrics();
		int w = width(fm, cells, 12, 30);
		boolean indexed = option("indexed", true), range = option("range", false) || clicks();
		// A drag range has a dashed box at each end, standing for the indexes -1 and n.
		boolean ends = option("range", false) && !layered;
		int s0 = t.selectionStart(), s1 = t.selectionEnd();
		Rectangle[] r = new Rectangle[n];
		int levels = 32 - Integer.numberOfLeadingZeros(n), total = n == 0 ? 0 : (1 << (levels - 1)) * (w + 10);
		for (int i = 0; i < n; i++) {
			if (!layered)
				r[i] = new Rectangle(4 + (i + (ends ? 1 : 0)) * w, top, w, h);
			else {
				int d = 31 - Integer.numberOfLeadingZeros(i + 1), p = i + 1 - (1 << d);
				int x = 4 + (int) ((p + 0.5) * total / (1 << d));
				r[i] = new Rectangle(x - w / 2, top + d * (h + 26), w, h);
				if (i > 0) {
					Rectangle q = r[(i - 1) / 2];
					g.setColor(Color.gray);
					g.drawLine(q.x + w / 2, q.y + h, x, r[i].y);
				}
			}
		}
		for (int i = 0; i < n; i++) {
			Object o = cells.get(i);
			Color c = background(o);
			if (range && s0 >= 0 && i >= s0 && i <= s1)
				c = new Color(255, 240, 150);
			Spot s = spot(CELL, r[i], o, i, o);
			s.index = i;
			box(g, r[i], text(o), c, picked(s));
			if (indexed) {
				g.setFont(SMALL);
				g.setColor(Color.gray);
				String k = String.valueOf(i);
				if (layered)
					g.drawString(k, r[i].x + r[i].width + 2, r[i].y + 10);
				else
					g.drawString(k, r[i].x + (w - g.getFontMetrics().stringWidth(k)) / 2, r[i].y + h + 12);
				g.setFont(FONT);
			}
		}
		for (int i = -1; ends && i <= n; i += n + 1) {
			Rectangle e = new Rectangle(4 + (i + 1) * w, top, w, h);
			g.setColor(Color.gray);
			g.setStroke(new java.awt.BasicStroke(1, 0, 0, 1, new float[] { 3, 3 }, 0));
			g.draw(e);
			g.setStroke(new java.awt.BasicStroke(1));
			spot(CELL, e, null, i, null).index = i;
			if (indexed) {
				g.setFont(SMALL);
				g.drawString(String.valueOf(i), e.x + (w - g.getFontMetrics().stringWidth(String.valueOf(i))) / 2, top + h + 12);
				g.setFont(FONT);
			}
		}
		if (layered)
			return new Dimension(total + 24, top + Math.max(1, levels) * (h + 26));
		return new Dimension(8 + (n + (ends ? 2 : 0)) * w, top + h + (indexed ? 16 : 4));
	}

	public void drop(Spot target, VisualType source, Spot from) {
		if (target == null || target.kind != CELL)
			return;
		Table t = (Table) structure;
		int i = target.index;
		if (source == this && from.kind == CELL) {
			if (option("range", false)) {
				// A drag onto the cell on the left selects the empty range [from, from - 1].
				if (i == from.index - 1)
					t.setSelection(from.index, i);
				else
					t.setSelection(Math.min(i, from.index), Math.max(i, from.index));
				return;
			}
			if (getPanel() != null && getPanel().getSwapSemantics() == 1) {
				Object a = t.getObject(i), b = t.getObject(from.index);
				t.setObject(b, i);
				t.setObject(a, from.index);
				return;
			}
		}
		if (from.value != null)
			t.setObject(from.value, i);
	}

	public void click(Spot s) {
		Table t = (Table) structure;
		int a = t.selectionStart(), i = s.index;
		boolean two = clicks() && a >= 0 && a == t.selectionEnd();
		if (s.kind == CELL && (option("range", false) || clicks()))
			t.setSelection(two ? Math.min(a, i) : i, two ? Math.max(a, i) : i);
	}

	private boolean clicks() {
		return "click".equals(conf.getVisualConfValue(CLASS, "range"));
	}
}
