/*
 * Runs a single-source shortest-path exercise on an undirected weighted graph, with the first
 * vertex as the source. init reads vertices from InputGraph into a user graph, a model graph with
 * reference labels enabled, and a Table. It returns the user graph and the table to the student.
 * solve resets the model vertices to white and runs dijkstra2. There every vertex starts at a
 * sentinel priority except the source at 0, all are queued, and each extracted vertex relaxes its
 * neighbours before it is blackened. Each priority, father and colour change is bracketed as one
 * animator operation.
 */
package stella.exercises.graph;

import content.exercises.structures.ExerVertex;
import content.exercises.structures.PriorityExerVertex;
import content.exercises.structures.PriorityExerVertex_DH;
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
import matrix.structures.FDT.probe.Table;
import matrix.structures.FDT.probe.UndirectedGraphImpl;
import matrix.util.Note;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.InputGraph;
import stella.util.PriorityQueue;
import stella.util.Question;

public class Dijkstra implements ComparableExercise, StyledExercise, ModelAnswerNames, 
										ConfigureVisualType, SwapBehaviour, MyExercises, GraphExercise {

	String PREFIX = "DIJKSTRA_";

	protected UndirectedGraphImpl user;
	protected UndirectedGraphImpl model;
	/**
	 * Vertices given to the user graph; ModelVertex holds those of the model graph.
	 */
	protected PriorityExerVertex_DH[] V;

	InputGraph ig;
	
	protected PriorityExerVertex_DH[] ModelVertex;
	/**
	 * Table that init sets to Table("0") and that init and getAnswer return next to the user
	 * graph.
	 */
	protected Table nrCC ;
	
	public boolean canRecover()                     { return true; }
	/**
	 * Returns {0, 1}, so both the graph and the table are compared; getGradeIndices grades the
	 * same two.
	 */
	public int[] getCompareIndices()                { int p[] = new int[2]; p[1] = 1;return p;}
	public String[] getCompareStructureNames()      { return null; }
	public String[] getCompareStructureVisualisations() { return null; }
	public VisualTypeConf[] getCompareVisualTypeConf()  { return null; }
	public int[] getGradeIndices()    	        { int p[] = new int[2]; p[1] = 1;return p; }
	public FDT[] makeModelAnswer() { return solve(); }
	
	
	public FDT[] solve() {
		Note.out(this, "Solve");
		// This local Table("0") is the one returned next to the model graph.
		Table nrCC = new Table("0");
		for(int i = 0; i < ModelVertex.length ; i++) {
			 ModelVertex[i].setColor(Color.white);
		 }
		
		dijkstra2(ModelVertex);
		Note.out(this, "Solved");
		return new FDT[]{ model, nrCC };
	}

	/**
	 * Shortest - Path
	 */
	private void dijkstra2 ( PriorityExerVertex_DH[] vert ) {
		// Priorities are set before insertion, so the queue receives the source at 0 and all other
		// vertices at the sentinel.
		initialize(vert);
		 // inserire tutti i vertici nella heap
		stella.util.PriorityQueue Q = new stella.util.PriorityQueue ();
		for ( int i = 0; i < vert.length; i++) {
			
			Q.insert (vert[i]);}
			
		// Each pass removes one vertex with deleteMin, so the loop ends after as many passes as
		// there are vertices.
		while (!Q.isEmpty()) {
			Animator.getActiveAnimator().startOperation();
			
				System.out.println(Q);
				PriorityExerVertex_DH u = Q.deleteMin();
				Animator.getActiveAnimator().endOperation();
			 // ...estraggo un vertice
			System.out.println(u + ", " + u.getPriority());
			// A vertex still at the sentinel priority was never reached. It is dropped, neither
			// relaxed nor blackened, and the loop goes on with the next vertex, if any.
			if(u.getPriority() == 2147483646) {
				System.out.println("ERRORE");
				continue;
			}
			 // ...e per ciascun suo adicente...
			PriorityExerVertex_DH[] succ = (PriorityExerVertex_DH[]) u.getAdjacentVertices();
			
			for ( int i = 0; i < succ.length; i++ ) {
				PriorityExerVertex_DH v = succ[i];
				relax(u, v);
				System.out.println("\t" + v + ", " + v.getPriority());
			}
			 // marco il vertice come sistemato

			Animator.getActiveAnimator().startOperation();
			// Blackening marks u as settled in the animation only after all its neighbours have
			// been relaxed.
			u.setColor(Color.BLACK);

			Animator.getActiveAnimator().endOperation();
		}
	}
	
	
	private void dijkstra ( PriorityExerVertex_DH[] vert ) {
		initialize(vert);

		 // inserire tutti i vertici nella heap
		java.util.PriorityQueue<PriorityExerVertex_DH> Q = new java.util.PriorityQueue<PriorityExerVertex_DH> ();
		for ( int i = 0; i < vert.length; i++) 
			Q.add (vert[i]);

		while (!Q.isEmpty()) {
			Animator.getActiveAnimator().startOperation();
		
			System.out.println(Q);
			PriorityExerVertex_DH u = Q.poll();
			Animator.getActiveAnimator().endOperation();
		 // ...estraggo un vertice
		System.out.println(u + ", " + u.getPriority());
		if(u.getPriority() == 2147483646) {
			System.out.println("ERRORE");
			continue;
		}
		PriorityExerVertex f= u.getFather();
		if(f != null)
			f.referenceSelectedTo(u);
		 // ...e per ciascun suo adicente...
		PriorityExerVertex_DH[] succ = (PriorityExerVertex_DH[]) u.getAdjacentVertices();
		
		for ( int i = 0; i < succ.length; i++ ) {
			PriorityExerVertex_DH v = succ[i];
			relax(u, v);
			System.out.println("\t" + v + ", " + v.getPriority());
		}
		 // marco il vertice come sistemato

		Animator.getActiveAnimator().startOperation();
		u.setColor(Color.BLACK);

		Animator.getActiveAnimator().endOperation();
		}
	}
	
	/**
	 * Requires a non-empty array, since vertex[0] is the source. Every vertex gets the sentinel
	 * priority, is marked unvisited and loses its father, and then the source alone drops to 0.
	 */
	private void initialize ( PriorityExerVertex[] vertex ) {
		for ( int i = 0; i < vertex.length; i++ ) {
			vertex[i].setPriority(2147483646);
			vertex[i].markUnVisited();
			vertex[i].setFather(null);
		}
		vertex[0].setPriority(0);
	}

	/**
	 * The distance through u is u's priority plus the weight of edge u–v. Example: u at 3 with
	 * weight 4 and v at 10 gives 7 < 10, so v takes priority 7, father u, displayed distance 7,
	 * and a reference from u to v. If v is already at 7, the strict < keeps v's earlier father.
	 */
	private void relax (  PriorityExerVertex_DH u, PriorityExerVertex_DH v ) {
		int dist = u.getPriority() + u.getWeight(v);     // peso dell'arco
		if ( dist < v.getPriority() ) { //rilassamento
			Animator.getActiveAnimator().startOperation();
			
			v.setPriority(dist);
			v.setFather(u);
			v.setDistanceOfNode(v.getPriority());
			u.referenceSelectedTo(v);
			
			Animator.getActiveAnimator().endOperation();
			
		}
	}
	
	
	public FDT[] getAnswer() {
		return new FDT[] { user, nrCC };
	}

	public FDT[] getInitialStructures() {
		throw new RuntimeException("not implemented");
	}

	public long getSeed() {
		return System.currentTimeMillis();
	}
    /**
     * Names line up by position with the returned structures: graph first, array second.
     */
    public String[] getStructureNames() {
    	ExerciseProperties lang = ExerciseProperties.getInstance();
    	return new String[]{lang.get(PREFIX + "GRAPHNAME"), lang.get(PREFIX + "ARRAYNAME")};
    }
    
	public FDT[] init() {

		ig = new InputGraph(8, this); 
		ig.getGraphInput();
		// Both arrays are cast to PriorityExerVertex_DH[], so InputGraph must return arrays of
		// that runtime type or a ClassCastException is thrown.
		V = (PriorityExerVertex_DH[])ig.getVertex();
		ModelVertex = (PriorityExerVertex_DH[])ig.cloneVertex();
		
		user = new UndirectedGraphImpl();
		user.setVertices(V);
		
		model = new UndirectedGraphImpl() ;
		model.setVertices(ModelVertex);
		// Reference labels are enabled only on the model graph, where relax draws references from
		// u to v.
		model.setReferenceLabelEnabled(true);
		
		nrCC = new Table("0");
		return new FDT[]{user, nrCC};
	}
	public void setSeed(long seed) {}

	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "DESCRIPTION");
	}
	
	public String[] getModelAnswerVisualisations()  {
		String s[] = { "Kamada-Kawai point graph", "array"};
		return s;}
	public String[] getStructureVisualisations()  {
		String s[] = { "Kamada-Kawai point graph", "array"};
		return s;}
	public String[] getModelAnswerNames()  {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[]{lang.get(PREFIX + "GRAPHNAME"), lang.get(PREFIX + "ARRAYNAME")};
	}
	/**
	 * One configuration per structure, in the same order as the returned graph and table.
	 */
	public VisualTypeConf[] conf() {
		
		VisualTypeConf graph = new VisualTypeConf(); 
		graph.enable("matrix.visual.VisualReference", 4);
		
		VisualTypeConf stree_vtc = new VisualTypeConf();
		stree_vtc.enable("matrix.visual.VisualLayeredTreeComponent", 4) ; 
		stree_vtc.enable("matrix.visual.VisualLayeredTreeComponent", 1) ; 
		
		return new VisualTypeConf[] { graph, stree_vtc };
	}
	public boolean getSwapBehaviour() {	return true;}
	public Object getAnswer(Question q) {
		return null;
	}
	public String getMessage() {
		return null;
	}
	public String getPseudoCode() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "PSEUDOCODE") ;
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
	public int getGraphType() {
		return GraphExercise.UNDIRECTED_WEIGHT_GRAPH;
	}
	public ExerVertex[] getTestCaseVertex() { 
		return null;
	}
	public String toString() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "TITLE");
	}
	public Input getInput() { return ig; }
}
