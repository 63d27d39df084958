package content.interfaces;

import matrix.structures.FDT.FDT;

/** Stand-in for the outside framework's SimulationExercise: an exercise the student solves by simulating on structures. */
public interface SimulationExercise extends Exercise {
	/** Builds the student's structures (called with the panel's animator active). */
	FDT[] init();

	/** Titles of the structures of {@link #init()}. */
	String[] getStructureNames();

	/** The student's structures, for grading. */
	FDT[] getAnswer();

	void setSeed(long seed);

	long getSeed();

	/** HTML description; works before {@link #init()}. */
	String getDescription();
}
