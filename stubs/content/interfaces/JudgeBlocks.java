package content.interfaces;

/** Stand-in for the outside framework's JudgeBlocks: marker for exercises graded by blocks of steps. */
public interface JudgeBlocks extends SimulationExerciseModel {
}
