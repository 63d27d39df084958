package stella.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.exercises.ordinamento.InsertionSort;

class ExerciseFrameTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** The animator bar rewinds and redoes the student's moves; "Confronta" tells both apart. */
	@Test
	void animatorBarAndComparison() {
		vai("Ordinamento", InsertionSort.class);
		mode("Inserisci i dati");
		type("3,1");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType array = view(f, "Array"), temp = view(f, "temp");
		String start = state(f, "temp");
		drag(array, cell(1), temp, cell(0));
		drag(array, cell(0), array, cell(1));
		String moved = state(f, "temp") + state(f, "Array");
		press(f, "|<");
		assertEquals(start, state(f, "temp"));
		assertNotEquals(moved, state(f, "temp") + state(f, "Array"));
		press(f, ">");
		press(f, ">");
		assertEquals(moved, state(f, "temp") + state(f, "Array"));
		menu(f, "Confronta");
		java.awt.Window c = waitText("Le strutture sono diverse dalla soluzione.");
		onEdt(() -> {
			c.dispose();
			return null;
		});
		drag(temp, cell(0), array, cell(0));
		menu(f, "Confronta");
		waitText("Le strutture coincidono con la soluzione.");
	}
}
