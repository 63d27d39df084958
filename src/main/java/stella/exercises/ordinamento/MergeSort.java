/*
 * Runs a recursive merge sort exercise on top of RecursiveMergeSort. init reads the input keys and
 * fills the inherited student tables: the key array and an auxiliary TableMergeSort of the same
 * length with every cell empty. getMessage grades the auxiliary table by checking that its first
 * non-empty run of keys is in nondecreasing numeric order, and the class also supplies labels and
 * five questions on cost and design technique.
 */
package stella.exercises.ordinamento;

import content.exercises.RecursiveMergeSort;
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

public class MergeSort extends RecursiveMergeSort implements MyExercises {

	String PREFIX = "MERGESORT_";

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
		// Cells start as "", which getMessage treats as empty.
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
	public String[] getModelAnswerNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		// Four labels here, two more than getStructureNames returns.
		return new String[] { lang.get(PREFIX + "ARRAYNAME"), lang.get(PREFIX + "AUXNAME"),
				lang.get(PREFIX + "STACKNAME"), lang.get(PREFIX + "PSEUDOCODENAME") };
	}

	@Override
	public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[] { lang.get(PREFIX + "ARRAYNAME"), lang.get(PREFIX + "AUXNAME") };
	}

	@Override
	public Object getAnswer(Question q) {

		return null;
	}

	@Override
	public String getMessage() {
		String s = new String();
		boolean cond1 = true;
		boolean cond2 = true;

		// risultato corretto se ogni blocco e'
		// ordinato (il primo e il secondo blocco restituiti dal divide e impera
		// non devono comparire se sono vuoti)

		TableMergeSort t = aidStudentTable;
		// Finds the first non-empty cell; cond1 then ends the outer loop, so only the run starting
		// there is checked.
		for (int i = 0; i < t.size() && cond1; i++) {
			if ((t.getObject(i) != null) && (!((Key) t.getObject(i)).eq(new Key("")))) {
				cond1 = false;
				// Walks the run until an empty cell, comparing each key with its predecessor
				// numerically. Example: aux ["", 3, 5, 2, ""] starts at index 1, passes 3 ≤ 5 and
				// fails on 5 > 2. An all-empty table gives "Ok".
				for (int j = i; (j < t.size()) && (t.getObject(j) != null)
						&& (!((Key) t.getObject(j)).eq(new Key("")))
						&& (cond2 == true); j++) {
					if (j != i) {
						Integer k = Integer.parseInt(((Key) t.getObject(j)).getVisualizationString());
						Integer k1 = Integer.parseInt(((Key) t.getObject(j - 1)).getVisualizationString());
						if (k1 > k) {
							cond2 = false;
						}
					}
				}
			}
		}

		if (!cond2) {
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
		Question q = new Question("Risolvere l'equazione di ricorrenza:\nT(n) = 2T(n/2) + d*n (per n>1)\n"
				+ "T(n) = c (per n=1)\n\nNB: per la risposta O = O grande, T = Teta, M = Omega", "O(n log n)");
		vec.add(q);
		q = new Question(
				"Complessità computazione dell'algoritmo MergeSort ricorsivo: \n\nNB: per la risposta O = O grande, T = Teta, M = Omega",
				"T(n log n)");
		vec.add(q);

		q = new Question(
				"Complessità computazione (in spazio) dell'algoritmo MergeSort ricorsivo: NB: per la risposta O = O grande, T = Teta, M = Omega",
				"O(n)");
		vec.add(q);

		// The last argument selects index 0, "Divide et Impera", here and index 2, "Combina", in
		// the next question.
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
