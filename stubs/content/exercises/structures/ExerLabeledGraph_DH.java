package content.exercises.structures;

import matrix.structures.FDT.probe.UndirectedGraphImpl;

/**
 * Stand-in for the outside framework's ExerLabeledGraph_DH: the undirected weighted graph of the
 * heap-based Dijkstra exercise; its vertices are PriorityExerVertex_DH.
 */
public class ExerLabeledGraph_DH extends UndirectedGraphImpl {
}
