/*
 * Plays the quicksort exercise on 5,2,7,2,1 by pushing ranges on the call stack and swapping
 * cells, then pops the stack and checks the array, the empty stack and the score.
 */
package stella.exercises.ordinamento;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;

class QuickSortTest {
	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Ordinamento", QuickSort.class);
		mode("Inserisci i dati");
		type("5,2,7,2,1");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType a = view(f, "Array");
		// "p14" clicks cells 1 and 4 and pushes that range; "s23" swaps cells 2 and 3.
		for (String m : "p04 s04 p14 s23 s34 p12".split(" ")) {
			int i = m.charAt(1) - '0', j = m.charAt(2) - '0';
			if (m.charAt(0) == 's')
				drag(a, cell(i), a, cell(j));
			else {
				click(a, cell(i));
				click(a, cell(j));
				press(f, "Inserisci intervallo");
				// An empty task on the event thread, so the push is handled before the next click.
				onEdt(() -> 0);
			}
		}
		// The stack lists its top first: [1, 2] was pushed last.
		assertEquals("[1, 2];[1, 4];[0, 4];", state(f, "Pila delle chiamate"));
		for (int i = 0; i < 3; i++)
			press(f, "Estrai intervallo");
		onEdt(() -> 0);
		assertEquals("T[1, 2, 2, 5, 7]", state(solution(f), "Array"));
		assertEquals("T[1, 2, 2, 5, 7]", state(f, "Array"));
		assertEquals("", state(f, "Pila delle chiamate"));
		// Nine equals the six moves plus the three pops.
		assertEquals(9, fullThenFewer(f, () -> press(f, "<")));
	}
}
