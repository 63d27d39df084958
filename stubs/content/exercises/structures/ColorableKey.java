package content.exercises.structures;

import java.awt.Color;

import matrix.animation.Animator;
import matrix.structures.FDT.probe.Key;

/**
 * Stand-in for the outside framework's ColorableKey: a key with a background colour (white at
 * first) in its style sheet. Equality and order ignore the colour.
 */
public class ColorableKey extends Key {
	private static final long serialVersionUID = 1L;

	private final StyleSheet style = new StyleSheet();

	public ColorableKey(Object o) {
		super(o);
	}

	public StyleSheet getStyleSheet() {
		return style;
	}

	/** The key's style: its background colour (change recorded). */
	public static class StyleSheet implements java.io.Serializable {
		private static final long serialVersionUID = 1L;

		private Color background = Color.white;

		public Color getDefaultBackgroundColor() {
			return background;
		}

		public void setDefaultBackgroundColor(Color c) {
			final Color old = background;
			background = c;
			Animator.record(() -> background = old, () -> background = c);
		}
	}
}
