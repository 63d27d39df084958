package content.exercises.structures;

import matrix.structures.FDT.probe.BinTree;

/**
 * Stand-in for the outside framework's ExerBin: the student's binary search tree, empty at first
 * (null element); the student drops keys on the root and into empty child slots.
 */
public class ExerBin extends BinTree {
}
