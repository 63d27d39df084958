package content.assessment;

/**
 * Stand-in for the outside framework's Judgement: the grade of a student's answer: points out of
 * a maximum and a short explanation.
 */
public class Judgement {

	private final int points, max;
	private final String text;

	public Judgement(int points, int max, String text) {
		this.points = points;
		this.max = max;
		this.text = text;
	}

	public int getPoints() {
		return points;
	}

	public int getMaxPoints() {
		return max;
	}

	/** The explanation of the grade. */
	public String getText() {
		return text;
	}

	public String toString() {
		return "Punteggio: " + points + " / " + max;
	}
}
