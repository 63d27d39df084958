package matrix.visual;

/**
 * Stand-in for the outside framework's VisualContainer: a view of a structure that holds items
 * (array, matrix, tree, list). It keeps the hot spot and rotation switches that exercises set; the
 * plain views here do not draw hot spots.
 */
public class VisualContainer extends VisualType {
	private static final long serialVersionUID = 1L;

	protected boolean rotated, hotSpot = true, searchHotSpot = true, nullHotSpot = true;

	public VisualContainer(Object structure) {
		super(structure);
	}

	public void setRotated(boolean b) {
		rotated = b;
		revalidate();
	}

	public void setHotSpotEnabled(boolean b) {
		hotSpot = b;
	}

	public void setSearchHotSpotEnabled(boolean b) {
		searchHotSpot = b;
	}

	public void setNullHotSpotEnabled(boolean b) {
		nullHotSpot = b;
	}
}
