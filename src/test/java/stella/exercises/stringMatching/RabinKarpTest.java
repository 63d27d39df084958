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

	/** The spurious hits at 2 and 4 (BAB) leave the green of the matches at 1 and 3. */
	@Test
	void lastStepMarksEveryShift() {
		assertEquals("0 1 2 3 5 6 7 8", run("ABABCABAB", "AB", "13", "21"));
		assertEquals("1 2 3 4 5 8 9 10", run("XABABABYABA", "ABA", "13", "10"));
	}

	/** A long pattern (d^(m-1) past int), characters below 'A', a modulus 0, a second opening. */
	@Test
	void oddInputStillFindsEveryShift() {
		assertEquals("1 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24",
				run("XABCDEFGHIJKLABCDEFGHIJKL", "ABCDEFGHIJKL", "1009", "21"));
		assertEquals("0 1 2 4 5 6", run("1 2 1 2", "1 2", "0", "10"));
		assertEquals("0 1 2 4 5 6", run("1 2 1 2", "1 2", "0", "10"));
		assertEquals("", run("AB", "ABC", "13", "21")); // a pattern longer than the text has no shift
	}
}
