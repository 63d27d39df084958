/*
 * Extends SimulationExercise with what these exercises also supply: pseudo-code, test cases, a
 * feedback message, quiz questions with their answers, and the Input created by init().
 */
package stella.exercises;

import content.interfaces.SimulationExercise;

import java.util.LinkedList;
import java.util.Vector;

import stella.util.Input;
import stella.util.Question;

public interface MyExercises extends SimulationExercise {
	
	public String getPseudoCode();
	
	public LinkedList<LinkedList<String>> getTestCases();
	
	public String getMessage();
		
	public Vector<Question> getQuestions();
	
	public void setQuestions();
	
	public Object getAnswer(Question key);
	
	public boolean isExercise();
	
	public String toString();
	
	public Input getInput();
}
