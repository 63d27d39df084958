package stella.ui;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Helper for panels laid out with a SpringLayout.
 */
public class SpringUtilities {

	/**
	 * Lays out the first rows*cols children of parent (which must use a SpringLayout) as a grid,
	 * row by row: each column takes the width of its widest cell and each row the height of its
	 * tallest one.
	 * @param parent container with a SpringLayout
	 * @param rows number of rows (may be 0)
	 * @param cols number of columns
	 * @param initX left margin
	 * @param initY top margin
	 * @param xPad gap between columns (also after the last one)
	 * @param yPad gap between rows (also after the last one)
	 */
	public static void makeCompactGrid(Container parent, int rows, int cols, int initX, int initY,
			int xPad, int yPad) {
		SpringLayout layout = (SpringLayout) parent.getLayout();
		Spring x = Spring.constant(initX);
		for (int c = 0; c < cols; c++) {
			Spring width = Spring.constant(0);
			for (int r = 0; r < rows; r++)
				width = Spring.max(width, cell(layout, parent, r * cols + c).getWidth());
			for (int r = 0; r < rows; r++) {
				SpringLayout.Constraints k = cell(layout, parent, r * cols + c);
				k.setX(x);
				k.setWidth(width);
			}
			x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
		}
		Spring y = Spring.constant(initY);
		for (int r = 0; r < rows; r++) {
			Spring height = Spring.constant(0);
			for (int c = 0; c < cols; c++)
				height = Spring.max(height, cell(layout, parent, r * cols + c).getHeight());
			for (int c = 0; c < cols; c++) {
				SpringLayout.Constraints k = cell(layout, parent, r * cols + c);
				k.setY(y);
				k.setHeight(height);
			}
			y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
		}
		SpringLayout.Constraints pc = layout.getConstraints(parent);
		pc.setConstraint(SpringLayout.EAST, x);
		pc.setConstraint(SpringLayout.SOUTH, y);
	}

	private static SpringLayout.Constraints cell(SpringLayout layout, Container parent, int i) {
		Component c = parent.getComponent(i);
		return layout.getConstraints(c);
	}
}
