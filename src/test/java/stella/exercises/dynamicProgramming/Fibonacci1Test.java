/*
 * Runs the Fibonacci model with n = 10 to its last step and checks that the view of the last three
 * values holds F(8), F(9) and F(10): 21, 34 and 55.
 */
package stella.exercises.dynamicProgramming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stella.ui.ModelFrame;

class Fibonacci1Test {
	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void lastStepShowsTheNumber() {
		vai("Programmazione Dinamica", Fibonacci1.class);
		mode("Inserisci i dati");
		params("n", "10");
		assertEquals("T[21, 34, 55]", state(last(waitFrame(ModelFrame.class)), "Ultimi tre valori"));
	}
}
