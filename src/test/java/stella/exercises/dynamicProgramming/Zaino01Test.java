/*
 * Runs the 0-1 knapsack model on five items to its last step. It checks the best value in the
 * matrix and the items marked green in the weight and value tables.
 */
package stella.exercises.dynamicProgramming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stella.ui.ModelFrame;

class Zaino01Test {
	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void lastStepShowsTheBestValueAndItems() {
		vai("Programmazione Dinamica", Zaino01.class);
		mode("Inserisci i dati");
		params("Pesi", "2 3 4 5 1", "Valori", "3 4 5 6 1");
		ModelFrame f = last(waitFrame(ModelFrame.class));
		// The matrix text ends with its last cell, the best value 7. The full text is the failure
		// message.
		assertTrue(state(f, "Matrice knap").endsWith("|7|/"), state(f, "Matrice knap"));
		// The items of weight 2 and 3 are chosen, and their values 3 and 4 add up to 7.
		assertEquals("[2][3]", SelectTaskTest.green(f, "Pesi"));
		assertEquals("[3][4]", SelectTaskTest.green(f, "Valori"));
	}
}
