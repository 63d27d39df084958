package matrix.util;

import java.util.Random;

/**
 * Stand-in for the outside framework's RandomKey: random integer keys.
 */
public class RandomKey {

	private RandomKey() {
	}

	/** count keys drawn from r in [min, max). */
	public static int[] createIntKeys(Random r, int min, int max, int count) {
		int[] a = new int[count];
		for (int i = 0; i < a.length; i++)
			a[i] = min + r.nextInt(max - min);
		return a;
	}
}
