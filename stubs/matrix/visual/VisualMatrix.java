package matrix.visual;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import matrix.structures.FDT.probe.MatrixImpl;

/**
 * Stand-in for the outside framework's view of a matrix: a grid of cells with the row and column
 * index names as headers. Dropping on a cell stores the dragged value there.
 */
public class VisualMatrix extends VisualContainer {
	private static final long serialVersionUID = 1L;

	public VisualMatrix(MatrixImpl m) {
		super(m);
	}

	protected Dimension draw(Graphics2D g, int top) {
		MatrixImpl m = (MatrixImpl) structure;
		int rows = m.getRows(), cols = m.getColumns(), h = 24;
		List<Object> cells = new ArrayList<Object>(), heads = new ArrayList<Object>(), rowHeads = new ArrayList<Object>();
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < cols; c++)
				cells.add(m.getObject(r, c));
		for (int c = 0; c < cols; c++)
			heads.add(m.getColumnIndexName(c));
		for (int r = 0; r < rows; r++)
			rowHeads.add(m.getIndexName(r));
		FontMetrics fm = g.getFontMetrics();
		int w = Math.max(width(fm, cells, 12, 30), width(fm, heads, 8, 30));
		int hw = width(fm, rowHeads, 10, 0), x0 = 4 + hw, y0 = top + h;
		g.setColor(Color.darkGray);
		for (int c = 0; c < cols; c++) {
			String s = text(heads.get(c));
			g.drawString(s, x0 + c * w + (w - fm.stringWidth(s)) / 2, top + fm.getAscent() + 4);
		}
		for (int r = 0; r < rows; r++) {
			g.setColor(Color.darkGray);
			g.drawString(text(rowHeads.get(r)), 4, y0 + r * h + (h - fm.getHeight()) / 2 + fm.getAscent());
			for (int c = 0; c < cols; c++) {
				Object o = cells.get(r * cols + c);
				Rectangle b = new Rectangle(x0 + c * w, y0 + r * h, w, h);
				Spot s = spot(CELL, b, o, r * cols + c, o);
				s.index = r * cols + c;
				box(g, b, text(o), background(o), picked(s));
			}
		}
		return new Dimension(x0 + cols * w + 4, y0 + rows * h + 4);
	}

	public void drop(Spot target, VisualType source, Spot from) {
		MatrixImpl m = (MatrixImpl) structure;
		if (target != null && target.kind == CELL && from.value != null)
			m.setObject(from.value, target.index / m.getColumns(), target.index % m.getColumns());
	}
}
