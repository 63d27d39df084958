/*
 * Runs the naive string-matching algorithm as an animated walkthrough: getInitialStructures turns
 * the entered text and pattern into ColorIgnoreTables holding one ColorableKey per character, and
 * init keeps those tables for getAnswer. solve builds fresh tables from the same strings, slides
 * the pattern over every possible offset of the text, highlights the two characters under
 * comparison in cyan, and leaves the first text cell of each full match green. Because
 * getInitialStructures prompts only while read is false, calling init first lets the model answer
 * reuse the strings the student saw.
 */
package stella.exercises.stringMatching;

import content.exercises.RecursiveQuicksort.ColorIgnoreTable;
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

public class NaiveStringMatching implements SimulationExerciseModel,ConfigureVisualType,MyExercises,ModelAnswerNames{

	Table text, pattern;
	Input data;
	/** Set by init: the model answer then works on the text and pattern init read. */
	boolean read;
	String PREFIX="STRMTCH_NAIVE_";

	public FDT[] makeModelAnswer(){
		return solve();
	}

	public FDT[] solve(){
		Animator animator = Animator.getActiveAnimator();

		FDT[] structures = this.getInitialStructures();
		// Local tables: getAnswer keeps returning the ones init showed to the student.
		Table pattern= ((ColorIgnoreTable)structures[0]);
		Table text=(ColorIgnoreTable)structures[1];


		clearHighlight((ColorIgnoreTable)text);
		clearHighlight((ColorIgnoreTable)pattern);

		// For n=5 and m=2 the outer loop tries offsets 0 to 3, the last place where all m pattern
		// characters still fit; if m exceeds n no offset is tried.
		int m =  pattern.size(); //metto tutto in int per i confronti int il for
		int n = text.size();
		//s = offset of the pattern in the text
		for (int s = 0; s < n-m+1; s++) { // basta fino a n-m+1 perchè oltre il pattern non ci potrebbe stare dentro al testo
			boolean cond = true;
			//for to match the characters one by one
			for (int j = 0; j < m && cond; j++) { // mettiamo la condizione cond, se siamo gia sicuri che già qualcosa non va non andare avanti
				animator.startOperation();
				highlightKey((ColorIgnoreTable)text, s+j, null);
				highlightKey((ColorIgnoreTable)pattern, j, null);
				animator.endOperation();
				if(!((Key)pattern.getObject((j))).eq((Key)text.getObject(s+j))) { //Using eq() of Key
					cond = false;
				}
			}
			// A full match clears the cyan marks and paints text cell s green, so in the example
			// above cells 0 and 2 end green.
			if(cond) {
				animator.startOperation();
				clearHighlight((ColorIgnoreTable)text);
				clearHighlight((ColorIgnoreTable)pattern);
				highlightKey((ColorIgnoreTable)text, s, Color.GREEN);
				animator.endOperation();
			}
			else{
				animator.startOperation();
				clearHighlight((ColorIgnoreTable)text);
				clearHighlight((ColorIgnoreTable)pattern);
				animator.endOperation();
			}
		}
		return new FDT[]{pattern,text};
	}

	/**
	 * Green cells are left alone so earlier matches survive later clears; every other cell goes
	 * back to white.
	 */
	private void clearHighlight(ColorIgnoreTable t){
		for(int i=0;i<t.size();i++){
			//if the exercice is correct the correct key will remain green
			if(!((ColorableKey)t.getObject(i)).getStyleSheet().getDefaultBackgroundColor().equals(Color.GREEN))
				highlightKey(t,i,Color.WHITE);
			else
				System.out.println("verde "+t.getObject(i));
		}
	}

	/**
	 * A null colour means cyan, the colour used for characters being compared.
	 */
	private void highlightKey(ColorIgnoreTable t,int index,Color c){
		if(c==null) c=Color.CYAN;
		((ColorableKey)t.getObject(index)).getStyleSheet().setDefaultBackgroundColor(c);
	}


	/**
	 * Returns the tables built by init; both are null if init has not run.
	 */
	public FDT[] getAnswer(){
		return new FDT[]{pattern,text};
	}

	/**
	 * One key per character, in order; an empty string gives an empty array.
	 */
	private ColorableKey[] makeKeys(String keys){
		ColorableKey[] vKeys = new ColorableKey[keys.length()];
		for(int i=0;i<keys.length();i++)
			vKeys[i]=new ColorableKey(keys.charAt(i));

		return vKeys;
	}

	public FDT[] getInitialStructures(){
		// Only while read is false is a new Input created and shown; afterwards the strings
		// already stored in data are reused.
		if (!read) {
			data = new Input(this, 13, null);
			data.setWithKey(false);
			data.put("text", new String[10]);
			data.put("pattern", new String[3]);
			data.getInput();
		}
		String text= ((String)data.get("text"));
		String pattern= ((String)data.get("pattern"));
		// Result order is pattern then text, matching getStructureNames and getModelAnswerNames.
		ColorIgnoreTable t=new ColorIgnoreTable(makeKeys(text));
		ColorIgnoreTable p=new ColorIgnoreTable(makeKeys(pattern));
		return new FDT[]{p,t};
	}

	public long getSeed(){
		return System.currentTimeMillis();
	}

	public String[] getStructureNames(){
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[]{lang.get(PREFIX+"PATTERN"),lang.get(PREFIX+"TEXT")};
	}

	public FDT[] init(){
		FDT[] struct = getInitialStructures();
		read = true;
		pattern = (Table)struct[0];
		text = (Table) struct[1];
		return new FDT[]{pattern,text};
	}

	public void setSeed(long seed) {	}

	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"DESCRIPTION");}

	public Object getAnswer(Question q) { return null; }

	public String getMessage() { return null; }

	public String getPseudoCode(){
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"PSEUDOCODE");
	}

	public  Vector<Question> getQuestions(){
		Vector<Question> vec= new Vector<Question>();
		Question q;

		q=new Question("Qual'e' la complessita' della fase di preprocessing per questo algoritmo?",
				new String [] {"Non c'e' preprocessing","O(n)","O(n+m)"},0);vec.add(q);
		q= new Question("Qual'e' la complessita' della fase di matching per questo algoritmo?","O((n-m+1)m)");vec.add(q);

		return vec;
	}

	public LinkedList<LinkedList<String>> getTestCases(){ return null;}

	public boolean isExercise() { return false; }

	public void setQuestions() {}

	public  String[] getModelAnswerNames(){
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[]{lang.get(PREFIX+"PATTERN"),lang.get(PREFIX+"TEXT")};
	}

	/**
	 * One default configuration per structure, in the same pattern-then-text order.
	 */
	public VisualTypeConf[] conf() {
		VisualTypeConf p=new VisualTypeConf();
		VisualTypeConf t=new VisualTypeConf();
		return new VisualTypeConf[]{p,t};
	}

	public String toString() {
		ExerciseProperties lang = ExerciseProperties.getInstance();

		return lang.get(PREFIX+"TITLE");
	}

	public Input getInput() {
		return data;
	}
}
