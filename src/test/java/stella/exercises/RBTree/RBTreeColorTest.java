/*
 * Plays the red-black colouring exercise: the search tree of keys 5,3,8,1,4,9 starts with every
 * node black. Clicks on nodes recolour them until the tree is a valid colouring. The final
 * colouring must match the model answer, and an undo must lower the grade.
 */
package stella.exercises.RBTree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;

class RBTreeColorTest {
	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Alberi di Ricerca Binari", RBTreeColor.class);
		mode("Inserisci i dati");
		type("5,3,8,1,4,9");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType tree = view(f, "Albero da colorare");
		// In the state text, each key carries b or r for its colour, and here all six start black.
		assertEquals("(5b (3b (1b - -) (4b - -)) (8b - (9b - -)))", state(f, "Albero da colorare"));
		// The model's colouring in another order: the colouring alone is judged.
		click(tree, item("9"));
		waitText("Il numero di nodi neri");
		click(tree, item("4"));
		click(tree, item("1"));
		waitText("OK");
		// Leaves 1, 4 and 9 are now red, so every path from 5 down holds the same number of black
		// nodes.
		assertEquals("(5b (3b (1r - -) (4r - -)) (8b - (9r - -)))", state(f, "Albero da colorare"));
		assertEquals(state(f, "Albero da colorare"), state(solution(f), "Albero da colorare"));
		fullThenFewer(f, () -> press(f, "<"));
	}
}
