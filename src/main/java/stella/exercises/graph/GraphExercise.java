/*
 * Declares numeric codes for graph kinds, which implementing exercises return from getGraphType to
 * state which kind of graph they use.
 */
package stella.exercises.graph;

import content.exercises.structures.ExerVertex;

public interface GraphExercise {
	int UNDIRECTED_CONNECTED_GRAPH = 1;
	int UNDIRECTED_NOTCONNECTED_GRAPH = 2;
	int DIRECTED_GRAPH = 3;
	int DIRECTED_ACYCLIC_GRAPH = 4;
	int DIRECTED_WEIGHT_GRAPH = 5;
	int UNDIRECTED_WEIGHT_GRAPH = 6;
	int DIRECTED_NOTCONNECTED_GRAPH = 7;
	int FLOW_GRAPH = 8;
	
	int getGraphType();
	ExerVertex[] getTestCaseVertex();
}
