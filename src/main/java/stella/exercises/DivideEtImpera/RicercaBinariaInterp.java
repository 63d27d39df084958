/*
 * Runs a binary search exercise on sorted string keys, in which the user marks each new search
 * range on an array while the model answer is computed and animated for comparison. `init` reads
 * the keys and the target key `k`, then sorts and deduplicates the keys and builds the shared user
 * table and stack. `solve` repeats the search on fresh structures, pushing every narrowed range
 * `[sx, dx]` onto a stack and greying the keys outside it. The user's button runs the same
 * push-and-highlight steps on the range selected in the table, so both answers have the same
 * shape.
 */
package stella.exercises.DivideEtImpera;

import content.exercises.RecursiveQuicksort;
import content.exercises.structures.ColorableKey;
import content.interfaces.AWTComponentUtilizer;
import content.interfaces.ConfigureVisualType;
import content.interfaces.JudgeBlocks;
import content.interfaces.SimulationExerciseModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JButton;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.CDT.probe.Stack;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Table;
import matrix.util.Application;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

public class RicercaBinariaInterp implements JudgeBlocks, AWTComponentUtilizer, ConfigureVisualType, SimulationExerciseModel, MyExercises{

String PREFIX = "RICERCAINTERP_";
Table userTable;
Stack userStack;
String[] data;
String k;
Input in;
Application app;

	public VisualTypeConf[] conf(){
		VisualTypeConf tabl = new VisualTypeConf();
		tabl.enable("matrix.visual.VisualKey", 4); 
		tabl.enable("matrix.visual.VisualArrayComponent", 4); 
		tabl.setVisualConfValue("matrix.visual.VisualArray", "range", "true");
		
		
		VisualTypeConf stack = new VisualTypeConf();
		
		
		return new	VisualTypeConf[]{	tabl, stack};
	}
	
	public FDT[] makeModelAnswer() {
		return solve();
	}

	public FDT[] solve() {

		FDT[] str = getInitialStructures();
		// The cast holds because `getInitialStructures` always wraps the keys in a
		// `ColorIgnoreTable`, and `data` must already be set by `init`.
		Table t = (RecursiveQuicksort.ColorIgnoreTable)str[0];
		Stack s = (Stack)str[1];
		int mid = 0;
		//Trovare gli indici e il valore medio
		int sx = 0;
		int dx = t.size()-1;
		boolean cond = true;
		// Ends either on a match (`cond` false) or when the range is empty (`sx > dx`). For
		// example, with keys a,c,e,g and k="e": mid=1 gives "c"<"e", so sx=2 and [2,3] is pushed;
		// then mid=2 gives "e", which stops the loop.
		while(sx<=dx && cond){
			//Cerco la chiave
			 mid = (dx+sx)/2; 
			 String kmid = ((ColorableKey)t.getObject(mid)).getVisualizationString();
			// Keys are compared as their displayed strings with `String.compareTo`, which matches
			// the lexicographic order the `TreeSet` in `sort` gave them.
			if(kmid.equals(k)){
				 cond = false; 
				 continue;
			}else 
				if (kmid.compareTo(k) < 0) 
					sx = mid+1; 
					else 
						dx = mid-1;
			// Push array context
			Animator.getActiveAnimator().startOperation();
				// One frame per non-matching probe, grouped with the highlight in a single
				// animator operation so they replay as one step.
				pushParameter(t,s,new int[]{sx, dx});
				highlightRange(t,new int[]{sx, dx});
			Animator.getActiveAnimator().endOperation();
		}
		
		// On a match, the access to `t.getObject(mid)` is recorded as its own animation step that
		// shows the found position.
		if(cond == false){
			Animator.getActiveAnimator().startOperation();
			t.getObject(mid);
			Animator.getActiveAnimator().endOperation();
		}
		else
			System.out.println("Not found");
		
		
		
		return new FDT[]{t,s};
		
	}


	
	/**
	 * Colours only the key's default background, so the range display never changes the stored
	 * values.
	 */
	static void highlightKey(Table t, int index, Color c){
		((ColorableKey)t.getObject(index)).getStyleSheet().setDefaultBackgroundColor(c);
	}


	public FDT[] getAnswer() {
		return new FDT[]{userTable, userStack};
	}

	public FDT[] getInitialStructures() {
		return  new FDT[]{new RecursiveQuicksort.ColorIgnoreTable(makeKeys(data)), new Stack()};
	}

	private ColorableKey[] makeKeys(String[] keys) {
		ColorableKey[] vKeys = new ColorableKey[keys.length];
		for(int i = 0; i < keys.length; i++){
			vKeys[i] = new ColorableKey(keys[i]);
		} 
		return vKeys;
	}

	public long getSeed() {
		return System.currentTimeMillis();
	}

	public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return  new String[]{
				lang.get(PREFIX+"ARRAYNAME"),
				lang.get(PREFIX+"STACKNAME")
		};
	}

	/**
	 * Must run before `solve` and `getDescription`, since both read `data` or `k`, which are set
	 * only here.
	 */
	public FDT[] init() {
		in = new Input(this,13,new String());
		in.setWithKey(true);
		in.put("Key to search", new String());
		in.getInput();
		data = in.getKey();
		// The `TreeSet` sorts the keys and drops duplicates, so the array may come out shorter
		// than the input, and binary search then holds on it.
		data = sort(data);
		//Condivido il riferimento
		FDT[] str = getInitialStructures();
		userTable = (RecursiveQuicksort.ColorIgnoreTable)str[0];
		userStack = (Stack)str[1];
		k = (String)in.get("Key to search");
		
		return new FDT[]{userTable, userStack};
	}


	private String[] sort(String[] s){
		TreeSet<String> ts = new TreeSet<String>();
		
		for(String st: s)
			ts.add(st);
		
		String[] res  = new String[ts.size()];
		int i = 0;
		for(String str: ts){
			res[i] = str;
			i++;
		}
		
		return res;
		
		
	}
	
	
	public void setSeed(long seed) {

	}


	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"DESCRIPTION")+"\n Chiave: "+k;
	}

	public Object getAnswer(Question q) {
		return null;
	}

	public String getMessage() {
		return null;
	}

	public String getPseudoCode() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"PSEUDOCODE");
	}

	public Vector<Question> getQuestions() {
		return null;
	}

	public LinkedList<LinkedList<String>> getTestCases() {
		return null;
	}

	public boolean isExercise() {
		return true;
	}

	public void setQuestions() {

	}

	public GridBagConstraints[] getAWTComponentConstraints() {
		return null;
	}

	public Component[] getAWTComponents() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		JButton botom = new JButton(lang.get(PREFIX+"BUTTON"));
		botom.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
					pushButton();
			}
		});
		return new Component[]{botom};
	}
	/**
	 * Requires `setApplication` to have run first, because `app` supplies the animator and GUI
	 * refresh.
	 */
	private void pushButton(){
		// Retrieve selection indices in current user array table.
		int[] param = new int[2];
		param[0] = userTable.selectionStart();
		param[1] = userTable.selectionEnd();
		// Push array context
		app.getAnimator().startOperation();
		pushParameter(userTable,userStack,param);
		// SHOW the current range on the array, by setting keys
		// outside range to gray whereas keys inside the range
		// to white
		highlightRange(userTable,param);
		app.getAnimator().endOperation();
		// Update GUI with current state
		app.validate();
		// Set correct animator navigation buttons status
		app.validateAnimator();
		
	}

	private void highlightRange(Table table, int[] param) {
	// Indices in [param[0], param[1]] turn white and all others light grey; if start exceeds end,
	// every key turns grey.
	for(int i = 0; i<table.size();i++){
		if(i>=param[0]&&i<=param[1])
			highlightKey(table,i,Color.WHITE);
		else
			highlightKey(table,i,Color.LIGHT_GRAY);
	}
		
	}
	private void pushParameter(Table table, Stack stack, int[] param) {
		// Stores a copy of the range as a two-cell `Table`; the `table` argument is not read.
		stack.insert(new Table(param));
		
	}
	public void setApplication(Application a) {
		app = a;
	}
	public String toString() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"TITLE");
	}

	public Input getInput() {
		return in;
	}



}
