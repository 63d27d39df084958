/*
 * Runs the longest-common-subsequence model on ABCBDAB and BDCABA to its last step and checks the
 * subsequence that it builds.
 */
package stella.exercises.dynamicProgramming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stella.ui.ModelFrame;

class LongestCommonSubsequenceTest {
	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void lastStepShowsACommonSubsequence() {
		vai("Programmazione Dinamica", LongestCommonSubsequence.class);
		mode("Inserisci i dati");
		params("parola 1", "ABCBDAB", "parola 2", "BDCABA");
		ModelFrame f = last(waitFrame(ModelFrame.class));
		// The subsequence BCBA fills four of the seven cells, and the rest stay empty.
		assertEquals("T[B, C, B, A, , , ]", state(f, "Sottosequenza comune"));
	}
}
