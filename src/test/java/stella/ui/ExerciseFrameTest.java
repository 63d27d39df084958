/*
 * Checks two features of the exercise windows: the animator bar together with the "Confronta"
 * check against the solution, and the message shown when a model answer cannot be saved.
 */
package stella.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static stella.Gui.*;

import java.awt.Window;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import matrix.visual.VisualType;
import stella.exercises.geometria.Graham;
import stella.exercises.ordinamento.InsertionSort;

class ExerciseFrameTest {
	@AfterEach
	void close() {
		closeAll();
	}

	/** The animator bar rewinds and redoes the student's moves; "Confronta" tells both apart. */
	@Test
	void animatorBarAndComparison() {
		vai("Ordinamento", InsertionSort.class);
		mode("Inserisci i dati");
		type("3,1");
		ExerciseFrame f = waitFrame(ExerciseFrame.class);
		VisualType array = view(f, "Array"), temp = view(f, "temp");
		// The starting temp state is kept so the test can check that rewinding brings it back.
		String start = state(f, "temp");
		drag(array, cell(1), temp, cell(0));
		drag(array, cell(0), array, cell(1));
		String moved = state(f, "temp") + state(f, "Array");
		// "|<" goes back past both moves, so temp is as it was at the start and the two views no
		// longer match the moved state.
		press(f, "|<");
		assertEquals(start, state(f, "temp"));
		assertNotEquals(moved, state(f, "temp") + state(f, "Array"));
		press(f, ">");
		press(f, ">");
		assertEquals(moved, state(f, "temp") + state(f, "Array"));
		// With the third move still missing, the structures differ from the solution.
		menu(f, "Confronta");
		java.awt.Window c = waitText("Le strutture sono diverse dalla soluzione.");
		// The message window is disposed on the event thread, where Swing windows are changed.
		onEdt(() -> {
			c.dispose();
			return null;
		});
		drag(temp, cell(0), array, cell(0));
		menu(f, "Confronta");
		waitText("Le strutture coincidono con la soluzione.");
	}

	/** A model answer saved into a folder that does not exist tells the user it was not saved. */
	@Test
	void aFailedSaveIsShown(@TempDir Path dir) {
		vai("Geometria Computazionale", Graham.class);
		mode("Dati random");
		menu(waitFrame(ModelFrame.class), "Salva");
		Window d = waitWindow("file chooser", w -> w instanceof JDialog && find(w, JFileChooser.class, c -> true) != null);
		JFileChooser c = onEdt(() -> find(d, JFileChooser.class, x -> true));
		onEdt(() -> {
			// The subfolder manca is not created inside the new temporary folder, so the file
			// cannot be written there.
			find(c, JTextField.class, x -> true).setText(dir + "/manca/punti");
			return null;
		});
		// The approve button is found by the label the chooser's UI reports, not by a fixed text.
		press(d, onEdt(() -> c.getUI().getApproveButtonText(c)));
		message("Il file non e' stato salvato");
	}
}
