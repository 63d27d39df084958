package content.interfaces;

/** Stand-in for the outside framework's StyledExercise: visualisation names ("array", "list", "layered tree", ...). */
public interface StyledExercise {
	/** Parallel to init(). */
	String[] getStructureVisualisations();

	/** Parallel to makeModelAnswer(). */
	String[] getModelAnswerVisualisations();
}
