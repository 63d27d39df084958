/*
 * Plays Kruskal's minimum spanning tree on a three-vertex weighted graph: the two lightest edges
 * are clicked, the view is checked before scoring and the solution after it, and an added third
 * edge makes the altered run.
 */
package stella.exercises.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;
import stella.util.GraphInputPane;

class MST_KruskalTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** A-B 4, A-C 1, B-C 2: the tree is A-C, B-C (weight 3). */
	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Greedy", MST_Kruskal.class);
		mode("Inserisci i dati");
		type("A,B,C");
		fill(waitFrame(GraphInputPane.class), "0", "0", "0", "4", "0", "0", "1", "2", "0");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType g = view(f, "Grafo pesato");
		click(g, edge("A", "C"));
		click(g, edge("B", "C"));
		String want = "A{d=∞}>C;B{d=∞}>C;C{d=∞}>A>B;";
		assertEquals(want, state(f, "Grafo pesato"));
		fullThenFewer(f, () -> {
			// A-B, weight 4, joins A and B, which A-C and B-C already connect.
			click(g, edge("A", "B"));
		});
		assertEquals(want, state(solution(f), "Grafo pesato"));
	}
}
