/*
 * Plays Prim's minimum spanning tree on a three-vertex weighted graph by choosing each vertex and
 * then the edge that joins it, then checks the view, the score and the solution.
 */
package stella.exercises.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;
import stella.util.GraphInputPane;

class MST_PrimTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** A-B 4, A-C 1, B-C 2: C joins through A, then B through C (the edge clicked from B). */
	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Greedy", MST_Prim.class);
		mode("Inserisci i dati");
		type("A,B,C");
		fill(waitFrame(GraphInputPane.class), "0", "0", "0", "4", "0", "0", "1", "2", "0");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType g = view(f, "Grafo pesato");
		click(g, item("C"));
		click(g, edge("A", "C"));
		click(g, item("B"));
		click(g, edge("B", "C"));
		String want = "A{visitato d=∞}>C;B{visitato d=∞}>C;C{visitato d=∞}>A>B;";
		assertEquals(want, state(f, "Grafo pesato"));
		// One step back removes the B-C click, and A-B, weight 4, is chosen in place of B-C,
		// weight 2.
		fullThenFewer(f, () -> {
			press(f, "<");
			click(g, edge("A", "B"));
		});
		assertEquals(want, state(solution(f), "Grafo pesato"));
	}
}
