package matrix.structures.FDT;

/**
 * Stand-in for the outside framework's FDT: the marker of every data structure that an exercise
 * shows and that the framework animates, compares and draws.
 */
public interface FDT {
}
