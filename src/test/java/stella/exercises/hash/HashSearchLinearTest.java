package stella.exercises.hash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;

class HashSearchLinearTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** h(k, i) = (k mod 5 + i) mod 5: every key sits past its first probe. */
	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		int[] keys = { 4, 9, 14, 2, 7 };
		ExerciseFrame f = open("4,9,14,2,7", "5");
		int k = key(f);
		VisualType t = view(f, "Tabella hash"), l = view(f, "Celle ispezionate");
		StringBuilder s = new StringBuilder();
		int n = 0;
		for (int j = k % 5; n == 0 || keys[(j + 4) % 5] != k; j = (j + 1) % 5, n++) {
			drag(t, cell(j), l, cell(n));
			s.append(keys[j]).append(", ");
		}
		assertTrue(n >= 2);
		String want = "T[" + s + ", , , , ".substring(2 * n) + "]";
		assertEquals(want, state(f, "Celle ispezionate"));
		assertEquals(want, state(solution(f), "Celle ispezionate"));
		int last = n - 1;
		fullThenFewer(f, () -> {
			press(f, "<");
			drag(t, cell(k % 5), l, cell(last));
		});
		// Opened again from the same entry, with other keys: the key to search is one of them.
		closeAll();
		ExerciseFrame g = open("30,31,32", "3");
		int m = key(g);
		assertTrue(m >= 30 && m <= 32);
		assertEquals("T[" + m + ", , ]", state(solution(g), "Celle ispezionate"));
	}

	/** Opens the exercise from StartMenu with these keys and c1. */
	private static ExerciseFrame open(String keys, String c1) {
		vai("Tabelle Hash", HashSearchLinear.class);
		mode("Inserisci i dati");
		type(keys);
		params("c1", c1);
		return waitFrame(ExerciseFrame.class);
	}

	/** The key to search, named in the description of f. */
	private static int key(ExerciseFrame f) {
		String d = onEdt(() -> {
			javax.swing.text.Document x = find(f, javax.swing.JTextPane.class, c -> true).getDocument();
			return x.getText(0, x.getLength());
		});
		return Integer.parseInt(d.replaceAll("(?s).*Chiave da cercare:\\s*(\\d+).*", "$1"));
	}
}
