/*
 * Runs the bottom-up merge sort exercise on 5,2,7,2,1 with the move helper from MergeSortTest,
 * then checks both arrays against the solution and the count the scoring returns.
 */
package stella.exercises.ordinamento;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import java.awt.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stella.ui.ExerciseFrame;

class MergeSort2Test {
	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Ordinamento", MergeSort2.class);
		mode("Inserisci i dati");
		type("5,2,7,2,1");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		// Blocks of 1, then of 2, then of 4; a copy back that changes nothing is no step.
		MergeSortTest.merge(f, "a1x0 a0x1 a3x2 a2x3 a4x4 x0a0 x1a1 x2a2 x3a3 a0x0 a2x1 a1x2 a3x3 a4x4 x1a1 x2a2 "
				+ "a4x0 a0x1 a1x2 a2x3 a3x4 x0a0 x1a1 x2a2 x3a3 x4a4");
		// Ties go left: in the pass on blocks of 2, a0x0 comes before a2x1, and both hold 2.
		Window s = solution(f);
		assertEquals("T[1, 2, 2, 5, 7]", state(s, "Array"));
		// Both views are compared as one string, so the auxiliary array must match the solution
		// too.
		assertEquals(state(s, "Array") + state(s, "Array ausiliario"), state(f, "Array") + state(f, "Array ausiliario"));
		assertEquals(21, fullThenFewer(f, () -> press(f, "<")));
	}
}
