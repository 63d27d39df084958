package content.exercises;

import content.exercises.structures.HeapSortHeap;
import content.interfaces.StyledExercise;
import content.interfaces.SwapBehaviour;

import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Key;

/**
 * Stand-in for the outside framework's heap sort exercise: the keys form a max-heap, shown as an
 * array and as a tree; the student swaps the root with the last cell of the heap and sifts the
 * new root down, until the array is sorted.
 */
public abstract class HeapSort extends BaseExercise implements StyledExercise, SwapBehaviour {
	protected HeapSortHeap heap;
	protected int[] keys;
	protected int length;

	/** Inserts key into the max-heap h (it moves up to its place). */
	public void insertKey(int key, HeapSortHeap h) {
		h.insert(new Key(Integer.valueOf(key)));
	}

	public FDT[] getAnswer() {
		return new FDT[] { heap, heap };
	}

	/** A heap of the first length keys, twice (array and tree). */
	public FDT[] getInitialStructures() {
		HeapSortHeap h = new HeapSortHeap(length);
		for (int i = 0; i < length; i++)
			insertKey(keys[i], h);
		return new FDT[] { h, h };
	}

	/**
	 * Heap sort of a fresh heap, one step per swap: the root goes behind the heap, which shrinks,
	 * and the new root sifts down.
	 */
	public FDT[] solve() {
		FDT[] f = getInitialStructures();
		HeapSortHeap h = (HeapSortHeap) f[0];
		int n = h.getHeapSize();
		for (int m = n - 1; m > 0; m--) {
			final int last = m;
			step(() -> {
				h.swap(0, last);
				h.setHeapSize(last);
			});
			siftDown(h, 0, m);
		}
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
