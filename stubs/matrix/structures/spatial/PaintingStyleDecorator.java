package matrix.structures.spatial;

import java.awt.BasicStroke;
import java.awt.Color;

/**
 * Stand-in for the outside framework's PaintingStyleDecorator: the line colour and stroke with
 * which a shape is drawn.
 */
public class PaintingStyleDecorator {
	private Color lineColor = Color.black;
	private BasicStroke stroke = new BasicStroke();

	public void setLineColor(Color c) {
		lineColor = c;
	}

	public Color getLineColor() {
		return lineColor;
	}

	/** The stroke of the given width, cap and join, as in BasicStroke. */
	public void setStroke(float width, int cap, int join) {
		stroke = new BasicStroke(width, cap, join);
	}

	public BasicStroke getStroke() {
		return stroke;
	}
}
