package stella;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import matrix.visual.VisualType;
import matrix.visual.VisualType.Spot;
import stella.exercises.MyExercises;
import stella.ui.StartMenu;

/**
 * Drives the program's windows the way a user does, under Xvfb: finds the open dialog, presses
 * its buttons and types into its fields.
 */
public final class Gui {
	private static final long TIMEOUT = 30000;
	private static StartMenu menu;

	private Gui() {
	}

	/** Runs c on the event thread and returns its result. */
	public static <T> T onEdt(Callable<T> c) {
		AtomicReference<T> r = new AtomicReference<T>();
		AtomicReference<Exception> e = new AtomicReference<Exception>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					r.set(c.call());
				} catch (Exception x) {
					e.set(x);
				}
			});
		} catch (Exception x) {
			throw new AssertionError(x);
		}
		if (e.get() != null)
			throw new AssertionError(e.get());
		return r.get();
	}

	/** Waits until p holds for a showing window, and returns it. */
	public static Window waitWindow(String what, Predicate<Window> p) {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (System.currentTimeMillis() < end) {
			Window w = onEdt(() -> {
				for (Window x : Window.getWindows())
					if (x.isShowing() && p.test(x))
						return x;
				return null;
			});
			if (w != null)
				return w;
			sleep(100);
		}
		fail("no window: " + what);
		return null;
	}

	/** Waits for a showing window that holds a label or text with the given text. */
	public static Window waitText(String text) {
		return waitWindow(text, w -> find(w, Component.class, c -> text(c).contains(text)) != null);
	}

	/** Waits for a showing dialog whose title is the given one. */
	public static Window waitDialog(String title) {
		return waitWindow(title, w -> w instanceof JDialog && title.equals(((JDialog) w).getTitle()));
	}

	/** Waits for the frame of the given class, until its bounds hold still (it may be resized once shown). */
	public static <T extends Frame> T waitFrame(Class<T> type) {
		T f = type.cast(waitWindow(type.getName(), w -> type.isInstance(w)));
		for (Rectangle r = null; !f.getBounds().equals(r); sleep(300))
			r = onEdt(f::getBounds);
		return f;
	}

	/** Presses the button with this text in w, without waiting for what it opens. */
	public static void press(Container w, String text) {
		AbstractButton b = onEdt(() -> find(w, AbstractButton.class, c -> text.equals(c.getText())));
		if (b == null)
			fail("no button " + text);
		// An option dialog pressed before it is shown in full answers as if it were closed.
		for (int k = 0; w instanceof JDialog && k < 100 && !onEdt(((JDialog) w)::isFocused); k++)
			sleep(20);
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Chooses the input mode ("Inserisci i dati", "Dati random" or "Apri") in the input dialog. */
	public static void mode(String mode) {
		press(waitDialog("Input Dati"), mode);
	}

	/** Types text into the one field of the open input dialog and presses OK. */
	public static void type(String text) {
		Window d = waitWindow("input dialog", w -> w instanceof JDialog && find(w, JTextField.class, c -> true) != null);
		onEdt(() -> {
			find(d, JTextField.class, c -> true).setText(text);
			return null;
		});
		press(d, "OK");
	}

	/** Types values into the text fields of w, in their order on screen, and presses OK. */
	public static void fill(Window w, String... values) {
		onEdt(() -> {
			List<JTextField> f = all(w, JTextField.class);
			for (int i = 0; i < values.length; i++)
				f.get(i).setText(values[i]);
			return null;
		});
		press(w, "OK");
	}

	/**
	 * Fills the parameter window (a label, then its field) that shows the first label: pairs of
	 * label and value; then presses OK.
	 */
	public static void params(String... pairs) {
		Window w = waitWindow(pairs[0], x -> find(x, JLabel.class, l -> pairs[0].equals(l.getText())) != null
				&& find(x, JTextField.class, f -> true) != null);
		onEdt(() -> {
			List<Component> c = all(w, Component.class);
			for (int i = 0; i < pairs.length; i += 2)
				for (int k = 0; k < c.size(); k++)
					if (c.get(k) instanceof JLabel && pairs[i].equals(text(c.get(k))))
						((JTextField) c.get(k + 1)).setText(pairs[i + 1]);
			return null;
		});
		press(w, "OK");
	}

	/** Picks the option of the open choice dialog (a combo box) and presses OK. */
	public static void choose(String option) {
		Window d = waitWindow("choice dialog", w -> w instanceof JDialog && find(w, JComboBox.class, c -> true) != null);
		onEdt(() -> {
			find(d, JComboBox.class, c -> true).setSelectedItem(option);
			return null;
		});
		press(d, "OK");
	}

	/** Presses OK in the message dialog that shows text, and returns the whole message. */
	public static String message(String text) {
		Window d = waitText(text);
		String all = onEdt(() -> {
			StringBuilder s = new StringBuilder();
			for (Component c : all(d, Component.class))
				s.append(text(c)).append('\n');
			return s.toString();
		});
		press(d, "OK");
		return all;
	}

	/**
	 * Starts the exercise index once, selects the exercise of the given class under the given
	 * category and presses "Vai". The exercise's dialogs follow.
	 */
	public static MyExercises vai(String category, Class<?> exercise) {
		startMenu();
		MyExercises ex = onEdt(() -> {
			JTree tree = find(menu, JTree.class, c -> true);
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
			for (Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
				DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
				if (exercise.isInstance(n.getUserObject()) && under(n, category)) {
					tree.setSelectionPath(new TreePath(n.getPath()));
					return (MyExercises) n.getUserObject();
				}
			}
			return null;
		});
		if (ex == null)
			fail("no " + exercise.getSimpleName() + " under " + category);
		press(menu, "Vai");
		return ex;
	}

	/** The exercise index, started once by its main. */
	public static synchronized StartMenu startMenu() {
		if (menu == null) {
			StartMenu.main(new String[0]);
			menu = (StartMenu) waitWindow("StartMenu", w -> w instanceof StartMenu);
		}
		return menu;
	}

	private static boolean under(DefaultMutableTreeNode n, String category) {
		for (n = (DefaultMutableTreeNode) n.getParent(); n != null; n = (DefaultMutableTreeNode) n.getParent())
			if (category.equals(n.getUserObject().toString()))
				return true;
		return false;
	}

	/** The view of the structure with this name in w. */
	public static VisualType view(Window w, String name) {
		VisualType v = onEdt(() -> find(w, VisualType.class, c -> name.equals(c.getName())));
		if (v == null)
			fail("no structure " + name);
		return v;
	}

	/** The screen point of the first spot of v that satisfies p. */
	public static Point spot(VisualType v, Predicate<Spot> p) {
		Point at = null;
		// The spots are those of the last painting, so a change just made may need a moment.
		for (int i = 0; at == null && i < 30; i++, sleep(at == null ? 100 : 0))
			at = onEdt(() -> {
			// Lays out and paints what the last action changed, so the spots are current.
			javax.swing.RepaintManager.currentManager(v).validateInvalidComponents();
			javax.swing.RepaintManager.currentManager(v).paintDirtyRegions();
			v.scrollRectToVisible(new Rectangle(v.getSize()));
			for (int y = 0; y < v.getHeight(); y += 2)
				for (int x = 0; x < v.getWidth(); x += 2) {
					Spot s = v.spotAt(new Point(x, y));
					if (s != null && p.test(s)) {
						// An edge is taken at its middle: its ends lie under the vertices.
						java.awt.geom.Rectangle2D r = s.shape.getBounds2D();
						Point q = s.shape instanceof java.awt.geom.Line2D ? new Point((int) r.getCenterX(), (int) r.getCenterY()) : new Point(x + 1, y + 1);
						SwingUtilities.convertPointToScreen(q, v);
						return q;
					}
				}
			return null;
			});
		if (at == null)
			fail("no such spot in " + v.getName());
		return at;
	}

	/** The spot test for the cell with this index. */
	public static Predicate<Spot> cell(int i) {
		return s -> s.kind == VisualType.CELL && s.index == i;
	}

	/** The spot test for the item (a key, node or vertex) that shows this text. */
	public static Predicate<Spot> item(String text) {
		return s -> s.item != null && s.kind != VisualType.EDGE && text.equals(VisualType.text(s.item).trim());
	}

	/** Drags with the mouse from one spot to another, as the student does. */
	public static void drag(VisualType from, Predicate<Spot> source, VisualType to, Predicate<Spot> target) {
		Point a = spot(from, source), b = spot(to, target);
		mouse(a, b);
	}

	/** The spot test for the edge between the vertices that show a and b (either way). */
	public static Predicate<Spot> edge(String a, String b) {
		return s -> s.kind == VisualType.EDGE && (a + " " + b).equals(VisualType.text(s.item) + " " + VisualType.text(s.other))
				|| s.kind == VisualType.EDGE && (b + " " + a).equals(VisualType.text(s.item) + " " + VisualType.text(s.other));
	}

	/** Ticks the check boxes with these indexes (row-major) in w, and presses OK. */
	public static void ticks(Window w, int... cells) {
		onEdt(() -> {
			List<javax.swing.JCheckBox> b = all(w, javax.swing.JCheckBox.class);
			for (int i : cells)
				b.get(i).setSelected(true);
			return null;
		});
		press(w, "OK");
	}

	/** Clicks with the mouse on a spot. */
	public static void click(VisualType v, Predicate<Spot> p) {
		Point a = spot(v, p);
		mouse(a, a);
	}

	/** Presses the mouse at a, drags it to b and releases it there. */
	public static void mouse(Point a, Point b) {
		try {
			Robot r = new Robot();
			r.setAutoDelay(15);
			r.mouseMove(a.x, a.y);
			r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			r.mouseMove((a.x + b.x) / 2, (a.y + b.y) / 2);
			r.mouseMove(b.x, b.y);
			r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			r.waitForIdle();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Chooses the menu entry with this caption in frame f, without waiting for what it opens. */
	public static void menu(javax.swing.JFrame f, String caption) {
		javax.swing.JMenuItem item = onEdt(() -> {
			javax.swing.JMenuBar bar = f.getJMenuBar();
			for (int i = 0; i < bar.getMenuCount(); i++)
				for (Component c : bar.getMenu(i).getMenuComponents())
					if (c instanceof javax.swing.JMenuItem && caption.equals(((javax.swing.JMenuItem) c).getText()))
						return (javax.swing.JMenuItem) c;
			return null;
		});
		if (item == null)
			fail("no menu entry " + caption);
		SwingUtilities.invokeLater(item::doClick);
	}

	/** Chooses "Valuta" in the exercise frame f and returns the points and the maximum. */
	public static int[] grade(javax.swing.JFrame f) {
		menu(f, "Valuta");
		Window d = waitDialog("Valutazione");
		String t = onEdt(() -> find(d, JLabel.class, c -> c.getText().startsWith("Punteggio")).getText());
		onEdt(() -> {
			d.dispose();
			return null;
		});
		String[] n = t.replaceAll("[^0-9/]", "").split("/");
		return new int[] { Integer.parseInt(n[0]), Integer.parseInt(n[1]) };
	}

	/**
	 * Chooses "Soluzione" in the exercise frame f, waits for the model-answer window, steps it to
	 * its last step with the animator bar and returns it.
	 */
	public static prototype.ui.ModelAnswerFrame solution(javax.swing.JFrame f) {
		menu(f, "Soluzione");
		return last(waitFrame(prototype.ui.ModelAnswerFrame.class));
	}

	/** Steps the animator bar of w forward until its last step, and returns w. */
	public static <T extends Window> T last(T w) {
		AbstractButton next = onEdt(() -> find(w, AbstractButton.class, c -> ">".equals(c.getText())));
		while (onEdt(next::isEnabled))
			onEdt(() -> {
				next.doClick();
				return null;
			});
		return w;
	}

	/** The state text of the structure with this name in w (the one the grading compares). */
	public static String state(Window w, String name) {
		VisualType v = view(w, name);
		return onEdt(() -> content.assessment.Jury.state(v.getStructure()));
	}

	/** The grade of f is full; after wrong (undone and wrong moves) it is lower. Returns the maximum. */
	public static int fullThenFewer(javax.swing.JFrame f, Runnable wrong) {
		int[] g = grade(f);
		assertEquals(g[1], g[0]);
		wrong.run();
		int[] h = grade(f);
		assertTrue(h[0] < h[1]);
		return g[1];
	}

	/** Closes every window but the exercise index. */
	public static void closeAll() {
		onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w != menu && w.isDisplayable())
					w.dispose();
			return null;
		});
	}

	/** The text that a component shows, or "". */
	public static String text(Component c) {
		if (c instanceof JLabel)
			return String.valueOf(((JLabel) c).getText());
		if (c instanceof JTextComponent)
			return String.valueOf(((JTextComponent) c).getText());
		return "";
	}

	/** The first component of the type under c that satisfies p, or null. */
	public static <T> T find(Component c, Class<T> type, Predicate<T> p) {
		for (T t : all(c, type))
			if (p.test(t))
				return t;
		return null;
	}

	/** Every component of the type under c, in depth-first order. */
	public static <T> List<T> all(Component c, Class<T> type) {
		List<T> l = new ArrayList<T>();
		if (type.isInstance(c))
			l.add(type.cast(c));
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents())
				l.addAll(all(k, type));
		return l;
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
