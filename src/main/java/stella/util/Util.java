/*
 * Holds values for an exercise's input step: a size, a type object and the exercise, plus a
 * parameter map or a Boolean matrix depending on the constructor. The static semaphore starts
 * true.
 */
package stella.util;

import java.util.HashMap;

import stella.exercises.MyExercises;

public class Util
{
	static boolean semaphore=true;
	String inputValue;
	int DIM;
	Object type;
	MyExercises ex;
	HashMap<String, Object> param;
	Boolean[][] matrix;
	Integer[][] weights;
	String[] input;

	public Util(int DIM,Object type,MyExercises ex)
	{
		this.DIM=DIM;
		this.type=type;
		this.ex=ex;
	}
	public Util(int DIM,MyExercises ex,HashMap<String, Object> param)
	{
		this.DIM=DIM;
		this.ex=ex;
		this.param=param;
	}
	public Util(int DIM,Object type,MyExercises ex,Boolean[][] matrix)
	{
		this.DIM=DIM;
		this.type=type;
		this.ex=ex;
		this.matrix = matrix;
	}

}
