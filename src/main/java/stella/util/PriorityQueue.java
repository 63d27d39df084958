package stella.util;

import content.exercises.structures.PriorityExerVertex_DH;

import matrix.util.Note;

/**
 * Binary min-heap ordered by priority, then timestamp; children of i sit at 2i+1 and 2i+2.
 */
public class PriorityQueue
{
	PriorityExerVertex_DH []array;
	int size=0; //effective size of the heap
	int maxsize=8; //physical max size of the array, doubles when full
	
	void printQ()
	{
		String s= " ";
		for(int i=0;i<size;i++)
			s+="["+i+"]"+array[i]+"("+((array[i]!=null)?array[i].getPriority():"*")+")";
		Note.out(this,s);
	}

	public PriorityQueue()
	{
		array=new PriorityExerVertex_DH[maxsize];
	}
	
	/** 
	 * return true if it's empty
	 */
	public boolean isEmpty() 
	{
		if(size==0)
			return true;
		else
			return false;
	}

	public void insert (PriorityExerVertex_DH v)
	{
		// Grows when full, from 8 to 16 to 32 and so on, copying every slot.
		if(size==maxsize)
			array=duplicateHeapSize(array);
		//first add at the end, then fix it
		array[size]=v;
		size++;
		heapify(size-1);
	}
	
	/**
	 * Finds v by identity in linear time; heapify only moves it upward, so this restores order
	 * only after its priority drops.
	 */
	public void update(PriorityExerVertex_DH v)
	{
		for(int i=0;i<size;i++)
			if(array[i]==v)
			{
				heapify(i);
				return;
			}			
		Note.warning(this, "Trying to update an item that doesn't exists in the heap.");
	}
	
	public PriorityExerVertex_DH deleteMin()
	{
		if(size==0)
		{
			Note.warning(this,"Attempt to delete min from empty heap");
			return null;
		}
		PriorityExerVertex_DH tmp=array[0];
		size--;
		//put the last element at the root
		array[0]=array[size];
		//restore the heap invariance with a percolation down
		percolateDown(0);
		return tmp;
	}

	/***
	 * @param i
	 * @param j
	 * @return 0 if element i comes before element j (lower priority, or same
	 * priority and timestamp not later), 1 otherwise
	 */
	private int cmpPriority(int i, int j)
	{
		// Equal priorities fall back to timestamp, and equal timestamps count as already ordered.
		if((array[i].getPriority()) < (array[j].getPriority()))
			return 0;
		else if ((array[i].getPriority()) > (array[j].getPriority()))
			return 1;
		else if ((array[i].getTimeStamp()) <= (array[j].getTimeStamp()))
			return 0;
		else 				
			return 1;

	}

	/**
	 * Partendo dall'elemento i-esimo confronta se questi nodo ancora rispetta i
	 * vincoli di heap continuando a ricorrere sull'elemento padre
	 * @param i
	 */
	private void heapify(int i) {
		// father(0) is 0, so comparing the root with itself returns 0 and stops the recursion.
		if(cmpPriority(father(i), i)==0) return;
		swap(father(i),i);
		heapify(father(i));
	}

	private void percolateDown(int i)
	{
		if(isEmpty()) return;

		int j=i;
		// left and right return i itself when the child is past size, e.g. size 3 and i 1 gives 1,
		// so a leaf compares with itself and stops.
		if(cmpPriority(left(i),right(i))==0)
		{
			if(cmpPriority(i,(j=left(i)))==0)
				return;
		}
		else if(cmpPriority(i,(j=right(i)))==0)
			return;
		swap(i,j);
		percolateDown(j);
	}

	private void swap(int i, int j) {
		PriorityExerVertex_DH tmp=array[i];
		array[i]=array[j];
		array[j]=tmp;
	}

	private int father(int i)
	{
		if(i==0) return 0;
		return (i-1)/2;
	}


	private int left(int i) 
	{
		int n=2*i+1;
		if(n>=size)
			return i;
		else
			return n;
	}

	private int right(int i)
	{
		int n=2*i+2;
		if(n>=size)
			return i;
		else
			return n;
	}
	
	private PriorityExerVertex_DH [] duplicateHeapSize(PriorityExerVertex_DH[] array) 
	{
		// maxsize is doubled in place before allocation, keeping it equal to the new length.
		PriorityExerVertex_DH [] newarray=new PriorityExerVertex_DH[maxsize*=2];
		for (int i = 0; i < array.length; i++)
			newarray[i]=array[i];
		return newarray;
	}
}
