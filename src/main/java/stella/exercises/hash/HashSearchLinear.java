/*
 * Runs a linear-probing hash search exercise: the student copies, in order, each cell that a
 * search for a randomly drawn key inspects into a second table, and getMessage grades that
 * sequence. init reads the keys and the h1 modulus, and getInitialStructures builds the key table
 * and an all-empty inspection table. getMessage and solve walk the same probe sequence h(k,i) over
 * hash, so init must set DIM, HASHPARAM and key before either runs.
 */
package stella.exercises.hash;

import content.interfaces.ConfigureVisualType;
import content.interfaces.JudgeBlocks;
import content.interfaces.SimulationExerciseModel;

import java.util.LinkedList;
import java.util.Random;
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

public class HashSearchLinear implements MyExercises, ConfigureVisualType, SimulationExerciseModel, JudgeBlocks {

	/**
	 * Key table shown to the student; list holds the student's inspection sequence, and key is the
	 * value to search.
	 */
	private Table hash;
	private Table list;
	private Key key;

	private String PREFIX = "HASH_SEARCH_LINEAR_";

	private Input data;

	/**
	 * Defaults only: getInitialStructures resets DIM to the number of input keys, and init
	 * replaces HASHPARAM with input c1.
	 */
	private int DIM = 15;
	private int HASHPARAM = 7;

	long seed = 1;

	@Override
	public Object getAnswer(Question q) {
		return null;
	}

	@Override
	public String getMessage() {
		Integer k = Integer.parseInt(key.getVisualizationString());

		// number of cells the student has filled in
		int i = 0;
		// Counts the filled prefix of list, stopping at the first empty cell, so entries after a
		// gap are not graded.
		for (int j = 0; j < DIM && !(list.getObject(j)).equals(""); j++) {
			i++;
		}

		boolean result = true;

		// Compares the j-th entry with the j-th probed cell. Example: k = 23, HASHPARAM = 7, DIM =
		// 10 gives h1 = 2, so entries 0 and 1 must match hash cells 2 and 3. An empty list passes,
		// and non-numeric text makes parseInt throw.
		for (int j = 0; j < i && result; j++) {
			int index = h(k, j);
			Integer listIsp = (list.getObject(j) instanceof String) ? Integer.parseInt((String) list.getObject(j))
					: Integer.parseInt(((Key) list.getObject(j)).getVisualizationString());
			Integer tabIsp = (hash.getObject(index) instanceof String) ? Integer.parseInt((String) hash.getObject(index))
					: Integer.parseInt(((Key) hash.getObject(index)).getVisualizationString());

			if (!listIsp.equals(tabIsp))
				result = false;
		}

		if (result)
			return "OK, elementi ispezionati correttamente";
		else
			return "Attenzione.. c'e' qualche errore";

	}

	@Override
	public String getPseudoCode() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "PSEUDOCODE");
	}

	@Override
	public Vector<Question> getQuestions() {
		return null;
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

	public FDT[] getAnswer() {
		return new FDT[] { hash, list };
	}

	public FDT[] getInitialStructures() {
		DIM = data.getKey().length;
		Table t = new Table(data.getKey());
		Random R = new Random();
		// The key is drawn once for each input (init clears it). Later calls, such as solve(), reuse
		// it, so the model answer searches the same key the student was given.
		if (key == null)
			this.key = (Key) t.getObject(R.nextInt(t.size()));
		System.out.println(key);
		// Every cell starts as "", the marker getMessage uses to find the end of the student's
		// entries.
		Table t2 = new Table(data.getKey().length);
		for (int i = 0; i < t2.size(); i++)
			t2.setObject("", i);
		return new FDT[] { t, t2 };
	}

	public long getSeed() {
		return System.currentTimeMillis();
	}

	public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[] { lang.get(PREFIX + "HASHNAME"), lang.get(PREFIX + "LISTNAME") };
	}

	public FDT[] init() {

		data = new Input(this, 10, new Integer(1));
		data.put("c1", new Integer(1));
		data.getInput();
		// New keys get a new key to search, drawn from them.
		key = null;

		FDT[] struct = getInitialStructures();

		hash = (Table) struct[0];
		list = (Table) struct[1];

		// c1 may come back as the default Integer or as typed text, so both forms are converted.
		if (data.get("c1") instanceof String)
			HASHPARAM = Integer.parseInt((String) data.get("c1"));
		else
			HASHPARAM = (Integer) data.get("c1");

		return new FDT[] { hash, list };
	}

	public void setSeed(long seed) {
		this.seed = seed;
	}

	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "DESCRIPTION") + "\nFunzione Hash: h(k,i) = ( h1(k) + i ) mod " + DIM
				+ ", h1(k) = k mod " + HASHPARAM + "\n Chiave da cercare: "
				+ ((this.key != null) ? this.key.getVisualizationString() : "");
	}

	@Override
	public VisualTypeConf[] conf() {
		VisualTypeConf tabl = new VisualTypeConf();
		tabl.enable("matrix.visual.VisualKey", 1);
		tabl.enable("matrix.visual.VisualKey", 4);

		VisualTypeConf hashtabl = new VisualTypeConf();
		hashtabl.enable("matrix.visual.VisualKey", 4);
		hashtabl.enable("matrix.visual.VisualKey", 2);
		hashtabl.enable("matrix.visual.VisualArrayComponent", 4);
		hashtabl.enable("matrix.visual.VisualArrayComponent", 2);

		// Order matches the structures: the hash table configuration first, the list second.
		return new VisualTypeConf[] { hashtabl, tabl };
	}

	@Override
	public FDT[] makeModelAnswer() {
		return solve();
	}

	@Override
	public FDT[] solve() {
		FDT[] struct = getInitialStructures();
		Table hashTable = (Table) struct[0];
		Table pointer = (Table) struct[1];
		Integer k = Integer.parseInt(key.getVisualizationString());
		Animator a = Animator.getActiveAnimator();// only for animation

		boolean cond = true;
		// Probes h(k,0), h(k,1), ... and stops at an empty cell (null or ""), after DIM probes, or
		// on the iteration after the key matches, so the matching cell is still recorded. Example:
		// a key found at its first probe leaves one entry in pointer.
		for (int i = 0, j = h(k, i); hashTable.getObject(j) != null && !hashTable.getObject(j).equals("") && i != DIM
				&& cond; i++, j = h(k, i)) {

			if (hashTable.getObject(j).equals(key))
				cond = false;

			// ANIMATION
			a.startOperation();

			// Cell i of pointer gets the i-th inspected cell, the order getMessage expects.
			pointer.setObject(hashTable.getObject(j), i);

			a.endOperation();

		}

		return new FDT[] { hashTable, pointer };
	}

	private int h(int k, int i) {
		return (h1(k) + i) % DIM;
	}

	private int h1(int k) {
		// floorMod keeps h1 non-negative for negative keys; a zero modulus would throw, so h1 then
		// returns k unchanged.
		return HASHPARAM != 0 ? Math.floorMod(k, HASHPARAM) : k;
	}

	public String toString() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "TITLE");
	}

	@Override
	public Input getInput() {
		return data;
	}

}
