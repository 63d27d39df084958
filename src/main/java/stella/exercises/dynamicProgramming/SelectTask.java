/*
 * Collects begin, end and profit arrays for a set of tasks and builds the structures for the
 * dynamic programming exercise inherited from DynamicProgrammingSelectTasks. getInitialStructures
 * reads the arrays, adjusts end times, and returns a task table, a SumTable with one more slot
 * than there are tasks, and an area that combines the two. init calls it once, stores the SumTable
 * in the inherited resultTable and sets read, so later calls rebuild from the arrays already read
 * instead of asking again.
 */
package stella.exercises.dynamicProgramming;

import content.exercises.DynamicProgrammingSelectTasks;

import java.util.LinkedList;
import java.util.Vector;

import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Table;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

@SuppressWarnings("serial")
public class SelectTask extends DynamicProgrammingSelectTasks implements MyExercises {
	String PREFIX = "SELECT_TASK_";
	Input in;
	/** Set by init once it has read the tasks; getInitialStructures then builds on them. */
	boolean read;

    Integer[] begin;
    Integer[] end;
    Integer[] profit;

	public FDT[] init() {
        FDT [] arr = getInitialStructures();
        read = true;
        // The second structure is the SumTable built by getInitialStructures.
        resultTable = (SumTable)arr[1];
		return arr;
	}

    public FDT[] getInitialStructures() {
        if (!read) {
            in = new Input(this, 8, 1);
            in.setWithKey(false);
            in.put("begin", new Integer[5]);
            in.put("end", new Integer[5]);
            in.put("profit", new Integer [5]);
            in.getInput();
        }

        // All three arrays must have the same length and no null entries. The loops below index
        // end and profit by positions of begin, and unboxing a null throws NullPointerException.
        begin = (Integer[]) in.get("begin");
        end = (Integer[]) in.get("end");
        profit = (Integer[]) in.get("profit");

        // This changes the arrays held in the fields before the tasks are built, so each Task gets
        // the adjusted end time.
        validateInput();

        // Echoes the three arrays to standard output, one tab-separated row each.
        for (Integer i : begin) System.out.print(i+"\t");
        System.out.println();
        for (Integer i : end ) System.out.print( i+"\t" );
        System.out.println();
        for (Integer i : profit ) System.out.print( i+"\t" );
        System.out.println();

        Table taskTableLocal = new Table(begin.length);
        for (int i = 0; i < begin.length; i++) {
            taskTableLocal.setObject(new Task(begin[i], end[i], profit[i]), i);
        }

        // One slot more than there are tasks; five tasks give six Result slots.
        SumTable resultTableLocal = new SumTable(begin.length + 1);
        for (int i = 0; i < begin.length+1; i++) {
            resultTableLocal.setObject(new Result(), i);
        }


        DynamicProgrammingArea area = new DynamicProgrammingArea(taskTableLocal, resultTableLocal);
        // areaDecorator is inherited and decides how the area is painted.
        area.setPaintingStyleDecorator(areaDecorator);

        return new FDT[]{taskTableLocal, resultTableLocal, area};
    }

    // pushes every end time past its start
    private void validateInput() {
        for (int i = 0; i < begin.length; i++) {
            // For a non-negative end that is not after its begin, adding begin + 1 moves it past
            // begin; for example, begin 4 and end 2 become end 7.
            if (end[i] <= begin[i]) end[i] += begin[i]+1;
        }
    }

    public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "DESCRIPTION");
	}

	/**
	 * The model answer uses the same names as the initial structures.
	 */
	public String[] getModelAnswerNames() {
		return getStructureNames();
	}

	public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[] { lang.get(PREFIX + "TASKARRAYNAME"), lang.get(PREFIX + "RESULTARRAYNAME"), lang.get(PREFIX + "GRAPHNAME")};
	}

	public long getSeed() {
			return System.currentTimeMillis();
  		}
	
	public Object getAnswer(Question q) { return null;	}

	public String getMessage() { return null; }

	public String getPseudoCode() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "PSEUDOCODE");
	}

	public Vector<Question> getQuestions() { return null; }

	public LinkedList<LinkedList<String>> getTestCases() { return null;	}

	public boolean isExercise() {
		return false;
	}

	public void setQuestions() { }

	public String toString() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "TITLE");
	}

    public Input getInput () {
		return in;
	}
}
