package stella.exercises.ABR;

import content.exercises.structures.ExerMinimizedRBTree;
import content.exercises.structures.ExerMinimizedRBTree.ExerMinimizedRBNode;
import content.interfaces.ConfigureVisualType;
import content.interfaces.SimulationExerciseModel;

import java.awt.Color;
import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.CDT.probe.RedBlackNode;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.probe.Table;
import matrix.structures.util.MatrixComparable;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

public class ABRsearch implements MyExercises,ConfigureVisualType,SimulationExerciseModel{
	ExerMinimizedRBTree tree;/** tree rapresenta l'albero binario orinato */
	String key=null;//chiave che si sta cercando
	Input data;
	private ExerMinimizedRBTree right;//rappresenta il risultato di questa ricerca binaria
	ExerMinimizedRBTree model_BST_found;
	long seed=1;
	public FDT[] init(){
		// The search tree is built from the input keys in input order. getInitialStructures also
		// reads data, so this must run first.
		data = new Input(this,12,new String());
		data.getInput();
		key=null;
		FDT[] initialstruct=getInitialStructures();
		tree = new ExerMinimizedRBTree ();
		int i=0;
		//Per ogni elemento della serie inserito nell'albero
		while (i<data.getKey().length){
			tree.superInsert(((Table)initialstruct[0]).getObject(i));
			i++;
		}
		tree.color(Color.green);
		return new FDT[]{tree};
	}
	
	/**
	 * Ritorna le strutture dati iniziali necessarie alla creazione di un
	 * esercizio di simulazione.
	 *
	 * @return le strutture dati iniziali necessarie alla creazione dell'esercizio.
	 */
	
	public FDT[] getInitialStructures() {
		// The target is drawn once with an unseeded Random, so it does not follow setSeed. Later
		// calls keep the first choice until init() reads new keys, so the target is always one of
		// the input keys.
		int i = new Random().nextInt(data.getKey().length);
		if (key ==null) key=data.getKey()[i];
		return new FDT[] {new Table(data.getKey())};
	}

	/**
	 * Ritorna il messaggio di commento dell'esercizio. Il messaggio
	 * di commento dell'esercizio dovrebbe commentare il risultato
	 * ottenuto dallo studente e mostrare un suggerimento per
	 * il ripasso.
	 *
	 * @return il messaggio di commento dell'esercizio
	 */
	
	public String getMessage() {
		if (isRight()) return "OK";
		return "Attento...";
	}
	
	
	//Determina se la soluzione e' corretta.
	private boolean isRight(){
		 // Replays the search on a rebuilt tree, clearing the minimized flag on each node reached,
		 // and keeps what the tree shows at each step. The walk ends because the target is always
		 // one of the inserted keys.
		 Vector<String> passi = new Vector<String>();
		 Key k=new Key(key);
		 boolean notFound=true; 
		 ExerMinimizedRBNode t;
		 ExerMinimizedRBTree albero = cloneTree();
		 t = (ExerMinimizedRBNode)albero.getElement();
		 passi.addElement(shown(t));
		 t.setMinimized(false);
		 passi.addElement(shown(albero.getElement()));
		 while (notFound){
		  if (k.eq((MatrixComparable)t.getElement())) {

		   notFound= false;
		   
		  }
		  else{
				// A key not equal to the node and at least its value goes right, otherwise left.
				// This is the same direction solve() takes.
				if (k.geq((MatrixComparable)t.getElement())) {
					t = (ExerMinimizedRBNode) t.getRight();
				
				}
				else {
					t = (ExerMinimizedRBNode) t.getLeft();
					
				}
				if (t!=null)
				t.setMinimized(false);
			
					passi.addElement(shown(albero.getElement()));
			 
		  	}
			 
		  }
		 
		for (String passo : passi) {
			if (shown(tree.getElement()).equals(passo)) {
				System.out.println("trovato");
		 		return true;
			}
		}
		 return false;
	}
	
	/** The labels of the nodes below n in pre-order ("?" for a minimized node). */
	private static String shown(Object n) {
		return n == null ? "-" : "(" + n + " " + shown(((RedBlackNode) n).getLeft()) + " " + shown(((RedBlackNode) n).getRight()) + ")";
	}

	/**
	 * Inserts the same keys in the same order as init(), so the copy has the same shape as tree.
	 */
	private ExerMinimizedRBTree cloneTree(){ 
		FDT[] initialstruct=getInitialStructures();
		ExerMinimizedRBTree albero = new ExerMinimizedRBTree();
		int i=0;
		while (i<data.getKey().length){
			albero.superInsert(((Table)initialstruct[0]).getObject(i));
			i++;
		}
		return albero;
 }
 /**
  * Strutture dati di risposta alla domanda enunciata dall'esercizio
  */
 
 private void getRight(){
  if (right==null){
   right=new ExerMinimizedRBTree ();
   FDT[] initialstruct=getInitialStructures();
   int i=0;
   //for ogni elemento della serie, lo inserisce nell'albero
   while (i<data.getKey().length){
	tree.superInsert(((Table)initialstruct[0]).getObject(i));
    i++;
   }
   
  }
  boolean notFound=false;
  Key k=new Key(key);
  ExerMinimizedRBNode t;
  //partendo dal nodo radice inizio la mia ricerca binaria
  t=(ExerMinimizedRBNode)right.getElement();
 while(notFound){
	// eq confronta la chiave cercata con quella del nodo
	if (k.eq((MatrixComparable)t.getElement())) {
	
		   notFound= true;
		 
		  }
		  else{
				if (k.geq((MatrixComparable)t.getElement())) {
			
					t = (ExerMinimizedRBNode) t.getRight();
					
				}
				else {
					
					t = (ExerMinimizedRBNode) t.getLeft();
							}
			  	}
		 
		  }
  }

	public String getPseudoCode() {
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return lang.get("ABR_SEARCH_PSEUDOCODE");
	}

	public LinkedList<LinkedList<String>> getTestCases(){
		LinkedList<LinkedList<String>> result = new LinkedList<LinkedList<String>>();
		LinkedList<String> test1 = new LinkedList<String>();
		test1.add("AAAA");
		result.add(test1);
		return result;

	}
	/**
	 * Ritorna le strutture dati fondamentali (cioe' quelle usate nella soluzione).
	 * @return le strutture dati fondamentali.
	 */
	public FDT[] getAnswer(){
		return new FDT[]{tree};
	}

	public long getSeed() {
		return seed;
	}

	public String[] getStructureNames() {
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return new String[]{lang.get("ABR_SEARCH_TREENAME")};
	}

	public void setSeed(long seed) {
		this.seed=seed;
		
	}
	
	public String getDescription() {
		ExerciseProperties lang=ExerciseProperties.getInstance();
		String s=lang.get("ABR_SEARCH_DESCRIPTION");
		
		// The key appears only once getInitialStructures has chosen it. Before that, the
		// description is the bare text.
		if (key!=null) s+="Chiave: "+key;
		return s;
	}
	
	public VisualTypeConf[] conf() {
		VisualTypeConf tree1 = new VisualTypeConf();
		tree1.enable("matrix.visual.VisualLayeredTreeComponent",4);
		
		return  new VisualTypeConf[]{tree1};
	}
	
	public Vector<Question> getQuestions() {
		return null;
	}

	
	public void setQuestions() {	}

	
	public String toString() {
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return lang.get("ABR_SEARCH_TITLE");
	}

	
	public boolean isExercise() {
		return true;
	}
	
	public Object getAnswer(Question q){return null;}

	
	public FDT[] makeModelAnswer() {
		return solve();
	}

	/**
    * Ritorna le strutture dati fondamentali (cioe' quelle usate nella soluzione).
    * @return  le strutture dati fondamentali.
    */
	//1.Inserzione in albero binario dei valori dell'array
	/*2.inizio di ricerca dal valore contenuto nella radice, se minore/maggiore discendo a sinistra/destra
	 * poi se questo e' minore/maggiore discendo a sinistra/destra, finche'
	 * la chiave non viene trovata o si esce dall'albero
	 */
	
	public FDT[] solve() {
		FDT[] initialstruct=getInitialStructures();//ricavo la struttura dati iniziale utilizzata per questo problema
		// This local tree hides the field, so the model answer never changes the student's tree.
		ExerMinimizedRBTree tree = new ExerMinimizedRBTree ();
		int i=0;
		while (i<data.getKey().length){
			tree.superInsert(((Table)initialstruct[0]).getObject(i));
			i++;
		}
		tree.color(Color.green);
		// The whole search is one operation, so the model answer shows every visited node opened
		// in a single step.
		Animator.getActiveAnimator().startOperation();
		RedBlackNode t =(RedBlackNode) tree.getElement();   
		boolean cond=true;  
		// Every visited node is opened to mark the path. The walk stops on a match or when it
		// falls off a leaf. A node key at least the target and not equal to it sends the walk
		// left.
		while((t!=null)&& (cond)){
			((ExerMinimizedRBNode)t).setMinimized(false);
			if (((Key)t.getElement()).eq(new Key(key))){
				cond=false;}
			else if (((Key)t.getElement()).geq(new Key(key)))
				t=(RedBlackNode)t.getLeft();
			else
				t=(RedBlackNode)t.getRight();//cerca a destra
		}
		Animator.getActiveAnimator().endOperation();
		return new FDT[]{tree};
	}

	/**
	 * Ritorna l'input creato durante l'inizializzazione
	 * di questo esercizio di simulazione.
	 *
	 * @return  l'input creato durante l'inizializzazione.
	 */
	public Input getInput() {
		return data;
	}

}
