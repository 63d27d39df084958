package matrix.util;

import matrix.animation.Animator;
import matrix.structures.FDT.FDT;
import matrix.visual.VisualType;

/**
 * Stand-in for the outside framework's Application: what exercise code may ask of the window that
 * shows its structures (the StructurePanel implements it).
 */
public interface Application {

	/** Lays the components out again. */
	void validate();

	/** Brings the animator buttons and the drawing up to date after a change made by code. */
	void validateAnimator();

	/** The animator that records the user's changes. */
	Animator getAnimator();

	/** Shows one more structure and returns its view. */
	VisualType addStructure(FDT structure);
}
