/*
 * Plays the pre-order visit exercise on the tree of keys 5,3,8,1,4,9. Each key is dragged into the
 * next cell of the sequence, and the result is compared with the model answer. An undo must then
 * lower the grade.
 */
package stella.exercises.ABR;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;

class VisitPreorderTest {
	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Alberi di Ricerca Binari", VisitPreorder.class);
		mode("Inserisci i dati");
		type("5,3,8,1,4,9");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType tree = view(f, "Albero binario di ricerca"), seq = view(f, "Sequenza pre-ordine");
		// Pre-order takes the root 5, then the left subtree (3 1 4), then the right subtree (8 9).
		String[] keys = "5 3 1 4 8 9".split(" ");
		for (int i = 0; i < keys.length; i++)
			drag(tree, item(keys[i]), seq, cell(i));
		assertEquals("T[5, 3, 1, 4, 8, 9]", state(f, "Sequenza pre-ordine"));
		assertEquals(state(f, "Sequenza pre-ordine"), state(solution(f), "Sequenza pre-ordine"));
		fullThenFewer(f, () -> {
			press(f, "<");
		});
	}
}
