package matrix.animation;

import matrix.structures.FDT.FDT;

/**
 * Stand-in for the outside framework's AnimatedStructures: some structures together with the
 * animator that recorded how they were built.
 */
public class AnimatedStructures {

	private final FDT[] structures;
	private final Animator animator;

	public AnimatedStructures(FDT[] structures, Animator animator) {
		this.structures = structures;
		this.animator = animator;
	}

	public FDT[] getStructures() {
		return structures;
	}

	public Animator getAnimator() {
		return animator;
	}
}
