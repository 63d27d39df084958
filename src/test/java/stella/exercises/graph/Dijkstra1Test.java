/*
 * Plays Dijkstra's shortest paths on a three-vertex weighted graph by clicking vertices and edges,
 * scores a right run and an altered one, then checks the solution's distances and predecessors.
 */
package stella.exercises.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;
import stella.util.GraphInputPane;

class Dijkstra1Test {
	@AfterEach
	void close() {
		closeAll();
	}

	/** A-B 4, A-C 1, B-C 2: B is reached at 3 through C. */
	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Greedy", Dijkstra1.class);
		mode("Inserisci i dati");
		type("A,B,C");
		// Nine weights fill a 3×3 matrix row by row, lower triangle only: B-A 4, C-A 1, C-B 2.
		fill(waitFrame(GraphInputPane.class), "0", "0", "0", "4", "0", "0", "1", "2", "0");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType g = view(f, "Grafo pesato");
		click(g, item("A"));
		click(g, edge("A", "B"));
		click(g, edge("A", "C"));
		click(g, item("C"));
		click(g, edge("B", "C"));
		click(g, item("B"));
		fullThenFewer(f, () -> {
			press(f, "<");
			press(f, "<");
			// B is taken again after its B-C click is undone, so its distance is still 4, not 3.
			click(g, item("B"));
		});
		assertEquals("A{finito d=0}>C;B{finito d=3 p=C}>C;C{finito d=1 p=A}>A>B;", state(solution(f), "Grafo pesato"));
	}
}
