package matrix.visual;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import matrix.structures.code.probe.PseudoCode;

/**
 * Stand-in for the outside framework's pseudo-code view: the code lines without their label
 * markers, the line that opens the current label highlighted.
 */
public class VisualCode extends VisualType {
	private static final long serialVersionUID = 1L;
	private static final Font MONO = new Font(Font.MONOSPACED, Font.PLAIN, 12);

	public VisualCode(PseudoCode code) {
		super(code);
	}

	protected Dimension draw(Graphics2D g, int top) {
		PseudoCode c = (PseudoCode) structure;
		String[] lines = c.getCodeLines();
		int n = lines == null ? 0 : lines.length, loc = c.getLocation(), w = 40;
		g.setFont(MONO);
		FontMetrics fm = g.getFontMetrics();
		for (int i = 0; i < n; i++)
			w = Math.max(w, fm.stringWidth(c.getLine(i)) + 16);
		for (int i = 0; i < n; i++) {
			int y = top + i * fm.getHeight();
			if (loc >= 0 && c.labelOf(i) == loc) {
				g.setColor(new Color(255, 230, 120));
				g.fillRect(4, y, w - 4, fm.getHeight());
			}
			g.setColor(Color.black);
			g.drawString(c.getLine(i), 8, y + fm.getAscent());
		}
		g.setFont(FONT);
		return new Dimension(w + 8, top + n * fm.getHeight() + 6);
	}
}
