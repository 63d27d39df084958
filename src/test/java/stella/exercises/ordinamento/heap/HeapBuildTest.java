package stella.exercises.ordinamento.heap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;

class HeapBuildTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** Swaps the cells of each pair "ij" by dragging in the tree view. */
	static void swaps(ExerciseFrame f, String pairs) {
		VisualType h = view(f, "Heap");
		for (String m : pairs.split(" "))
			drag(h, cell(m.charAt(0) - '0'), h, cell(m.charAt(1) - '0'));
	}

	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Heap", HeapBuild.class);
		mode("Inserisci i dati");
		type("1,5,3,9,5,8,2");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		// Of two equal children the left one goes up.
		swaps(f, "25 13 01 13");
		assertEquals("T[9, 5, 8, 1, 5, 3, 2]", state(solution(f), "Heap"));
		assertEquals("T[9, 5, 8, 1, 5, 3, 2]", state(f, "Array"));
		assertEquals(4, fullThenFewer(f, () -> press(f, "<")));
	}
}
