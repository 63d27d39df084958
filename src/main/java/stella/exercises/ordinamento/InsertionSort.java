/*
 * Runs an insertion sort exercise on a table of input keys plus a one-cell temporary table. init
 * reads the keys and keeps the student's tables in array and temp, while solve sorts fresh tables
 * from getInitialStructures and wraps each write in an animator operation to produce the model
 * answer. The class also supplies the structure labels, visual configuration and three complexity
 * questions.
 */
package stella.exercises.ordinamento;

import content.interfaces.ComparableExercise;
import content.interfaces.ConfigureVisualType;
import content.interfaces.JudgeBlocks;
import content.interfaces.ModelAnswerNames;

import java.util.LinkedList;
import java.util.Vector;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.probe.Table;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

public class InsertionSort implements JudgeBlocks, ComparableExercise, ModelAnswerNames, ConfigureVisualType, MyExercises {

	Table array;
	Table temp;

	protected Input S = null;

	String PREFIX = "INSERTIONSORT_";

	public boolean canRecover() {
		return false;
	}

	/**
	 * is[0] stays 0 by Java default, so the result is {0, 1}, naming both structures.
	 */
	public int[] getCompareIndices() {
		int[] is = new int[2];
		is[1] = 1;
		return is;
	}

	public String[] getCompareStructureNames() {
		return null;
	}

	public String[] getCompareStructureVisualisations() {
		return null;
	}

	public VisualTypeConf[] getCompareVisualTypeConf() {
		return null;
	}

	public int[] getGradeIndices() {
		return null;
	}

	public FDT[] makeModelAnswer() {

		return solve();
	}

	/**
	 * Works on new tables from getInitialStructures, so the student's array and temp are left
	 * untouched.
	 */
	public FDT[] solve() {
		FDT[] struct = getInitialStructures();
		Table arr = (Table) struct[0];
		Table tmp = (Table) struct[1];

		Animator a = Animator.getActiveAnimator(); // For animation

		int i, j;
		// Example with [3, 1, 2]: i = 1 saves 1, shifts 3 right and writes 1 at index 0, giving
		// [1, 3, 2]; i = 2 saves 2, shifts 3, stops at 1 and writes 2 at index 1, giving [1, 2,
		// 3]. Tables of size 0 or 1 skip the loop.
		for (i = 1; i < arr.size(); i++) {
			// Each start/end pair records one step of the animation.
			a.startOperation();// For animation
			tmp.setObject(arr.getObject(i), 0); // save arr(i)
			a.endOperation();

			// Only strictly greater keys move, so equal keys keep their order; the casts need
			// every cell to hold a Key.
			for (j = i; j > 0 && ((Key) arr.getObject(j - 1)).gt((Key) tmp.getObject(0)); j--) {
				// make room
				a.startOperation();
				arr.setObject(arr.getObject(j - 1), j);
				a.endOperation();
			}
			// j is the gap left by the shifts, or i itself when nothing moved.
			a.startOperation();
			arr.setObject(tmp.getObject(0), j); // put arr(i) in proper place
			a.endOperation();
		}
		return new FDT[] { arr, tmp };
	}

	public FDT[] getAnswer() {
		return new FDT[] { array, temp };
	}

	public FDT[] getInitialStructures() {
		return new FDT[] { new Table(S.getKey()), new Table("") };
	}

	public long getSeed() {
		return System.currentTimeMillis();
	}

	public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[] { lang.get(PREFIX + "ARRAYNAME"), lang.get(PREFIX + "TEMPNAME") };
	}

	public FDT[] init() {
		// S must be set before getInitialStructures, which reads the keys from it.
		S = new Input(this, 10, new String());
		S.getInput();
		FDT[] struct = getInitialStructures();
		array = (Table) struct[0];
		temp = (Table) struct[1];
		return new FDT[] { array, temp };
	}

	public void setSeed(long seed) {
	}

	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "DESCRIPTION");
	}

	public String[] getModelAnswerNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[] { lang.get(PREFIX + "ARRAYNAME"), lang.get(PREFIX + "TEMPNAME") };
	}

	@Override
	public VisualTypeConf[] conf() {
		VisualTypeConf arr = new VisualTypeConf();
		arr.enable("matrix.visual.VisualKey", 2);
		arr.enable("matrix.visual.VisualKey", 1);
		arr.enable("matrix.visual.VisualKey", 4);

		VisualTypeConf tm = new VisualTypeConf();
		tm.enable("matrix.visual.VisualKey", 2);
		tm.enable("matrix.visual.VisualKey", 1);
		tm.enable("matrix.visual.VisualKey", 4);

		return new VisualTypeConf[] { arr, tm };
	}

	@Override
	public Object getAnswer(Question q) {
		return null;
	}

	@Override
	public String getMessage() {
		return "NO MESSAGE";
	}

	@Override
	public String getPseudoCode() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "PSEUDOCODE");
	}

	@Override
	public Vector<Question> getQuestions() {
		Vector<Question> vec = new Vector<Question>();

		// Expected answers use the letter code that each question text explains.
		Question q = new Question("Costo dell'algoritmo nel caso in cui l'array sia gia\' ordinato \n\n" +
				"NB: per la risposta O = O grande, T = Teta, M = Omega", "O(n)");
		vec.add(q);
		q = new Question(
				"Costo dell'algoritmo nel caso in cui gli elementi dell'array siano in ordine inverso: NB: per la risposta O = O grande, T = Teta, M = Omega",
				"O(n^2)");
		vec.add(q);
		q = new Question(
				"Costo dell'algoritmo nel caso \"medio\" NB: per la risposta O = O grande, T = Teta, M = Omega",
				"O(n^2)");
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
		return S;
	}

}
