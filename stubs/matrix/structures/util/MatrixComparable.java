package matrix.structures.util;

/**
 * Stand-in for the outside framework's MatrixComparable: value comparisons between keys.
 */
public interface MatrixComparable {
	boolean eq(MatrixComparable o);

	boolean lt(MatrixComparable o);

	boolean leq(MatrixComparable o);

	boolean gt(MatrixComparable o);

	boolean geq(MatrixComparable o);
}
