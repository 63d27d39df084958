/*
 * Sets up a quicksort exercise on top of RecursiveQuicksort: init reads eight keys through an
 * Input, stores them in keyArray, then takes the inherited initial structures, keeping the first
 * as the student's table and the second as the student's stack. Names, description, pseudocode and
 * title are looked up in ExerciseProperties under keys starting with PREFIX, and getQuestions
 * supplies the fixed quiz shown with the exercise.
 */
package stella.exercises.ordinamento;

import content.exercises.RecursiveQuicksort;

import java.util.LinkedList;
import java.util.Vector;

import matrix.structures.CDT.probe.Stack;
import matrix.structures.FDT.FDT;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

public class QuickSort extends RecursiveQuicksort implements MyExercises{

	/**
	 * Prepended to every ExerciseProperties lookup, so "ARRAYNAME" becomes "QUICKSORT_ARRAYNAME".
	 */
	String PREFIX="QUICKSORT_";
	Input data;

	@Override
	public FDT[] init() {
		// Order matters here: getInput runs before getKey is read, and keyArray is assigned before
		// getInitialStructures is called.
		data = new Input(this,8, new Integer(1));
		data.getInput();
		keyArray=data.getKey();

		FDT[] structures=getInitialStructures();

		// The casts assume index 0 holds a ColorIgnoreTable and index 1 a Stack; any other layout
		// fails here with ClassCastException.
		userTable = ((ColorIgnoreTable)structures[0]);
		userStack = ((Stack)structures[1]);
		return structures;
	}

	@Override
	public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();

		// Table name first, then stack name, matching the order of the structures init returns.
		return new String[] {lang.get(PREFIX+"ARRAYNAME"), lang.get(PREFIX+"STACKNAME")};
	}

	@Override
	 public  String[] getModelAnswerNames(){
		ExerciseProperties lang = ExerciseProperties.getInstance();

		return new String[] {lang.get(PREFIX+"ARRAYNAME"), lang.get(PREFIX+"STACKNAME")};
	}

	@Override
	public Object getAnswer(Question q) {
		return null;
	}

	@Override
	public String getMessage() {
		return null;
	}
	@Override
	public  String getDescription(){
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"DESCRIPTION");
	}
	@Override
	public String getPseudoCode() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"PSEUDOCODE");
	}

	@Override
	public Vector<Question> getQuestions() {
		// Each Question gets either a text answer or an option array with an integer index into
		// it, and is appended in display order.
		Vector <Question> vec = new Vector <Question>();

		Question q = new Question("Complessità computazione dell'algoritmo QuickSort ricorsivo: \n\nNB: per la risposta O = O grande, T = Teta, M = Omega","O(n log n)");vec.add(q);

		q = new Question("Complessità computazione (in spazio) dell'algoritmo MergeSort ricorsivo: NB: per la risposta O = O grande, T = Teta, M = Omega","O(n)");vec.add(q);
		q = new Question("Su quale tecnica di progettazione è basato l'algoritmo Quickrt?",new String[] {"Divide et Impera","Programmazione Dinamica", "BackTrack"}, 0);vec.add(q);
		q = new Question("Quale delle tre parti della tecnica divide-et-impera e' piu' semplice nel caso di QuickSort",
		 new String[] {"Divide", "Impera", "Combina"}, 2);vec.add(q);

		q = new Question("Complessità computazione nel caso peggiore: NB: per la risposta O = O grande, T = Teta, M = Omega","O(n^2)");vec.add(q);
		q = new Question("Da cosa dipende la complessita' di Quick Sort",new String[] {"Valori dell'array","Ordine degli elementi", "Partizionamento"}, 2);vec.add(q);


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
	@Override
	public String toString() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "TITLE");
	}
	/**
	 * Null until init has run, since only init creates the Input.
	 */
	@Override
	public Input getInput() {
		return data;
	}

}
