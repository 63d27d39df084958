package content.interfaces;

import matrix.structures.FDT.FDT;

/** Stand-in for the outside framework's SimulationExerciseModel: an exercise able to compute its model answer. */
public interface SimulationExerciseModel extends SimulationExercise {
	/** The model answer; usually {@link #solve()}. */
	FDT[] makeModelAnswer();

	/** Fresh copies of the initial structures, for {@link #solve()}. */
	FDT[] getInitialStructures();

	/** Solves the exercise on fresh structures, one animator operation per step. */
	FDT[] solve();
}
