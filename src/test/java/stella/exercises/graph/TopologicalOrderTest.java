/*
 * Builds a topological order by clicking vertices in the graph view and dragging them onto the
 * stack view, then checks the solution's stack and the score.
 */
package stella.exercises.graph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stella.Gui.*;

import java.awt.Point;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;
import stella.util.GraphInputPane;

class TopologicalOrderTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** A→C, B→C, D→A: B and D are not reached from A, yet they belong to the order D, B, A, C. */
	@Test
	void everyVertexIsOrderedAndARightSimulationGetsFullPoints() {
		vai("Grafi", TopologicalOrder.class);
		mode("Inserisci i dati");
		type("A,B,C,D");
		// With four vertices, 2, 6 and 12 are row*4+column for A→C, B→C and D→A.
		ticks(waitFrame(GraphInputPane.class), 2, 6, 12);
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType g = view(f, "Grafo orientato aciclico"), stack = view(f, "Pila");
		// Each vertex is clicked, dragged onto the stack (the entries with "-") and clicked again;
		// C is pushed first and D last.
		for (String v : new String[] { "A", "C", "-C", "C", "-A", "A", "B", "-B", "B", "D", "-D", "D" })
			if (v.startsWith("-")) {
				// The drop point, 20 pixels in and halfway down the stack view, is turned into
				// screen coordinates on the event thread, where Swing components are read.
				Point to = onEdt(() -> {
					Point q = new Point(20, stack.getHeight() / 2);
					SwingUtilities.convertPointToScreen(q, stack);
					return q;
				});
				mouse(spot(g, item(v.substring(1))), to);
			} else
				click(g, item(v));
		assertEquals("D;B;A;C;", state(solution(f), "Pila"));
		fullThenFewer(f, () -> {
			press(f, "<");
			press(f, "<");
		});
	}
}
