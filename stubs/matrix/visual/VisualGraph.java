package matrix.visual;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import matrix.structures.FDT.probe.DirectedGraphImpl;
import matrix.structures.FDT.probe.UndirectedGraphImpl;
import matrix.structures.FDT.substructures.Vertex;

/**
 * Stand-in for the outside framework's graph view: the vertices on a circle, filled with their
 * getFill() colour and with their getStatus() text below, and the edges as lines (arrows for a
 * directed graph, one line for both directions of an undirected one) with the edgeLabel() text;
 * selected edges are thick and red. A click on a vertex calls its clicked() hook, a click on an
 * edge calls edgeClicked(to) of its first end; picking an edge makes a VisualReference.
 */
public class VisualGraph extends VisualType {
	private static final long serialVersionUID = 1L;

	public VisualGraph(Object graph) {
		super(graph);
	}

	/** The vertices of a graph structure (never null). */
	public static Vertex[] verticesOf(Object g) {
		Vertex[] v = g instanceof DirectedGraphImpl ? ((DirectedGraphImpl) g).getVertices()
				: g instanceof UndirectedGraphImpl ? ((UndirectedGraphImpl) g).getVertices() : null;
		return v == null ? new Vertex[0] : v;
	}

	protected Dimension draw(Graphics2D g, int top) {
		Vertex[] vs = verticesOf(structure);
		int n = vs.length;
		boolean undirected = structure instanceof UndirectedGraphImpl;
		FontMetrics fm = g.getFontMetrics();
		List<Object> labels = new ArrayList<Object>();
		for (Vertex v : vs)
			labels.add(v == null ? null : v.getElement());
		int d = width(fm, labels, 12, 30);
		int radius = Math.max(60, n * (d + 30) / 4), m = d / 2 + 50;
		int cx = m + radius, cy = top + d / 2 + 10 + radius;
		double[] x = new double[n], y = new double[n];
		Map<Vertex, Integer> index = new IdentityHashMap<Vertex, Integer>();
		for (int i = 0; i < n; i++) {
			double a = 2 * Math.PI * i / n - Math.PI / 2;
			x[i] = n == 1 ? cx : cx + radius * Math.cos(a);
			y[i] = n == 1 ? cy : cy + radius * Math.sin(a);
			if (vs[i] != null)
				index.put(vs[i], i);
		}
		for (int i = 0; i < n; i++) {
			if (vs[i] == null)
				continue;
			for (Vertex s : vs[i].getSuccessors()) {
				Integer j = index.get(s);
				if (j == null || undirected && j < i && s.hasSuccessor(vs[i]))
					continue;
				boolean selected = vs[i].edgeSelected(s) || undirected && s.edgeSelected(vs[i]);
				String label = vs[i].edgeLabel(s);
				if (label == null && undirected)
					label = s.edgeLabel(vs[i]);
				double dx = x[j] - x[i], dy = y[j] - y[i], len = Math.max(1, Math.hypot(dx, dy)), k = d / 2.0 / len;
				Line2D line = new Line2D.Double(x[i] + dx * k, y[i] + dy * k, x[j] - dx * k, y[j] - dy * k);
				Spot sp = spot(EDGE, line, vs[i], Arrays.asList(vs[i], s), null);
				sp.other = s;
				g.setColor(picked(sp) ? Color.blue : selected ? Color.red : Color.black);
				g.setStroke(new BasicStroke(selected || picked(sp) ? 3 : 1));
				g.draw(line);
				if (!undirected) {
					double ux = dx / len, uy = dy / len, ex = line.getX2(), ey = line.getY2();
					int[] px = { (int) ex, (int) (ex - 10 * ux + 5 * uy), (int) (ex - 10 * ux - 5 * uy) };
					int[] py = { (int) ey, (int) (ey - 10 * uy - 5 * ux), (int) (ey - 10 * uy + 5 * ux) };
					g.fillPolygon(px, py, 3);
				}
				g.setStroke(new BasicStroke(1));
				if (label != null) {
					g.setFont(SMALL);
					int lx = (int) ((x[i] + x[j]) / 2 + 6 * dy / len), ly = (int) ((y[i] + y[j]) / 2 - 6 * dx / len);
					g.setColor(Color.darkGray);
					g.drawString(label, lx - g.getFontMetrics().stringWidth(label) / 2, ly + 4);
					g.setFont(FONT);
				}
			}
		}
		for (int i = 0; i < n; i++) {
			Vertex v = vs[i];
			if (v == null)
				continue;
			Ellipse2D c = new Ellipse2D.Double(x[i] - d / 2.0, y[i] - d / 2.0, d, d);
			Spot sp = spot(VERTEX, c, v, v, v.getElement());
			Color fill = v.getFill() == null ? Color.white : v.getFill();
			g.setColor(fill);
			g.fill(c);
			g.setColor(picked(sp) ? Color.blue : Color.black);
			g.setStroke(new BasicStroke(picked(sp) ? 3 : 1));
			g.draw(c);
			g.setStroke(new BasicStroke(1));
			String s = text(v.getElement());
			g.setColor(contrast(fill));
			g.drawString(s, (int) x[i] - fm.stringWidth(s) / 2, (int) y[i] - fm.getHeight() / 2 + fm.getAscent());
			String status = v.getStatus();
			if (status != null && !status.isEmpty()) {
				g.setFont(SMALL);
				g.setColor(new Color(0, 90, 0));
				g.drawString(status, (int) x[i] - g.getFontMetrics().stringWidth(status) / 2, (int) (y[i] + d / 2.0 + 11));
				g.setFont(FONT);
			}
		}
		return new Dimension(2 * cx, cy + radius + d / 2 + 18);
	}

	public VisualType pick(Spot s) {
		if (s.kind == EDGE)
			return mark(new VisualReference((Vertex) s.item, (Vertex) s.other), s);
		return super.pick(s);
	}

	public void click(Spot s) {
		if (s.kind == VERTEX)
			((Vertex) s.item).clicked();
		else if (s.kind == EDGE)
			((Vertex) s.item).edgeClicked((Vertex) s.other);
	}
}
