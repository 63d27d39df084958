/*
 * Runs the Fibonacci table model with n = 10 to its last step. It then checks that cell 10 of the
 * table holds 55 and that the text area shows the last rule applied.
 */
package stella.exercises.dynamicProgramming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.structures.FDT.probe.Table;
import matrix.visual.VisualType;
import stella.ui.ModelFrame;

class FibonacciNTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** The message names the last number written, F[n]. */
	@Test
	void lastStepShowsTheNumber() {
		vai("Programmazione Dinamica", FibonacciN.class);
		mode("Inserisci i dati");
		params("n", "10");
		ModelFrame f = last(waitFrame(ModelFrame.class));
		// The second VisualType in depth-first order is taken as the table; a different layout of
		// views would break this cast.
		Table t = (Table) onEdt(() -> all(f, VisualType.class).get(1).getStructure());
		assertEquals("55", VisualType.text(t.getObject(10)));
		assertEquals("F[10] := F[9] + F[8]", onEdt(() -> find(f, JTextArea.class, a -> true).getText()));
	}
}
