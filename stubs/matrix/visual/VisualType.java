package matrix.visual;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.JComponent;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.CDT.probe.Stack;
import matrix.structures.FDT.Tree;
import matrix.structures.FDT.probe.DirectedGraphImpl;
import matrix.structures.FDT.probe.LinkedListImpl;
import matrix.structures.FDT.probe.MatrixImpl;
import matrix.structures.FDT.probe.Table;
import matrix.structures.FDT.probe.UndirectedGraphImpl;
import matrix.structures.code.probe.PseudoCode;
import matrix.uitools.StructurePanel;
import matrix.util.Note;

/**
 * Stand-in for the outside framework's VisualType: the plain view of one structure in a
 * StructurePanel. It draws the structure under its name and remembers the spots drawn (cells,
 * nodes, free slots, vertices, edges, items) on which the panel's mouse handler picks and drops.
 * This base class draws any structure as the lines of its toString(); {@link #create} chooses the
 * view of a structure. A VisualType that is not in a panel stands for a picked item
 * ({@link #read}).
 */
public class VisualType extends JComponent {
	private static final long serialVersionUID = 1L;

	/** The item picked last with the mouse, or null. Its getStructure() is the picked thing. */
	public static VisualType read;

	/** Kinds of spot. */
	public static final int CELL = 0, NODE = 1, SLOT = 2, VERTEX = 3, EDGE = 4, ITEM = 5;

	protected static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 13);
	protected static final Font SMALL = FONT.deriveFont(10f);
	private static final BufferedImage SCRATCH = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
	private static final ClassValue<Method> STYLE = new ClassValue<Method>() {
		protected Method computeValue(Class<?> c) {
			try {
				return c.getMethod("getStyleSheet");
			} catch (NoSuchMethodException e) {
				return null;
			}
		}
	};

	/** A place of the drawing that can be picked or dropped on. */
	public static final class Spot {
		public final int kind;
		public final Shape shape;
		/** What is picked here (null: nothing), what identifies the spot, what a drag carries. */
		public final Object item, key, value;
		/** Cell index, or 0/1 for the left/right slot. */
		public int index;
		/** The slot's parent node, or the target vertex of an edge. */
		public Object other;

		Spot(int kind, Shape shape, Object item, Object key, Object value) {
			this.kind = kind;
			this.shape = shape;
			this.item = item;
			this.key = key;
			this.value = value;
		}

		public boolean contains(Point p) {
			if (shape instanceof Line2D)
				return ((Line2D) shape).ptSegDist(p) <= 4;
			return shape.contains(p);
		}

		/** True when s is the same place of the same view. */
		public boolean same(Spot s) {
			return s != null && s.kind == kind && Objects.equals(s.key, key);
		}
	}

	protected final Object structure;
	protected VisualTypeConf conf = new VisualTypeConf();
	private StructurePanel panel;
	/** For a picked item: the view it comes from and the key of its spot. */
	private VisualType origin;
	private Object originKey;
	private List<Spot> spots = new ArrayList<Spot>(), building;
	private Dimension size = new Dimension(40, 20);

	public VisualType(Object structure) {
		this.structure = structure;
		setFont(FONT);
		setOpaque(false);
	}

	/** Chooses the view of s by the visualisation name (ignoring case) or else by its type. */
	public static VisualType create(Object s, String visualisation) {
		String v = visualisation == null ? "" : visualisation.toLowerCase();
		if (s instanceof Table)
			return new VisualArray((Table) s, v.contains("tree"));
		if (s instanceof MatrixImpl)
			return new VisualMatrix((MatrixImpl) s);
		if (s instanceof DirectedGraphImpl || s instanceof UndirectedGraphImpl)
			return new VisualGraph(s);
		if (s instanceof Tree)
			return new VisualTree(s);
		if (s instanceof Stack || s instanceof LinkedListImpl)
			return new VisualList(s);
		if (s instanceof PseudoCode)
			return new VisualCode((PseudoCode) s);
		return new VisualType(s);
	}

	/** The structure shown, or the picked thing (node, vertex, cell value). */
	public Object getStructure() {
		return structure;
	}

	public void configure(VisualTypeConf c) {
		if (c != null)
			conf = c;
		revalidate();
		repaint();
	}

	public void setPanel(StructurePanel p) {
		panel = p;
	}

	public StructurePanel getPanel() {
		return panel;
	}

	/**
	 * Calls "name(arg)" as name(String) or "name" as name() on getStructure(), as one operation of
	 * the panel's animator (or of the active one without a panel).
	 */
	public void reflection(String cmd) {
		int p1 = cmd.indexOf('('), p2 = cmd.lastIndexOf(')');
		final String arg = p1 >= 0 && p2 > p1 + 1 ? cmd.substring(p1 + 1, p2) : null;
		final String name = p1 >= 0 ? cmd.substring(0, p1).trim() : cmd.trim();
		final Object target = getStructure();
		if (target == null)
			return;
		Method found = null;
		for (Method m : target.getClass().getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == (arg == null ? 0 : 1)
					&& (arg == null || m.getParameterTypes()[0] == String.class))
				found = m;
		if (found == null) {
			Note.show(panel, "Comando " + name + " non disponibile per " + VisualType.text(target));
			return;
		}
		final Method m = found;
		Runnable call = () -> {
			try {
				m.invoke(target, arg == null ? new Object[0] : new Object[] { arg });
			} catch (ReflectiveOperationException e) {
				Throwable t = e.getCause() != null ? e.getCause() : e;
				throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
			}
		};
		if (panel != null)
			panel.runOperation(call);
		else {
			Animator a = Animator.getActiveAnimator();
			a.startOperation();
			try {
				call.run();
			} finally {
				a.endOperation();
			}
		}
	}

	/** The text shown for a value: "" for null, the cells of a Table, else toString(). */
	public static String text(Object o) {
		if (o == null)
			return "";
		if (o instanceof Table) {
			Table t = (Table) o;
			StringBuilder b = new StringBuilder("[");
			for (int i = 0; i < t.size(); i++)
				b.append(i > 0 ? ", " : "").append(text(t.getObject(i)));
			return b.append(']').toString();
		}
		return String.valueOf(o);
	}

	/** The background colour a value asks for (a key with a style sheet), else white. */
	public static Color background(Object o) {
		Method m = o == null ? null : STYLE.get(o.getClass());
		if (m != null)
			try {
				Object s = m.invoke(o);
				Object c = s.getClass().getMethod("getDefaultBackgroundColor").invoke(s);
				if (c instanceof Color)
					return (Color) c;
			} catch (Exception e) {
				// no colour
			}
		return Color.white;
	}

	// ---------------------------------------------------------------- drawing

	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		spots = render(g2);
		g2.dispose();
	}

	public Dimension getPreferredSize() {
		if (isPreferredSizeSet())
			return super.getPreferredSize();
		Graphics2D g = SCRATCH.createGraphics();
		render(g);
		g.dispose();
		return new Dimension(size);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	private List<Spot> render(Graphics2D g) {
		building = new ArrayList<Spot>();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		int top = 2, w = 0;
		String name = getName();
		if (name != null && !name.isEmpty()) {
			g.setFont(FONT.deriveFont(Font.BOLD));
			g.setColor(Color.black);
			FontMetrics fm = g.getFontMetrics();
			g.drawString(name, 4, top + fm.getAscent());
			top += fm.getHeight() + 4;
			w = fm.stringWidth(name) + 8;
		}
		g.setFont(FONT);
		g.setStroke(new BasicStroke(1));
		Dimension d = draw(g, top);
		size = new Dimension(Math.max(w, d.width), d.height);
		return building;
	}

	/** Draws the structure from y = top; returns the size used, measured from (0,0). */
	protected Dimension draw(Graphics2D g, int top) {
		FontMetrics fm = g.getFontMetrics();
		int w = 20, y = top;
		g.setColor(Color.black);
		for (String line : text(structure).split("\n")) {
			g.drawString(line, 4, y + fm.getAscent());
			y += fm.getHeight();
			w = Math.max(w, fm.stringWidth(line) + 8);
		}
		return new Dimension(w, y + 4);
	}

	/** Records a spot of the drawing being made. */
	protected Spot spot(int kind, Shape shape, Object item, Object key, Object value) {
		Spot s = new Spot(kind, shape, item, key, value);
		building.add(s);
		return s;
	}

	/** The topmost spot at p (in this view's coordinates), or null. */
	public Spot spotAt(Point p) {
		List<Spot> l = spots;
		for (int i = l.size() - 1; i >= 0; i--)
			if (l.get(i).contains(p))
				return l.get(i);
		return null;
	}

	/** True when the current pick ({@link #read}) came from spot s of this view. */
	protected boolean picked(Spot s) {
		return read != null && read.origin == this && Objects.equals(read.originKey, s.key);
	}

	/** Draws a box with centred text, filled with fill; a picked box gets a thick blue border. */
	protected void box(Graphics2D g, Rectangle r, String s, Color fill, boolean picked) {
		g.setColor(fill);
		g.fill(r);
		g.setColor(picked ? Color.blue : Color.black);
		g.setStroke(new BasicStroke(picked ? 3 : 1));
		g.draw(r);
		g.setStroke(new BasicStroke(1));
		g.setColor(contrast(fill));
		FontMetrics fm = g.getFontMetrics();
		g.drawString(s, r.x + (r.width - fm.stringWidth(s)) / 2, r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent());
	}

	/** Black or white, whichever reads better on c. */
	protected static Color contrast(Color c) {
		return c.getRed() * 299 + c.getGreen() * 587 + c.getBlue() * 114 < 128000 ? Color.white : Color.black;
	}

	/** The widest text of the values, plus pad, at least min. */
	protected static int width(FontMetrics fm, Iterable<?> values, int pad, int min) {
		int w = min;
		for (Object o : values)
			w = Math.max(w, fm.stringWidth(o instanceof String ? (String) o : text(o)) + pad);
		return w;
	}

	// ---------------------------------------------------------------- interaction

	/** The item picked at s, made the value of {@link #read} by the panel. */
	public VisualType pick(Spot s) {
		return mark(new VisualType(s.item), s);
	}

	/** Ties the picked item v to spot s of this view, for the highlight and the panel. */
	protected VisualType mark(VisualType v, Spot s) {
		v.panel = panel;
		v.origin = this;
		v.originKey = s.key;
		return v;
	}

	/**
	 * Applies a drag that ends on this view at target (null: no spot there), coming from spot from
	 * of view source. Called by the panel inside one operation of its animator. Does nothing here.
	 */
	public void drop(Spot target, VisualType source, Spot from) {
	}

	/** Applies a click (press and release) on spot s; called like drop. Does nothing here. */
	public void click(Spot s) {
	}
}
