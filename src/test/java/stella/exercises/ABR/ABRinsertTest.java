/*
 * Plays the binary-search-tree insertion exercise as a student would, through the Gui helpers: it
 * opens the exercise, enters keys 5,3,8,9,10 and drags each key onto the free child slot it
 * belongs in. It then checks the tree's state text, matches it against the model answer, and
 * checks that the grade drops after an undo and a wrong drop.
 */
package stella.exercises.ABR;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import prototype.ui.ModelAnswerFrame;
import matrix.visual.VisualType.Spot;
import stella.ui.ExerciseFrame;

class ABRinsertTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** The free child slot (0 left, 1 right) of the node showing parent; the empty root when parent is null. */
	static Predicate<Spot> slot(String parent, int side) {
		// With no parent, this matches the empty root's slot, whose other is null; otherwise other
		// is the parent node and index is the side.
		return s -> s.kind == VisualType.SLOT && (parent == null ? s.other == null
				: s.other != null && s.index == side && parent.equals(VisualType.text(s.other)));
	}

	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Alberi di Ricerca Binari", ABRinsert.class);
		mode("Inserisci i dati");
		type("5,3,8,9,10");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType keys = view(f, "Chiavi da inserire"), tree = view(f, "Albero binario di ricerca");
		drag(keys, cell(0), tree, slot(null, 0));
		drag(keys, cell(1), tree, slot("5", 0));
		drag(keys, cell(2), tree, slot("5", 1));
		drag(keys, cell(3), tree, slot("8", 1));
		drag(keys, cell(4), tree, slot("9", 1));
		// A dash marks an empty child, so 3 is a leaf and 8, 9 and 10 form a chain of right
		// children.
		assertEquals("(5 (3 - -) (8 - (9 - (10 - -))))", state(f, "Albero binario di ricerca"));
		ModelAnswerFrame m = solution(f);
		assertEquals(state(f, "Albero binario di ricerca"), state(m, "Albero binario di ricerca"));
		m.dispose();
		// The message lists the keys in order, 3 5 8 9 10.
		waitText("3 5 8 9 10");
		fullThenFewer(f, () -> {
			press(f, "<");
			// Key 10 belongs right of 9, so dropping it right of 3 is wrong and brings the
			// "Attento!" warning.
			drag(keys, cell(4), tree, slot("3", 1));
			waitText("Attento!");
		});
	}
}
