/*
 * Runs a red-black insertion exercise, in which the user inserts the input keys into an
 * `ExerRBTree` and rebalances it with colour toggles and rotations, and the result is compared
 * with a model tree. `init` reads the keys into `data` and creates the user's array and empty
 * tree. `solve` inserts the same keys, in table order, into a `RBTree` and animates each insertion
 * as one step. The user's tree can be checked for validity at any time through `getMessage`, and
 * `buttonCommands` and `buttonNames` define the three tree-editing buttons.
 */
package stella.exercises.RBTree;

import content.exercises.structures.ExerRBTree;
import content.interfaces.ButtonExercise;
import content.interfaces.ComparableExercise;
import content.interfaces.ConfigureVisualType;
import content.interfaces.SimulationExerciseModel;

import java.util.LinkedList;
import java.util.Vector;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.CDT.probe.RBTree;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Table;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

public class RBTreeInsert implements  MyExercises, ConfigureVisualType, SimulationExerciseModel, ComparableExercise, ButtonExercise{
	
	private String PREFIX = "RBTREE_INSERT_";
	private int DIM = 8;
	
	private long seed;
	
	private Table array;
	private ExerRBTree tree;		// The user balanced tree 
	/**
	 * Set only by `solve`; it holds the last model tree built.
	 */
	private RBTree model;	
	
	//Chiavi di input da inserire
	private String[] data;
	
	Input in;

		
	
	/**
	 * Answers "OK" only when all three `isValidRBT` flags are true, and otherwise gives one
	 * generic warning without naming the rule that failed.
	 */
	public String getMessage() {
		
	    boolean[] validity = tree.isValidRBT(); 
	   
	    //Ogni nodo rosso ha entrambi i figli neri
	    //Ogni cammino dalla foglia alla radice ha lo stesso numero di nodi neri
	    
	    boolean cond = 
	    		//Il root è nero
	  validity[0]&& 
	    		//Ogni cammino ha lo stesso numero di nodi neri dalla foglia alla radice
	  validity[1]&& 
	    		//Se il nodo è rosso allora entrambi i figli sono neri
	  validity[2];
	  if(cond)
	    		return "OK";
		return "Attento";
	}

	public String getPseudoCode() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"PSEUDOCODE");
	}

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
		
		return true;
	}

	public void setQuestions() {
		
	}
	
	/**
	 * Returns the user's tree only; the input array is not part of the graded answer.
	 */
	public FDT[] getAnswer() {
		return new FDT[]{tree};
	}

	
	
	/**
	 * Needs `data` to be set by `init`; each call builds new structures, so `solve` never changes
	 * the user's array.
	 */
	public FDT[] getInitialStructures() {
		return new FDT[]{new Table(data), new ExerRBTree()};
	}

	public long getSeed() {
		return seed;
	}

	
	public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[] { 
				lang.get(PREFIX+"ARRAYNAME"),
				lang.get(PREFIX+"TREENAME")
				};
	}
	//Bisogna inizializzare gli input
	public FDT[] init() {
		in = new Input(this,DIM,new String());
		in.getInput();
		//Dati di input
		data = in.getKey();
		
		FDT[] structures = getInitialStructures();
		array = (Table) structures[0];
		tree = (ExerRBTree) structures[1];
		return new FDT[]{array, tree};
	}

	public void setSeed(long seed) {
		this.seed = seed;

	}

	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"DESCRIPTION");
	}

	public VisualTypeConf[] conf() {
		VisualTypeConf tabl = new VisualTypeConf();
		tabl.enable("matrix.visual.VisualKey", 4); 
		tabl.enable("matrix.visual.VisualKey", 2); 

		VisualTypeConf tre = new VisualTypeConf();
		tre.enable("matrix.visual.VisualKey", 1);
		
		tre.enable("matrix.visual.VisualLayeredTreeComponent", 1); 
		
		tre.enable("matrix.visual.VisualLayeredTreeComponent", 4); 
				
		return new	VisualTypeConf[]{	tabl, tre};
	}

	public FDT[] makeModelAnswer() {
		
		return solve();
	}

	/**
	 * Each `insert` returns the tree to keep, so `model` is reassigned every time; wrapping each
	 * call in start/end operations makes one insertion one step in the animation.
	 */
	public FDT[] solve() {
		model = new RBTree();
		Table t = (Table) getInitialStructures()[0];
		Animator a = Animator.getActiveAnimator();
		for(int i=0; i<t.size(); i++){
			a.startOperation();
			model = (RBTree) model.insert(t.getObject(i));
			a.endOperation();
		}
			
		return new FDT[]{ model};
		
	}

	public boolean canRecover() {
		return false;
	}

	/**
	 * A one-element array whose only value is the default zero.
	 */
	public int[] getCompareIndices() {
		return new int[1];
	}

	public String[] getCompareStructureNames() {
		return null;
	}

	public String[] getCompareStructureVisualisations() {
		return null;
	}

	public VisualTypeConf[] getCompareVisualTypeConf() {
		return null;
	}

	public int[] getGradeIndices() {
		return null;
	}

	/**
	 * Commands match `buttonNames` by position: toggle colour, rotate left, and rotate right, each
	 * sent to the selected visual element of the exercise.
	 */
	public String[] buttonCommands() {
		
		return new String[]{"reflectSelectedVisualType(exerciseReflectionCommand(toggleColor))",
							"reflectSelectedVisualType(exerciseReflectionCommand(rotateLeft))",
							"reflectSelectedVisualType(exerciseReflectionCommand(rotateRight))"};
	}

	public String[] buttonNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[]{
						lang.get(PREFIX+"BUTTON_COLOR"),
						lang.get(PREFIX+"BUTTON_LEFT"),
						lang.get(PREFIX+"BUTTON_RIGHT")
						};
	}

	public String toString() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"TITLE");
	}

	public Object getAnswer(Question q) {
		return null;
	}

	public Input getInput() {
		return in;
	}



}
