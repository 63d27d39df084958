/*
 * Plays the red-black insertion exercise with keys 10,20,30,5. Keys are dragged into the tree,
 * nodes are selected by clicks, and the "Cambia colore" and "Ruota a sinistra" buttons recolour or
 * rotate the selected node. The test then checks the final tree against the model answer and
 * checks that an undo lowers the grade.
 */
package stella.exercises.RBTree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import java.awt.Point;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import content.assessment.Jury;
import prototype.ui.ModelAnswerFrame;
import stella.ui.ExerciseFrame;

class RBTreeInsertTest {
	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		vai("Alberi di Ricerca Binari", RBTreeInsert.class);
		mode("Inserisci i dati");
		type("10,20,30,5");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType keys = view(f, "Chiavi da inserire"), tree = view(f, "Albero rosso-nero");
		// The empty tree has no spot to aim at, so the first key is dropped at a fixed point
		// inside the view. That point is converted to screen coordinates for the Robot.
		Point empty = onEdt(() -> {
			Point p = new Point(30, 32);
			SwingUtilities.convertPointToScreen(p, tree);
			return p;
		});
		mouse(spot(keys, cell(0)), empty);
		click(tree, item("10"));
		press(f, "Cambia colore");
		drag(keys, cell(1), tree, item("10"));
		drag(keys, cell(2), tree, item("10"));
		// After 30 is dropped, the tree breaks a rule and the exercise warns.
		waitText("Attento");
		click(tree, item("10"));
		// A left rotation at 10 makes 20 the root, with 10 and 30 as its children.
		press(f, "Ruota a sinistra");
		click(tree, item("20"));
		press(f, "Cambia colore");
		click(tree, item("10"));
		press(f, "Cambia colore");
		// Key 5 is dropped on 10 and goes under it on the left, as the final state shows.
		drag(keys, cell(3), tree, item("10"));
		click(tree, item("10"));
		press(f, "Cambia colore");
		click(tree, item("30"));
		press(f, "Cambia colore");
		waitText("OK");
		// 20 is black at the root, 10 and 30 are black, and 5 is red under 10.
		assertEquals("(20b (10b (5r - -) -) (30b - -))", state(f, "Albero rosso-nero"));
		// The model answer's only structure, the tree, is shown without a name.
		ModelAnswerFrame m = solution(f);
		assertEquals(state(f, "Albero rosso-nero"), onEdt(() -> Jury.state(find(m, VisualType.class, c -> true).getStructure())));
		fullThenFewer(f, () -> {
			press(f, "<");
		});
	}
}
