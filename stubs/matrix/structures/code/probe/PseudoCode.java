package matrix.structures.code.probe;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import matrix.animation.Animator;
import matrix.structures.FDT.FDT;

/**
 * Stand-in for the outside framework's PseudoCode: lines of code in which "_n ... _/n" marks the
 * line labelled n, and the current location, a label, that the view highlights. Each change is
 * recorded in the active animator.
 */
public class PseudoCode implements FDT {
	private static final Pattern OPEN = Pattern.compile("^\\s*_(\\d+)");
	private String[] lines = new String[0];
	private int location = -1;

	public void setCodeLines(String[] s) {
		final String[] old = lines;
		lines = s;
		Animator.record(() -> lines = old, () -> lines = s);
	}

	public String[] getCodeLines() {
		return lines;
	}

	/** Moves the highlight to the line labelled n. */
	public void setLocation(int n) {
		final int old = location;
		location = n;
		Animator.record(() -> location = old, () -> location = n);
	}

	/** The label of the highlighted line, or -1. */
	public int getLocation() {
		return location;
	}

	/** Line i without its label markers. */
	public String getLine(int i) {
		return lines[i].replaceAll("\\s*_/\\d+", "").replaceFirst("^\\s*_\\d+\\s?", "");
	}

	/** The label that line i opens, or -1 when it opens none. */
	public int labelOf(int i) {
		Matcher m = OPEN.matcher(lines[i]);
		return m.find() ? Integer.parseInt(m.group(1)) : -1;
	}
}
