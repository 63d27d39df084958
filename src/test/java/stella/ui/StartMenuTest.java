/*
 * Checks the start menu's index: the window title, the order of the categories, how selecting an
 * exercise or a category changes the description and the "Vai" button, and that every exercise has
 * non-empty texts of its own.
 */
package stella.ui;

import static org.junit.jupiter.api.Assertions.*;
import static stella.Gui.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import stella.exercises.MyExercises;

class StartMenuTest {
	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void theIndexListsEveryCategoryAndAnExerciseShowsItsDescriptionAndEnablesVai() {
		StartMenu m = startMenu();
		assertEquals("Indice Esercizi", m.getTitle());
		JTree tree = onEdt(() -> find(m, JTree.class, c -> true));
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		List<String> categories = new ArrayList<String>();
		// Only the direct children of the root are read, so the categories come in tree order.
		for (Object c : Collections.list(root.children()))
			categories.add(c.toString());
		assertEquals(List.of("Alberi di Ricerca Binari", "Ordinamento", "Tabelle Hash", "Grafi", "Geometria Computazionale",
				"String Matching", "Programmazione Dinamica", "Divide Et Impera", "BackTrack", "Greedy"), categories);
		JButton vai = onEdt(() -> find(m, JButton.class, b -> "Vai".equals(b.getText())));
		JTextPane text = onEdt(() -> find(m, JTextPane.class, c -> true));
		// The first leaf in depth-first order; the test treats it as an exercise by casting its
		// user object to MyExercises.
		DefaultMutableTreeNode leaf = root.getFirstLeaf();
		String shown = onEdt(() -> {
			tree.setSelectionPath(new TreePath(leaf.getPath()));
			return text.getDocument().getText(0, 40);
		});
		// Tags are removed with a regex so the description can be compared with the plain text the
		// pane holds.
		String description = ((MyExercises) leaf.getUserObject()).getDescription().replaceAll("<[^>]*>", "");
		// Only the first 20 characters of the trimmed 40 read are looked for; on failure the text
		// read is shown.
		assertTrue(description.contains(shown.trim().substring(0, 20)), shown);
		assertTrue(onEdt(vai::isEnabled));
		onEdt(() -> {
			// Selecting the leaf's parent category must disable Vai.
			tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) leaf.getParent()).getPath()));
			return null;
		});
		assertFalse(onEdt(vai::isEnabled));
	}

	@Test
	void everyExerciseHasItsOwnTextsAndNoneIsMissing() {
		DefaultMutableTreeNode root = onEdt(() -> (DefaultMutableTreeNode) find(startMenu(), JTree.class, c -> true).getModel().getRoot());
		Map<Class<?>, String> titles = new HashMap<Class<?>, String>(), descriptions = new HashMap<Class<?>, String>();
		for (Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
			Object o = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
			// Nodes whose user object is not an exercise are skipped.
			if (!(o instanceof MyExercises))
				continue;
			MyExercises x = (MyExercises) o;
			// Title, description, pseudocode and structure names are joined with | and split
			// again, so each piece is checked for blankness on its own.
			String all = x + "|" + x.getDescription() + "|" + x.getPseudoCode() + "|" + String.join("|", x.getStructureNames());
			assertFalse(all.contains("not defined"), all);
			for (String s : all.split("\\|"))
				assertFalse(s.isBlank(), x.getClass() + ": " + all);
			// Keyed by class, an exercise listed twice in the tree counts once.
			titles.put(x.getClass(), x.toString());
			descriptions.put(x.getClass(), x.getDescription());
		}
		// Equal sizes mean that no two exercise classes share a title and, on the next line, a
		// description.
		assertEquals(titles.size(), new java.util.HashSet<String>(titles.values()).size(), titles.toString());
		assertEquals(titles.size(), new java.util.HashSet<String>(descriptions.values()).size());
	}
}
