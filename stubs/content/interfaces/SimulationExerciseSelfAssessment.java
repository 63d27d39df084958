package content.interfaces;

/** Stand-in for the outside framework's SimulationExerciseSelfAssessment: an exercise judging its own answer. */
public interface SimulationExerciseSelfAssessment extends SimulationExercise {
	/** {1} valid answer, {0} invalid. */
	int[] judge();
}
