package content.interfaces;

import matrix.animation.AnimatedStructures;

/** Stand-in for the outside framework's AlgorithmVariants: an exercise accepting several algorithm variants. */
public interface AlgorithmVariants {
	/** One animated model sequence per variant. */
	AnimatedStructures[] createVariantSequences();

	/** Parallel to {@link #createVariantSequences()}. */
	String[] getVariantNames();
}
