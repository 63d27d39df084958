package content.exercises.structures;

/**
 * Stand-in for the outside framework's HeapSortHeap: the ExerHeap of the heap sort exercise, empty
 * at first and filled with insert; extractMax moves the maximum behind the heap.
 */
public class HeapSortHeap extends ExerHeap {
	private static final long serialVersionUID = 1L;

	public HeapSortHeap(int capacity) {
		super(capacity);
	}
}
