package content.exercises.structures;

/**
 * Stand-in for the outside framework's ExerColoringRBTree: a red-black tree built with superInsert,
 * painted with color(Color), which the student recolours node by node (a click on a node toggles its colour);
 * isValidRBT() checks the colouring.
 */
public class ExerColoringRBTree extends ExerRBTree {
}
