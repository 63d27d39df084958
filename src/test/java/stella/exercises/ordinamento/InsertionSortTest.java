/*
 * Sorts the keys 3,1 in the insertion sort exercise with three drags through the temp cell, checks
 * the array against the solution, then scores the run and a run that lacks its last move.
 */
package stella.exercises.ordinamento;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;

class InsertionSortTest {
	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Ordinamento", InsertionSort.class);
		mode("Inserisci i dati");
		type("3,1");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType array = view(f, "Array"), temp = view(f, "temp");
		drag(array, cell(1), temp, cell(0));
		drag(array, cell(0), array, cell(1));
		drag(temp, cell(0), array, cell(0));
		assertEquals(state(f, "Array"), state(solution(f), "Array"));
		fullThenFewer(f, () -> {
			press(f, "<");
		});
	}
}
