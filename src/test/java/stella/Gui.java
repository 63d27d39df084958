package stella;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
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

	/** Waits for the frame of the given class. */
	public static <T extends Frame> T waitFrame(Class<T> type) {
		return type.cast(waitWindow(type.getName(), w -> type.isInstance(w)));
	}

	/** Presses the button with this text in w, without waiting for what it opens. */
	public static void press(Container w, String text) {
		AbstractButton b = onEdt(() -> find(w, AbstractButton.class, c -> text.equals(c.getText())));
		if (b == null)
			fail("no button " + text);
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
		synchronized (Gui.class) {
			if (menu == null) {
				StartMenu.main(new String[0]);
				menu = (StartMenu) waitWindow("StartMenu", w -> w instanceof StartMenu);
			}
		}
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

	private static boolean under(DefaultMutableTreeNode n, String category) {
		for (n = (DefaultMutableTreeNode) n.getParent(); n != null; n = (DefaultMutableTreeNode) n.getParent())
			if (category.equals(n.getUserObject().toString()))
				return true;
		return false;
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
