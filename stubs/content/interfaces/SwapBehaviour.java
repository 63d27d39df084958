package content.interfaces;

/** Stand-in for the outside framework's SwapBehaviour: lets an exercise turn on swap semantics for drag and drop. */
public interface SwapBehaviour {
	/** True: dropping a table cell onto another cell of the same table swaps them. */
	boolean getSwapBehaviour();
}
