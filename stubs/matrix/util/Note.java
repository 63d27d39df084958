package matrix.util;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * Stand-in for the outside framework's Note: static helpers that show a message to the user or
 * print it on the console.
 */
public final class Note {

	private Note() {
	}

	/**
	 * Shows msg in a message dialog. src is the parent component, a title string or null; without
	 * a screen the message is printed instead.
	 */
	public static void show(Object src, String msg) {
		if (GraphicsEnvironment.isHeadless()) {
			System.out.println(msg);
			return;
		}
		JOptionPane.showMessageDialog(src instanceof Component ? (Component) src : null, msg,
				src instanceof String ? (String) src : "Messaggio", JOptionPane.INFORMATION_MESSAGE);
	}

	/** Prints a trace message for src. */
	public static void out(Object src, String msg) {
		System.out.println(name(src) + ": " + msg);
	}

	/** Prints an error message for src. */
	public static void err(Object src, String msg) {
		System.err.println(name(src) + ": ERRORE: " + msg);
	}

	/** Prints a warning for src. */
	public static void warning(Object src, String msg) {
		System.err.println(name(src) + ": ATTENZIONE: " + msg);
	}

	/** Prints the stack trace of the calling code. */
	public static void printStackTrace() {
		new Throwable("Note.printStackTrace").printStackTrace();
	}

	private static String name(Object src) {
		return src == null ? "null" : src instanceof Class ? ((Class<?>) src).getSimpleName() : src.getClass().getSimpleName();
	}
}
