package stella.exercises.geometria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stella.util.PointInputPane;
import stella.ui.ModelFrame;

class GrahamTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** A hull point given twice, (6,6), is one point of the hull. */
	@Test
	void lastStepShowsTheHull() {
		vai("Geometria Computazionale", Graham.class);
		mode("Inserisci i dati");
		type("7");
		fill(waitWindow("points", w -> w instanceof PointInputPane), "0", "0", "6", "0", "3", "3", "6", "6", "2", "4", "0", "6", "6", "6");
		ModelFrame f = last(waitFrame(ModelFrame.class));
		assertEquals("(0,0)-(0,6) (0,0)-(6,0) (0,6)-(6,6) (6,0)-(6,6)", JarvisTest.edges(state(f, "Piano dei punti")));
	}

	/** Three points in a line with the start point, at the smallest angle: the two nearer ones are left out. */
	@Test
	void pointsInALineWithTheStartAreLeftOut() {
		vai("Geometria Computazionale", Graham.class);
		mode("Inserisci i dati");
		type("5");
		fill(waitWindow("points", w -> w instanceof PointInputPane), "3", "0", "4", "1", "5", "2", "6", "3", "0", "3");
		ModelFrame f = last(waitFrame(ModelFrame.class));
		assertEquals("(0,3)-(3,0) (0,3)-(6,3) (3,0)-(6,3)", JarvisTest.edges(state(f, "Piano dei punti")));
	}
}
