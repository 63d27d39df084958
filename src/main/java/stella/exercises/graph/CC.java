/*
 * Runs a connected-components exercise. The user works on a graph and raises a counter with a
 * button, while solve counts the components on the model by depth-first search. init reads the
 * graph through InputGraph, gives its vertices to the user graph and the vertices from cloneVertex
 * to the model, and creates the user's one-cell counter table starting at "0". Answers are the
 * pair {graph, counter}, and the compare and grade indices {0, 1} select both parts. Each visit,
 * finish and count increment runs as its own animator operation, so the model animation advances
 * one step at a time.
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

public class CC implements AWTComponentUtilizer, ComparableExercise,
StyledExercise, ModelAnswerNames, ConfigureVisualType, SwapBehaviour,MyExercises,GraphExercise{

	String PREFIX="CC_";
	
	String[] data;
	
	/** the user answer */
	protected DirectedGraphImpl user;
	
	/** the model answer */
	protected DirectedGraphImpl model;
	/** the model answer */
	protected ExerVertex[] ModelVertex;
	
	/** the count of CC */
	protected Table nrCC;
	
	InputGraph ig;
	private Application app;
	
	public boolean canRecover(){
		return true;
	}
	
	/** indexes of the structures to be checked for equality */
	public int[] getCompareIndices(){
		// new int[2] starts as {0, 0}, so setting is[1] gives {0, 1}: the graph and the counter of
		// each answer array.
		int[] is=new int[2];
		is[1]=1;
		return is;
	}

	/** names of the structures to be checked for equality */
	public String[] getCompareStructureNames(){
		return null;
	}

	/** visualisations of the structures to be checked */
	public String[] getCompareStructureVisualisations(){
		return null;
	}

	/** visualisation of the structures in correction */
	public VisualTypeConf[] getCompareVisualTypeConf(){
		return null;
	}

	/** indexes of structures to be used for grading */
	public int[] getGradeIndices(){
		int[] is=new int[2];
		is[1]=1;
		return is;
	}

	/** the model answer */
	public FDT[] makeModelAnswer() {
		return solve();
	}

	/** solve method: the model answer */
	public FDT[] solve() {
		Note.out(this,"Solve");
		// A fresh counter for the model answer, kept separate from the user's nrCC.
		Table cc=new Table("0");

		Vertex v[]=model.getVertices();
        for (int i=0; i< v.length; i++){
                ((ExerVertex)v[i]).setColor(Color.white);
        }
        // Counting is correct only on vertices with no visited or finished mark yet, because
        // nothing in solve clears those marks.
        depthFirstSearchCall(ModelVertex,cc);
		Note.out(this,"Solved");
		return new FDT[] { model, cc };
	}
	
	
	/**
	 * Starts a search, in array order, from each vertex that no earlier search reached, and adds
	 * one to the counter after each search. For components {A,B} and {C} in the order A,B,C: A's
	 * search marks A and B, giving count 1; B is skipped; C's search gives 2.
	 */
	private void depthFirstSearchCall(ExerVertex v[],Table cc) {
		for (int i=0; i < v.length; i++)
			if ((!v[i].visited()) && (!v[i].finished())) {
				depthFirstSearch(v[i]);
				System.out.println(cc.getObject(0));
				// The cell value is read back as text and parsed, so it must hold a decimal
				// integer, as the initial "0" does.
				Integer count=Integer.parseInt(cc.getObject(0).toString());
				Animator a=Animator.getActiveAnimator();
				a.startOperation();
				cc.setObject(new Integer(count.intValue()+1),0);
				a.endOperation();
			}				
		
	}
	
	/**
	 * Recurses through the successors. A vertex already visited or finished returns at once, so
	 * each vertex is marked once and cycles end. The recursion depth can reach the number of
	 * vertices.
	 */
	private void depthFirstSearch(ExerVertex v) {
		if ((!v.visited()) && (!v.finished())) {
			Animator a=Animator.getActiveAnimator();
			a.startOperation();
			v.markVisited();
			a.endOperation();
				
			Vertex[] succ=(v.getSuccessors());
			for (int i=0; i < succ.length; i++)
				depthFirstSearch((ExerVertex)succ[i]);
			a=Animator.getActiveAnimator();
			a.startOperation();
			v.markFinished();
			a.endOperation();
		return;
		}
	}
	
	/** get the user answer */
	public FDT[] getAnswer() {
		return new FDT[] { user, nrCC };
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
		return new String[] {lang.get(PREFIX+"GRAPHNAME"),lang.get(PREFIX+"ARRAYNAME")};
	}
	
	/** Init the exercise */
	public FDT[] init() {
		ig= new InputGraph(12,this);
		
		ig.getGraphInput();
		
		ExerVertex V[] = ig.getVertex();
		
		ModelVertex = ig.cloneVertex();
		
		user = new DirectedGraphImpl();
		user.setVertices(V);
		
		model = new DirectedGraphImpl();
		model.setVertices(ModelVertex);
		
		nrCC=new Table("0");
		return new FDT[] { user, nrCC };
	}

	public void setSeed(long seed) {
	}

	public String getDescription() {
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return lang.get(PREFIX+"DESCRIPTION");
	}

	public String[] getModelAnswerVisualisations() {
		String[] s={"kamada-kawai point graph","array"}; 
		return s;
	}

	public String[] getStructureVisualisations() {
		String[] s={"kamada-kawai point graph","array"}; 
		return s;
	}	
	
	public String[] getModelAnswerNames(){
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return new String[] {lang.get(PREFIX+"GRAPHNAME"),lang.get(PREFIX+"ARRAYNAME")};
	}

	public VisualTypeConf[] conf()
	{
		VisualTypeConf graph = new VisualTypeConf();
		graph.enable("matrix.visual.VisualKey", 4);
		graph.enable("matrix.visual.VisualKey", 2);
		
		VisualTypeConf array = new VisualTypeConf();

		return new VisualTypeConf[] { graph,array};
	}

	public boolean getSwapBehaviour() {
		return true;
	}
	
	public Object getAnswer(Question q){
		return null;
	}
	
	public String getMessage(){
		return null;
	}
	
	public String getPseudoCode(){
		ExerciseProperties lang=ExerciseProperties.getInstance();
		return lang.get(PREFIX+"PSEUDOCODE");
		
	}

	public Vector<Question> getQuestions(){
		return null;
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
		return GraphExercise.UNDIRECTED_NOTCONNECTED_GRAPH;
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
				inc();
			}
		});
		
		return new Component[]{b};
	}
	
	private void inc(){
		// Reads the user's counter as a Key and parses its shown text, so the cell must hold a Key
		// with a decimal label. For example, "2" becomes a new Key holding 3.
		Key k=(Key)nrCC.getObject(0);
		int val=Integer.parseInt(k.getVisualizationString());
		val++;
		k=new Key(new Integer(val));
		Animator.getActiveAnimator().startOperation();
		nrCC.setObject(k,0);
		Animator.getActiveAnimator().endOperation();
		// app comes from setApplication and must be set before the button is pressed.
		app.validate();
		app.validateAnimator();
	}

	public void setApplication(Application a){
		this.app=a;
	}
	
	public Input getInput() {
		return ig;
	}

}
