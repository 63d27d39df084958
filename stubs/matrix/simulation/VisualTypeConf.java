package matrix.simulation;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the outside framework's VisualTypeConf: per view-class settings of one structure's
 * view: enabled flags (OR-ed together) and named values such as ("matrix.visual.VisualArray",
 * "indexed", "false").
 */
public class VisualTypeConf {

	private final Map<String, Integer> flags = new HashMap<String, Integer>();
	private final Map<String, String> values = new HashMap<String, String>();

	/** Adds flag to the flags enabled for the view class. */
	public void enable(String visualClass, int flag) {
		Integer f = flags.get(visualClass);
		flags.put(visualClass, (f == null ? 0 : f) | flag);
	}

	public boolean isEnabled(String visualClass, int flag) {
		Integer f = flags.get(visualClass);
		return f != null && (f & flag) != 0;
	}

	public void setVisualConfValue(String visualClass, String key, String value) {
		values.put(visualClass + "#" + key, value);
	}

	/** The value set for the view class and key, or null. */
	public String getVisualConfValue(String visualClass, String key) {
		return values.get(visualClass + "#" + key);
	}
}
