/*
 * Drives the depth-first visit exercise through the GUI on a four-vertex graph, checks the score
 * of a right run and of an altered one, then reads the final vertex states from the solution
 * window.
 */
package stella.exercises.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;
import stella.util.GraphInputPane;

class DFSTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** A-B, A-C, B-D: the visit goes A, B, D, back to A, then C. */
	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Grafi", DFS.class);
		mode("Inserisci i dati");
		type("A,B,C,D");
		// With four vertices, 4, 8 and 13 are row*4+column for B-A, C-A and D-B, the edges named
		// above.
		ticks(waitFrame(GraphInputPane.class), 4, 8, 13);
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType g = view(f, "Grafo");
		for (String v : new String[] { "A", "B", "D", "D", "B", "C", "C", "A" })
			click(g, item(v));
		// The two steps back remove the clicks that close C and A, so the new click closes A while
		// C is still open.
		assertEquals(8, fullThenFewer(f, () -> {
			press(f, "<");
			press(f, "<");
			click(g, item("A"));
		}));
		assertEquals("A{finito};B{finito};C{finito};D{finito};", state(solution(f), "Grafo"));
	}
}
