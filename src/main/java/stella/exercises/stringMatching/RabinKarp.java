/*
 * Runs Rabin-Karp string matching as an animated model answer over two tables of single-character
 * keys, with the pattern first and the text second. getInitialStructures reads the text, the
 * pattern, modulus q and radix d from an Input dialog and builds fresh tables. init keeps the
 * student's copies, while solve builds its own copies, hashes each window of the text, colours
 * hash hits cyan and colours windows that really match green. Once init sets read, later calls
 * reuse the stored input instead of asking again, so init must run first for solve to work on the
 * same data.
 */
package stella.exercises.stringMatching;

import content.exercises.RecursiveQuicksort;
import content.exercises.structures.ColorableKey;
import content.interfaces.ConfigureVisualType;
import content.interfaces.ModelAnswerNames;
import content.interfaces.SimulationExerciseModel;

import java.awt.Color;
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

public class RabinKarp implements SimulationExerciseModel, ConfigureVisualType, MyExercises, ModelAnswerNames {
	
	Table text;
	Table pattern;
	/**
	 * Modulus and radix of the hash; getInitialStructures replaces both with the values read from
	 * input (a modulus below 1 gives 13).
	 */
	int q=13;
	int d=21;
	/**
	 * Hash of the pattern, which solve recomputes on each call.
	 */
	int p=0;
	/**
	 * Window hashes: t[s] is the hash of the text characters s..s+m-1.
	 */
	int []t;
	/**
	 * Holds the values from the first read and is returned by getInput.
	 */
	Input data;
	/** Set by init: the model answer then works on the text, pattern, q and d init read. */
	boolean read;
	String textS;
	String patternS;
	/**
	 * Prefix of every key looked up in ExerciseProperties for the title, structure names,
	 * description and pseudocode.
	 */
	String PREFIX = "STRMTCH_RABINKARP_";

	public FDT[] makeModelAnswer() {
		return solve();
	}

	public FDT[] solve() {
		Animator animator = Animator.getActiveAnimator();
		FDT[] structures = getInitialStructures();
		
		// Local tables: getAnswer keeps returning the ones init showed to the student.
		Table pattern = (RecursiveQuicksort.ColorIgnoreTable)structures[0];
		Table text = (RecursiveQuicksort.ColorIgnoreTable)structures[1];	
		
		
		clearHighlight((RecursiveQuicksort.ColorIgnoreTable)text);
		clearHighlight((RecursiveQuicksort.ColorIgnoreTable)pattern);

		int m = pattern.size();
		int n = text.size();
		
		// h = d^(m-1) mod q is the weight of a window's leading character, which the rolling step
		// removes; with d=21, q=13 and m=2 it is 21 mod 13 = 8.
		int h = java.math.BigInteger.valueOf(d).modPow(java.math.BigInteger.valueOf(m-1), java.math.BigInteger.valueOf(q)).intValue();
		
		
		// Sized n, although only the first n-m+1 entries are filled.
		t = new int[n];
		t[0] = 0;
		p = 0;
		
		// Horner's rule over the first m characters gives the pattern hash p and the first window
		// hash t[0], both in 0..q-1; a text shorter than the pattern stops it, and has no shift.
		for (int i=0 ; i<m && i<n ; i++) {
			p = Math.floorMod(p*d + getCharCode(patternS.charAt(i)), q);
			t[0] = Math.floorMod(t[0]*d + 
					getCharCode(textS.charAt(i)), q);
		}
		
		// One iteration per shift from 0 to n-m; a text shorter than the pattern gives none.
		for (int s=0 ; s<(n-m+1) ; s++) {
			
			System.out.println(p + ", " + t[s]);
			// Equal hashes only suggest a match, so the window is coloured cyan first and then
			// compared key by key.
			if (p==t[s]) {
				System.out.println("uguale!");
				animator.startOperation();
				for(int i=0; i<pattern.size(); i++)
					// A spurious hit leaves the green of an earlier match.
					if(!Color.GREEN.equals(((ColorableKey)text.getObject(i+s)).getStyleSheet().getDefaultBackgroundColor()))
						highlightKey((RecursiveQuicksort.ColorIgnoreTable)text, i+s, null);
				animator.endOperation();
				
				// check compares the keys themselves, so a window whose hash merely collides stays
				// cyan.
				if (check(pattern, text, s) == true) {
					System.out.println("ok, con spostamento " + s);
					animator.startOperation();
					for(int i=0; i<pattern.size(); i++)
						highlightKey((RecursiveQuicksort.ColorIgnoreTable)text, i+s, Color.GREEN);
					animator.endOperation();
				}
			}
			
			// The last shift has no next window, and computing one would read past the end of the
			// text. Trace with q=13, d=21, pattern "AB" and text "CAB": p=1 and t[0]=3 for "CA",
			// so shift 0 is skipped; t[1]=(21*(3-2*8)+1)%13 gives -12, adding 13 and taking mod 13
			// gives 1, and that hit passes check and turns green.
			if (s<(n-m)) {
				// rolling hash: drop the character at s, add the one at s+m, keep the result non-negative
				t[s+1] = ((d*(t[s]-getCharCode(textS.charAt(s))*h)+
						getCharCode(textS.charAt(s+m))) % q + q) % q;
				System.out.println(patternS.substring(0, m) + ", " +
						textS.substring(s+1, s+m+1) + ", " + t[s+1]);
			}
		}
		// Returned in the same order as init and getModelAnswerNames, pattern then text.
		return new FDT[]{pattern ,text};
	}
	
	/**
	 * Maps 'A' to 0, 'B' to 1 and so on; characters before 'A' give negative codes, which floorMod
	 * and the +q step bring back into 0..q-1.
	 */
	private int getCharCode (char c) {
		return c - 65;
	}
	
	/**
	 * Compares the m pattern keys with the text keys starting at s using Key.eq, and stops at the
	 * first mismatch; the caller keeps s+m within the text.
	 */
	private boolean check (Table pp, Table tt, int s) {
		System.out.println("entrato in check");
		
		int n = tt.size();
		int m = pp.size();
		
		boolean cond = true;
		
		
		for (int i=0 ; i<m && cond ; i++) {
			if (!((Key)pp.getObject(i)).eq((Key)tt.getObject(s+i)))
				cond = false;
		}
		return cond;
		
	}	

	/**
	 * Sets every key's background to white, so solve starts without any colours.
	 */
	private void clearHighlight(RecursiveQuicksort.ColorIgnoreTable t) {
		for(int i=0; i<t.size(); i++) {
			highlightKey(t,i,Color.WHITE);
		}
	}
	
	/**
	 * A null colour means cyan, the colour used for a hash hit.
	 */
	private void highlightKey(RecursiveQuicksort.ColorIgnoreTable t, int index, Color c) {
		if(c==null) {
			c=Color.CYAN;
		}
		((ColorableKey)t.getObject(index)).getStyleSheet().setDefaultBackgroundColor(c);
	}	

	/**
	 * Returns the tables stored by init; solve builds its own copies, so these keep whatever was
	 * done to them.
	 */
	public FDT[] getAnswer() {
		return new FDT[]{pattern,text};
	}

	
	/**
	 * Creates one ColorableKey per character, in order; an empty string gives an empty array.
	 */
	private ColorableKey[] makeKeys(String keys) {
		ColorableKey[] vKeys = new ColorableKey[keys.length()];
		for(int i=0; i<keys.length(); i++) {
			vKeys[i] = new ColorableKey(Character.valueOf(keys.charAt(i)));
		}
		return vKeys;
	}

	/**
	 * Asks for input only until init has run; after that, each call rebuilds new tables from the
	 * same data, with the pattern at index 0 and the text at index 1.
	 */
	public FDT[] getInitialStructures() {
		if (!read) {
			data = new Input(this, 13, null);
			data.setWithKey(false);
			data.put("text", new String[10]);
			data.put("pattern", new String[2]);
			data.put("q", new Integer(1));
			data.put("d", new Integer(1));
			data.getInput();
		}
		
		textS = (String)data.get("text");
		patternS = (String)data.get("pattern");
		// A value can come back as an Integer or as a String, and both are accepted; a non-numeric
		// String makes parseInt throw.
		Object o = data.get("q");
		if (o instanceof Integer)
			q = (Integer) data.get("q");
		else
			q = Integer.parseInt ((String)data.get("q"));
		o = data.get ("d");
		if (o instanceof Integer)
			d = (Integer) data.get("d");
		else
			d = Integer.parseInt ((String)data.get("d"));
		// Falls back to 13 so that the modular steps in solve always have a positive divisor.
		if (q < 1) q = 13;
		
		RecursiveQuicksort.ColorIgnoreTable t = new RecursiveQuicksort.ColorIgnoreTable(makeKeys(textS));
		RecursiveQuicksort.ColorIgnoreTable p = new RecursiveQuicksort.ColorIgnoreTable(makeKeys(patternS));
		
		return new FDT[]{p,t};
	}

	public long getSeed() {
		return System.currentTimeMillis();
	}

	public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[] {lang.get(PREFIX + "PATTERN"),
				lang.get(PREFIX + "TEXT")};
	}

	/**
	 * Reads the input once, marks it as read and keeps the tables as the answer that getAnswer
	 * returns.
	 */
	public FDT[] init() {
		FDT[] struct = getInitialStructures();
		read = true;
		pattern = (Table)struct[0];
		text = (Table)struct[1];	
		
		return new FDT[] {pattern, text};
	}

	public void setSeed(long seed) {
	}

	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "DESCRIPTION");
	}

	public Object getAnswer(Question q) {
		return null;
	}

	public String getMessage() {
		return null;
	}

	public String getPseudoCode() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "PSEUDOCODE");
	}

	/**
	 * Builds two questions: the first is multiple choice with the answer at index 1, and the
	 * second takes a free-text answer.
	 */
	public Vector<Question> getQuestions() {
		Vector<Question> vec = new Vector<Question>();
		Question q = new Question("Qual'e' la complessita' della fase di preprocessing per questo algoritmo?", 
				new String[]{"Non c'e' preprocessing", "O(m)", "O(n+m)"}, 1);
		vec.add(q);
		q = new Question("Qual'e' la complessita' (media) della fase di matching per questo algoritmo?", 
				"Teta(n+m)");
		vec.add(q);
		return vec;
	}

	public LinkedList<LinkedList<String>> getTestCases() {
		return null;
	}

	public boolean isExercise() {
		return false;
	}

	public void setQuestions() {
	}

	public String[] getModelAnswerNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[] {lang.get(PREFIX + "PATTERN"),
				lang.get(PREFIX + "TEXT")};
	}

	/**
	 * Creates one default visual configuration per structure, pattern then text.
	 */
	public VisualTypeConf[] conf() {
		VisualTypeConf p = new VisualTypeConf();
		VisualTypeConf t = new VisualTypeConf();
		return new VisualTypeConf[] {p, t};
	}
	
	public String toString() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "TITLE");
	}
	
	public Input getInput() {
		return data;
	}
	
}
