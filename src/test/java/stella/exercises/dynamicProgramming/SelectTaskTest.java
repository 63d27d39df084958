/*
 * Runs the weighted task-selection model on three tasks to its last step. It checks the table of
 * best profits and which tasks it marks green.
 */
package stella.exercises.dynamicProgramming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import java.awt.Color;
import java.awt.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.structures.FDT.probe.Table;
import matrix.visual.VisualType;
import stella.ui.ModelFrame;

class SelectTaskTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** The texts of the green cells of the table named name. */
	static String green(Window f, String name) {
		// Each cell whose background is green is appended as its text in brackets, and no match
		// gives "".
		Table t = (Table) view(f, name).getStructure();
		String s = "";
		for (int i = 0; i < t.size(); i++)
			if (Color.GREEN.equals(VisualType.background(t.getObject(i))))
				s += "[" + t.getObject(i) + "]";
		return s;
	}

	/** The tasks are given out of order of their begin. */
	@Test
	void lastStepShowsTheBestTasks() {
		vai("Programmazione Dinamica", SelectTask.class);
		mode("Inserisci i dati");
		// The tasks are 6-9 with profit 10, 0-3 with profit 1 and 2-5 with profit 2.
		params("begin", "6 0 2", "end", "9 3 5", "profit", "10 1 2");
		ModelFrame f = last(waitFrame(ModelFrame.class));
		// Sorted by end, the tasks give best profits 0, 1, max(1, 2) = 2, and 2 + 10 = 12.
		assertEquals("T[0, 1, 2, 12]", state(f, "Profitti ottimi"));
		// The 12 comes from tasks 2-5 and 6-9, which do not overlap.
		assertEquals("[2-5: 2][6-9: 10]", green(f, "Attivit\u00e0"));
	}
}
