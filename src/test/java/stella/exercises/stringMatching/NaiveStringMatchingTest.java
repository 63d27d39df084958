/*
 * Checks that the last step of the naive string matching model marks in green the text cells where
 * the pattern starts.
 */
package stella.exercises.stringMatching;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import java.awt.Color;
import java.awt.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.structures.FDT.probe.Table;
import matrix.visual.VisualType;
import stella.ui.ModelFrame;

class NaiveStringMatchingTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** The indexes of the green cells of the text. */
	static String green(Window f) {
		Table t = (Table) view(f, "Testo").getStructure();
		String s = "";
		// Cells of any other colour are skipped, and no match gives an empty string.
		for (int i = 0; i < t.size(); i++)
			if (Color.GREEN.equals(VisualType.background(t.getObject(i))))
				s += i + " ";
		return s.trim();
	}

	@Test
	void lastStepMarksEveryShift() {
		vai("String Matching", NaiveStringMatching.class);
		mode("Inserisci i dati");
		params("text", "ABABCABAB", "pattern", "AB");
		// AB starts at 0, 2, 5 and 7 of ABABCABAB; the B cells are not green.
		assertEquals("0 2 5 7", green(last(waitFrame(ModelFrame.class))));
	}
}
