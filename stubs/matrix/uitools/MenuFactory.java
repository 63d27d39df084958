package matrix.uitools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import matrix.util.Note;
import matrix.util.configuration.MatrixConfiguration;

/**
 * Stand-in for the outside framework's MenuFactory: builds a window's menu bar from the
 * configuration entry of the window's class (or of its nearest superclass that has one), else a
 * default one. Each item calls the window's public no-arg method of its name when clicked; items
 * whose method the window lacks are left out.
 */
public class MenuFactory {

	private static MenuFactory instance;

	public static synchronized MenuFactory getInstance() {
		if (instance == null)
			instance = new MenuFactory();
		return instance;
	}

	public JMenuBar getMenuBar(JFrame frame) {
		JMenuBar bar = new JMenuBar();
		Element conf = null;
		for (Class<?> c = frame.getClass(); c != null && conf == null; c = c.getSuperclass())
			conf = MatrixConfiguration.getInstance().getFrame(c.getName());
		if (conf == null) {
			menu(bar, frame, "File", "Apri", "open", "Salva", "save", "Chiudi", "close", "Esci", "quit");
			menu(bar, frame, "Esercizio", "Reset", "reset", "Soluzione", "modelAnswer", "Confronta", "compare", "Valuta", "grade");
			return bar;
		}
		for (Node m = conf.getFirstChild(); m != null; m = m.getNextSibling()) {
			if (!"menu".equals(m.getNodeName()))
				continue;
			JMenu menu = new JMenu(((Element) m).getAttribute("name"));
			for (Node i = m.getFirstChild(); i != null; i = i.getNextSibling())
				if ("separator".equals(i.getNodeName()))
					menu.addSeparator();
				else if ("item".equals(i.getNodeName()))
					item(menu, frame, ((Element) i).getAttribute("name"), ((Element) i).getAttribute("method"));
			if (menu.getItemCount() > 0)
				bar.add(menu);
		}
		return bar;
	}

	/** Adds a menu of (caption, method) pairs. */
	private void menu(JMenuBar bar, JFrame frame, String name, String... items) {
		JMenu menu = new JMenu(name);
		for (int i = 0; i + 1 < items.length; i += 2)
			item(menu, frame, items[i], items[i + 1]);
		if (menu.getItemCount() > 0)
			bar.add(menu);
	}

	private void item(JMenu menu, final JFrame frame, String caption, String method) {
		final Method m;
		try {
			m = frame.getClass().getMethod(method);
			m.setAccessible(true);
		} catch (Exception e) {
			return;
		}
		JMenuItem it = new JMenuItem(caption);
		it.addActionListener(e -> {
			try {
				m.invoke(frame);
			} catch (InvocationTargetException x) {
				x.getCause().printStackTrace();
				Note.show(frame, "Errore: " + x.getCause());
			} catch (IllegalAccessException x) {
				Note.show(frame, "Errore: " + x);
			}
		});
		menu.add(it);
	}
}
