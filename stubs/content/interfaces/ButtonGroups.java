package content.interfaces;

/** Stand-in for the outside framework's ButtonGroups: grouping of the exercise buttons. */
public interface ButtonGroups {
	/** Ascending exclusive end indices of the groups. */
	int[] buttonGroups();
}
