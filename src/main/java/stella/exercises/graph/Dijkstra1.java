/*
 * Sets up a heap-based Dijkstra exercise on an undirected weighted graph, reusing Dijkstra_Heap's
 * fields and the SSSP_Dijkstra_Heap solver. init reads vertices from InputGraph and builds the
 * student's labeled graph, a heap over it and a queue over both. It also keeps a second vertex
 * array for the model. solve builds the same three structures on that second array and runs the
 * solver from its first vertex. init must precede solve, since solve reads modelVertices.
 */
package stella.exercises.graph;

import content.exercises.Dijkstra_Heap;
import content.exercises.SSSP_Dijkstra_Heap;
import content.exercises.structures.ExerLabeledGraph_DH;
import content.exercises.structures.ExerLabeledHeap_DH;
import content.exercises.structures.ExerQueue_DH;
import content.exercises.structures.ExerVertex;
import content.exercises.structures.PriorityExerVertex_DH;

import java.util.LinkedList;
import java.util.Vector;

import matrix.structures.FDT.FDT;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.InputGraph;
import stella.util.Question;

public class Dijkstra1 extends Dijkstra_Heap implements GraphExercise, MyExercises {

	String PREFIX = "DIJKSTRA_";
	
	InputGraph ig;

	/**
	 * Positions match the structures that init and solve return: graph, heap, queue.
	 */
	public String[] getStructureVisualisations() {
		return new String[]{"kamada-kawai point graph","layered tree", "list"};
	}
	public String[] getModelAnswerVisualisations() {
		return getStructureVisualisations();
	}
	public FDT[] init() {
		ig = new InputGraph(8, this); 
		ig.getGraphInput();
        // The cast requires InputGraph to return an array of runtime type PriorityExerVertex_DH[],
        // otherwise a ClassCastException is thrown.
        PriorityExerVertex_DH[] V = (PriorityExerVertex_DH[]) ig.getVertex();
        modelVertices = (PriorityExerVertex_DH[]) ig.cloneVertex();
		// The heap is built on the graph and the queue on both, so the graph must exist and hold
		// its vertices first.
		usergraph= new ExerLabeledGraph_DH();
		
		usergraph.setVertices(V);
		usergraph.setReferenceLabelEnabled(true);
		userHeap = new ExerLabeledHeap_DH(usergraph);
		userQueue = new ExerQueue_DH(usergraph, userHeap);

        return new FDT[]{ usergraph, userHeap, userQueue };
    }

    /**
     * Names follow the same graph, heap, queue order as the returned structures, using the
     * DIJKSTRA_ keys.
     */
    public String[] getStructureNames() {
    	ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[]{lang.get(PREFIX + "GRAPHNAME"), lang.get(PREFIX + "HEAPNAME"),lang.get(PREFIX + "QUEUENAME") };

    }

    public String getDescription() {
    	ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "DESCRIPTION");
    }
    
    public FDT[] solve() {
    	modelgraph = new ExerLabeledGraph_DH();
		
		modelgraph.setVertices(modelVertices);
		modelgraph.setReferenceLabelEnabled(true);
		modelHeap = new ExerLabeledHeap_DH(modelgraph);
		modelQueue = new ExerQueue_DH(modelgraph, modelHeap);
		
		// modelVertices[0] is the source, and the whole array is passed as well, so the array must
		// be non-empty.
		SSSP_Dijkstra_Heap dj = new SSSP_Dijkstra_Heap(modelgraph, modelHeap, modelQueue, modelVertices[0], modelVertices);
		dj.run() ;
		
        return new FDT[] { modelgraph, modelHeap, modelQueue };
    }

    /**
     * Reusing getStructureNames keeps the model and user structures under identical labels.
     */
    public String[] getModelAnswerNames() {
        return getStructureNames();
    }
    
    public String toString() {
        ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "TITLE");
    }

    
    /* Exercise Interface */
	public int getGraphType() { return GraphExercise.UNDIRECTED_WEIGHT_GRAPH; }

	public ExerVertex[] getTestCaseVertex() { return null; }

	public Object getAnswer(Question q) { return null; }

	public String getMessage() { return null; }

	public String getPseudoCode() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "PSEUDOCODE") ;
	}
	
	public Vector<Question> getQuestions() {
		Vector<Question> vec = new Vector<Question>();
		Question q ;
		q = new Question( "Su quale tecnica di progettazione e' basato l'algoritmo di Dijkstra?",
						  new String[]{"programmazione Dinamica",
										"Greedy",
										"Divide Et Impera",
										"Backtrack"},
										 
						  1);
		vec.add(q);
		
		q = new Question( "Qual e' la complessita' computazionale dell'algoritmo? \n(con E = nr Archi, V = nr Vertici)",
								"O(E+VlogV)");
		        				
		vec.add(q);
		
		q = new Question( "Quale di queste e' una condizione iniziale fondamentale per l'algoritmo?",
				  new String[]{"Grafo senza cicli negativi",
								"Archi positivi",
								"Grafo Aciclico" },
					    1);
		vec.add(q);
		return vec;
	}

	public LinkedList<LinkedList<String>> getTestCases() { return null; }

	public boolean isExercise() {
		return true;
	}

	public void setQuestions() {

	}


	/**
	 * The seed is the current time, so consecutive calls return different values.
	 */
	public long getSeed() {
		return System.currentTimeMillis();
	}
	
	/**
	 * Returns the InputGraph made by init, or null before init has run.
	 */
	public Input getInput() { return ig; }
}
