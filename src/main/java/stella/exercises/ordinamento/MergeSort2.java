/*
 * Runs an iterative merge sort exercise on top of IteratedMergeSort, set up like the recursive
 * one: the input keys plus an equally long, initially empty auxiliary table. getMessage grades the
 * auxiliary table block by block, using the inherited NRCALL to fix the block width, and the class
 * supplies labels and four questions.
 */
package stella.exercises.ordinamento;

import content.exercises.IteratedMergeSort;
import content.exercises.structures.TableMergeSort;

import java.util.LinkedList;
import java.util.Vector;

import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.probe.Table;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

public class MergeSort2 extends IteratedMergeSort implements MyExercises {

	private static final long serialVersionUID = -2198690589677645225L;

	String PREFIX = "MERGESORT2_";

	Input data;

	@Override
	public FDT[] init() {
		data = new Input(this, 8, new Integer(1));
		data.getInput();

		FDT[] str = getInitialStructures();
		mergeStudentTable = (Table) str[0];
		aidStudentTable = (TableMergeSort) str[1];
		return new FDT[] { mergeStudentTable, aidStudentTable };
	}

	@Override
	public FDT[] getInitialStructures() {
		// Cells start as "", which getMessage reads as empty.
		Table t = new TableMergeSort(data.getKey().length);
		for (int i = 0; i < t.size(); i++)
			t.setObject("", i);
		return new FDT[] { new Table(data.getKey()), t };
	}

	@Override
	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "DESCRIPTION");
	}

	@Override
	public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[] { lang.get(PREFIX + "ARRAYNAME"), lang.get(PREFIX + "AUXNAME") };
	}

	/**
	 * Same two labels as the student's structures.
	 */
	@Override
	public String[] getModelAnswerNames() {
		return getStructureNames();
	}

	@Override
	public Object getAnswer(Question q) {

		return null;
	}

	@Override
	public String getMessage() {
		String s = new String();

		// risultato corretto se ogni blocco e'
		// ordinato (il primo e il secondo blocco restituiti dal divide e impera
		// non devono comparire se sono vuoti)

		Table t = aidStudentTable;
		boolean cond = true;
		// Block width is 2^(NRCALL+1): NRCALL = 0 gives blocks of 2, NRCALL = 1 blocks of 4.
		double range = Math.pow(2, NRCALL + 1);
		// Steps from block start to block start and stops at the first empty one; the compound +=
		// converts the double width back to int.
		for (int i = 0; i < t.size() && (t.getObject(i) != null && (!((Key) t.getObject(i)).eq(new Key("")))
				&& cond); i += range) {
			// Checks nondecreasing order only inside a block, so a smaller key may open the next
			// block. Example with width 2: [4, 7, 1, 3] is "Ok", [7, 4, 1, 3] is "Errore". An
			// empty cell ends a block's check early.
			for (int j = 0; j < range && cond
					&& (t.getObject(j + i) != null && (!((Key) t.getObject(j + i)).eq(new Key("")))); j++) {
				if (j != 0) {
					Integer k = Integer.parseInt(((Key) t.getObject(j + i)).getVisualizationString());
					Integer k1 = Integer.parseInt(((Key) t.getObject(j - 1 + i)).getVisualizationString());

					if (k1 > k) {
						cond = false;
					}
				}
			}
		}

		if (!cond) {
			s = "Errore";
		} else {
			s = "Ok";
		}

		return s;
	}

	@Override
	public String getPseudoCode() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "PSEUDOCODE");
	}

	@Override
	public Vector<Question> getQuestions() {
		Vector<Question> vec = new Vector<Question>();

		Question q = new Question(
				"Complessità computazione dell'algoritmo MergeSort iterativo: \n\nNB: per la risposta O = O grande, T = Teta, M = Omega",
				"T(n log n)");
		vec.add(q);

		q = new Question(
				"Complessità computazione (in spazio) dell'algoritmo MergeSort iterativo: NB: per la risposta O = O grande, T = Teta, M = Omega",
				"O(n)");
		vec.add(q);

		q = new Question("Su quale tecnica di progettazione è basato l'algoritmo Merge Sort?",
				new String[] { "Divide et Impera", "Programmazione Dinamica", "BackTrack" }, 0);
		vec.add(q);

		q = new Question("Quale delle tre parti della tecnica divide-et-impera e' piu' complessa nel caso di Merge Sort",
				new String[] { "Divide", "Impera", "Combina" }, 2);
		vec.add(q);

		return vec;
	}

	@Override
	public LinkedList<LinkedList<String>> getTestCases() {
		return null;
	}

	@Override
	public boolean isExercise() {
		return true;
	}

	@Override
	public void setQuestions() {
	}

	public String toString() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "TITLE");
	}

	@Override
	public Input getInput() {
		return data;
	}

}
