package content.interfaces;

/** Stand-in for the outside framework's MultipleChoiceExercise: marker for multiple-choice exercises. */
public interface MultipleChoiceExercise extends Exercise {
}
