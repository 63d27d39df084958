/*
 * Runs a depth-first traversal exercise on a directed graph. init gets the vertices from
 * InputGraph and builds a user graph and a model graph from two vertex arrays. It also records an
 * HTML adjacency list of the model, which getDescription appends to the task text. solve, reached
 * through makeModelAnswer, whitens every model vertex and searches recursively from the first one,
 * with each mark recorded as its own animator operation. init must run before solve,
 * getDescription or getInput, since they read the fields it fills.
 */
package stella.exercises.graph;

import content.exercises.structures.ExerVertex;
import content.interfaces.ComparableExercise;
import content.interfaces.ConfigureVisualType;
import content.interfaces.ModelAnswerNames;
import content.interfaces.StyledExercise;
import content.interfaces.SwapBehaviour;

import java.awt.Color;
import java.util.LinkedList;
import java.util.Vector;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.DirectedGraphImpl;
import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.substructures.Vertex;
import matrix.util.Note;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.InputGraph;
import stella.util.Question;

public class DFS implements ComparableExercise, StyledExercise, ModelAnswerNames, ConfigureVisualType, SwapBehaviour, MyExercises, GraphExercise{
	/**
	 * Prefix for every ExerciseProperties key this class reads, such as DFS_GRAPHNAME,
	 * DFS_DESCRIPTION and DFS_TITLE.
	 */
	String PREFIX = "DFS_";

	String data[] ;
	/**
	 * HTML adjacency list of the model graph; it stays empty until init runs, so getDescription
	 * called earlier returns only the localized text.
	 */
	String tabellaAdiacenza = "";

	protected DirectedGraphImpl user;
	protected DirectedGraphImpl model;
	protected ExerVertex[] ModelVertex;

	InputGraph ig;
	
	public boolean canRecover()                     { return true; }
	/**
	 * A one-element int array holds index 0, so only the first structure, the graph, is compared
	 * and graded.
	 */
	public int[] getCompareIndices()                { return new int[1]; }
	public String[] getCompareStructureNames()      { return null; }
	public String[] getCompareStructureVisualisations() { return null; }
	public VisualTypeConf[] getCompareVisualTypeConf()  { return null; }
	public int[] getGradeIndices()                  { return new int[1]; }
	public FDT[] makeModelAnswer() { return solve(); }
	
	public FDT[] solve() {
		Note.out(this, "Solve");	
		// Every model vertex is reset to white before the search, which then starts from
		// ModelVertex[0], so only vertices reachable from it get marked.
		Vertex[] nodiM = model.getVertices();
		for(int i = 0; i < nodiM.length ; i++) {
			((ExerVertex)nodiM[i]).setColor(Color.white);
		}
		depthFirstSearch(ModelVertex[0]);
		Note.out(this, "Solved");
		return new FDT[]{ model };
	}
	

	/**
	 * Marks v visited before following its successors and finished after all of them return; the
	 * early return on a visited or finished vertex is what stops cycles. Example: with A→B and
	 * B→A, starting at A visits A, visits B, returns at A, finishes B, then finishes A. Recursion
	 * depth grows with the longest chain of unvisited successors.
	 */
	private void depthFirstSearch (ExerVertex v) {
		if(v.visited()||v.finished())
			return;
		Animator animator = Animator.getActiveAnimator();

		// Wrapping the mark between startOperation and endOperation makes the animator record it
		// as a single step.
		animator.startOperation();
		v.markVisited();
		animator.endOperation();

		Vertex[] succ = v.getSuccessors();
		for (int i = 0; i < succ.length; i++) 
			depthFirstSearch ( (ExerVertex)succ[i] );

		// v e' finito
		animator = Animator.getActiveAnimator();

		animator.startOperation();
		v.markFinished();
		animator.endOperation();
	}
	
	public FDT[] getAnswer() {
		return new FDT[] { user };
	}
	
	public FDT[] getInitialStructures() {
		throw new RuntimeException("not implemented");
	}

	/**
	 * The seed is the current time and setSeed ignores its argument, so no fixed seed reproduces a
	 * run.
	 */
	public long getSeed() {
		return System.currentTimeMillis();
	}
	public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[]{lang.get(PREFIX + "GRAPHNAME")};
	}
	public FDT[] init() {

		ig = new InputGraph(8, this); 
		ig.getGraphInput();
		// The user graph takes the array from getVertex and the model graph the one from
		// cloneVertex; solve works only on the model graph.
		ExerVertex[] V = ig.getVertex();
		ModelVertex = ig.cloneVertex();

		user = new DirectedGraphImpl();
		user.setVertices(V);

		model = new DirectedGraphImpl() ;
		model.setVertices(ModelVertex);
		
		// This must run after ModelVertex is assigned.
		createTabellaAdiacenza();
		return new FDT[] { user };
	}
		
	/**
	 * Builds one line per model vertex: the bold vertex label, a colon, then each successor label
	 * followed by a comma, ended by <br>. For A with successors B and C this yields <b>A</b>: B,
	 * C, <br>, and a vertex without successors yields only its bold label and colon.
	 */
	private void createTabellaAdiacenza() {
		tabellaAdiacenza = new String() ;
		for (ExerVertex v : ModelVertex) {
			tabellaAdiacenza += "<b>" + ((Key) v.getElement()).getVisualizationString() + "</b>: ";
			for(Vertex u : v.getSuccessors())
				tabellaAdiacenza += ((Key) u.getElement()).getVisualizationString() + ", ";
			tabellaAdiacenza += "<br>";
		}
	}

	public void setSeed(long seed) {}

	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "DESCRIPTION") + tabellaAdiacenza;
	}

	public String[] getModelAnswerVisualisations()  { 
		String s[] = { "kamada-kawai point graph" };
		return s;
	}
	
	public String[] getStructureVisualisations()  { 
		String s[] = { "kamada-kawai point graph" };
		return s;
	}

	public String[] getModelAnswerNames()  {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[]{ lang.get(PREFIX + "GRAPHNAME") };
	}

	public VisualTypeConf[] conf() {
		VisualTypeConf graph = new VisualTypeConf();
		graph.enable("matrix.visual.VisualKey", 4);

		return new VisualTypeConf[] { graph };
	}

	public boolean getSwapBehaviour() {
		return true;
	}

	public Object getAnswer(Question q) {
		return null;
	}

	public String getMessage() {
		return "No Messages";
	}

	public String getPseudoCode() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "PSEUDOCODE") ;
	}
	
	public Vector<Question> getQuestions() {
		Vector<Question> vec = new Vector<Question>();
		Question q ;
		
		q = new Question( "La visita DFS copre tutti i nodi raggiungibili da una singola sorgente",
						  new String[]{"V", "F"},
						  1);
		vec.add(q);
		
		q = new Question( "Quale di questi problemi non e' risolvibile con un'applicazione di DFS?",
				  new String[]{"Trovare componenti connesse di un grafo",
							   "Trovare un ciclo hamiltoniano in un grafo",
							   "Calcolare l'ordine topologico di un DAG"},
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

	public String toString() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "TITLE");
	}

	public int getGraphType() {
		return GraphExercise.UNDIRECTED_CONNECTED_GRAPH;
	}
	public ExerVertex[] getTestCaseVertex() { 
		return null;
	}

	/**
	 * Returns the InputGraph made by init, or null before init has run.
	 */
	public Input getInput() { return ig; }

}
