/*
 * Simulates insertion sort on a table of random integer keys, with a one-cell temp table that
 * holds the key being placed. init() draws the keys from a Random seeded with seed, so the same
 * seed gives the same keys, and stores them in randomData and in the array and temp tables that
 * getAnswer returns. solve() sorts fresh tables built from randomData and records each write as
 * its own animator operation. setSeed must come before init() to take effect, and init() before
 * solve().
 */
package stella.exercises;

import content.interfaces.ConfigureVisualType;
import content.interfaces.JudgeBlocks;
import content.interfaces.ModelAnswerNames;
import content.interfaces.SimulationExerciseModel;
import content.interfaces.StyledExercise;

import java.util.Random;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Table;
import matrix.util.Application;
import matrix.util.RandomKey;

public class InsertionSort implements SimulationExerciseModel,StyledExercise,ModelAnswerNames,ConfigureVisualType,JudgeBlocks{
	
	private Table array;
	private Table temp;
	private int[] randomData;
	private Application app;
	/**
	 * Default seed used when setSeed is never called.
	 */
	private long seed=2;
	
	public FDT[] makeModelAnswer() {
		return solve();
	}

	public FDT[] solve(){
		Animator an=Animator.getActiveAnimator();
		FDT[] structure=getInitialStructures();
		Table table=(Table)structure[0];
		Table tempTable=(Table)structure[1];
		
		// For i from 1, key i is copied to temp, each larger left neighbour is shifted one cell
		// right, and temp is written into the gap. For [3,1,2]: i=1 shifts 3 to give [3,3,2] and
		// writes 1 at j=0, giving [1,3,2]; i=2 shifts 3 and stops at 1, writing 2 at j=1, giving
		// [1,2,3].
		for(int i=1;i<table.size();i++){
			an.startOperation();
			tempTable.setObject(table.getObject(i),0);
			an.endOperation();
		    int tempKey = Integer.parseInt(table.getObject(i).toString());
		    int j;
		    // Keys are compared by parsing toString() as int, so a non-numeric key throws
		    // NumberFormatException; the strict > leaves equal keys in their order.
		    for (j = i; j>0&&Integer.parseInt(table.getObject(j-1).toString())>tempKey; j--){
		    	an.startOperation();
				table.setObject(table.getObject(j-1),j);
				an.endOperation();
		    }
		    an.startOperation();
			// The value is written back from the temp table rather than from tempKey, so the
			// animation shows it moving out of temp.
			table.setObject(tempTable.getObject(0),j);
			an.endOperation();
		}
		return new FDT[]{table,tempTable};
	}

	public FDT[] getAnswer() {
		return new FDT[]{array,temp};
	}

	public FDT[] getInitialStructures() {
		// Reads randomData, so init() must run first. The temp table starts empty, as init() shows it.
		return new FDT[]{new Table(randomData),new Table(1)};
	}

	public long getSeed() {
		return seed;
	}

	public String[] getStructureNames() {
		return new String[] {"MioArray","Array Temp"};
	}

	public FDT[] init() {
		randomData = RandomKey.createIntKeys(new Random(seed), 0, 10, 10);
		array = new Table(randomData);
		temp = new Table(1);
		return new FDT[]{array, temp};
	}

	public void setSeed(long seed) {
		this.seed=seed;
	}

	public String getDescription() {
		return "Questo esercizio simula il funzionamento di insertionsort";
	}

	public String[] getModelAnswerVisualisations() {
		return new String[] {"array","array"};
	}

	public String[] getStructureVisualisations() {
		return new String[] {"array","array"};
	}
	
	public String[] getModelAnswerNames() {
		return new String[] {"array","array"};
	}

	public VisualTypeConf[] conf() {
		VisualTypeConf tabl1 = new VisualTypeConf();
		tabl1.enable("matrix.visual.VisualKey",4);
		tabl1.enable("matrix.visual.VisualKey",2);
		tabl1.enable("matrix.visual.VisualKey",1);
		tabl1.enable("matrix.visual.VisualArrayComponent",4);
		tabl1.enable("matrix.visual.VisualArrayComponent",1);
		
		VisualTypeConf tabl2 = new VisualTypeConf();
		tabl2.enable("matrix.visual.VisualKey",4);
		tabl2.enable("matrix.visual.VisualKey",2);
		tabl2.enable("matrix.visual.VisualKey",1);
		tabl2.enable("matrix.visual.VisualArrayComponent",4);
		tabl2.enable("matrix.visual.VisualArrayComponent",1);
		// l'array temporaneo viene mostrato senza indici
		tabl2.setVisualConfValue("matrix.visual.VisualArray", "indexed", "false");
		return new VisualTypeConf[]{tabl1,tabl2};
	}

}
