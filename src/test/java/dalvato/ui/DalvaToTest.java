/*
 * Drives the DalvaTo front end through its real Swing windows. Each test starts the ProApplet in a
 * host frame, presses its start button and waits for an AppletFrame, then works menus, dialogs and
 * toolbar buttons through the helpers imported from stella.Gui. For the whole class, user.home
 * points at a temporary directory, so the components file that PropertiesHandler writes never
 * touches the real home. All windows are closed after every test. The open, add, next and until
 * helpers wrap the steps shared by several tests, and until polls its condition on the event
 * thread.
 */
package dalvato.ui;

import static org.junit.jupiter.api.Assertions.*;
import static stella.Gui.*;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.*;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.*;

import matrix.uitools.StructurePanel;
import matrix.visual.VisualType;
import prototype.ui.ModelAnswerFrame;
import stella.structures.ABR;

/** The DalvaTo front end, started as the README's applet host does. */
class DalvaToTest {
	/**
	 * The real user.home, saved before the class starts and put back after the last test.
	 */
	private static String home;

	@BeforeAll
	static void home() throws Exception {
		// PropertiesHandler keeps the added components in user.home: a temporary one here
		home = System.getProperty("user.home");
		// PropertiesHandler fixes its file from user.home in a static final field when the class
		// is first loaded, so this must run before any test touches it.
		System.setProperty("user.home", Files.createTempDirectory("dalvato").toString());
	}

	@AfterAll
	static void back() {
		System.setProperty("user.home", home);
	}

	@AfterEach
	void close() {
		closeAll();
	}

	/**
	 * Unlike AppletHost, the host frame has no EXIT_ON_CLOSE, so closing windows cannot end the
	 * test JVM.
	 */
	private static AppletFrame start() {
		JFrame host = onEdt(() -> {
			ProApplet p = new ProApplet();
			p.init();
			p.start();
			JFrame h = new JFrame("DalvaTo");
			h.add(p);
			h.setSize(300, 120);
			h.setVisible(true);
			return h;
		});
		press(host, "Start DalvaTo");
		return waitFrame(AppletFrame.class);
	}

	@Test
	void quitClosesTheWindowsAndLeavesTheProcessRunning() {
		Frame index = startMenu();
		AppletFrame f = start();
		menu(f, "Nuova finestra");
		waitWindow("second frame", w -> w instanceof AppletFrame && w != f);
		menu(f, "Esci");
		// Quitting must dispose every frame, the start menu included, while the test process keeps
		// running.
		until("no frame left", () -> {
			for (Frame x : Frame.getFrames())
				if (x.isDisplayable())
					return false;
			return true;
		});
		// The quit also disposed the index frame from startMenu, so it is shown again here.
		onEdt(() -> {
			index.setVisible(true); // the exercise index that other tests use
			return null;
		});
	}

	@Test
	void openAddsTheStructureOfAClassAndPreferencesChangeItsLayout() throws Exception {
		AppletFrame f = start();
		menu(f, "Apri");
		Window d = waitWindow("chooser", w -> find(w, JFileChooser.class, c -> true) != null);
		// The chooser is given the compiled ABR class from the class path, which opens its
		// structure in a second frame.
		File abr = new File(ABR.class.getResource("ABR.class").toURI());
		onEdt(() -> {
			JFileChooser c = find(d, JFileChooser.class, x -> true);
			c.setSelectedFile(abr);
			c.approveSelection();
			return null;
		});
		MainFrame g = (MainFrame) waitWindow("new frame", w -> w instanceof AppletFrame && w != f);
		StructurePanel p = g.getStructurePanel();
		VisualType v = onEdt(() -> p.getVisualComponents()[0]);
		assertTrue(v.getStructure() instanceof ABR);
		menu(g, "Preferenze");
		Window o = waitDialog("Preferences");
		onEdt(() -> {
			all(o, JTextField.class).get(8).setText("70"); // Top inset
			return null;
		});
		// The view's y is taken before Apply; a top inset of 70 must then move it down by at least
		// 50 pixels.
		int y = onEdt(v::getY);
		press(o, "Apply");
		until("moved", () -> v.getY() >= y + 50);
		GridBagConstraints c = onEdt(() -> ((GridBagLayout) p.getLayout()).getConstraints(v));
		assertEquals(70, c.insets.top);
		assertEquals(GridBagConstraints.WEST, c.anchor); // kept, though the tab has no field for it
	}

	@Test
	void helpFollowsItsLinks() throws Exception {
		menu(start(), "Guida");
		HelpFrame h = waitFrame(HelpFrame.class);
		JEditorPane e = onEdt(() -> find(h, JEditorPane.class, x -> true));
		Point p = onEdt(() -> {
			// The point is taken two characters into the link text and nudged by (1, 5) so that it
			// lands on a glyph. It is turned into screen coordinates because Robot works in screen
			// coordinates.
			int i = e.getDocument().getText(0, e.getDocument().getLength()).indexOf("Esercizi e componenti");
			Point q = e.modelToView2D(i + 2).getBounds().getLocation();
			q.translate(1, 5);
			SwingUtilities.convertPointToScreen(q, e);
			return q;
		});
		Robot r = new Robot();
		r.mouseMove(p.x, p.y);
		r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		until("linked page", () -> e.getText().contains("Aggiungi componente"));
		// An anchor in the page shown leaves it there
		onEdt(() -> {
			h.hyperlinkUpdate(new HyperlinkEvent(e, HyperlinkEvent.EventType.ACTIVATED, null, "#fine"));
			return null;
		});
		assertTrue(onEdt(e::getText).contains("Aggiungi componente"));
		// A page longer than 64 KB is shown whole
		Path dir = Path.of(DalvaToTest.class.getResource("/").toURI()).resolve("docs/manual/html");
		Files.createDirectories(dir);
		// "x ".repeat(40000) is 80,000 characters, above the 65,536 of 64 KB, so "fine lunga" can
		// only show up if the whole page is read.
		Files.writeString(dir.resolve("lunga.html"), "<html><body>" + "x ".repeat(40000) + "fine lunga</body></html>");
		onEdt(() -> {
			h.hyperlinkUpdate(new HyperlinkEvent(e, HyperlinkEvent.EventType.ACTIVATED, null, "lunga.html"));
			return null;
		});
		until("long page", () -> e.getText().contains("fine lunga"));
	}

	@Test
	void browseEnablesOkAndTheWindowCloseCancels() throws Exception {
		AppletFrame f = start();
		menu(f, "Aggiungi componente");
		Window d = waitDialog("Add component");
		onEdt(() -> {
			// A name is typed first, so that a wrongly accepted dialog would leave a visible
			// "Chiuso" button on the toolbar.
			all(d, JTextField.class).get(1).setText("Chiuso");
			return null;
		});
		press(d, "Browse");
		Window c = waitDialog("Select class");
		File ins = new File(stella.exercises.InsertionSort.class.getResource("InsertionSort.class").toURI());
		onEdt(() -> {
			find(c, JFileChooser.class, x -> true).setSelectedFile(ins);
			find(c, JFileChooser.class, x -> true).approveSelection();
			return null;
		});
		until("OK enabled", () -> find(d, JButton.class, b -> "OK".equals(b.getText())).isEnabled());
		// Choosing the class file fills the class name field (field 0) with the class's qualified
		// name.
		assertEquals("stella.exercises.InsertionSort", onEdt(() -> all(d, JTextField.class).get(0).getText()));
		onEdt(() -> {
			d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		until("closed", () -> !d.isShowing());
		// Closing the dialog window must act like Cancel, so no button was added.
		assertNull(onEdt(() -> find(f, JButton.class, b -> "Chiuso".equals(b.getText()))));
	}

	@Test
	void aComponentRemovedAndAddedAgainOpensInAnExerciseFrameAndAWrongClassIsRefused() throws Exception {
		AppletFrame f = start();
		menu(f, "Preferenze");
		Window o = waitDialog("Preferences");
		onEdt(() -> {
			find(o, JList.class, x -> true).setSelectedIndex(0);
			return null;
		});
		press(o, "Rimuovi");
		press(o, "OK");
		// The first component is removed in the Preferences tab, and OK leaves the toolbar with no
		// buttons.
		until("empty toolbar", () -> find(f, JToolBar.class, x -> x.getComponentCount() == 0) != null);
		add(f, "no.such.Exercise", "Ordinamento");
		// A class that cannot be loaded is refused with a message, before anything is stored.
		message("non è un esercizio");
		add(f, "stella.exercises.InsertionSort", "Ordinamento");
		until("button", () -> find(f, JButton.class, b -> "Ordinamento".equals(b.getText())) != null);
		assertTrue(Files.readString(new File(System.getProperty("user.home"), ".dalvato-components.properties").toPath())
				.contains("name.stella.exercises.InsertionSort=Ordinamento"));
		press(f, "Ordinamento");
		MPExerciseFrame x = waitFrame(MPExerciseFrame.class);
		JTabbedPane t = onEdt(() -> find(x, JTabbedPane.class, y -> true));
		assertEquals(List.of("Task", "Instructions", "Pseudocodice"),
				onEdt(() -> List.of(t.getTitleAt(0), t.getTitleAt(1), t.getTitleAt(2))));
		assertEquals("InsertionSort", x.getTitle());
		// Sorted by the moves of solve(): into temp, the shifts, back from temp. Full points.
		int[] k = java.util.Arrays.stream(state(x, "MioArray").replaceAll("[^0-9,]", "").split(",")).mapToInt(Integer::parseInt).toArray();
		VisualType a = view(x, "MioArray"), tmp = view(x, "Array Temp");
		// This replays insertion sort as drags, and k mirrors the array so that each later drag
		// uses the right cell. For k = [3, 1]: 1 goes to the temp cell, 3 shifts from cell 0 to
		// cell 1, and 1 comes back into cell 0.
		for (int i = 1, j, key; i < k.length; i++) {
			drag(a, cell(i), tmp, cell(0));
			for (j = i, key = k[i]; j > 0 && k[j - 1] > key; j--) {
				drag(a, cell(j - 1), a, cell(j));
				k[j] = k[j - 1];
			}
			drag(tmp, cell(0), a, cell(j));
			k[j] = key;
		}
		fullThenFewer(x, () -> drag(a, cell(0), a, cell(9)));
		assertEquals("Soluzione: InsertionSort", solution(x).getTitle());
	}

	@Test
	void anExerciseThatReadsItsInputInInitAsksOnceAndItsSolutionUsesIt() throws Exception {
		open("stella.exercises.dynamicProgramming.SelectTask", "Attivita");
		// The three lists are read in parallel and give the activities 6-9 with profit 10, 0-3
		// with profit 1 and 2-5 with profit 2, as the next assertion shows.
		params("begin", "6 0 2", "end", "9 3 5", "profit", "10 1 2");
		MPExerciseFrame x = next(MPExerciseFrame.class);
		assertEquals("T[6-9: 10, 0-3: 1, 2-5: 2]", state(x, "Attivit\u00e0"));
		menu(x, "Soluzione");
		// The model answer's last step has optimal profits 0, 1, 2 and 12.
		assertEquals("T[0, 1, 2, 12]", state(last(next(ModelAnswerFrame.class)), "Profitti ottimi"));
		closeAll();
		open("stella.exercises.stringMatching.NaiveStringMatching", "Naive");
		params("text", "ABABCABAB", "pattern", "AB");
		menu(next(MPExerciseFrame.class), "Soluzione");
		assertEquals("T[A, B, A, B, C, A, B, A, B]", state(next(ModelAnswerFrame.class), "Testo"));
		closeAll();
		open("stella.exercises.stringMatching.RabinKarp", "RK");
		params("text", "ABAB", "pattern", "AB", "q", "13", "d", "21");
		MPExerciseFrame r = next(MPExerciseFrame.class);
		// This drag changes the student's text, which is why the grade below is 0.
		drag(view(r, "Testo"), cell(0), view(r, "Testo"), cell(1));
		menu(r, "Soluzione");
		next(ModelAnswerFrame.class);
		assertEquals(0, grade(r)[0]); // the student's wrong text, not the model answer's tables
	}

	/** Adds the exercise as a component, opens it and chooses typed input. */
	private static void open(String className, String name) throws Exception {
		AppletFrame f = start();
		add(f, className, name);
		// The toolbar is rebuilt after the component is added, so the test waits for the new
		// button before pressing it.
		until("button", () -> find(f, JButton.class, b -> name.equals(b.getText())) != null);
		press(f, name);
		mode("Inserisci i dati");
	}

	/** The next window of type c; fails if the exercise asks for its input again instead. */
	private static <T extends Window> T next(Class<T> c) {
		// A dialog titled "Input Dati" is accepted as well, so a second request for input fails
		// the assertion at once instead of timing out.
		Window w = waitWindow(c.getSimpleName(), x -> c.isInstance(x) || x instanceof JDialog && "Input Dati".equals(((JDialog) x).getTitle()));
		assertTrue(c.isInstance(w), "input asked again");
		return c.cast(w);
	}

	/** Waits until c holds on the event thread. */
	private static void until(String what, java.util.concurrent.Callable<Boolean> c) {
		// The condition is checked every 100 ms until a 30-second deadline, then the test fails
		// naming the condition.
		for (long end = System.currentTimeMillis() + 30000; !onEdt(c); sleep(100))
			if (System.currentTimeMillis() > end)
				fail("not: " + what);
	}

	/** Fills the add-component dialog; OK is enabled by a key typed in a field. */
	private static void add(AppletFrame f, String className, String name) throws Exception {
		menu(f, "Aggiungi componente");
		Window d = waitDialog("Add component");
		JTextField n = onEdt(() -> {
			List<JTextField> t = all(d, JTextField.class);
			t.get(0).setText(className);
			t.get(1).setText(name);
			t.get(1).requestFocusInWindow();
			return t.get(1);
		});
		// The key below goes to the focus owner, so the test waits until the name field really has
		// focus.
		until("focus", n::isFocusOwner);
		Robot r = new Robot();
		// END only moves the caret and leaves the typed text as it is; waitForIdle lets the key
		// event be handled before OK is pressed.
		r.keyPress(KeyEvent.VK_END);
		r.keyRelease(KeyEvent.VK_END);
		r.waitForIdle();
		press(d, "OK");
	}
}
