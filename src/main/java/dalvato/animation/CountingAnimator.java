package dalvato.animation;

import matrix.animation.AnimatedOperation;
import matrix.animation.Animator;

/**
 * An animator that can be filled with operations taken from another animator, for instance one
 * read from a file, so that they can be rewound and replayed here.
 */
public class CountingAnimator extends Animator
{
	/**
	 * Appends an operation that has already been carried out, as the last done one.
	 * @param op the operation
	 */
	public void put(AnimatedOperation op)
	{
		done.add(op);
		redo.clear();
		changed();
	}
}
