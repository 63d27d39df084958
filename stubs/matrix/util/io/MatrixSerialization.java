package matrix.util.io;

import java.io.Serializable;

import matrix.animation.Animator;
import matrix.structures.FDT.FDT;
import matrix.uitools.StructurePanel;

/**
 * Stand-in for the outside framework's MatrixSerialization: what a saved animation file holds:
 * the structures, the animator of their steps and, optionally, the layout of the panel.
 */
public class MatrixSerialization implements Serializable {
	private static final long serialVersionUID = 1L;

	/** A saved panel layout that can be put back on a panel. */
	public interface Layout extends Serializable {
		void restoreProperties(StructurePanel panel);
	}

	private final FDT[] structures;
	private final transient Animator animator;
	private final Layout layout;

	public MatrixSerialization(FDT[] structures, Animator animator, Layout layout) {
		this.structures = structures;
		this.animator = animator;
		this.layout = layout;
	}

	public FDT[] getStructures() {
		return structures;
	}

	/** The animator of the steps (a fresh one when the file had none). */
	public Animator getAnimator() {
		return animator != null ? animator : new Animator();
	}

	/** The saved layout, or null. */
	public Layout getLayout() {
		return layout;
	}
}
