package content.exercises.structures;

import matrix.animation.Animator;
import matrix.structures.FDT.probe.Table;
import matrix.structures.util.MatrixComparable;

/**
 * Stand-in for the outside framework's ExerHeap: a binary max-heap kept in the cells of a Table
 * (children of i at 2i+1 and 2i+2), shown as an array and as a layered tree. The heap is the
 * first getHeapSize() cells; the student swaps cells. Each change is recorded.
 */
public class ExerHeap extends Table {
	private static final long serialVersionUID = 1L;

	private int heapSize;

	/** An empty heap of the given capacity. */
	public ExerHeap(int capacity) {
		super(capacity);
	}

	/** The items in the given order (not yet a heap); heap size = their number. */
	public ExerHeap(Object[] items) {
		super(items);
		heapSize = items.length;
	}

	public int getHeapSize() {
		return heapSize;
	}

	public void setHeapSize(int n) {
		final int old = heapSize;
		heapSize = n;
		Animator.record(() -> heapSize = old, () -> heapSize = n);
	}

	/** Swaps cells i and j. */
	public void swap(int i, int j) {
		Object a = getObject(i), b = getObject(j);
		setObject(b, i);
		setObject(a, j);
	}

	/** Whether cell i holds a greater key than cell j (Keys, or Comparables). */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public boolean greater(int i, int j) {
		Object a = getObject(i), b = getObject(j);
		if (a instanceof MatrixComparable && b instanceof MatrixComparable)
			return ((MatrixComparable) a).gt((MatrixComparable) b);
		return ((Comparable) a).compareTo(b) > 0;
	}

	/** Appends o to the heap and moves it up; one swap per level. */
	public void insert(Object o) {
		int i = heapSize;
		setObject(o, i);
		setHeapSize(i + 1);
		for (; i > 0 && greater(i, (i - 1) / 2); i = (i - 1) / 2)
			swap(i, (i - 1) / 2);
	}

	/** Moves cell i down inside the heap until both children are not greater (max-heapify). */
	public void siftDown(int i) {
		for (;;) {
			int m = i, l = 2 * i + 1;
			if (l < heapSize && greater(l, m))
				m = l;
			if (l + 1 < heapSize && greater(l + 1, m))
				m = l + 1;
			if (m == i)
				return;
			swap(i, m);
			i = m;
		}
	}

	/** Turns the first getHeapSize() cells into a heap (siftDown from the last inner node to 0). */
	public void buildHeap() {
		for (int i = heapSize / 2 - 1; i >= 0; i--)
			siftDown(i);
	}

	/** Heap sort step: swaps the root with the last heap cell, shrinks the heap, sifts the root down; returns the maximum. */
	public Object extractMax() {
		if (heapSize == 0)
			return null;
		Object max = getObject(0);
		swap(0, heapSize - 1);
		setHeapSize(heapSize - 1);
		siftDown(0);
		return max;
	}
}
