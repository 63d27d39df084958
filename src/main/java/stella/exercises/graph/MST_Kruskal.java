/*
 * Poses a minimum spanning tree exercise on an undirected weighted graph read through InputGraph,
 * and builds the model answer with Kruskal's method. init reads the graph once and keeps two
 * vertex arrays: V, shown to the user in userGraph, and a clone, ModelVertex, behind modelGraph.
 * solve, reached through makeModelAnswer, clears earlier selections on the clone and runs Kruskal,
 * which marks each chosen edge as a selected reference. init must run before solve, since solve
 * reads ModelVertex.
 */
package stella.exercises.graph;

import content.exercises.structures.ExerVertex;
import content.exercises.structures.PriorityExerVertex;
import content.interfaces.ConfigureVisualType;
import content.interfaces.ModelAnswerNames;
import content.interfaces.SimulationExerciseModel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.UndirectedGraphImpl;

import stella.exercises.MyExercises;
import stella.util.Arco;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.InputGraph;
import stella.util.Question;
import stella.util.UnionFind;

public class MST_Kruskal implements SimulationExerciseModel, GraphExercise, ModelAnswerNames, ConfigureVisualType,
MyExercises {
	PriorityExerVertex[] V;

	/**
	 * Vertices from ig.cloneVertex(); Kruskal marks its selections on these, while V stays with
	 * the user's graph.
	 */
	PriorityExerVertex[] ModelVertex;

	UndirectedGraphImpl userGraph;

	UndirectedGraphImpl modelGraph;

	String PREFIX = "MST_KRUSKAL_";

	String feedback;

	InputGraph ig;

	public int getGraphType() {
		return GraphExercise.UNDIRECTED_WEIGHT_GRAPH;
	}

	public ExerVertex[] getTestCaseVertex() {
		return null;
	}

	public String[] getModelAnswerNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[] { lang.get(PREFIX + "GRAPHNAME") };
	}

	public VisualTypeConf[] conf() {
		VisualTypeConf g = new VisualTypeConf();
		g.enable("matrix.visual.VisualReference", 4);
		return new VisualTypeConf[] { g };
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
		Question q = new Question("Qual e' la complessita' dell'algoritmo di Kruskal?", "O(E logV)");
		vec.add(q);

		q = new Question("Quale struttura dati di appoggio richiede questo algoritmo?",
				new String[] { "Union Find", "Coda di Priorita'", "Albero di ricerca" }, 0);
		vec.add(q);

		q = new Question("Su quale tecnica di programmazione e' basato l'algoritmo di Kruskal?", new String[] { "Programmazione Dinamica",
				"Divide Et Impera", "Greedy", "Backtrack" }, 2);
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

	public FDT[] getAnswer() {
		return new FDT[] { userGraph };
	}

	public FDT[] getInitialStructures() {
		throw new RuntimeException("not implemented");

	}

	public long getSeed() {
		return System.currentTimeMillis();
	}

	public String[] getStructureNames() {
		return getModelAnswerNames();
	}

	public FDT[] init() {
		ig = new InputGraph(8, this);
		ig.getGraphInput();
		V = (PriorityExerVertex[]) ig.getVertex();

		ModelVertex = (PriorityExerVertex[]) ig.cloneVertex();
		userGraph = new UndirectedGraphImpl();
		userGraph.setVertices(V);

		userGraph.setReferenceLabelEnabled(true);

		return new FDT[] { userGraph };
	}

	public void setSeed(long seed) {
	}

	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "DESCRIPTION");
	}

	public FDT[] makeModelAnswer() {
		return solve();
	}

	public FDT[] solve() {
		modelGraph = new UndirectedGraphImpl();
		modelGraph.setVertices(ModelVertex);
		modelGraph.setReferenceLabelEnabled(true);
		// Clearing visited and deselecting every adjacency lets solve run more than once on the
		// same clone.
		for (PriorityExerVertex v : ModelVertex) {
			v.setVisited(false);
			// An earlier solve left its edges selected.
			for (PriorityExerVertex u : v.getAdjacentVertices())
				v.referenceNotSelectedTo(u);
		}
		Kruskal();
		return new FDT[] { modelGraph };
	}

	/**
	 * Each vertex's array index is its union-find element.
	 */
	private void Kruskal() {
		final Animator an = Animator.getActiveAnimator();
		final int n = ModelVertex.length;
		Set<Arco> T = new HashSet<Arco>();
		UnionFind M = new UnionFind(n);
		// indexOf searches the list linearly, so each find or union costs O(n) more; it relies on
		// every vertex appearing once in ModelVertex.
		List<PriorityExerVertex> idx = Arrays.asList(ModelVertex);

		// inizializzo la lista degli archi
		TreeSet<Arco> ts = new TreeSet<Arco>();
		// Each undirected edge is offered from both ends, as v->u and u->v; whether the TreeSet
		// keeps both depends on Arco's ordering.
		for (PriorityExerVertex v : ModelVertex) {
			for (PriorityExerVertex u : v.getAdjacentVertices()) {
				Arco a = new Arco(v, u, v.getWeight(u));
				ts.add(a);
			}
		}

		// ciclo
		while (!ts.isEmpty()) {
			// first() takes the least edge in Arco's ordering, and removing it means each edge is
			// looked at once.
			Arco a = ts.first();
			ts.remove(a);

			PriorityExerVertex u = a.getSource();
			PriorityExerVertex v = a.getTarget();
			// Example: with A-B weight 1, B-C 2 and A-C 3 taken in that order, A-B and B-C join
			// different sets and are selected; A-C then finds A and C already in one set and is
			// skipped, as is the reverse copy of any chosen edge.
			if (M.find(idx.indexOf(u)) != M.find(idx.indexOf(v))) {
				// The selection is wrapped in one animator operation so it shows as a single step.
				an.startOperation();
				u.referenceSelectedTo(v);
				an.endOperation();
				T.add(a);
				// Joining the two sets after selecting means any later edge between these ends is
				// rejected.
				M.union(idx.indexOf(u), idx.indexOf(v));
			}
		}
	}

	public String toString() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "TITLE");
	}

	public Input getInput() {
		return ig;
	}
}
