/*
 * Sets up a hash-insertion exercise: init reads keys through Input and builds an input table from
 * them, plus a hash table of DIM cells each holding an empty string. getAnswer returns those same
 * two tables. No model answer, visual configuration, message or questions are produced, since
 * those methods return null.
 */
package stella.exercises.hash;

import content.interfaces.ConfigureVisualType;
import content.interfaces.SimulationExerciseModel;

import java.util.LinkedList;
import java.util.Vector;

import matrix.simulation.VisualTypeConf;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.LinkedListImpl;
import matrix.structures.FDT.probe.Table;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

public class HashInsertConcatena implements MyExercises, ConfigureVisualType, SimulationExerciseModel {
	
    private Table input;	// tabella da inserire
    private Table hash;	// tabella di hash

    private Vector<LinkedListImpl> listeNodi;
    private Input data;
    /**
     * Number of cells in the hash table made by getInitialStructures.
     */
    private int DIM = 10;

    private String PREFIX = "HASH_INSERT_CONCAT_";
//--------------------------------------------------------------
	 
	public Object getAnswer(Question q) {		//richiesto dall'interfaccia, non usato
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
    
// --------------------------------------------------------------------------------
    
    public FDT[] getAnswer() {
        // Returns the table objects init stored, not fresh ones.
        return new FDT[] { input, hash };
    }
    
    /**
     * Reads data.getKey(), so init must have created and filled data first.
     */
    public FDT[] getInitialStructures() {
        Table t = new Table(DIM);
        for (int i = 0; i < DIM; i++) {
            t.setObject("", i);
        }
        return new FDT[] { new Table(data.getKey()), t } ;
    }

    public long getSeed() {
        // The seed is the current time, and setSeed ignores its argument.
        return System.currentTimeMillis();
    }

    public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
        String[] tableNames = { lang.get(PREFIX+"INPUTTABLE"), lang.get(PREFIX+"HASHTABLE")  };
        return tableNames;
    }

    public FDT[] init() {
    	data = new Input(this, 10, new Integer(1));
    	data.getInput();
	// inseriamo i nodi nello strutture iniziali
    	FDT[] struct = getInitialStructures();
    	input = (Table) struct[0];
    	hash = (Table) struct[1];
    	return new FDT[] { input, hash };
    }

    public void setSeed(long seed) {
    }
    
	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"DESCRIPTION");
    }
 	
    public VisualTypeConf[] conf() {
        return null;
    }

	public FDT[] makeModelAnswer() {
		return null;
	}

	public FDT[] solve() {
		return null;
	}

	public Input getInput() {
		return data;
	}
}
