/*
 * Poses an exercise on finding and counting the strongly connected components of a directed graph
 * that need not be connected. The user's answer is the graph plus a one-cell table, nrSCC, raised
 * by the button from getAWTComponents; the model answer pairs a cloned graph with its own counter.
 * solve runs a first depth-first pass over the model graph that lists vertices in decreasing
 * finish time in fine, builds the transposed graph in that order, and runs a second pass that adds
 * one to the counter per search started. init must run first, and setApplication before the button
 * is used.
 */
package stella.exercises.graph;

import content.exercises.structures.ExerVertex;
import content.interfaces.AWTComponentUtilizer;
import content.interfaces.ComparableExercise;
import content.interfaces.ConfigureVisualType;
import content.interfaces.ModelAnswerNames;
import content.interfaces.StyledExercise;
import content.interfaces.SwapBehaviour;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JButton;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.DirectedGraphImpl;
import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.probe.Table;
import matrix.structures.FDT.substructures.Vertex;
import matrix.util.Application;
import matrix.util.Note;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.InputGraph;
import stella.util.Question;

public class SCC implements AWTComponentUtilizer, GraphExercise, ComparableExercise, StyledExercise, ModelAnswerNames,
ConfigureVisualType, SwapBehaviour, MyExercises {
	String PREFIX = "SCC_";

	InputGraph ig;

	/* Modello e Utente */
	protected DirectedGraphImpl user;

	protected DirectedGraphImpl model;

	protected ExerVertex[] ModelVertex;

	/**
	 * One-cell table holding the user's component count; init starts it at "0" and inc raises it.
	 */
	protected Table nrSCC;

	/** The vertices of the first pass, the last finished first. */
	private LinkedList<ExerVertex> fine;

	public boolean canRecover() {
		return true;
	}

	/**
	 * Returns {0, 1}: both the graph and the counter, by position in the answer arrays.
	 */
	public int[] getCompareIndices() {
		int[] is = new int[2];
		is[1] = 1;
		return is;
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

	/**
	 * Same pair, {0, 1}, as getCompareIndices.
	 */
	public int[] getGradeIndices() {
		int[] is = new int[2];
		is[1] = 1;
		return is;
	}

	public FDT[] makeModelAnswer() {
		return solve();
	}

	public FDT[] solve() {
		Note.out(this, "Solve");
		// The counter cell starts at "0" and is raised once for each search of the second pass.
		Table l = new Table("0");

		/* inits colors to white */
		Vertex[] vertices = model.getVertices();
		for (int i = 0; i < vertices.length; i++) {
			((ExerVertex) vertices[i]).setColor(Color.white);
		}

		// ModelVertex is the array given to model in init, so the first pass runs on the model
		// graph and never on the user's: a search from each vertex not yet reached, in order.
		fine = new LinkedList<ExerVertex>();
		for (int i = 0; i < ModelVertex.length; i++)
			depthFirstSearch(ModelVertex[i]);
		// The second pass searches the transposed graph in decreasing finish time; each search
		// started there reaches one strongly connected component.
		DirectedGraphImpl G = new DirectedGraphImpl();
		// fine holds the first-pass vertices with the last finished at the front, so G lists them
		// in decreasing finish time.
		G.setVertices(fine.toArray(new ExerVertex[0]));
		depthFirstSearchCall((ExerVertex[]) createTrasposto(G).getVertices(), l);

		Note.out(this, "Solved");
		return new FDT[] { model, l };
	}

	/**
	 * Builds new vertices with the same labels and, for each edge V[i]->V[j], adds VT[j]->VT[i];
	 * for example A->B becomes B->A. VT keeps V's order, so the second pass still goes in
	 * decreasing finish time. The pairwise hasSuccessor check is quadratic in the vertex count,
	 * and first-pass marks stay on the old vertex objects.
	 */
	private DirectedGraphImpl createTrasposto(DirectedGraphImpl G) {
		DirectedGraphImpl GT = new DirectedGraphImpl();
		ExerVertex[] V = (ExerVertex[]) G.getVertices();
		ExerVertex[] VT = new ExerVertex[V.length];

		for (int i = 0; i < V.length; i++) {
			VT[i] = new ExerVertex(V[i].getLabel());
		}

		for (int i = 0; i < V.length; i++) {
			for (int j = 0; j < V.length; j++) {
				if (V[i].hasSuccessor(V[j])) {
					VT[j].addSuccessor(VT[i]);
				}
			}
		}

		GT.setVertices(VT);
		return GT;
	}

	/**
	 * Each search started from a vertex not yet reached raises the counter in l by one; with
	 * components {A, B} and {C}, the cell goes 0, 1, 2.
	 */
	private void depthFirstSearchCall(ExerVertex[] v, Table l) {

		for (int i = 0; i < v.length; i++) {
			if (!v[i].visited() && !v[i].finished()) {
				depthFirstSearch(v[i]);

				Integer count = null;
				// The cell holds a Key at first, read through its visualization string, and an
				// Integer after the first raise, so both forms are handled.
				if (l.getObject(0) instanceof Integer)
					count = (Integer) l.getObject(0);
				else
					count = Integer.parseInt(((Key) l.getObject(0)).getVisualizationString());

				Animator a = Animator.getActiveAnimator();
				a.startOperation();
				l.setObject(new Integer(count + 1), 0);
				a.endOperation();
			}
		}
	}

	/**
	 * Marks v visited, searches every successor, then marks v finished and puts it at the head of
	 * fine. The visited/finished check stops cycles from recursing forever. Recursion depth grows
	 * with the longest path followed.
	 */
	private void depthFirstSearch(ExerVertex v) {

		if (!v.visited() && !v.finished()) {

			Animator a = Animator.getActiveAnimator();
			a.startOperation();
			v.markVisited();
			a.endOperation();

			Vertex[] succ = v.getSuccessors();
			for (int i = 0; i < succ.length; i++) {
				depthFirstSearch((ExerVertex) succ[i]);
			}
			a = Animator.getActiveAnimator();
			a.startOperation();
			v.markFinished();
			a.endOperation();
			// Adding v at the head only after all its successors finish leaves fine in decreasing
			// finish time; for A->B, B finishes first, then A, so fine reads A, B.
			fine.addFirst(v);
		}
	}

	/**
	 * The user's graph and counter, in the same order as the model's graph and counter from solve.
	 */
	public FDT[] getAnswer() {
		return new FDT[] { user, nrSCC };
	}

	public FDT[] getInitialStructures() {
		throw new RuntimeException("not implemented");
	}

	public long getSeed() {
		return System.currentTimeMillis();
	}

	public String[] getStructureNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[] { lang.get(PREFIX + "GRAPHNAME"), lang.get(PREFIX + "ARRAYNAME") };
	}

	public FDT[] init() {
		ig = new InputGraph(8, this);
		ig.getGraphInput();

		ExerVertex[] V = ig.getVertex();
		ModelVertex = ig.cloneVertex();
		this.user = new DirectedGraphImpl();
		this.user.setVertices(V);

		model = new DirectedGraphImpl();
		model.setVertices(ModelVertex);

		nrSCC = new Table("0");

		return new FDT[] { user, nrSCC };
	}

	public void setSeed(long seed) {
	}

	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "DESCRIPTION");
	}

	public String[] getModelAnswerVisualisations() {
		String[] s = { "kamada-kawai point graph", "array" };
		return s;
	}

	public String[] getStructureVisualisations() {
		String[] s = { "kamada-kawai point graph", "array" };
		return s;
	}

	public String[] getModelAnswerNames() {
		return getStructureNames();
	}

	public VisualTypeConf[] conf() {
		VisualTypeConf graph = new VisualTypeConf();
		graph.enable("matrix.visual.VisualKey", 4);

		VisualTypeConf array = new VisualTypeConf();

		return new VisualTypeConf[] { graph, array };
	}

	public boolean getSwapBehaviour() {
		return false;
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
		return GraphExercise.DIRECTED_NOTCONNECTED_GRAPH;
	}

	public ExerVertex[] getTestCaseVertex() {
		return null;
	}

	public String toString() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX + "TITLE");
	}

	public GridBagConstraints[] getAWTComponentConstraints() {
		return null;
	}

	public Component[] getAWTComponents() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		JButton b = new JButton(lang.get(PREFIX + "BUTTON"));
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				inc();
			}
		});
		return new Component[] { b };
	}

	/**
	 * Reads the counter as a Key, since init and inc are the only writers of nrSCC shown and both
	 * store a Key; it parses the value, adds one and stores a new Key in one animator operation.
	 * app must be set through setApplication before a press, as it is used to refresh the view.
	 */
	private void inc() {
		Key k = (Key) nrSCC.getObject(0);
		int val = Integer.parseInt(k.getVisualizationString());
		val++;
		k = new Key(new Integer(val));
		Animator.getActiveAnimator().startOperation();
		nrSCC.setObject(k, 0);
		Animator.getActiveAnimator().endOperation();
		app.validate();
		app.validateAnimator();

	}

	private Application app = null;

	public void setApplication(Application a) {
		app = a;
	}

	/**
	 * ig is null until init runs.
	 */
	public Input getInput() {
		return ig;
	}
}
