package stella.exercises.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;
import stella.util.GraphInputPane;

class BFSTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/**
	 * Empty names get a warning and the question again. A-B, A-C, B-D: the visit discovers A, B,
	 * C, then D from B.
	 */
	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Grafi", BFS.class);
		mode("Inserisci i dati");
		type("");
		message("I dati non sono stati inseriti correttamente");
		mode("Inserisci i dati");
		type("A,B,C,D");
		ticks(waitFrame(GraphInputPane.class), 4, 8, 13);
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType g = view(f, "Grafo");
		for (String v : new String[] { "A", "B", "C", "A", "D", "B", "C", "D" })
			click(g, item(v));
		assertEquals(8, fullThenFewer(f, () -> {
			press(f, "<");
			press(f, "<");
			click(g, item("D"));
		}));
		assertEquals("A{finito};B{finito};C{finito};D{finito};", state(solution(f), "Grafo"));
	}
}
