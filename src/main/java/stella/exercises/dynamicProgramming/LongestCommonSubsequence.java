/*
 * Finds a longest common subsequence of two words by filling the LCS length table, animated
 * together with highlighting of the pseudocode. getInitialStructures reads the words, or reuses
 * the ones init already read, and returns a labelled matrix of "?" keys plus a result table. solve
 * fills that matrix cell by cell and records a direction mark for each cell in a private support
 * matrix. printSubsequence then follows those marks back from the bottom-right cell to spell out
 * the subsequence. The read flag and answerMatrix are state shared across calls: init reads once
 * and later calls build on the same words.
 */
package stella.exercises.dynamicProgramming;

import content.interfaces.ConfigureVisualType;
import content.interfaces.SimulationExerciseModel;

import java.util.LinkedList;
import java.util.Vector;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.probe.MatrixImpl;
import matrix.structures.FDT.probe.Table;
import matrix.structures.code.probe.PseudoCode;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

/**
 *
 * This exercise computes the longest common subsequence by Dynamic Programming.
 *
 */
public class LongestCommonSubsequence implements MyExercises,
		SimulationExerciseModel, ConfigureVisualType {
	
	/**
	 * Set by the first getInitialStructures call and by init; getAnswer reads it.
	 */
	private MatrixImpl answerMatrix;
	private PseudoCode vcode;
	
	/**
	 * Defaults only; getInitialStructures replaces both fields with the words read.
	 */
	private String text1 = "ABDDBE";
	private String text2 = "BEBEDE";
	
	private String prefix = "DYNAMIC_STRING_";
	
	/**
	 * Only stored by setSeed and returned by getSeed.
	 */
	private long seed = 2;
	
	Input in;
	/** Set by init: the model answer then works on the words init read. */
	boolean read;
	
	/**
	 * The numbers solve passes to goToLine (2, 3, 6, 7, 9, 11) match the _n markers in these
	 * strings, not the array indices.
	 */
	public static final String[] code = {
            /* 0*/"_1 LCS-Length(X[1..m],Y[1..n]) _/1",
            /* 1*/"_2 2 for i = 0 to m do c[i,0] = 0 _/2",
            /* 2*/"_3 3 for j = 0 to n do c[0,j] = 0 _/3",
            /* 3*/"_4 4 for i = 1 to m do _/4",
            /* 4*/"_5 5    for j = 1 to n do _/5",
            /* 5*/"_6 6       if xi = yj then _/6",
            /* 6*/"_7 7          c[i,j]=1+c[i-1,j-1] _/7",
            /* 7*/"_8 8       else if c[i-1,j] >= c[i,j-1] then _/8",
            /* 8*/"_9 9          c[i,j] = c[i-1,j] _/9",
            /* 9*/"_10 10      else _/10",
            /*10*/"_11 11         c[i,j] = c[i,j-1] _/11",
		/*11*/		"_12 12 return b e c _/12",
		/*12*/		"13 END _/13"
				};
	
	
	
	public String getMessage() {
		return null;
	}
	
	public String getPseudoCode() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(prefix + "PSEUDOCODE");
	}
	
	public Vector<Question> getQuestions() {
		Vector<Question> v = new Vector <Question> ();
		v.add(new Question("domanda?", null));
		return v;
	}
	
	public LinkedList<LinkedList<String>> getTestCases() {
		LinkedList<LinkedList<String>> result = new LinkedList<LinkedList<String>>();
		
		LinkedList<String> test1 = new LinkedList<String>();
		
		test1.add("AAAA");
		test1.add("BBBBB");
		result.add(test1);
		return result;
	}
	
	
	public void setQuestions() {
		
	}
	
	public FDT[] getAnswer() {
		return new FDT [] {answerMatrix};
	}
	
	/**
	 * Besides building the structures, this replaces text1, text2 and, until init has read,
	 * answerMatrix with the words read, so any caller using those fields must call it first. The
	 * matrix has row and column 0 for the empty prefix, plus one row per character of the first
	 * word and one column per character of the second.
	 */
	public FDT[] getInitialStructures() {
		
		if (!read) {
			in = new Input (this, 0, null);
			in.setWithKey (false);
			in.put("parola 1", new String [5]);
			in.put("parola 2", new String [5]);
			
			in.getInput();
		}
		
		String t1 = (String) in.get("parola 1");
		String t2 = (String) in.get("parola 2");
		
		MatrixImpl tabella = new MatrixImpl(t1.length() + 1, t2.length() + 1);
		
		tabella.setIndexName(" ", 0);
		tabella.setColumnIndexName(" ", 0);
		for (int i = 1; i < tabella.getRows(); i++) {
			tabella.setIndexName(Character.toString(t1.charAt(i-1)), i);
		}
		for (int i = 1; i < tabella.getColumns(); i++) {
			tabella.setColumnIndexName(Character.toString(t2.charAt(i-1)), i);
		}
		
		// every cell starts as an unknown key
		
		for (int i = 0; i < tabella.getRows(); i++) {
			for (int j = 0; j < tabella.getColumns(); j++) {
				tabella.setObject(new Key("?"), i, j);
			}
		}

		// A common subsequence can't be longer than the shorter word, so slots past its length end
		// up blank once solve has filled them.
		Table result = new Table (Math.max(t1.length(), t2.length()));
		for (int i = 0; i < result.size(); i++) result.setObject("?", i);
		
		if (!read) answerMatrix = tabella;
		text1 = t1;
		text2 = t2;
		
		return new FDT [] {tabella, result};
	}
	
	
	
	
	public long getSeed() {
		return seed;
	}
	
	public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[] {
				lang.get(prefix + "MATRIXNAME"),
				lang.get(prefix + "LCSNAME"),
				lang.get(prefix + "TABLENAME") };
	}
	
	/**
	 * read is still false during this call, so it reads the words; setting read afterwards makes
	 * later calls reuse them.
	 */
	public FDT[] init() {
		
		answerMatrix = (MatrixImpl)getInitialStructures()[0];
		read = true;
		
		return new FDT[] { answerMatrix};
	}
	
	public void setSeed(long seed) {
		this.seed = seed;
	}
	
	
	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(prefix + "DESCRIPTION");
	}
	
	public FDT[] makeModelAnswer() {
		return solve();
	}
	
	public FDT[] solve() {
		// This call must come before text1 and text2 are read, since it sets them from the input.
		FDT[] structures = getInitialStructures();
		int m = text1.length();
		int n = text2.length();
		
		MatrixImpl tabella = (MatrixImpl)structures[0];
		MatrixImpl support = new MatrixImpl (m+1, n+1);
		
		vcode = new PseudoCode();
		vcode.setCodeLines(code);
		
		Animator animator = Animator.getActiveAnimator();
		
		goToLine(animator, 2);
		// Column 0 and row 0 stand for an empty prefix, so every cell there is 0.
		for (int i = 0; i < m+1; i++) {
			animator.startOperation();
			tabella.setObject(new Integer(0), i, 0);
			animator.endOperation();
		}
		goToLine(animator, 3);
		for (int j = 0; j < n+1; j++) {
			animator.startOperation();
			tabella.setObject(new Integer(0), 0, j);
			animator.endOperation();
		}
		
		// Each cell takes its value from neighbours already filled. For text1 "AB" and text2 "B":
		// cell (1,1) has A ≠ B and both neighbours are 0, so it copies the upper one and is marked
		// "|". Cell (2,1) has B = B, so it gets 1 + c[1,0] = 1 and is marked "\\".
		for (int i =  1; i < m+1; i++) {
			for (int j = 1; j < n+1; j++) {
				goToLine(animator, 6);
				if (text1.charAt(i-1) == text2.charAt(j-1)) {
					goToLine(animator, 7);
					animator.startOperation();
					tabella.getObject(i-1,j-1);
					tabella.setObject(1 + ((Integer)tabella.getObject(i-1,j-1)), i, j);
					animator.endOperation();
					// The support marks are read only by printSubsequence: "\\" for a match taken
					// diagonally, "|" for a value copied from above, and "-" for one copied from
					// the left.
					support.setObject("\\", i, j);
				} else { 
					// Ties go to the upper cell, which decides which of several equally long
					// subsequences is reported.
					if (((Integer)tabella.getObject(i-1,j)).compareTo(
							(Integer)tabella.getObject(i, j-1)) >= 0) {
						goToLine(animator, 9);
						animator.startOperation();
						tabella.getObject(i-1,j);
						tabella.setObject(tabella.getObject(i-1, j), i, j);
						animator.endOperation();
						support.setObject("|", i, j);
					} else {
						goToLine(animator, 11);
						animator.startOperation();
						tabella.getObject(i, j-1);
						tabella.setObject(tabella.getObject(i, j-1), i, j);
						animator.endOperation();
						support.setObject("-", i, j);
					}
				}
			}
		}
		
		animator.startOperation();
		// Starts from cell (m, n), the full length of both words.
		String s = printSubsequence (text1, support, text1.length(), text2.length());
		System.out.println("LCS: " + s);
		Table result = (Table) structures[1];
		// Leftover slots are set to "" so that no "?" placeholder remains after the subsequence.
		for (int k = 0; k < result.size(); k++) result.setObject(k < s.length() ? "" + s.charAt(k) : "", k);
		animator.endOperation();
		
		return new FDT [] {tabella, result, vcode};
	}
	
	private void goToLine(Animator animator, int line) {
		animator.startOperation();
		vcode.setLocation(line);
		animator.endOperation();
	}

	/**
	 * A character is appended only at a "\\" mark, after the recursion returns, so the characters
	 * come out in order. For the "AB"/"B" example, (2,1) recurses to (1,0), which returns "", and
	 * then "B" is appended. Depth is at most m + n.
	 */
	private String printSubsequence(String x, MatrixImpl support, int i, int j) {
		String s = new String();
		if (i != 0 && j != 0) {
			if (support.getObject(i, j).equals("\\")) {
				s = printSubsequence(x, support, i-1, j-1);
				s = s + x.charAt(i-1);
			} else if (support.getObject(i, j).equals("|")) {
				s = printSubsequence (x, support, i-1, j);
			} else {
				s = printSubsequence (x, support, i, j-1);
			}
			return s;
		}
		return s;
	}
	
	
	/**
	 * Only the first configuration enables anything; the other two are returned exactly as
	 * constructed.
	 */
	public VisualTypeConf[] conf() {
		VisualTypeConf matrix1 = new VisualTypeConf();
		matrix1.enable("matrix.visual.VisualKey", 4);
		matrix1.enable("matrix.visual.VisualKey", 1);
		matrix1.enable("matrix.visual.VisualArrayComponent", 4); 
		
		
		VisualTypeConf matrix2 = new VisualTypeConf();
		
		
		VisualTypeConf code = new VisualTypeConf();
		return new VisualTypeConf[] { matrix1, matrix2, code };
	}
	
	public boolean isExercise() {
		return false;
	}
	
	public String toString() {
		return "Longest Common Subsequence";
	}
	
	/**
	 * Prints the dimensions of answerMatrix and its cell (1,1), then returns the fixed string "x"
	 * for any question.
	 */
	public Object getAnswer (Question q) {
		if (answerMatrix == null) System.out.println("MATRIX NULL");
		System.out.println(answerMatrix.getColumns());
		System.out.println(answerMatrix.getRows());
		System.out.println(answerMatrix.getObject(1, 1));
		return "x";
	}
	public Input getInput() {
		return in;
	}
}
