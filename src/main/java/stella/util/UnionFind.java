package stella.util;

/**
 * Disjoint sets over the elements 0..n-1 (union by rank, path compression), used by Kruskal's
 * algorithm to tell whether two vertices are already connected.
 */
public class UnionFind {
	private final int[] parent;
	private final int[] rank;

	/** Creates n singleton sets {0}, ..., {n-1}. */
	public UnionFind(int n) {
		parent = new int[n];
		rank = new int[n];
		for (int i = 0; i < n; i++)
			parent[i] = i;
	}

	/** Returns the representative of the set holding x. */
	public int find(int x) {
		int root = x;
		while (parent[root] != root)
			root = parent[root];
		while (parent[x] != root) {
			int next = parent[x];
			parent[x] = root;
			x = next;
		}
		return root;
	}

	/** Joins the sets holding a and b; any members, not only representatives. */
	public void union(int a, int b) {
		a = find(a);
		b = find(b);
		if (a == b)
			return;
		if (rank[a] < rank[b]) {
			int t = a;
			a = b;
			b = t;
		}
		parent[b] = a;
		if (rank[a] == rank[b])
			rank[a]++;
	}
}
