/*
 * Plays the post-order visit exercise on the tree of keys 5,3,8,1,4,9. Each key is dragged into
 * the next cell of the sequence, and the result is compared with the model answer. An undo must
 * then lower the grade.
 */
package stella.exercises.ABR;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;

class VisitPostorderTest {
	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Alberi di Ricerca Binari", VisitPostorder.class);
		mode("Inserisci i dati");
		type("5,3,8,1,4,9");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType tree = view(f, "Albero binario di ricerca"), seq = view(f, "Sequenza post-ordine");
		// Post-order visits the left subtree (1 4 3), then the right subtree (9 8), then the root
		// 5.
		String[] keys = "1 4 3 9 8 5".split(" ");
		for (int i = 0; i < keys.length; i++)
			drag(tree, item(keys[i]), seq, cell(i));
		assertEquals("T[1, 4, 3, 9, 8, 5]", state(f, "Sequenza post-ordine"));
		assertEquals(state(f, "Sequenza post-ordine"), state(solution(f), "Sequenza post-ordine"));
		fullThenFewer(f, () -> {
			press(f, "<");
		});
	}
}
