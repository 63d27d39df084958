/*
 * Sets up an exercise in which the student inserts input keys one at a time into a binary search
 * tree. init() reads the keys through Input and stores a key table in t and an empty ExerBin in
 * bt; getAnswer and getSimulatedStructures return those same fields. solve() and solveVariant()
 * build their model trees from fresh tables made by getInitialStructures, with one animator
 * operation per inserted key. getMessage judges bt by its inorder visit. Because
 * getInitialStructures reads S, init() must run before solve, solveVariant or
 * getInitialStructures.
 */
package stella.exercises.ABR;

import content.exercises.structures.ExerBin;
import content.interfaces.AlgorithmVariants;
import content.interfaces.ComparableExercise;
import content.interfaces.ConfigureVisualType;
import content.interfaces.ModelAnswerNames;
import content.interfaces.SimulationExerciseModel;
import content.interfaces.SwapBehaviour;

import java.util.LinkedList;
import java.util.Vector;

import matrix.animation.AnimatedStructures;
import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.CDT.probe.BinSearchTree;
import matrix.structures.FDT.BinaryTree;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.probe.Table;
import matrix.structures.util.MatrixComparable;
import matrix.util.Note;

import stella.exercises.MyExercises;
import stella.structures.ABR;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

/** Questo esercizio utilizza 2 strutture: un array di chiavi in input
 * ed un albero binario di ricerca. Le chiavi dell'array vengono
 * inserite una alla volta nell'albero.
 *
 * @see <br />{@link #init()} per impostare le strutture dell'esercizio
 * <br />{@link #solve()} per i passi dell'inserimento delle chiavi nell'albero
 */
public class ABRinsert implements MyExercises,ModelAnswerNames,ConfigureVisualType, AlgorithmVariants,SwapBehaviour,ComparableExercise
{

    /**
     * Key table shown to the student, set by init() from getInitialStructures.
     */
    Table t;
    
    /**
     * Tree the student builds; it starts empty in init() and is what getAnswer returns and
     * getMessage checks.
     */
    ExerBin bt;
    
    /**
     * Model tree, replaced on every solve() call.
     */
    BinSearchTree bst;
	public static final boolean DEBUG = false;
	
	
    String marker="ABR";
    
    /**
     * Null until init(), so any call that reaches getInitialStructures before init() throws a
     * NullPointerException.
     */
    protected Input S=null;
    public boolean getSwapBehaviour() {
    	return true;
    }
    long seed=1;
	
	static final long serialVersionUID = -3735922270591531741L;
	
    /**Ritorna il seed attualmente impostato per il Seed.*/
	public long getSeed(){
		return seed;
	}
	
	/**Setta il seed per la classe.*/
	public void setSeed(long v){
		seed=v;
	}
	
	/**
	 * One test case, holding the single string "AAAA".
	 */
	public LinkedList<LinkedList<String>> getTestCases(){
		LinkedList<LinkedList<String>> result = new LinkedList<LinkedList<String>>();
		LinkedList<String> test1 = new LinkedList<String>();
		test1.add("AAAA");
		result.add(test1);
		return result;
	}
	
	/**
	 * getInput() must run before getInitialStructures, which builds the table from S.getKey(); the
	 * ExerBin made there is dropped and bt gets its own empty tree.
	 */
	public FDT[] init() {
		S = new Input(this,10,new String());
		S.getInput();
		FDT[] str=getInitialStructures();
		t=(Table)str[0]; 
		bt = new ExerBin();
		return new FDT[]{t,bt};
	}
	
	
	/**
	 * Names follow the order of the array returned by init(): key table first, tree second.
	 */
	public String[] getStructureNames() {
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return new String[]{lang.get("ABR_INSERT_ARRAYNAME"),lang.get("ABR_INSERT_TREENAME")}; 
	}

	public String getDescription() {
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return lang.get("ABR_INSERT_DESCRIPTION");
	}
	/**
	 * Ritorna lo pseudo-codice dell'algoritmo utilizzato nella risoluzione
	 * di questo esercizio.
	 */

	public String getPseudoCode() {
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return lang.get("ABR_INSERT_PSEUDOCODE");
	}

	public SimulationExerciseModel getModelAnswer() {
		return this;
	}
	
	/**
	 * Ritorna i nomi delle strutture dati fondamentali (cioe' quelle usate nella soluzione).
	 * @return i nomi delle strutture dati fondamentali.
	 */

	public String[] getModelAnswerNames() {
		// Only the tree is named because solve() returns the tree alone.
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return new String[] {lang.get("ABR_INSERT_TREENAME")}; 
	}
	public FDT[] solve() {
		Note.out(this,"Solve");
		bst=new BinSearchTree();
		Table tbl=(Table)getInitialStructures()[0];//tbl rappresenta l'array in input
		Animator a=Animator.getActiveAnimator();
        // Each insert is wrapped in its own startOperation/endOperation pair, so n keys give n
        // animation steps.
        for(int i=0;i<tbl.size();i++) {
            a.startOperation();
            bst.insert(tbl.getObject(i));
            a.endOperation();
    	}
        Note.out(this,"Solved");
        return new FDT[]{(FDT)(bst.getElement())};
	}

	public FDT[] makeModelAnswer() {
		return solve();
	}

	public FDT[] getAnswer() {
		return new FDT[]{bt};
	}

	/**
	 * A new Table is built on each call, so solve and solveVariant build their trees without
	 * changing t or bt.
	 */
	public FDT[] getInitialStructures() {
		return new FDT[]{new Table(S.getKey()),new ExerBin()};
	}
	
	
	public FDT[] getSimulatedStructures(){
		return new FDT[]{t,bt};
	}


	/**
	 * Configurations are returned in structure order, table first and tree second.
	 */
	public VisualTypeConf[] conf() {
		
		VisualTypeConf tabl = new VisualTypeConf();
		tabl.enable("matrix.visual.VisualKey", 4);
		tabl.enable("matrix.visual.VisualKey", 2);

		VisualTypeConf tre = new VisualTypeConf();
		tre.enable("matrix.visual.VisualKey", 1);
		tre.enable("matrix.visual.VisualKey", 4);
		tre.enable("matrix.visual.VisualLayeredTreeComponent", 1);
		tre.enable("matrix.visual.VisualLayeredTreeComponent", 4);
		return new VisualTypeConf[]{tabl,tre};
	}

	@Override
	public int[] getCompareIndices() {
		// Gives {0, 1}, because indices[0] keeps Java's default of 0.
		int[] indices = new int[2];
		indices[1]=1;
		return indices;
	}
	
	@Override
	public int[] getGradeIndices() {
		return null;
	}

	@Override
	public boolean canRecover() {
		return false;
	}

	@Override
	public String[] getCompareStructureVisualisations() {
		return null;
	}

	@Override
	public String[] getCompareStructureNames() {
		return null;
	}

	@Override
	public VisualTypeConf[] getCompareVisualTypeConf() {
		return null;
	}
	
	/**
	 * Sequences come in variant order 1 then 2, matching the order of getVariantNames.
	 */
	public matrix.animation.AnimatedStructures[] createVariantSequences() {
	    return new matrix.animation.AnimatedStructures[]{
	            solveVariant(1), solveVariant(2)
	    };
	}

	public String[] getVariantNames() {
	    return new String[] {"duplicatesLeft", "duplicatesRight"};
	}

	/** Variante 1: i duplicati vanno a sinistra; variante 2: i duplicati vanno a destra. */
	public AnimatedStructures solveVariant(final int variant) {
	    // The current animator is saved so it can be restored once the variant's steps are
	    // recorded in a.
	    Animator oldAnimator=Animator.getActiveAnimator();
		Animator a = new Animator();
		Animator.setActiveAnimator(a);
		// Overrides insertion so that the branch taken by a key equal to a node's key depends on
		// variant.
		BinSearchTree localBst = new BinSearchTree() {
		    protected  BinaryTree insertHelp(MatrixComparable k, BinaryTree p) {
		        // An empty subtree becomes a new node holding k, which the caller links with
		        // setLeft or setRight.
		        if(p==null) {
		            return (BinaryTree)getNewNode(k);
		        }
		        MatrixComparable key=(MatrixComparable)p.getElement();
		        // A node with no element yet, such as an empty root, is filled in place.
		        if(key==null) {
		            p.setElement(k);
		            return p;
		        }
		        // Inserting 5 under a node holding 5 goes left with variant 1 (leq) and right with
		        // variant 2 (lt); for any other variant value, every key goes right.
		        if((variant==1 && k.leq(key))||
		                (variant==2 && k.lt(key))) {
		            p.setLeft(insertHelp(k,p.getLeft()));
		        }
		        else {
		            p.setRight(insertHelp(k,p.getRight()));
		        }
		        // Returning p unchanged lets the parent's setLeft or setRight re-link the same
		        // subtree.
		        return p;
		    }
		};
		Table tbl=(Table)getInitialStructures()[0];
        for(int i=0;i<tbl.size();i++) {
            a.startOperation();
            localBst.insert(tbl.getObject(i));
            a.endOperation();
        }
        // Restored before returning, so later operations record to the caller's animator and not
        // to a.
        Animator.setActiveAnimator(oldAnimator);
	    // The tree is paired with animator a, which holds its insertion steps.
	    return new AnimatedStructures(new FDT[]{(FDT)localBst.getElement()},a);
	}

	public String getMessage() {
		String s = ABR.visitInorder(bt);
		String[] k = s.trim().split(" ");
		// Compares neighbouring keys of the inorder visit. If any key is greater than the next,
		// the result is "Attento!". Otherwise the visit string itself is returned.
		for  (int i = 0;i<k.length;i++){
			// Starting at i=1 compares each key with the one before it: the visit "3 5 4" gives 5
			// > 4, so the result is "Attento!". An empty visit splits into a single element, so no
			// comparison runs.
			if (i!= 0 && new Key(k[i-1]).gt(new Key(k[i]))) {s = "Attento!";break;}
		}
		return s;
	}

	
	/**
	 * Two questions: an open one expecting "O(log n)" and a three-option one about tree visits.
	 */
	public Vector<Question> getQuestions() {
		Vector<Question> vec = new Vector<Question> ();
		Question q = new Question("Se un albero binario contiene n nodi, qual e' la complessita' dell'operazione di inserimento (utilizzando questo algoritmo) ?","O(log n)");
		vec.add(q);
		q = new Question("Quale di queste visite mi restituisce i nodi dell'albero nel loro ordinamento naturale?",new String[] {"Visita Pre-ordine","Visita In-ordine","Visita Post-ordine"},1);
		vec.add(q);
		return vec;
	}

	
	/**
	 * Gives "x" for any question.
	 */
	public Object getAnswer(Question q) {
		return"x";
	}

	public void setQuestions() {
		
	}
	
	public String toString() {
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return lang.get("ABR_INSERT_TITLE");
	}

	
	public boolean isExercise() {
		return true;
	}

	/**
	 * Null before init() runs.
	 */
	public Input getInput() {
		return S;
	}
	
}
