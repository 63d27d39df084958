package stella.exercises.DivideEtImpera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;
import stella.util.ParamInputPane;

class RicercaBinariaInterpTest {
	private static final String S = "Pila degli intervalli";

	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		// Probes 3 (4 < 9), then 5 (8 < 9), then 6 (found).
		ExerciseFrame f = search("9", 4, 6, 6, 6);
		assertEquals("T[1, 2, 3, 4, 7, 8, 9]", state(f, "Array ordinato"));
		assertEquals("[6, 6];[4, 6];", state(solution(f), S));
		assertEquals("[6, 6];[4, 6];", state(f, S));
		assertEquals(2, fullThenFewer(f, () -> press(f, "<")));
	}

	@Test
	void aMissingKeyBelowAllEndsInTheEmptyRangeOnTheLeftBox() {
		// "0" sorts below "1": probes 3, 1 and 0; the last range, [0, -1], goes from cell 0 onto the box -1.
		ExerciseFrame f = search("0", 0, 2, 0, 0, 0, -1);
		assertEquals("[0, -1];[0, 0];[0, 2];", state(solution(f), S));
		assertEquals("[0, -1];[0, 0];[0, 2];", state(f, S));
		fullThenFewer(f, () -> press(f, "<"));
	}

	/** Opens the exercise on keys 4,7,1,9,7,3,8,2 and key k, and pushes the ranges dragged from cell to cell. */
	private static ExerciseFrame search(String k, int... cells) {
		vai("Divide Et Impera", RicercaBinariaInterp.class);
		mode("Inserisci i dati");
		type("4,7,1,9,7,3,8,2");
		fill(waitFrame(ParamInputPane.class), k);
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType v = view(f, "Array ordinato");
		for (int i = 0; i < cells.length; i += 2) {
			drag(v, cell(cells[i]), v, cell(cells[i + 1]));
			press(f, "Inserisci intervallo");
			onEdt(() -> 0);
		}
		return f;
	}
}
