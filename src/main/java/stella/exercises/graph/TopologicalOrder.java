/*
 * Sets up a topological-sort exercise on a directed acyclic graph. init reads the graph through
 * InputGraph and gives its vertices to the user graph. It gives the cloneVertex result to the
 * model graph and starts an empty stack for the user's answer. solve runs a depth-first search
 * over the model graph, pushing each vertex once its successors are finished. getMessage solves
 * once under a private animator and accepts the user's stack only if it appears, unbroken and in
 * the same order, inside the model stack, so init must run before solve, getDescription or
 * getMessage.
 */
package stella.exercises.graph;

import content.exercises.structures.ExerVertex;
import content.interfaces.ComparableExercise;
import content.interfaces.ConfigureVisualType;
import content.interfaces.JudgeBlocks;
import content.interfaces.ModelAnswerNames;
import content.interfaces.StyledExercise;
import content.interfaces.SwapBehaviour;

import java.awt.Color;
import java.util.LinkedList;
import java.util.Vector;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.CDT.probe.StackImpl;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.DirectedGraphImpl;
import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.probe.LinkedListImpl;
import matrix.structures.FDT.substructures.Vertex;
import matrix.util.Note;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.InputGraph;
import stella.util.Question;

public class TopologicalOrder implements JudgeBlocks, ComparableExercise,
		 StyledExercise, ModelAnswerNames, ConfigureVisualType, SwapBehaviour, 
		 MyExercises, GraphExercise {

	/**
	 * Prefix of every ExerciseProperties key this class reads, for example TOPO_ORDER_TITLE in
	 * toString.
	 */
	String PREFIX = "TOPO_ORDER_";
	String[] data;
	/**
	 * HTML adjacency text built by createTabellaAdiacenza from the model vertices and appended to
	 * the description.
	 */
	String tabellaAdiacenza = "";
	/**
	 * Model stack cached by getLista2, so the solution is computed at most once per instance.
	 */
	private StackImpl lista2;
	protected DirectedGraphImpl user;
	protected DirectedGraphImpl model;
	protected ExerVertex[] ModelVertex;			 //il vettore con i vertici
	/**
	 * The user's answer stack, empty after init and checked against the model stack by getMessage.
	 */
	protected StackImpl lista;
	InputGraph ig;
	
	
	
	public boolean canRecover() {
		return true;
	}

  	/**
  	 * Yields {0, 1}, since a new int array starts at zero and only the second slot is set.
  	 */
  	public int[] getCompareIndices() {
    	int indices[] = new int[2];
    	indices[1] = 1;
    	return indices;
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
    	int indices[] = new int[2];
    	indices[1] = 1;
    	return indices;
  	}
  	  	
  	public FDT[] makeModelAnswer() {
		return solve();
	}
	
	/**
	 * Searches from every vertex not yet visited, in array order, so every vertex gets pushed.
	 */
	public FDT[] solve(){
    	Note.out(this, "Solve");
    	StackImpl l = new StackImpl();
		Vertex[] vertices = model.getVertices();
		for(int i=0; i<vertices.length; i++)
			((ExerVertex)vertices[i]).setColor(Color.white);
			
		// Starting a search at every vertex matters when the graph has several sources; for A->B
		// with C unconnected, the loop from A covers A and B, then C gets its own search.
		for(int i=0; i<vertices.length; i++)
			depthFirstSearch((ExerVertex)vertices[i], l);
		Note.out(this, "Solved");
		return new FDT[]{model, l};
  	}
  	
  	  	
	private void depthFirstSearch(ExerVertex v, StackImpl l){		//visita in profondita', inserisce i vertici nella pila in postorder
	
		if(v.visited() || v.finished())	//se e' gia' stato visitato oppure e' stato finito
			return;
		else{				//altrimeni se non e' ne' visitato ne' finito
			// Bracketing the mark in start/endOperation makes the visit one animator operation,
			// separate from the later push-and-finish.
			Animator a = Animator.getActiveAnimator();
			a.startOperation();
			v.markVisited();
			a.endOperation();
			Vertex[] succ = v.getSuccessors();
			for(int i=0; i<succ.length; i++)
				depthFirstSearch((ExerVertex)succ[i], l);
			a = Animator.getActiveAnimator();
			a.startOperation();
			// The push comes only after every successor has returned, so a vertex lands on the
			// stack after all vertices reachable from it.
			l.ADTPush(v.getElement());
			v.markFinished();
			a.endOperation();
		}
	}
	

	public FDT[] getAnswer() {
		return new FDT[]{user, lista};
  	}
  	
  	public FDT[] getInitialStructures() {
  		throw new RuntimeException("not implemented");
  	}
  	
  	public long getSeed() {
		// The seed is the current time, and setSeed ignores its argument.
		return System.currentTimeMillis();
	}
	
	public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		String[] names = { lang.get(PREFIX+"GRAPHNAME"), lang.get(PREFIX+"LISTNAME") };
		return names;
	}
	
	public FDT[] init() {
		ig = new InputGraph(8,this);
		ig.getGraphInput();
		ExerVertex[] V = ig.getVertex();
		// Vertices from cloneVertex go only to the model graph, which solve searches and
		// createTabellaAdiacenza reads; the getVertex ones go to the user graph.
		ModelVertex = ig.cloneVertex();
		
		user = new DirectedGraphImpl();
		user.setVertices(V);
		
		for(ExerVertex v : V)
			v.setColor(Color.white);
		
		model = new DirectedGraphImpl();
		model.setVertices(ModelVertex);
		
		lista = new StackImpl();
		
		createTabellaAdiacenza();
		
		return new FDT[]{user, lista};
    }
    
    /**
     * Builds one line per model vertex, e.g. A with successors B and C gives "<b>A</b>: B, C,
     * <br>".
     */
    private void createTabellaAdiacenza(){
    	tabellaAdiacenza = new String();
    	for(ExerVertex v: ModelVertex){
    		tabellaAdiacenza += "<b>"+((Key)v.getElement()).getVisualizationString() + "</b>: ";
    		for(Vertex u: v.getSuccessors())
    			tabellaAdiacenza += ((Key)u.getElement()).getVisualizationString() + ", ";
    			// Despite its indentation this runs once per vertex, after the successor loop,
    			// because that loop has no braces.
    			tabellaAdiacenza += "<br>";
    	}
    }
  	
  	public void setSeed(long seed) {
	}
	
	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"DESCRIPTION") + tabellaAdiacenza;
	}
 	
 	public String[] getModelAnswerVisualisations() {
    	String[] visualisations = {"kamada-kawai point graph", "list"};
    	return visualisations;
  	}
  	
  	public String[] getStructureVisualisations() {
    	String[] visualisations = {"kamada-kawai point graph", "list"};
    	return visualisations;
  	}
  	
  	public String[] getModelAnswerNames() {
  		ExerciseProperties lang = ExerciseProperties.getInstance();
		String[] names = { lang.get(PREFIX+"GRAPHNAME"), lang.get(PREFIX+"LISTNAME")};
		return names;
  	}

	public VisualTypeConf[] conf() {
		VisualTypeConf graph = new VisualTypeConf();
		graph.enable("matrix.visual.VisualKey", 4);
		graph.enable("matrix.visual.VisualKey", 2);
		
		VisualTypeConf list = new VisualTypeConf();
		list.enable("matrix.visual.VisualList", 4);
		list.enable("matrix.visual.VisualList", 1);
		
		VisualTypeConf[] res = new VisualTypeConf[2];
		res[0] = graph;
		res[1] = list;
		return res;
	}
	
	public boolean getSwapBehaviour() {
    	return false;
  	}

	public Object getAnswer(Question q) {
		return null;
	}

	private StackImpl getLista2(){
		if(lista2 == null){
			// Solved under a private animator, so the model's steps stay out of the user's history.
			Animator old = Animator.getActiveAnimator();
			Animator.setActiveAnimator(new Animator());
			FDT[] struct = solve();
			Animator.setActiveAnimator(old);
			// Index 1 of solve's result is the stack; index 0 is the searched model graph.
			lista2 = (StackImpl)struct[1];
		}
		return lista2;
	}
	
	public String getMessage() {
		// Called only to fill lista2; the return value is unused because listContain is given the
		// field.
		getLista2();
  		
  		if(listContain(lista2, lista))
			return "OK";
		else
			return "Gli elementi nella lista non sono corretti...";
	}
	
	/**
	 * Collects the visualization strings of both chains, then walks the user's list from its end,
	 * requiring each element to sit directly after its predecessor in the model list; with model
	 * A,B,C,D the user list B,C passes but A,C fails, since B precedes C. An empty user list
	 * returns true.
	 */
	private boolean listContain(StackImpl l1, StackImpl lista) {
		Object temp = l1;
		LinkedList<String> list1 = new LinkedList<String>();
		LinkedList<String> list2 = new LinkedList<String>();
		while(temp != null){
			list1.add(((Key)((LinkedListImpl)temp).getElement()).getVisualizationString());
			temp = ((LinkedListImpl)temp).getNext();
		}
		temp = lista;
		// The null-element check stops on an empty user stack, whose head holds no element.
		while(temp != null && ((LinkedListImpl)temp).getElement() != null){
			list2.add(((Key)((LinkedListImpl)temp).getElement()).getVisualizationString());
			temp = ((LinkedListImpl)temp).getNext();
		}
		for(int i = list2.size()-1; i>=0; i--){
			if(i == 0)
				return list1.contains(list2.get(i));
			int j = list1.indexOf(list2.get(i));
			if(!(list1.contains(list2.get(i)) && j > 0 && list1.get(j-1).equals(list2.get(i-1))))
				return false;
		}
		return true;
	}

	public String getPseudoCode() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
  		return lang.get(PREFIX+"PSEUDOCODE");
	}

	public Vector<Question> getQuestions() {
    	Vector<Question> vec = new Vector<Question>();
    	Question q = new Question("Per poter applicare questo algortimo il grafo dev'essere:",
    		new String[]{"Completo", "Aciclico", "Implementato con lista di adiacenza"}, 1);
    	vec.add(q);
		q = new Question("L'algoritmo e' basato sulla visita BFS", new String[]{"V", "F"}, 1);
		vec.add(q);
		q = new Question("Complessita' dell'algoritmo", "O(V+E)");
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

	public int getGraphType() {
		return GraphExercise.DIRECTED_ACYCLIC_GRAPH;
	}

	public ExerVertex[] getTestCaseVertex() {
		return null;
	}
	
	public String toString() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"TITLE");
	}
	
	public Input getInput() {
		return ig;
	}
}
