/*
 * Sets up a pre-order exercise: input keys go into a binary search tree, and a table with one slot
 * per key receives them in pre-order sequence. init reads the input, stores the tree and an
 * all-null table in fields, builds the question list from the tree and returns the structures;
 * getAnswer returns those same objects. getMessage tests the filled start of the table against the
 * tree's preOrder listing. solve rebuilds both structures from the same input and fills its table
 * by a stack walk for the model answer.
 */
package stella.exercises.ABR;

import content.interfaces.ComparableExercise;
import content.interfaces.ConfigureVisualType;
import content.interfaces.JudgeBlocks;
import content.interfaces.SimulationExerciseModel;

import java.util.LinkedList;
import java.util.Stack;
import java.util.Vector;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.CDT.probe.BinSearchTree;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.Tree;
import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.probe.Table;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

public class VisitPreorder implements 	JudgeBlocks, MyExercises, SimulationExerciseModel, ConfigureVisualType, ComparableExercise
{	
 
	BinSearchTree bt;
	Table preVisit;
	Input data;
	long seed = 1;
	Vector<Question> questions = null;

	public String getMessage()
	{
		
		String pre=new String();
		String message = new String();
		boolean cond=true;
		
		// Joins entries up to the first null or empty-string slot, each with a leading space, so
		// only the leading filled run is judged.
		for(int i=0; i<preVisit.size()&&cond; i++)
		{
			if(preVisit.getObject(i)!=null && !preVisit.getObject(i).equals(""))
				pre+=" "+preVisit.getObject(i).toString();
			else cond=false;
		}
		
		// This is a prefix test, so a table filled part way but correctly passes, and an empty
		// table passes too.
		if(!bt.preOrder().startsWith(pre))
			message="Attenzione! la visita PreOrder non e' corretta";
		else
			message="PreOrder: "+pre;
		
		return message;
	}
	public String getPseudoCode() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get("ABR_VISIT_PREORDER_PSEUDOCODE");
	}

	public LinkedList<LinkedList<String>> getTestCases() {
		LinkedList<LinkedList<String>> result = new LinkedList<LinkedList<String>>();
		LinkedList<String> test1 = new LinkedList<String>();
		test1.add("AAAA");
		result.add(test1);
		return result;
	}

	public FDT[] getAnswer()
	{
		return new FDT[]{bt, preVisit};
	}

	
	/**
	 * This reads data, so init must have called getInput first. Every call yields a new tree from
	 * the same keys.
	 */
	public FDT[] getInitialStructures()
	{
		BinSearchTree biti=new BinSearchTree();
		Table pre=new Table(data.getKey().length);
		Table dataTable=new Table(data.getKey());
		biti.insert(dataTable);

		for(int i=0; i<data.getKey().length; i++)
			pre.setObject(null, i);

		return new FDT[] {biti, pre};
	}

	public long getSeed()
	{
		return seed;
	}
	
	public String[] getStructureNames()
	{
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return new String[]{lang.get("ABR_VISIT_PREORDER_TREENAME"), lang.get("ABR_VISIT_PREORDER_ARRAYNAME")};
	}
	
	public FDT[] init()
	{

		data=new Input(this, 10, new String());
		data.getInput();


		FDT[] structures = getInitialStructures();
		bt = (BinSearchTree) structures[0];
		preVisit = (Table) structures[1];

		// This must come after bt is assigned, because setQuestions reads bt's height; calling
		// getQuestions first with questions still null would throw a NullPointerException.
		getQuestions();

		return new FDT[] {bt, preVisit};
	}

	public void setSeed(long s)
	{
		seed = s;
	}

	public String getDescription()
	{
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get("ABR_VISIT_PREORDER_DESCRIPTION");
	}

	public VisualTypeConf[] conf()
	{
		VisualTypeConf tabl1= new VisualTypeConf();

		tabl1.enable("matrix.visual.VisualKey", 4);
		tabl1.enable("matrix.visual.VisualKey", 1);
		
		VisualTypeConf tre= new VisualTypeConf();
		tre.enable("matrix.visual.VisualKey", 2);
		tre.enable("matrix.visual.VisualKey", 4);
		
		return new VisualTypeConf[] {tre, tabl1};
	}
	
	public boolean canRecover()
	{
		return false;
	}
	
	public int[] getCompareIndices()
	{
		return new int[] {0,1};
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

	
	public int[] getGradeIndices()
	{
		return new int[] {0,1};
	}
	
	public FDT[] makeModelAnswer() {
		return solve();
	}
	
	public FDT[] solve()
	{
		FDT[] structures = getInitialStructures();
		Tree bst=(Tree)structures[0];
		Table preOrder=(Table) structures[1];
		
		Animator a = Animator.getActiveAnimator();
		
		int i=0;
		Stack stack = new Stack();
		
		stack.push(bst);
		
		while(! stack.isEmpty())
		{
			
			Object temp = stack.pop();
			
			if (temp instanceof Key)
			{
				a.startOperation();
				preOrder.setObject(temp, i);
				a.endOperation();

				i++;
			}
			else if (temp instanceof Tree)
			{

				Key node = null;

				// The root element is wrapped in a new Key, while subtree elements are cast and
				// must already be Keys.
				if(temp instanceof BinSearchTree)
				    node = new Key(((BinSearchTree) temp).getElement());
				else
					node = ((Key)((Tree) temp).getElement());

				// The right subtree is pushed first, then the left, then the node, so the node
				// pops at once and the left side comes before the right. For root 5 with children
				// 3 and 8: Key 5 goes to 0, Tree 3 gives 3 at 1, Tree 8 gives 8 at 2.
				if(((Tree) temp).getSubTrees()[1] != null)
					stack.push(((Tree) temp).getSubTrees()[1]);
				
				if(((Tree) temp).getSubTrees()[0] != null)
					stack.push(((Tree) temp).getSubTrees()[0]);
				
				stack.push(node);
			}
		}

		return new FDT[]{bst, preOrder};
	}

	/**
	 * A recursive version that writes the node first, then recurses left and right, and returns
	 * the next free index. For the tree 5, 3, 8 it writes 5, 3, 8 and returns 3.
	 */
	private int visitPreorder(Tree t, Table visit, int i, Animator a) {
		
		if(t == null)
			return i;
		
		a.startOperation();
		if(t instanceof BinSearchTree)
			visit.setObject(new Key(t.getElement()), i);
		else
			visit.setObject(t.getElement(), i);
		a.endOperation();
		i++;
		i = visitPreorder(t.getSubTrees()[0], visit, i, a);		
		i = visitPreorder(t.getSubTrees()[1], visit, i, a);
		
		return i;
		
	}
	
	public Vector<Question> getQuestions()
	{
		if(questions == null)
			setQuestions();
		
		return questions;
	}

	/**
	 * Each call discards any earlier list and builds two questions. The first takes its answer
	 * from bt.getHeight(), so bt must be set. The second lists four fixed options and passes the
	 * number 2 to Question.
	 */
	public void setQuestions()
	{
		questions = new Vector<Question>();
		
		Question q1 = new Question("Qual e' l'altezza dell'albero?", Integer.toString(bt.getHeight()));
		questions.add(q1);
		
		Question q2 = new Question("Quanti figli ha un nodo di questo albero?",new String[]{"0","1","2","3"}, 2);
		questions.add(q2);
	}

	public String toString()
	{
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get("ABR_VISIT_PREORDER_TITLE");
	}

	public boolean isExercise()
	{
		return true;
	}
	
	
	@Override
	public Object getAnswer(Question q) {
		return null;
	}
	@Override
	public Input getInput() {
		return data;
	}
}
