/*
 * Runs a red-black colouring exercise, in which the input keys are inserted into a binary search
 * tree that the user recolours until it satisfies the red-black rules. `init` reads the keys,
 * inserts them in order with `superInsert`, and paints every node blue as a neutral starting
 * colour. `judge` and `getMessage` both grade by the three flags from `isValidRBT`: black root,
 * equal black counts on every path, and black children under each red node. There is no model
 * tree; grading depends only on those flags.
 */
package stella.exercises.RBTree;

import content.exercises.RBT_coloring;
import content.exercises.structures.ExerColoringRBTree;
import content.interfaces.ConfigureVisualType;
import content.interfaces.ModelAnswerNames;
import content.interfaces.SimulationExerciseSelfAssessment;
import content.interfaces.SwapBehaviour;

import java.awt.Color;
import java.util.LinkedList;
import java.util.Vector;

import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Table;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

public class RBTreeColor extends RBT_coloring implements MyExercises,  SimulationExerciseSelfAssessment, ModelAnswerNames,  ConfigureVisualType, SwapBehaviour {

	// Prefix of the properties defined in the corresponding *.properties language files
	private String PREFIX  = "RBTREE_COLOR_";
	private String feedback;
	String[] S;
	Input data;
	
	/**
	 * Must precede `getInitialStructures`, because `S` is filled here from the input.
	 */
	public FDT[] init(){
		//Dati di input
		data = new Input(this,15,new String());
		data.getInput();
		S = data.getKey();
	
		Table tbl = (Table) getInitialStructures()[0];
		user_RBT = new ExerColoringRBTree();
		for(int i = 0; i < tbl.size(); i++)
			user_RBT = (ExerColoringRBTree) user_RBT.superInsert(tbl.getObject(i));
		user_RBT.color(Color.blue);
		return new FDT[]{user_RBT};
		
		
	}
	
/**
 * Returns a fresh table and an empty tree on each call; only the table is read in `init`.
 */
public FDT[] getInitialStructures() {
	return new FDT[] { new Table(S), new ExerColoringRBTree()};
}


public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[] { lang.get(PREFIX+"TREENAME")};
	}

	
/**
 * Reuses the single tree name, matching the one structure returned by `init`.
 */
public String[] getModelAnswerNames() {
		return getStructureNames();
	}
	
	// Implements the judging rules of the exercise: {1} if the coloring is a valid RB tree, {0} otherwise.
	public int[] judge() {
		
		boolean[] validity = user_RBT.isValidRBT();
		//Il root è nero
		if(	validity[0] && 
			//Ogni cammino ha lo stesso numero di nodi neri dalla foglia alla radice
			validity[1] &&
			//Se il nodo è rosso allora entrambi i figli sono neri
			validity[2] ){
			feedback = "Esercizio Corretto";
			return new int[]{1};
		}
	    // Once the correct branch has returned, the feedback becomes the prefix key followed by
	    // one key per failed rule, in the order root, paths, reds, and then a newline.
	    feedback = "RBT_COLORING_ASSESSMENT_FEEDBACK_PREFIX";
	
	    // give suggestions about how to complete the exercise
	    //Se c'è falso allora vuol dire che la condizione non verifica
	    if(!validity[0])
	    		feedback += "RBT_COLORING_ASSESSMENT_FEEDBACK_ROOT_COLOR";
	    if(!validity[1])
			feedback += "RBT_COLORING_ASSESSMENT_FEEDBACK_BLACK_PATHS";
	    if(!validity[2])
	    		feedback += "RBT_COLORING_ASSESSMENT_FEEDBACK_CONSEQUTIVE_REDS";
	
	    feedback += "\n";
	
	return new int[] { 0 };
	}
	/**
	 * Reports only the first failing rule in the same order as `judge`, so a tree that breaks
	 * several rules shows one message at a time.
	 */
	public String getMessage() {
		
	    boolean[] validity = user_RBT.isValidRBT(); 
	   
	    if(!validity[0])
	    		return "Il nodo root deve essere nero";
	    		
	    if(!validity[1])
	    		return "Il numero di nodi neri in ogni percorso foglia-radice deve essere lo stesso";
	    		
	    if(!validity[2])
			return "Ogni nodo rosso deve avere entrambi i figli neri";
	  
		return "OK";
	}

	public String getPseudoCode() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"PSEUDOCODE");
	}

	/**
	 * Builds four multiple-choice questions anew on each call, in a fixed order, each with four
	 * options and an integer.
	 */
	public Vector<Question> getQuestions() {
Vector<Question> vec = new Vector<Question>();
		
		Question q = new Question("Un nodo nero ha figli...", 
				new String[]{"entrambi neri", "entrambi rossi", "uno rosso e uno nero","non importa il colore"},
				3);
		vec.add(q);
		
		 q = new Question("Un nodo rosso ha figli...", 
				new String[]{"entrambi neri", "entrambi rossi", "uno rosso e uno nero","non importa il colore"},
				0);
		vec.add(q);
		
		
		q = new Question("Se un albero RB contiene n nodi interni, la sua altezza massima sara'", 
				new String[]{"n", "n/2", "log n","log(n/2)"},
				2);
		vec.add(q);
	
		q = new Question("Quale affermazione tra queste e' falsa?", 
				new String[]{	"Ogni cammino contiene lo stesso numero di nodi neri", "Nessun cammino e' lungo piu' del doppio di qualsiasi altro cammino." ,
						"Il cammino piu' lungo contiene solo nodi rossi","Un cammino puo' contenere solo nodi neri"},
				2);
		vec.add(q);
	
		
		return vec;

	}

	public LinkedList<LinkedList<String>> getTestCases() {
		return null;
		
	}

	public boolean isExercise() {
	
		return true ;
	}

	public void setQuestions() {

	}

	public String toString() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"TITLE");
	}

	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"DESCRIPTION");
	}

	public Object getAnswer(Question q) {
		return null;
	}

	public Input getInput() {

		return data;
	}
}
