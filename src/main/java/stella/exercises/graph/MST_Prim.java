/*
 * Poses a minimum spanning tree exercise on an undirected weighted graph, taking its graph input
 * from InputGraph and its solving from the Prim superclass. init fills the inherited usergraph
 * with the user's vertices and modelgraph with a cloned set, then marks index 0 visited in both so
 * the two runs start from the same vertex. The other methods return localized names, description
 * and pseudocode by the MST_PRIM_ key prefix, plus two fixed questions.
 */
package stella.exercises.graph;

import content.exercises.Prim;
import content.exercises.structures.ExerVertex;
import content.exercises.structures.PriorityExerVertex;
import content.interfaces.SimulationExerciseModel;

import java.util.LinkedList;
import java.util.Vector;

import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.UndirectedGraphImpl;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.InputGraph;
import stella.util.Question;

public class MST_Prim extends Prim implements SimulationExerciseModel, MyExercises, GraphExercise {

	String PREFIX = "MST_PRIM_";

	int judge = 0;

	InputGraph ig;

	public FDT[] init() {

		ig = new InputGraph(8, this);
		ig.getGraphInput();
		PriorityExerVertex[] V = (PriorityExerVertex[]) ig.getVertex();

		ModelVertex = (PriorityExerVertex[]) ig.cloneVertex();
		usergraph = new UndirectedGraphImpl();
		usergraph.setVertices(V);

		usergraph.setReferenceLabelEnabled(true);

		modelgraph = new UndirectedGraphImpl();
		modelgraph.setVertices(ModelVertex);

		// Needs at least one input vertex; with none, V[0] throws.
		V[0].markVisited();
		ModelVertex[0].markVisited();
		return new FDT[] { usergraph };
	}

	public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[] { lang.get(PREFIX + "GRAPHNAME") };
	}

	/**
	 * Same names as the structures, since the model answer holds one graph like the user's.
	 */
	public String[] getModelAnswerNames() {

		return getStructureNames();
	}

	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "DESCRIPTION");
	}

	public Object getAnswer(Question q) {
		return null;
	}

	public String getMessage() {
		return null;
	}

	public String getPseudoCode() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "PSEUDOCODE");
	}

	public Vector<Question> getQuestions() {
		Vector<Question> vec = new Vector<Question>();
		Question q = new Question("Qual e' la complessita' di questo algoritmo? (dato E nr archi, V nr nodi)", "O(E logV)");

		vec.add(q);

		q = new Question("Su quale tecnica di programmazione e' basato l'algoritmo di Prim?", new String[] {
				"Programmazione Dinamica", "Divide Et Impera", "Greedy", "Backtrack" }, 2);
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

	/**
	 * ig is null until init runs.
	 */
	public Input getInput() {
		return ig;
	}
}
