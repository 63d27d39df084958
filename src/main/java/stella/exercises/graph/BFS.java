/*
 * Sets up the BFS exercise on top of the inherited BFS exercise class. init reads a graph through
 * InputGraph and gives the input vertices to the user's graph. It gives the vertices from
 * cloneVertex to the model graph and builds an HTML adjacency list from those model vertices.
 * getDescription appends that list to the localized description, so before init only the base text
 * is returned. Titles, graph names and pseudocode come from ExerciseProperties under keys that
 * start with PREFIX, and getQuestions supplies four fixed quiz questions.
 */
package stella.exercises.graph;

import content.exercises.structures.ExerVertex;

import java.util.LinkedList;
import java.util.Vector;

import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.DirectedGraphImpl;
import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.substructures.Vertex;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.InputGraph;
import stella.util.Question;

/**
 * BFS exercise
 */

public class BFS extends content.exercises.BFS implements MyExercises,GraphExercise {

	/**
	 * Prepended to every ExerciseProperties key this class reads; for example, toString looks up
	 * "BFS_TITLE".
	 */
	private String PREFIX="BFS_";
	
	/** html adjacency list of the model graph, appended to the description */
	String tabellaAdiacenza = "";
	InputGraph ig;
	
	public Object getAnswer(Question q){
		return null;
	}
		
	public String getMessage(){
		return "No Messages";
	}
	
	public String getPseudoCode(){
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return lang.get(PREFIX+"PSEUDOCODE");
	}
	
	
	public Vector<Question> getQuestions(){
		Vector<Question> vec=new Vector<Question>();
		
		Question q= new Question("Quale di queste e' un'applicazione dell'algoritmo BFS?", new String[] {"Individuare le componenti connesse del grafo","Individuare un ciclo Hamiltoniano","Percorso piu' breve tra due vertici (nr di archi)"},2);
		vec.add(q);
		
		q=new Question("Che tipo di grafo e' utilizzato in questo esercizio?",new String[] {"Grafo orientato aciclico","Grafo non orientato aciclico","Grafo non orientato" },2);
		vec.add(q);

		q=new Question("Qual e' la complessita' della visita BFS?","O(V+E)");
		vec.add(q);

		q=new Question("L'algoritmo BFS visita sempre i nodi a distanza k prima di visitare i nodi a distanza k+1 dalla sorgente",new String[]{"V","F"},0);
		vec.add(q);

		return vec;
	}
	
	
	public LinkedList<LinkedList<String>> getTestCases(){
		return null;
	}
	
	public boolean isExercise(){
		return true;
	}
	
	public void setQuestions(){
		return ;
	}
	
	/** Init the exercise */
	public FDT[] init(){
		
		// The InputGraph stays in ig, so getInput returns the same object that produced the
		// vertices.
		ig = new InputGraph(7,this);

		ig.getGraphInput();
				
		ExerVertex V[] = ig.getVertex();
		
		ModelVertex = ig.cloneVertex();
		
		user = new DirectedGraphImpl();
		model = new DirectedGraphImpl();
		
		user.setVertices(V);
		
		model.setVertices(ModelVertex);
		
		createTabellaAdiacenza();
		
		return new FDT[]{user};
	}
	
	/**
	 * Builds one line per model vertex: its label in bold, then each successor's label followed by
	 * ", ", then <br>. A vertex A with successors B and C gives "<b>A</b>: B, C, <br>", and a
	 * vertex with no successors gives "<b>A</b>: <br>". It must run after ModelVertex is set, as
	 * init does.
	 */
	private void createTabellaAdiacenza(){
		tabellaAdiacenza=new String();
		for(ExerVertex v:ModelVertex){
			tabellaAdiacenza=tabellaAdiacenza+"<b>" +((Key)v.getElement()).getVisualizationString()+"</b>: ";
			for(Vertex u:v.getSuccessors())
				tabellaAdiacenza=tabellaAdiacenza + ((Key)u.getElement()).getVisualizationString()+", ";
			
			tabellaAdiacenza=tabellaAdiacenza+"<br>";
		}
	}
	
	/**
	 * Ignores input and builds a fresh exercise exactly as init() does.
	 */
	public FDT[] init(Object input){
		return init();
	}
	
	public String[] getStructureNames(){
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return new String[]{lang.get(PREFIX+"GRAPHNAME")};
	}
	
	/** the Description of the exercise */
	
	public String getDescription(){
		System.out.println(tabellaAdiacenza);	
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return lang.get(PREFIX+"DESCRIPTION")+tabellaAdiacenza;
	}
	
	
	public String[] getModelAnswerNames(){
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return new String[]{lang.get(PREFIX+"GRAPHNAME")};
	}
	
	public ExerVertex[] getTestCaseVertex(){
		return null;
	}
	
	
	public int getGraphType(){
		return GraphExercise.UNDIRECTED_CONNECTED_GRAPH;
	}
	
	public String toString(){
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return lang.get(PREFIX+"TITLE");
	}
		
	
	
	@Override
	public Input getInput() {
		return ig;
	}
	
	
}
