package stella.exercises.stringMatching;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import java.awt.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stella.ui.ModelFrame;

class RabinKarpTest {
	@AfterEach
	void close() {
		closeAll();
	}

	private static String run(String text, String pattern, String q, String d) {
		vai("String Matching", RabinKarp.class);
		mode("Inserisci i dati");
		params("text", text, "pattern", pattern, "q", q, "d", d);
		Window f = last(waitFrame(ModelFrame.class));
		String s = NaiveStringMatchingTest.green(f);
		closeAll();
		return s;
	}

	@Test
	void lastStepMarksEveryShift() {
		assertEquals("0 2 5 7", run("ABABCABAB", "AB", "13", "21"));
	}

	/** A modulus 0, a long pattern, characters below 'A' and a second opening. */
	@Test
	void oddInputStillFindsEveryShift() {
		assertEquals("1 13", run("XABCDEFGHIJKLABCDEFGHIJKL", "ABCDEFGHIJKL", "0", "21"));
		assertEquals("0 4", run("1 2 1 2", "1 2", "7", "10"));
		assertEquals("0 4", run("1 2 1 2", "1 2", "7", "10"));
	}
}
