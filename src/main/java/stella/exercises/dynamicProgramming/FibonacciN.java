/*
 * Reads n the same way as Fibonacci1 and fills a table of N + 1 slots with F(0)..F(N), one slot
 * per animation step. Unfilled slots hold the empty string. solve stores both tables in the fields
 * nt and t, and getMessage scans t for the highest filled index. solve has to run before
 * getMessage, because t stays null until solve assigns it.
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
 * the usage of space through the process of computation. Compared to {@link stella.exercises.dynamicProgramming.Fibonacci1},
 * this exercise does not re-use the array
 *
 */

public class FibonacciN implements MyExercises, SimulationExerciseModel {

    String PREFIX = "FIBONACCIN_";
    // saving the total count of elements in the fibonacci sequence
    int N;
    /**
     * Both tables are assigned only by solve, and getMessage reads t.
     */
    Table nt;
    Table t;
    Input in;

    public Object getAnswer(Question q) {
	    return null;
    }

    public String getMessage() {
	String s = new String();
	boolean cond = true;
	// The scan stops at the first null or empty slot, so s names the last filled index above 1.
	// With slots 0..3 filled it gives "F[3] := F[2] + F[1]", and with only slots 0 and 1 filled it
	// stays empty.
	for (int i = 0; i <= N && cond; i++) {
	    if ( t.getObject(i) != null && !t.getObject(i).equals("") ) {
		if (i > 1)
		    s = "F[" + i + "] := F[" + (i - 1) + "] + F[" + (i - 2) + "]";
	    } else
		cond = false;
	}
	return s;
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

    public FDT[] getInitialStructures() {
	in = new Input(this, 0, null);
	in.setWithKey(false);
	in.put("n", 1);
	in.getInput();
	if (in.get("n") instanceof Integer)
	    N = (Integer) in.get("n"); // total count of elements
	else
	    N = Integer.parseInt((String) in.get("n"));
	// Same halving as Fibonacci1: 100 → 50 → 25 → 12.
	while (N > 15) {
	    N = N / 2;
	}
	Table nTable = new Table(1);
	nTable.setObject(N, 0);
	// Slots 0..N hold F(0)..F(N), and the "" placeholder is the marker at which getMessage stops
	// scanning.
	Table t = new Table(N + 1);
	for (int i = 0; i < N + 1; i++) {
	    t.setObject("", i);
	}
	return new FDT[] { nTable, t };
    }

    public long getSeed() {
	return System.currentTimeMillis();
    }

    public String[] getStructureNames() {
	ExerciseProperties lang = ExerciseProperties.getInstance();
	return new String[] {
	lang.get(PREFIX + "DESCRIPTION") };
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
	nt = (Table) arr[0];
	// These fields keep the tables that getMessage later inspects.
	t = (Table) arr[1];
	Animator animator = Animator.getActiveAnimator();
	animator.startOperation();
	t.setObject(0, 0);
	// With N = 0 the table has slot 0 only.
	if (N > 0)
	    t.setObject(1, 1);
	animator.endOperation();
	// Each slot is the sum of the two before it; for N = 4 the table becomes 0, 1, 1, 2, 3.
	for (int i = 2; i < N + 1; i++) {
	    animator.startOperation();
	    t.setObject(((Integer) t.getObject(i - 1)) + ((Integer) t.getObject(i - 2)), i);
	    animator.endOperation();
	}
	// F(N) sits at index N, the last slot.
	System.out.println("F(" + N + ") = " + t.getObject(N));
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
