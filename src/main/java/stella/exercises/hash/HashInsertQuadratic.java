/*
 * Sets up an exercise in which input keys are inserted into a hash table by quadratic probing,
 * h(k,i) = (k + HASHPARAM + HASHPARAM1*i + HASHPARAM2*i²) mod DIM. init reads the keys and the
 * constants c1, c2 and c3 through Input and sets DIM to the key count. Empty slots are marked with
 * "" rather than null, and getMessage depends on that. solve and makeModelAnswer probe fresh
 * tables, storing them in the hash and input fields. makeModelAnswer animates k, i and j as it
 * goes, while getMessage checks the stored hashTable.
 */
package stella.exercises.hash;

import content.interfaces.ConfigureVisualType;
import content.interfaces.LayoutExercise;
import content.interfaces.ModelAnswerNames;
import content.interfaces.SimulationExerciseModel;

import java.awt.GridBagConstraints;
import java.awt.Insets;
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

public class HashInsertQuadratic 
implements MyExercises, ConfigureVisualType, SimulationExerciseModel,
			LayoutExercise, ModelAnswerNames {

//	Input stream
	private Table inputTable;
	
//	Structure for solution
	private Table hashTable;
	/**
	 * Overwritten by every call to solve or makeModelAnswer; getMessage and getAnswer use
	 * hashTable instead.
	 */
	private Table hash;
	private Table input;
	
	private Input data;
	private long seed = 2;
	private String PREFIX = "HASH_QUADRATIC_INSERT_";
	
//	default dim and HASHPARAM's
	private int DIM = 9;
	private int HASHPARAM = 7;
	/**
	 * Multiplies i in h; init replaces it with c2.
	 */
	private int HASHPARAM1 = 3;
	/**
	 * Multiplies i² in h; init replaces it with c3.
	 */
	private int HASHPARAM2 = 5;
	
	public Object getAnswer(Question q) {
		return null;
	}

	/**
	 * Same check as in the linear exercise: for each of the first count input keys, at most DIM
	 * probes must reach the key before any empty slot. It calls equals directly on slots, so every
	 * slot must be non-null, which getInitialStructures ensures.
	 */
	public String getMessage() {
		int count = 0;
		for (int i = 0; i < DIM; i++)
			if (!(hashTable.getObject(i)).equals(""))
				count++;
		boolean result = true;
		for (int i = 0; i < count && result; i++) {
			boolean cond1 = true;
			boolean cond2 = true;
			Integer obj = Integer.parseInt(((Key)inputTable.getObject(i)).
										   getVisualizationString());
			// Quadratic probes may revisit slots, so this walk covers only the DIM positions that
			// the probing itself can reach.
			for (int j = 0; j < DIM && cond1 && cond2; j++) {
				int k = h(obj, j);
				Integer hashObj = 0; 
				try {
					Object prova = hashTable.getObject(k);
					if (prova instanceof Key)
						hashObj = Integer.parseInt(((Key)hashTable.getObject(k)).
											   	  getVisualizationString());
					else
						hashObj = Integer.parseInt((String)hashTable.getObject(k));
				} catch (NumberFormatException e) {}
				if ((hashTable.getObject(k)).equals(""))
					cond2 = false;
				if (obj.equals(hashObj))
					cond1 = false;
			}
			if (cond1 || !cond2)
				result = false;
		}
		
		String s = "";
		if (result)
			s = "OK, elementi inseriti correttamente";
		else
			s = "Attenzione.. c'e' qualche errore";
		return s; 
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

	public void setQuestions() {}

	public FDT[] getAnswer() {
		return new FDT[] {hashTable};
	}

	/**
	 * Slots start as "", which getMessage needs because it never checks for null.
	 */
	public FDT[] getInitialStructures() {
		Table hash = new Table(DIM);
		for (int i = 0; i < hash.size(); i++)
			hash.setObject("", i);
		return new FDT[] {new Table(data.getKey()), hash};
	}

	public long getSeed() {
		return seed;
	}

	public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[] {lang.get(PREFIX+"INPUTNAME"),
							 lang.get(PREFIX+"HASHNAME")};
	}

	public FDT[] init() {
		// 10 is only the starting size; DIM is reset from the actual key count two lines later.
		data = new Input(this, 10, new Integer(1));
		data.put("c1", new Integer(1));
		data.put("c2", new Integer(1));
		data.put("c3", new Integer(1));
		data.getInput();
		DIM = data.getKey().length;
		FDT[] struct = getInitialStructures();
		inputTable = (Table)struct[0];
		hashTable = (Table)struct[1];
		
//		HASHPARAM's may be defined by user
		if (data.get("c1") instanceof String) {
			HASHPARAM = Integer.parseInt((String)data.get("c1"));
			HASHPARAM1 = Integer.parseInt((String)data.get("c2"));
			HASHPARAM2 = Integer.parseInt((String)data.get("c3"));
		} else {
			HASHPARAM = ((Integer)data.get("c1")).intValue();
			HASHPARAM1 = ((Integer)data.get("c2")).intValue();
			HASHPARAM2 = ((Integer)data.get("c3")).intValue();
		}
		
		return new FDT[] {inputTable, hashTable};
	}

	public void setSeed(long seed) {
		this.seed = seed;
	}

	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		// Embeds the current constants and DIM, so it reflects user values only after init.
		return lang.get(PREFIX+"DESCRIPTION")+
		   		"<p>"+
		   		"La funzione di hashing e':"+
		   		"<br> h(k, i) = ( h'(k) + ("+HASHPARAM1+
		   		" * i) + ("+HASHPARAM2+" * i^2) ) mod "+DIM+ 
		   		"<br> h' (k) = k + "+HASHPARAM+
		   		"</p>";
	}

	public VisualTypeConf[] conf() {
		VisualTypeConf tabl = new VisualTypeConf();
		tabl.enable("matrix.visual.VisualKey", 
				    2);
		tabl.enable("matrix.visual.VisualKey", 
				    4);
		
		VisualTypeConf hashtabl = new VisualTypeConf();
		hashtabl.enable("matrix.visual.VisualKey", 
				    	4);
		hashtabl.enable("matrix.visual.VisualKey",
						1);
		hashtabl.enable("matrix.visual.VisualArrayComponent", 
			    	4);
		hashtabl.enable("matrix.visual.VisualArrayComponent",
						1);
		
		// Only the third extra configuration enables an option; the last two are returned as
		// constructed.
		VisualTypeConf tabl1 = new VisualTypeConf();
		tabl1.enable("matrix.visual.VisualArrayComponent",
					  4);
		
		VisualTypeConf tabl2 = new VisualTypeConf();
		
		VisualTypeConf tabl3 = new VisualTypeConf();
		
		return new VisualTypeConf[] {tabl, hashtabl, 
									 tabl1, tabl2, tabl3};
	}

	/**
	 * Unlike the linear version, each increment of i is also shown as a separate step before the
	 * next probe updates j.
	 */
	public FDT[] makeModelAnswer() {
		FDT[] struct = getInitialStructures();
		hash = (Table)struct[1];
		input = (Table)struct[0];
		Animator a = Animator.getActiveAnimator();
		Table kTable = new Table(1); kTable.setObject("", 0);
		Table iTable = new Table(1); iTable.setObject("", 0);
		Table jTable = new Table(1); jTable.setObject("", 0);
		
		for (int index = 0; index < input.size(); index++) {
			boolean cond = true;
			int i = 0;
			Integer k = Integer.parseInt(((Key)input.getObject(index)).getVisualizationString());
			// The key is dropped after hash.size() probes even if free slots remain. For example,
			// with DIM=4 and both multipliers 1, the offsets i + i² for i=0..3 are 0, 2, 6, 12,
			// which all give 0 or 2 mod 4.
			while (i != hash.size() && cond) {
				int j = h(k, i);
				a.startOperation();
				kTable.setObject(k, 0); iTable.setObject(i, 0);
				jTable.setObject(j, 0);
				a.endOperation();
				if ((hash.getObject(j) != null) && !hash.getObject(j).equals("")) {
					i++;
					a.startOperation();
					iTable.setObject(i, 0);
					a.endOperation();
				} else {
					a.startOperation();
					hash.setObject(k, j);
					a.endOperation();
					cond = false;
				}
			}
		}
		return new FDT[] {input, hash, iTable, kTable, jTable};
	}

	public FDT[] solve() {
		FDT[] struct = getInitialStructures();
		hash = (Table)struct[1];
		input = (Table)struct[0];
		
		for (int index = 0; index < input.size(); index++) {
			boolean cond = true;
			int i = 0;
			Integer k = Integer.parseInt(((Key)input.getObject(index)).getVisualizationString());
			while (i != hash.size() && cond) {
				int j = h(k, i);
				if ((hash.getObject(j) != null) && !hash.getObject(j).equals("")) {
					i++;
				} else {
					Animator.getActiveAnimator().startOperation();
					hash.setObject(k, j);
					Animator.getActiveAnimator().endOperation();
					cond = false;
				}
			}
		}
		return new FDT[] {hash};
	}

/**
 * @param k = chiave
 * @param i = num tentativi 
 * @return indice della tabella hash
 */
	private int h(int k, int i) {
		// Example: DIM=9, HASHPARAM=7, HASHPARAM1=3, HASHPARAM2=5, k=4, i=2 gives (11 + 6 + 20) %
		// 9 = 1. As with %, a negative sum yields a negative index.
		return (h1(k) + HASHPARAM1*i + HASHPARAM2*((int)Math.pow(i, 2))) % DIM;
	}
	
	private int h1(int k) {
		return k + HASHPARAM;
	}

	public GridBagConstraints[] getComparisonConstraints() {
		return null;
	}

	/**
	 * Same layout as the linear exercise: two wide rows for the input and hash tables, then the
	 * three one-cell tables across row 2.
	 */
	public GridBagConstraints[] getConstraints() {
		Insets i = new Insets(10, 10, 10, 10);
		GridBagConstraints gbc[] = new GridBagConstraints[5];
		GridBagConstraints c = new GridBagConstraints();
		
		c.insets = i;
		c.gridwidth = 3;
		gbc[0] = c;
		c = new GridBagConstraints();
		c.insets = i;
		c.gridwidth = 3;
		c.gridy = 1;
		gbc[1] = c;
		c = new GridBagConstraints();
		c.insets = i;
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		gbc[2] = c;
		c = new GridBagConstraints();
		c.insets = i;
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 2;
		gbc[3] = c;
		c = new GridBagConstraints();
		c.insets = i;
		c.gridwidth = 1;
		c.gridy = 2;
		c.gridx = 2;
		gbc[4] = c;
		
		return gbc;
	}

	public GridBagConstraints[] getModelAnswerConstraints() {
		return getConstraints();
	}

	/**
	 * Order matches the structures returned by makeModelAnswer: input, hash, i, k, j.
	 */
	public String[] getModelAnswerNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[] {lang.get(PREFIX+"INPUTNAME"),
							 lang.get(PREFIX+"HASHNAME"),
							 lang.get(PREFIX+"INAME"),
							 lang.get(PREFIX+"KNAME"),
							 lang.get(PREFIX+"JNAME")};
	}

	public String toString() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"TITLE");
	}

	public Input getInput() {
		return data;
	}

}
