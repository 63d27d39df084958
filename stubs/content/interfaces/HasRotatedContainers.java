package content.interfaces;

/** Stand-in for the outside framework's HasRotatedContainers: which structure views are rotated. */
public interface HasRotatedContainers {
	/** One per structure of init(). */
	boolean[] getContainerRotations();
}
