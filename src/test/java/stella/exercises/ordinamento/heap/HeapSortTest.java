/*
 * Runs heap sort on the heap the exercise builds from 1,5,3,9,5,8,2, swapping in the tree view
 * with HeapBuildTest's helper, and checks the sorted array and the score.
 */
package stella.exercises.ordinamento.heap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stella.ui.ExerciseFrame;

class HeapSortTest {
	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Heap", HeapSort.class);
		mode("Inserisci i dati");
		type("1,5,3,9,5,8,2");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		assertEquals("T[9, 5, 8, 1, 5, 3, 2]", state(f, "Array"));
		// Each time: the root goes behind the heap, then the new root sinks.
		HeapBuildTest.swaps(f, "06 02 25 05 01 14 04 01 03 02 02 01 01");
		// First round: 06 gives 2,5,8,1,5,3,9, then 2 sinks by 02 and 25 to 8,5,3,1,5,2,9.
		assertEquals("T[1, 2, 3, 5, 5, 8, 9]", state(solution(f), "Heap"));
		assertEquals("T[1, 2, 3, 5, 5, 8, 9]", state(f, "Array"));
		assertEquals(13, fullThenFewer(f, () -> press(f, "<")));
	}
}
