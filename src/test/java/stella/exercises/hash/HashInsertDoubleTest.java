/*
 * Plays double-hashing insertion by dragging each key to its table cell, compares the table with
 * the expected one and with the solution, and scores an altered run.
 */
package stella.exercises.hash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;

class HashInsertDoubleTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** h(k, i) = (k + i * (k + 1)) mod 5: 13 and 21 meet filled cells three and four times. */
	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Tabelle Hash", HashInsertDouble.class);
		mode("Inserisci i dati");
		type("18,27,16,13,21");
		params("c1", "0", "c2", "1");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType in = view(f, "Chiavi da inserire"), t = view(f, "Tabella hash");
		// Target cells of 18, 27, 16, 13, 21: 13 tries cells 3, 2 and 1 before 0, and 21 tries 1,
		// 3, 0 and 2 before 4.
		int[] to = { 3, 2, 1, 0, 4 };
		for (int i = 0; i < to.length; i++)
			drag(in, cell(i), t, cell(to[i]));
		assertEquals("T[13, 16, 27, 18, 21]", state(f, "Tabella hash"));
		assertEquals(state(f, "Tabella hash"), state(solution(f), "Tabella hash"));
		fullThenFewer(f, () -> {
			press(f, "<");
			drag(in, cell(4), t, cell(to[0]));
		});
	}
}
