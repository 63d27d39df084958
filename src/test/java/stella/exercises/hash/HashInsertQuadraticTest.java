/*
 * Plays quadratic-probing insertion by dragging each key to its table cell, compares the table
 * with the expected one and with the solution, and scores an altered run.
 */
package stella.exercises.hash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;

class HashInsertQuadraticTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** h(k, i) = (k + i + i^2) mod 5: 8 and 23 meet filled cells first. */
	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Tabelle Hash", HashInsertQuadratic.class);
		mode("Inserisci i dati");
		type("18,8,7,23,16");
		params("c1", "0", "c2", "1", "c3", "1");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType in = view(f, "Chiavi da inserire"), t = view(f, "Tabella hash");
		// 8 probes 3, then 0; 23 probes 3 and 0, then (23+2+4) mod 5 = 4; 18, 7 and 16 go straight
		// to 3, 2 and 1.
		int[] to = { 3, 0, 2, 4, 1 };
		for (int i = 0; i < to.length; i++)
			drag(in, cell(i), t, cell(to[i]));
		assertEquals("T[8, 16, 7, 18, 23]", state(f, "Tabella hash"));
		assertEquals(state(f, "Tabella hash"), state(solution(f), "Tabella hash"));
		fullThenFewer(f, () -> {
			press(f, "<");
			drag(in, cell(4), t, cell(to[0]));
		});
	}
}
