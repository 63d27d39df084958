/*
 * Reads n, halves it until it is at most 15, and animates the Fibonacci recurrence in a three-slot
 * table that is shifted one place per step, so only three values are ever held.
 * getInitialStructures reads the input, sets the shared field N and returns a one-cell table
 * holding N plus a zeroed three-slot table. solve calls it first, because its loop count comes
 * from N, and it wraps each update in an animator operation so that each update is one animation
 * step. makeModelAnswer simply returns what solve produces.
 */
package stella.exercises.dynamicProgramming;

import content.interfaces.SimulationExerciseModel;

import java.util.LinkedList;
import java.util.Vector;

import matrix.animation.Animator;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Table;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

/**
 *
 * This exercise computes the n-th Fibonacci number by using Dynamic Programming and displays
 * the usage of space through the process of computation.
 *
 */
public class Fibonacci1 implements SimulationExerciseModel, MyExercises {
    String PREFIX = "FIBONACCI1_";
    // saving the total count of elements in the fibonacci sequence
    int N;
    Input in;

    public Object getAnswer(Question q) {
        return null;
    }

    public String getMessage() {
	    return new String();
    }

    public String getPseudoCode() {
	    ExerciseProperties lang = ExerciseProperties.getInstance();
	    return lang.get(PREFIX + "PSEUDOCODE");
    }

    public Vector<Question> getQuestions() {
	    return null;
    }

    public LinkedList<LinkedList<String>> getTestCases() {
	    return null;
    }

    public boolean isExercise() {
	    return false;
    }

    public void setQuestions() {

    }

    public FDT[] getAnswer() {
	    return null;
    }

    /**
     * Each call builds a fresh Input and overwrites N, so solve relies on this call for its loop
     * bound.
     */
    public FDT[] getInitialStructures() {
	    in = new Input(this, 0, null);
	    in.setWithKey(false);
	    in.put("n", 1);
	    in.getInput();
	    // The value for "n" may come back as an Integer or as a String, and both forms are
	    // accepted.
	    if (in.get("n") instanceof Integer)
		    N = (Integer) in.get("n"); // total count of elements
	    else
		    N = Integer.parseInt((String) in.get("n"));
	    // Integer halving, for example 40 → 20 → 10 and 31 → 15; values already at 15 or below,
	    // including zero and negatives, pass through unchanged.
	    while (N > 15) { N = N / 2; }
	    Table nTable = new Table(1);
	    nTable.setObject(N, 0);
	    Table t = new Table(3);
	    for (int i = 0; i < 3; i++)
		    t.setObject(0, i);
	    return new FDT[] { nTable, t };
    }

    public long getSeed() {
	    return System.currentTimeMillis();
    }

    public String[] getStructureNames() {
	    ExerciseProperties lang = ExerciseProperties.getInstance();
	    return new String[] { lang.get(PREFIX + "TABLE1"),
		    lang.get(PREFIX + "TABLE2")};
    }

    public FDT[] init() {
	    return null;
    }

    public void setSeed(long seed) {

    }


    public String getDescription() {
	    ExerciseProperties lang = ExerciseProperties.getInstance();
	    return lang.get(PREFIX + "DESCRIPTION");
    }

    public FDT[] makeModelAnswer() {
	    return solve();
    }

    public FDT[] solve() {
	    FDT arr[] = getInitialStructures();
	    Table nt = (Table) arr[0];
	    Table t = (Table) arr[1];
	    Animator animator = Animator.getActiveAnimator();
	    animator.startOperation();
	    // Seeds the slots with F0, F1 and F2 (0, 1, 1).
	    t.setObject(0, 0);
	    t.setObject(1, 1);
	    t.setObject(1,2);
	    animator.endOperation();
	    // For N of at least 2, slot 2 ends holding F(N); with N = 5 the table goes 0,1,1 → 1,1,2 →
	    // 1,2,3 → 2,3,5.
	    for (int i = 2; i < N; i++) {
		    animator.startOperation();
		    // This must run before the next line, which overwrites slot 1; swapped, slot 0 would
		    // receive slot 2's value.
		    t.setObject( t.getObject( 1 ), 0 );
		    t.setObject( t.getObject( 2 ), 1 );
		    // The sum reads the slots just shifted, that is, the old slots 1 and 2.
		    t.setObject( ((Integer)t.getObject(0)) + ((Integer)t.getObject(1)), 2);
		    animator.endOperation();
	    }
	    System.out.println(t.getObject(2));
	    return new FDT[] { nt, t };
    }

    public String toString() {
	    ExerciseProperties lang = ExerciseProperties.getInstance();
	    return lang.get(PREFIX + "TITLE");
    }

    public Input getInput() {
	    return in;
    }
}
