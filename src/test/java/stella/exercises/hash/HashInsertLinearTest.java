/*
 * Plays linear-probing insertion by dragging each key to its table cell, compares the table with
 * the expected one and with the solution, and scores an altered run.
 */
package stella.exercises.hash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;

class HashInsertLinearTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** h(k, i) = (k + 1 + i) mod 5: 18 and 5 meet filled cells first. */
	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Tabelle Hash", HashInsertLinear.class);
		mode("Inserisci i dati");
		type("8,19,18,5,12");
		params("HashParam", "1");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType in = view(f, "Chiavi da inserire"), t = view(f, "Tabella hash");
		// 18 finds cells 4 and 0 taken and lands on 1; 5 finds 1 taken and lands on 2; 8, 19 and
		// 12 go straight to (k+1) mod 5.
		int[] to = { 4, 0, 1, 2, 3 };
		for (int i = 0; i < to.length; i++)
			drag(in, cell(i), t, cell(to[i]));
		assertEquals("T[19, 18, 5, 12, 8]", state(f, "Tabella hash"));
		assertEquals(state(f, "Tabella hash"), state(solution(f), "Tabella hash"));
		fullThenFewer(f, () -> {
			press(f, "<");
			drag(in, cell(4), t, cell(to[0]));
		});
	}
}
