package stella.exercises.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;
import stella.util.GraphInputPane;

class BellmanFordTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/**
	 * A-B 4, A-C 1, B-C 2, D alone: B is reached at 3 through C, D stays at ∞. A click on an edge
	 * that does not shorten anything leaves no highlight.
	 */
	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Greedy", BellmanFord.class);
		mode("Inserisci i dati");
		type("A,B,C,D");
		fill(waitFrame(GraphInputPane.class), "0", "0", "0", "0", "4", "0", "0", "0", "1", "2", "0", "0", "0", "0", "0", "0");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType g = view(f, "Grafo pesato");
		for (String[] e : new String[][] { { "A", "B" }, { "A", "C" }, { "A", "B" }, { "B", "C" } }) {
			click(g, edge(e[0], e[1]));
			press(f, "Rilassa");
		}
		String want = "A{d=0}>C;B{d=3 p=C}>C;C{d=1 p=A}>A>B;D{d=∞};";
		assertEquals(want, state(solution(f), "Grafo pesato"));
		assertEquals(want, state(f, "Grafo pesato"));
		fullThenFewer(f, () -> {
			for (int i = 0; i < 4; i++)
				press(f, "<");
		});
	}
}
