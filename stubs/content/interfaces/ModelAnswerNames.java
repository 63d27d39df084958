package content.interfaces;

/** Stand-in for the outside framework's ModelAnswerNames: titles of the model-answer structures. */
public interface ModelAnswerNames {
	/** Parallel to makeModelAnswer(). */
	String[] getModelAnswerNames();
}
