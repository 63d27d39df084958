package content.interfaces;

/** Stand-in for the outside framework's ButtonExercise: extra buttons whose commands are run by reflection. */
public interface ButtonExercise {
	String[] buttonNames();

	/** At least as long as {@link #buttonNames()}. */
	String[] buttonCommands();
}
