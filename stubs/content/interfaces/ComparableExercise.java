package content.interfaces;

import matrix.simulation.VisualTypeConf;

/** Stand-in for the outside framework's ComparableExercise: an exercise whose answer can be compared with the model side by side. */
public interface ComparableExercise extends SimulationExerciseModel {
	boolean canRecover();

	/** Indices of the structures checked for equality. */
	int[] getCompareIndices();

	/** Indices of the structures used for grading (may be null). */
	int[] getGradeIndices();

	String[] getCompareStructureNames();

	String[] getCompareStructureVisualisations();

	VisualTypeConf[] getCompareVisualTypeConf();
}
