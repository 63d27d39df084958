package content.interfaces;

import java.awt.GridBagConstraints;

/** Stand-in for the outside framework's LayoutExercise: explicit layout of the structure views. */
public interface LayoutExercise {
	/** One per structure of init(). */
	GridBagConstraints[] getConstraints();

	GridBagConstraints[] getModelAnswerConstraints();

	/** May be null. */
	GridBagConstraints[] getComparisonConstraints();
}
