package content.exercises;

import content.exercises.structures.ExerHeap;
import content.interfaces.StyledExercise;
import content.interfaces.SwapBehaviour;

import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Key;

/**
 * Stand-in for the outside framework's build-heap exercise: the keys in input order, shown as an
 * array and as a tree; the student turns them into a max-heap by swapping each parent with its
 * greater child, from the last parent back to the root.
 */
public abstract class Heap_BuildHeap extends BaseExercise implements StyledExercise, SwapBehaviour {
	protected Key[] objects;
	protected ExerHeap bh;

	public FDT[] getAnswer() {
		return new FDT[] { bh, bh };
	}

	/** A heap of objects in input order (not yet heapified), twice (array and tree). */
	public FDT[] getInitialStructures() {
		ExerHeap h = new ExerHeap(objects);
		return new FDT[] { h, h };
	}

	/** Build-Max-Heap on a fresh heap: sift down from the last parent to the root, one step per swap. */
	public FDT[] solve() {
		FDT[] f = getInitialStructures();
		ExerHeap h = (ExerHeap) f[0];
		for (int i = h.size() / 2 - 1; i >= 0; i--)
			siftDown(h, i, h.size());
		return f;
	}

	public String[] getStructureVisualisations() {
		return new String[] { "array", "layered tree" };
	}

	public String[] getModelAnswerVisualisations() {
		return getStructureVisualisations();
	}

	public boolean getSwapBehaviour() {
		return true;
	}
}
