package stella.exercises.geometria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stella.util.PointInputPane;
import stella.ui.ModelFrame;

class JarvisTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** The edges of the area's state, each with its lesser end first, sorted. */
	static String edges(String state) {
		TreeSet<String> e = new TreeSet<String>();
		for (String s : state.substring(state.indexOf("Lati:") + 5).trim().split(" ")) {
			String[] p = s.split("-");
			e.add(p[0].compareTo(p[1]) < 0 ? s : p[1] + "-" + p[0]);
		}
		return String.join(" ", e);
	}

	/** A point on a hull edge (5,2), met after the edge's ends, is passed by. */
	@Test
	void lastStepShowsTheHull() {
		vai("Geometria Computazionale", Jarvis.class);
		mode("Inserisci i dati");
		type("5");
		fill(waitWindow("points", w -> w instanceof PointInputPane), "7", "4", "0", "3", "5", "2", "3", "0", "3", "2");
		ModelFrame f = last(waitFrame(ModelFrame.class));
		assertEquals("(0,3)-(3,0) (0,3)-(7,4) (3,0)-(7,4)", edges(state(f, "Piano dei punti")));
	}
}
