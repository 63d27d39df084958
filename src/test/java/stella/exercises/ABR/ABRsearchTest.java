/*
 * Plays the binary-search-tree search exercise: it builds a tree from keys 5,3,8,1,4,9, reads the
 * key that the exercise drew at random, and clicks the nodes on its path from the root. It then
 * checks the marked path against the model answer, and checks that a click off the path lowers the
 * grade.
 */
package stella.exercises.ABR;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import java.util.Map;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.structures.FDT.probe.BinTree;
import matrix.visual.VisualType;
import matrix.visual.VisualType.Spot;
import prototype.ui.ModelAnswerFrame;
import stella.ui.ExerciseFrame;

class ABRsearchTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** The node holding key k, whatever it shows. */
	static Predicate<Spot> node(String k) {
		// This matches on the node's element, not on its shown text, so the match holds even when
		// the view marks the node's text.
		return s -> s.kind == VisualType.NODE && k.equals(String.valueOf(((BinTree) s.item).getElement()));
	}

	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		ABRsearch ex = (ABRsearch) vai("Alberi di Ricerca Binari", ABRsearch.class);
		mode("Inserisci i dati");
		type("5,3,8,1,4,9");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType tree = view(f, "Albero binario di ricerca");
		// The red-black tree of the keys: 5 (3 (1, 4), 8 (-, 9)); the key sought is drawn at random.
		String path = Map.of("5", "5", "3", "5 3", "8", "5 8", "1", "5 3 1", "4", "5 3 4", "9", "5 8 9").get(ex.key);
		// Each node is clicked in root-to-key order; for key 4 that is 5, then 3, then 4.
		for (String k : path.split(" "))
			click(tree, node(k));
		waitText("OK");
		String right = state(f, "Albero binario di ricerca");
		// Every key here has one digit, so the digits in the state text count the nodes it names,
		// and that count must equal the path length: three for key 4.
		assertEquals(path.split(" ").length, right.replaceAll("[^0-9]", "").length());
		ModelAnswerFrame m = solution(f);
		assertEquals(right, state(m, "Albero binario di ricerca"));
		m.dispose();
		fullThenFewer(f, () -> {
			// Node 1 lies only on the path to key 1, and node 9 is off that path, so this click is
			// always wrong.
			click(tree, node(ex.key.equals("1") ? "9" : "1"));
			waitText("Attento...");
		});
	}
}
