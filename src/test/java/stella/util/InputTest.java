/*
 * Runs several exercises through StartMenu to check typed input that is refused and then accepted,
 * random data, saving and reopening input files, Reset, the message panel and the questions.
 * Helpers at the end answer a question, fill the file chooser, read the message area and the
 * graph's edges, and poll with until where a window is rebuilt. Every test saves into one
 * temporary folder.
 */
package stella.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stella.Gui.*;

import java.awt.Window;
import java.nio.file.Path;
import java.util.TreeSet;
import java.util.function.Supplier;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import matrix.structures.FDT.probe.DirectedGraphImpl;
import matrix.structures.FDT.probe.Table;
import matrix.structures.FDT.substructures.Vertex;
import matrix.visual.VisualType;
import stella.exercises.dynamicProgramming.FibonacciN;
import stella.exercises.dynamicProgramming.SelectTask;
import stella.exercises.geometria.Graham;
import stella.exercises.graph.BFS;
import stella.exercises.graph.CC;
import stella.exercises.hash.HashInsertLinear;
import stella.exercises.ordinamento.InsertionSort;
import stella.ui.ExerciseFrame;
import stella.ui.MessagePanel;
import stella.ui.ModelFrame;

/** Input modes, input files, questions, messages and Reset, shared by every exercise window. */
class InputTest {
	@TempDir
	static Path dir;

	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void keysAndParametersTypedRefusedSavedMessagesAndReset() {
		vai("Tabelle Hash", HashInsertLinear.class);
		mode("Inserisci i dati");
		// "x" is not a number, so after the parameter is given the keys are refused with a message
		// and the mode is chosen again.
		type("3,x");
		fill(waitFrame(ParamInputPane.class), "8");
		message("I dati non sono stati inseriti correttamente");
		mode("Inserisci i dati");
		type("3,5");
		fill(waitFrame(ParamInputPane.class), "8");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		assertEquals("T[3, 5]", state(f, "Chiavi da inserire"));
		VisualType in = view(f, "Chiavi da inserire"), hash = view(f, "Tabella hash");
		// As in HashInsertLinearTest, with two cells and parameter 8, key 3 goes to (3+8) mod 2 =
		// 1; 5 hashes to 1 too, so dropping it there is an error, and it belongs at 0, giving T[5,
		// 3].
		drag(in, cell(0), hash, cell(1));
		assertEquals("OK, elementi inseriti correttamente", messages(f));
		drag(in, cell(1), hash, cell(1));
		assertEquals("Attenzione.. c'e' qualche errore", messages(f));
		press(find(f, MessagePanel.class, c -> true), "Attiva messaggi");
		press(f, "<");
		until(() -> messages(f).isEmpty());
		assertEquals("T[5, 3]", state(solution(f), "Tabella hash"));
		menu(f, "Salva");
		// Saved as hash and opened below as hash.mtx: the test relies on the extension being added
		// on save.
		file(dir + "/hash");
		menu(f, "Reset");
		mode("Inserisci i dati");
		type("4,6,9");
		fill(waitFrame(ParamInputPane.class), "1");
		// Reset keeps the same frame f, whose views change to the new keys.
		until(() -> "T[4, 6, 9]".equals(state(f, "Chiavi da inserire")));
		menu(f, "Apri");
		mode("Apri");
		file(dir + "/hash.mtx");
		until(() -> "T[3, 5]".equals(state(f, "Chiavi da inserire")));
		assertEquals("T[5, 3]", state(solution(f), "Tabella hash"));
		ask(f, true);
		ask(f, false);
	}

	/** After a refused parameter entry, typed values and random values are both read. */
	@Test
	void parametersRefusedThenTypedOrRandom() {
		vai("Programmazione Dinamica", SelectTask.class);
		mode("Inserisci i dati");
		params("begin", "1 x 3", "end", "9 3 5", "profit", "10 1 2");
		message("I dati non sono stati inseriti correttamente");
		mode("Inserisci i dati");
		params("begin", "6 0 2", "end", "9 3 5", "profit", "10 1 2");
		assertEquals("T[0, 1, 2, 12]", state(last(waitFrame(ModelFrame.class)), "Profitti ottimi"));
		closeAll();
		vai("Programmazione Dinamica", FibonacciN.class);
		mode("Inserisci i dati");
		params("n", "");
		message("I dati non sono stati inseriti correttamente");
		mode("Dati random");
		ModelFrame f = last(waitFrame(ModelFrame.class));
		int n = (Integer) f.getExercise().getInput().get("n"), a = 0, b = 1;
		// n is halved until it is at most 15, e.g. 40 → 20 → 10, and that cell of the table is
		// compared.
		while (n > 15)
			n /= 2;
		// b = a + (a = b) reads the old a before assigning, so (a, b) becomes (b, a + b); after n
		// rounds a is the n-th Fibonacci number with F(0) = 0, e.g. n = 3 gives a = 2.
		for (int i = 0; i < n; i++)
			b = a + (a = b);
		// The second VisualType found in the frame is taken as the table of values.
		Table t = (Table) onEdt(() -> all(f, VisualType.class).get(1).getStructure());
		assertEquals(String.valueOf(a), VisualType.text(t.getObject(n)));
	}

	@Test
	void keysRandomAndQuestions() {
		vai("Ordinamento", InsertionSort.class);
		mode("Dati random");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		String[] k = f.getExercise().getInput().getKey();
		// Random mode gives ten keys, shown in order in the array view.
		assertEquals(10, k.length);
		assertEquals("T[" + String.join(", ", k) + "]", state(f, "Array"));
		ask(f, true);
		ask(f, false);
	}

	@Test
	void graphTypedSavedAndRandom() throws InterruptedException {
		vai("Grafi", BFS.class);
		mode("Inserisci i dati");
		type("A,B,C");
		// With three vertices, 3 and 7 are row*3+column for B-A and C-B; the view shows each edge
		// both ways.
		ticks(waitFrame(GraphInputPane.class), 3, 7);
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		assertEquals("A:B;B:AC;C:B;", edges(f));
		menu(f, "Salva");
		file(dir + "/graph.mtx");
		menu(f, "Apri");
		mode("Apri");
		file(dir + "/graph.mtx");
		until(() -> "A:B;B:AC;C:B;".equals(edges(f)));
		menu(f, "Reset");
		mode("Dati random");
		until(() -> edges(f).startsWith("A:") && !edges(f).startsWith("A:B;B:AC;C:B;"));
		InputGraph g = (InputGraph) f.getExercise().getInput();
		StringBuilder b = new StringBuilder();
		// Each row of adiacenza gives a vertex and then the names of its successors in column
		// order, the same form edges builds.
		for (int i = 0; i < g.names.length; i++) {
			b.append(g.names[i]).append(':');
			for (int j = 0; j < g.names.length; j++)
				b.append(g.adiacenza[i][j] ? g.names[j] : "");
			b.append(';');
		}
		assertEquals(b.toString(), edges(f));
		// Connected components (type 2) is undirected: random edges go both ways, as typed ones do.
		InputGraph c = new InputGraph(12, new CC());
		// getGraphInput runs on its own thread while the test thread chooses "Dati random"; join
		// waits at most 30 seconds.
		Thread t = new Thread(c::getGraphInput);
		t.start();
		mode("Dati random");
		t.join(30000);
		for (int i = 0; i < 12; i++)
			for (int j = 0; j < 12; j++)
				assertEquals(c.adiacenza[i][j], c.adiacenza[j][i], c.names[i] + "-" + c.names[j]);
	}

	@Test
	void pointsRandomTypedAndSaved() {
		vai("Geometria Computazionale", Graham.class);
		mode("Dati random");
		ModelFrame f = waitFrame(ModelFrame.class);
		StringBuilder b = new StringBuilder("Punti:");
		for (java.awt.Point q : ((InputPoint) f.getExercise().getInput()).point)
			b.append(" (").append(q.x).append(',').append(q.y).append(')');
		assertTrue(state(f, "Piano dei punti").contains(b + "\n"));
		closeAll();
		vai("Geometria Computazionale", Graham.class);
		mode("Inserisci i dati");
		type("-3");
		message("I dati non sono stati inseriti correttamente");
		mode("Inserisci i dati");
		type("3");
		fill(waitFrame(PointInputPane.class), "0", "0", "100", "0", "50", "80");
		f = waitFrame(ModelFrame.class);
		assertTrue(state(f, "Piano dei punti").contains("Punti: (0,0) (100,0) (50,80)\n"));
		menu(f, "Salva");
		file(dir + "/points.mtx");
		menu(f, "Apri");
		mode("Apri");
		file(dir + "/points.mtx");
		assertTrue(state(waitFrame(ModelFrame.class), "Piano dei punti").contains("Punti: (0,0) (100,0) (50,80)\n"));
	}

	/** Presses "Domanda", answers the question right or wrong and checks the reply. */
	static void ask(ExerciseFrame f, boolean right) {
		press(f, "Domanda");
		// The question dialog is the one whose option pane asks for input, which tells it apart
		// from plain message dialogs.
		Window d = waitWindow("domanda", w -> w instanceof JDialog && find(w, JOptionPane.class, o -> o.getWantsInput()) != null);
		Object text = onEdt(() -> find(d, JOptionPane.class, o -> true).getMessage());
		Question q = f.getExercise().getQuestions().stream().filter(x -> x.getQuestion().equals(text)).findFirst().get();
		if (q.isMultipleChoice())
			choose(q.getOption()[(q.getCorrectOption() + (right ? 0 : 1)) % q.getOption().length]);
		else
			type(right ? q.getAnswer() : "x");
		message(right ? "Ok! Risposta corretta" : "Mi dispiace hai sbagliato, la risposta giusta era " + q.getAnswer());
	}

	/** Types the path into the open file chooser and presses its button. */
	static void file(String path) {
		Window d = waitWindow("file chooser", w -> w instanceof JDialog && find(w, JFileChooser.class, c -> true) != null);
		JFileChooser c = onEdt(() -> find(d, JFileChooser.class, x -> true));
		onEdt(() -> {
			find(c, JTextField.class, x -> true).setText(path);
			return null;
		});
		press(d, onEdt(() -> c.getUI().getApproveButtonText(c)));
	}

	static String messages(Window f) {
		return onEdt(() -> find(find(f, MessagePanel.class, c -> true), JTextArea.class, c -> true).getText());
	}

	/** Each vertex of the graph "Grafo" with its successors, sorted: "A:BC;B:A;...". */
	static String edges(Window f) {
		return onEdt(() -> {
			StringBuilder b = new StringBuilder();
			// Vertices come in the order getVertices gives; each one's successors go into a
			// TreeSet, so they are sorted and repeated names count once, as in "B:AC;".
			for (Vertex v : ((DirectedGraphImpl) find(f, VisualType.class, c -> "Grafo".equals(c.getName())).getStructure()).getVertices()) {
				TreeSet<String> s = new TreeSet<String>();
				for (Vertex u : v.getSuccessors())
					s.add(VisualType.text(u.getElement()));
				b.append(VisualType.text(v.getElement())).append(':').append(String.join("", s)).append(';');
			}
			return b.toString();
		});
	}

	static void until(Supplier<Boolean> p) {
		// Checks p every 200 ms for up to 30 seconds; the sleep runs only after a failed check.
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; sleep(200))
			try {
				if (p.get())
					return;
			} catch (RuntimeException | AssertionError e) {
				// the window is being rebuilt
			}
		// Once time is up, a last check asserts p, so a timeout fails with an AssertionError or
		// with the exception p throws.
		assertTrue(p.get());
	}
}
