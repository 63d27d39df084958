package stella.exercises.DivideEtImpera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;
import stella.util.ParamInputPane;

class RicercaBinariaInterpTest {
	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Divide Et Impera", RicercaBinariaInterp.class);
		mode("Inserisci i dati");
		type("4,7,1,9,7,3,8,2");
		fill(waitFrame(ParamInputPane.class), "9");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		String a = "Array ordinato", s = "Pila degli intervalli";
		assertEquals("T[1, 2, 3, 4, 7, 8, 9]", state(f, a));
		// Probes 3 (4 < 9), then 5 (8 < 9), then 6 (found).
		VisualType v = view(f, a);
		drag(v, cell(4), v, cell(6));
		press(f, "Inserisci intervallo");
		onEdt(() -> 0);
		click(v, cell(6));
		press(f, "Inserisci intervallo");
		onEdt(() -> 0);
		assertEquals("[6, 6];[4, 6];", state(solution(f), s));
		assertEquals("[6, 6];[4, 6];", state(f, s));
		int[] g = grade(f);
		assertEquals(2, g[0]);
		assertEquals(2, g[1]);
		press(f, "<");
		assertTrue(grade(f)[0] < 2);
	}
}
