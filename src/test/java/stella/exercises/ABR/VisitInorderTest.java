/*
 * Plays the in-order visit exercise on the tree of keys 5,3,8,1,4,9. Each key is dragged from the
 * tree into the next cell of the sequence, and the result is compared with the model answer. An
 * undo must then cost points.
 */
package stella.exercises.ABR;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;

class VisitInorderTest {
	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Alberi di Ricerca Binari", VisitInorder.class);
		mode("Inserisci i dati");
		type("5,3,8,1,4,9");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType tree = view(f, "Albero binario di ricerca"), seq = view(f, "Sequenza in-ordine");
		// In-order on a search tree gives the keys sorted, and key i goes into cell i.
		String[] keys = "1 3 4 5 8 9".split(" ");
		for (int i = 0; i < keys.length; i++)
			drag(tree, item(keys[i]), seq, cell(i));
		assertEquals("T[1, 3, 4, 5, 8, 9]", state(f, "Sequenza in-ordine"));
		assertEquals(state(f, "Sequenza in-ordine"), state(solution(f), "Sequenza in-ordine"));
		fullThenFewer(f, () -> {
			press(f, "<");
		});
	}
}
