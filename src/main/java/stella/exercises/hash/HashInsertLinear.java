/*
 * Sets up an exercise in which the keys of an input table are inserted into a hash table by linear
 * probing. init reads the keys and a HashParam value through Input, sets DIM to the number of
 * keys, and keeps the input and empty hash tables it returns in the two Table fields.
 * getInitialStructures reads data, so it must run after init. solve and makeModelAnswer run the
 * same probing on fresh tables, and makeModelAnswer also shows k, i and j in one-cell tables as
 * Animator steps. getMessage checks the stored hash table against the probe sequence produced by
 * h.
 */
package stella.exercises.hash;

import content.interfaces.ConfigureVisualType;
import content.interfaces.JudgeBlocks;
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

public class HashInsertLinear 
implements JudgeBlocks, MyExercises, ConfigureVisualType, SimulationExerciseModel,
			LayoutExercise, ModelAnswerNames {

//	Input stream
	private Table inputTable;
	
//	Structure for solution
	private Table hashTable;
	
	private Input data;
	private long seed = 2;
	/**
	 * Prepended to every ExerciseProperties key this class looks up, such as pseudocode, structure
	 * names, description and title.
	 */
	private String PREFIX = "HASH_LINEAR_INSERT_";
	
//	default dim and HASHPARAM
	private int DIM = 9;
	/**
	 * Both defaults are replaced in init: DIM by the key count and HASHPARAM by the user's
	 * HashParam.
	 */
	private int HASHPARAM = 7;
	
	public Object getAnswer(Question q) {
		return null;
	}

	/**
	 * Counts the occupied slots, then checks that many keys from the start of the input. Each key
	 * is followed along h(k, 0), h(k, 1), … until it is found or an empty slot is hit, for at most
	 * DIM probes. The answer fails if any key is missing or sits behind an empty slot on its
	 * chain.
	 */
	public String getMessage() {
		int count = 0;
		for (int i = 0; i < DIM; i++)
			if ((hashTable.getObject(i) != null) && !(hashTable.getObject(i).equals("")))
				count++;
		boolean result = true;
		for (int i = 0; i < count && result; i++) {
			boolean cond1 = true;
			boolean cond2 = true;
			// Keys are compared as integers parsed from their display text, so a key that is not
			// numeric throws NumberFormatException here, outside the try.
			Integer obj = Integer.parseInt(((Key)inputTable.getObject(i)).
										   getVisualizationString());
			for (int j = 0; j < DIM && cond1 && cond2; j++) {
				int k = h(obj, j);
				// Stays 0 when the slot is null or its text is not numeric, because parseInt
				// throws and the catch leaves it unchanged.
				Integer hashObj = 0; 
				try {
					Object prova = hashTable.getObject(k);
					if (prova instanceof Key)
						hashObj = Integer.parseInt(((Key)hashTable.getObject(k)).
											   	  getVisualizationString());
					else
						hashObj = Integer.parseInt((String)hashTable.getObject(k));
				} catch (NumberFormatException e) {}
				// An empty slot on the chain means insertion would have stopped there, so the key
				// cannot legally lie further on.
				if (hashTable.getObject(k) == null || (hashTable.getObject(k)).equals(""))
					cond2 = false;
				if (obj.equals(hashObj))
					cond1 = false;
			}
			// The key fails if none of the DIM probes found it (cond1 still true) or if an empty
			// slot was reached (cond2 false).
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
		Vector<Question> vec = new Vector<Question>();
		Question q = new Question("Che tipo di indirizzamento viene utilizzato?",
								  new String[] {"Aperto", "Diretto"}, 0);
		vec.add(q);
		q = new Question("Qual e' il numero massimo atteso di ispezioni per un " +
						 "inserimento (dato alpha = fattore carico)",
						 new String[] {"1 / alpha", "1 / (1-alpha)", "(1/alpha) log (1/(1-alpha))"},
						  1);
		vec.add(q);
		return vec;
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
	 * Builds fresh structures on every call: an input table from data's keys and a hash table of
	 * DIM slots, all null.
	 */
	public FDT[] getInitialStructures() {
		Table hash = new Table(DIM);
		for (int i = 0; i < hash.size(); i++)
			hash.setObject(null, i);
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
		// DIM is only the starting size here; the next lines set DIM to the actual key count, so
		// the hash table has exactly one slot per key.
		data = new Input(this, DIM, new Integer(1));
		data.put("HashParam", new Integer(1));
		data.getInput();
		DIM = data.getKey().length;
		FDT[] struct = getInitialStructures();
		inputTable = (Table)struct[0];
		hashTable = (Table)struct[1];
		
//		HASHPARAM may be defined by user
		try {
			// HashParam comes back as the Integer default or as a String typed by the user; the
			// cast failure selects the parsing branch.
			HASHPARAM = ((Integer)data.get("HashParam")).intValue();
		} catch (ClassCastException ex) {
			HASHPARAM = Integer.parseInt((String)data.get("HashParam"));
		}
		
		return new FDT[] {inputTable, hashTable};
	}

	public void setSeed(long seed) {
		this.seed = seed;
	}

	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		// Embeds the current DIM and HASHPARAM, so the formula shows the user's values only after
		// init has run.
		return lang.get(PREFIX+"DESCRIPTION")+
		   "<p>"+
		   "La funzione di hashing e' : <br> h(k, i) = (h'(k) + i) mod "+DIM+
			"<br> h'(k) = (k + "+HASHPARAM+")</p>";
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
		
		VisualTypeConf tabl1 = new VisualTypeConf();	// for i, k and j
		
		VisualTypeConf tabl2 = new VisualTypeConf();	// for i, k and j
		
		VisualTypeConf tabl3 = new VisualTypeConf();	// for i, k and j
		
		return new VisualTypeConf[] {tabl, hashtabl, 
									 tabl1, tabl2, tabl3};
	}

	/**
	 * Each probe is one animation step that updates the k, i and j cells, and each insertion is a
	 * further step. Because the DIM probes of linear probing visit every slot, a key is left out
	 * only when the table is already full.
	 */
	public FDT[] makeModelAnswer() {
		FDT[] struct = getInitialStructures();
		Table hash = (Table)struct[1];
		Table input = (Table)struct[0];
		Animator a = Animator.getActiveAnimator();
		// The one-cell tables start as "" and are overwritten on the first probe.
		Table kTable = new Table(1); kTable.setObject("", 0);
		Table iTable = new Table(1); iTable.setObject("", 0);
		Table jTable = new Table(1); jTable.setObject("", 0);		
		
		for (int index = 0; index < input.size(); index++) {
			boolean cond = true;
			int i = 0;
			Integer k = Integer.parseInt(((Key)input.getObject(index)).getVisualizationString());
			while (i != hash.size() && cond) {
				int j = h(k, i);
				a.startOperation();
				kTable.setObject(k, 0);
				iTable.setObject(i, 0);
				jTable.setObject(j, 0);
				a.endOperation();
				// A slot is free when it is null, as getInitialStructures leaves it, or "".
				if (hash.getObject(j) != null && !hash.getObject(j).equals("")) {
					i++;
				} else {
					a.startOperation();
					hash.setObject(k, j);
					a.endOperation();
					cond = false;
				}
			}
		}
		// Same order as getModelAnswerNames and getConstraints: input, hash, i, k, j.
		return new FDT[] {input, hash, iTable, kTable, jTable};
	}

	/**
	 * Same probing as makeModelAnswer without the probe-variable tables; only the insertions are
	 * animation steps.
	 */
	public FDT[] solve() {
		FDT[] struct = getInitialStructures();
		Table hash = (Table)struct[1];
		Table input = (Table)struct[0];
		
		for (int index = 0; index < input.size(); index++) {
			boolean cond = true;
			int i = 0;
			Integer k = Integer.parseInt(((Key)input.getObject(index)).getVisualizationString());
			while (i != hash.size() && cond) {
				int j = h(k, i);
				if (hash.getObject(j) != null && !hash.getObject(j).equals("")) {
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
		// Example: DIM=9, HASHPARAM=7, k=11, i=2 gives (18+2) % 9 = 2. The result lies in 0..DIM-1
		// only while k + HASHPARAM + i is non-negative, since Java's % keeps the sign of the
		// dividend.
		return (h1(k) + i) % DIM;
	}
	
	private int h1(int k) {
		return k + HASHPARAM;
	}

	public GridBagConstraints[] getComparisonConstraints() {
		return null;
	}

	public GridBagConstraints[] getConstraints() {
		Insets i = new Insets(10, 10, 10, 10);
		// Input and hash tables each span three columns on their own rows; the three one-cell
		// tables sit side by side in columns 0 to 2 of row 2. The first constraint keeps gridx and
		// gridy at their defaults.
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
		// The model answer has the same five structures in the same order, so it reuses this
		// layout.
		return getConstraints();
	}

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
