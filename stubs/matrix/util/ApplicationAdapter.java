package matrix.util;

/**
 * Stand-in for the outside framework's ApplicationAdapter: holds the current application (the
 * structure panel of the window in use).
 */
public final class ApplicationAdapter {

	private static Application application;

	private ApplicationAdapter() {
	}

	public static void setApplication(Application a) {
		application = a;
	}

	/** The current application, or null when none was set. */
	public static Application getApplication() {
		return application;
	}
}
