/*
 * Runs a Bellman-Ford shortest-path exercise on a weighted graph, with vertex 0 as the source.
 * init reads the graph through InputGraph, gives its vertices to the user graph and the vertices
 * from cloneVertex to the model graph. The user relaxes edges by selecting one and pressing the
 * button from getAWTComponents, which calls the public relax(). solve runs the full algorithm on
 * the model under the active animator, so each relaxation becomes an animation step.
 * getAnswer(Question) reruns it under a separate animator to answer the negative-cycle question.
 * Each vertex's priority holds its current distance, and its father holds the predecessor on the
 * best path found.
 */
package stella.exercises.graph;

import content.exercises.structures.ExerVertex;
import content.exercises.structures.PriorityExerVertex;
import content.interfaces.AWTComponentUtilizer;
import content.interfaces.ConfigureVisualType;
import content.interfaces.ModelAnswerNames;
import content.interfaces.SimulationExerciseModel;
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
import matrix.structures.FDT.probe.UndirectedGraphImpl;
import matrix.util.Application;
import matrix.util.Note;
import matrix.visual.VisualReference;
import matrix.visual.VisualType;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.InputGraph;
import stella.util.Question;

public class BellmanFord implements  SimulationExerciseModel,StyledExercise,ModelAnswerNames,ConfigureVisualType,
 SwapBehaviour,MyExercises, GraphExercise,AWTComponentUtilizer{
	
	String PREFIX="BELLMANFORD_";
	
	/** the user answer */
	protected UndirectedGraphImpl user;

	/** the model answer */
	protected UndirectedGraphImpl model;

	/** the user vertices */
	protected PriorityExerVertex[] V;
	
	InputGraph ig;
	
	/** the model answer */
	protected PriorityExerVertex[] ModelVertex;
	
	/**
	 * Set through setApplication. The public relax() uses it to refresh the display, so it must be
	 * set before the button is used.
	 */
	private Application app;
	
	public FDT[] solve() {
		Note.out(this,"Solve");
		// Turns on labels for the model's edges in the solution view.
		model.setReferenceLabelEnabled(true);

		for (int i=0; i< ModelVertex.length; i++)
			ModelVertex[i].setColor(Color.white);
			
		// bellmanFord first resets every distance and father, so solve can run again on a model
		// that is already solved.
		if (!bellmanFord(ModelVertex))
			Note.show(null,"Ciclo negativo nel grafo");

		Note.out(this,"Solved");
		return new FDT[] { model };
	}
	
	/**
	 * Lowers v's distance only when the path through u is strictly shorter, so an equal length
	 * keeps the current father. The old father is read before setFather replaces it, so that its
	 * edge highlight can be cleared. The relaxation runs as one animator operation.
	 */
	private void relax(PriorityExerVertex u, PriorityExerVertex v) {
		if (v.getPriority() > (long) u.getPriority() + u.getWeight(v)) {
				PriorityExerVertex old = v.getFather();
				Animator.getActiveAnimator().startOperation();
				v.setPriority(u.getPriority() + u.getWeight(v));
				v.setFather(u); 		
				
				if (old != null)
					old.referenceNotSelectedTo(v);
				u.referenceSelectedTo(v);
				Animator.getActiveAnimator().endOperation();
		}
	}
	
	
	/**
	 * Returns false if, after the passes, some edge could still lower a distance, and true
	 * otherwise. The distances and fathers it found stay in the vertices for display.
	 */
	private boolean bellmanFord(PriorityExerVertex[] modelVertex) {

		/* INIZIALIZE */
		for (PriorityExerVertex v:modelVertex){
				v.setVisited(false);
				// The father's edge highlight is cleared before the father is dropped, because
				// once the father is null nothing points back to that edge.
				if (v.getFather()!=null)
					v.getFather().referenceNotSelectedTo(v);
				v.setFather(null);
				// Integer.MAX_VALUE marks an unreached vertex. The comparisons add to it in long,
				// so MAX_VALUE plus a positive weight cannot wrap around to a negative number.
				v.setPriority(Integer.MAX_VALUE);
		}
		// Index 0 is the source. An empty array throws ArrayIndexOutOfBoundsException here.
		modelVertex[0].setPriority(0);
		
		// |V|-1 passes, each relaxing every adjacency in vertex-array order.
		for (int k = 1; k < modelVertex.length; k++)
		for (PriorityExerVertex u:modelVertex){		
			for(PriorityExerVertex v:u.getAdjacentVertices()){
				// With 4 vertices there are 3 passes. A shortest path uses at most 3 edges, so the
				// distances have settled by then unless a negative cycle exists.
				relax(u,v);
			}
		}
		// An edge that can still be relaxed lies on a negative cycle.
		for (PriorityExerVertex u:modelVertex)
			for(PriorityExerVertex v:u.getAdjacentVertices())
				if (v.getPriority() > (long) u.getPriority() + u.getWeight(v))
					return false;
		return true;

	}
		
	
	/**
	 * Resets every vertex to unreached (Integer.MAX_VALUE), unvisited, fatherless and white, then
	 * makes vertex 0 the source. Unlike bellmanFord, it does not clear the fathers' edge
	 * highlights.
	 */
	private void initialize( PriorityExerVertex[] vertices) {
		for (PriorityExerVertex u:vertices) {
			u.setPriority(Integer.MAX_VALUE);
			u.markUnVisited();
			u.setFather(null); 
			u.setColor(Color.WHITE);
		}
		vertices[0].setPriority(0);
	}
	
	/** get the user answer */
	public FDT[] getAnswer() {
		return new FDT[] { user };
	}

	/** get the init structure */
	public FDT[] getInitialStructures() {
		throw new RuntimeException("not implemented");
	}

	public long getSeed() {
		return System.currentTimeMillis();
	}

	/** gets the names of the structures involved, used in grader message */
	public String[] getStructureNames() {
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return new String[] {lang.get(PREFIX+"GRAPHNAME") };
	}
	
	/** Init the exercise */
	public FDT[] init() {
		ig = new InputGraph(7,this);
		ig.getGraphInput();		
		// The cast needs InputGraph to have built an actual PriorityExerVertex array; any other
		// array type throws ClassCastException.
		V=(PriorityExerVertex[])ig.getVertex();
		// Only the user's source is set here. The model's distances are set when bellmanFord runs.
		V[0].setPriority(0);
		ModelVertex = (PriorityExerVertex[]) ig.cloneVertex();
		user = new UndirectedGraphImpl();
		user.setVertices(V);
		user.setReferenceLabelEnabled(true);
		user.setLabelEnabled(true);
		model = new UndirectedGraphImpl();
		model.setVertices(ModelVertex);
		model.setReferenceLabelEnabled(true);
		return new FDT[] { user };
	}

	public void setSeed(long seed) {
	}

	public String getDescription() {
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return lang.get(PREFIX+"DESCRIPTION");
	}

	public String[] getModelAnswerVisualisations() {
		String[] s={"Kamada-Kawai point graph"}; 
		return s;
	}

	public String[] getStructureVisualisations() {
		String[] s={"Kamada-Kawai point graph"}; 
		return s;
	}
	
	public String[] getModelAnswerNames(){
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return new String[] {lang.get(PREFIX+"GRAPHNAME") };
	}
	
	
	public VisualTypeConf[] conf()
	{
		VisualTypeConf graph_vtc = new VisualTypeConf();
		graph_vtc.enable("matrix.visual.VisualReference", 4);

		VisualTypeConf stree_vtc = new VisualTypeConf();
		stree_vtc.enable("matrix.visual.VisualLayeredTreeComponent", 4);
		stree_vtc.enable("matrix.visual.VisualLayeredTreeComponent", 1);
		stree_vtc.enable("matrix.visual.VisualReference", 4);

		return new VisualTypeConf[] { graph_vtc, stree_vtc };
	}

	public boolean getSwapBehaviour() {
		return true;
	}
	
	/**
	 * Reruns bellmanFord on ModelVertex, which resets the model's distances and fathers, under a
	 * private animator. It answers the negative-cycle question: 1 selects "NO" and 0 selects "SI".
	 */
	public Object getAnswer(Question q){
		// Swapping in a new Animator keeps these reruns out of the animation the user sees, and
		// the previous animator is put back afterwards.
		Animator old = Animator.getActiveAnimator();
		Animator.setActiveAnimator(new Animator());
		boolean ok = bellmanFord(ModelVertex);
		Animator.setActiveAnimator(old);
		return ok ? 1 : 0;
	}
	
	public String getMessage(){
		return null;
	}
	
	public String getPseudoCode(){
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return lang.get(PREFIX+"PSEUDOCODE");
		
	}

	public Vector<Question> getQuestions(){
		Vector<Question> vec=new Vector<Question>();
		
		Question q=new Question("Qual e' la complessita' dell'algoritmo di Bellman-Ford?","O(VE)");
		vec.add(q);
		
		q=new Question("Quale di queste condizioni e' un pre-requisito per il corretto funzionamento dell'algoritmo?",new String[] {"Archi con pesi positivi" ,"Assenza cicli negativi","Grafo Aciclico"},1);
		vec.add(q);
		
		q=new Question("L'algoritmo Bellman_Ford restituisce sempre una soluzione",new String[]{"V","F"},1);
		vec.add(q);
			
		// The -1 answer goes with getAnswer(Question), which works out the choice from the current
		// graph.
		q=new Question("Il grafo contiene cicli negativi?",new String[]{"SI","NO"},-1);
		vec.add(q);
		
		q=new Question("Su quale tecnica di progettazione e' basato l'algoritmo di Dijkstra?",new String[]{"programmazione Dinamica","Greedy","Divide Et Impera","Backtrack"},1);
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
	
	public int getGraphType(){
		return GraphExercise.UNDIRECTED_WEIGHT_GRAPH;
	}
	
	public ExerVertex[] getTestCaseVertex(){
		return null;
	}

	public String toString(){
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return lang.get(PREFIX+"TITLE");
	}

	@Override
	public GridBagConstraints[] getAWTComponentConstraints() {
		return null;
	}

	@Override
	public Component[] getAWTComponents() {
		ExerciseProperties lang=ExerciseProperties.getInstance();
        JButton b = new JButton(lang.get(PREFIX+"BUTTON"));
		b.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Each click relaxes the edge currently selected in the view. A selection that is
				// not an edge is ignored.
				relax();
			}
		});

		return new Component[]{b};
	}

	
	/**
	 * Relaxes the selected edge of the user's graph, from the end with the smaller distance toward
	 * the other. For ends at 2 and 5 with weight 1, the swap makes the 2-end the source; 2+1=3<5,
	 * so the far end gets 3 and its father becomes the near end. With weight 4, 6 is not below 5,
	 * so only the highlight is reset.
	 */
	public void relax(){
		if(VisualType.read instanceof VisualReference){
			PriorityExerVertex source=(PriorityExerVertex)((VisualReference)VisualType.read).getSource().getStructure();
			PriorityExerVertex target=(PriorityExerVertex)((VisualReference)VisualType.read).getTarget().getStructure();
			
			// The click that picked the edge toggled its highlight: only a father's edge keeps it.
			Animator.getActiveAnimator().startOperation();
			if (target.getFather() == source) source.referenceSelectedTo(target); else source.referenceNotSelectedTo(target);
			// The direction stored in the view does not matter: findSource triggers a swap when
			// the picked source has the larger distance, so the edge can be picked from either
			// side.
			if(findSource(source,target)){
				PriorityExerVertex temp=source; source=target; target=temp;
			}
				
			// A tie does not relax, the same strict rule the private relax uses.
			if((long) source.getPriority()+source.getWeight(target)<target.getPriority()){
				PriorityExerVertex old = target.getFather();
				
				target.setPriority(source.getPriority()+source.getWeight(target));
				target.setFather(source); 		
				if (old != null)
					old.referenceNotSelectedTo(target);
				source.referenceSelectedTo(target);
			}
			Animator.getActiveAnimator().endOperation();
			// app comes from setApplication and is null here if that was never called.
			app.validate();
			app.validateAnimator();
		}

	}
	
	/**
	 * True only when s is strictly farther than t, so equal distances keep the order as picked.
	 */
	private boolean findSource(PriorityExerVertex s,PriorityExerVertex t){
		if(s.getPriority()>t.getPriority()) return true;
		return false;
	}
	
	public void setApplication(Application a){
		this.app=a;
	}
	
	public FDT[] makeModelAnswer() {
		return solve();
	}

	@Override
	public Input getInput() {
		return ig;
	}
	
}
