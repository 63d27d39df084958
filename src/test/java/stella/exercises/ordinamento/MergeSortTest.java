/*
 * Drives the recursive merge sort exercise with drags between the array and its auxiliary array;
 * the merge helper, also used by MergeSort2Test, turns a compact string of moves into drags.
 */
package stella.exercises.ordinamento;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stella.Gui.*;

import java.awt.Window;

import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;

class MergeSortTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** Moves "a1x0" drag cell 1 of the array (a) to cell 0 of the auxiliary array (x). */
	static void merge(ExerciseFrame f, String moves) {
		VisualType a = view(f, "Array"), x = view(f, "Array ausiliario");
		// Each move is exactly four characters, so cell digits run from 0 to 9; any letter other
		// than 'a' means the auxiliary array.
		for (String m : moves.split(" "))
			drag(m.charAt(0) == 'a' ? a : x, cell(m.charAt(1) - '0'), m.charAt(2) == 'a' ? a : x, cell(m.charAt(3) - '0'));
	}

	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Ordinamento", MergeSort.class);
		mode("Inserisci i dati");
		type("5,2,7,2,1");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		// 5,2 are merged first, then 2,5 with 7, then 2,1; the last merge takes 1 (a3), the left 2
		// (a0), then the right 2 (a4).
		merge(f, "a1x0 a0x1 x0a0 x1a1 a0x0 a1x1 a2x2 a4x3 a3x4 x3a3 x4a4 a3x0 a0x1 a4x2 a1x3 a2x4 x0a0 x1a1 x2a2 x3a3 x4a4");
		assertTrue(onEdt(() -> find(f, JTextComponent.class, c -> "Ok".equals(text(c).trim())) != null));
		Window s = solution(f);
		assertEquals("T[1, 2, 2, 5, 7]", state(s, "Array"));
		assertEquals(state(s, "Array") + state(s, "Array ausiliario"), state(f, "Array") + state(f, "Array ausiliario"));
		assertEquals(19, fullThenFewer(f, () -> press(f, "<")));
	}
}
