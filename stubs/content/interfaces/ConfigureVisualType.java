package content.interfaces;

import matrix.simulation.VisualTypeConf;

/** Stand-in for the outside framework's ConfigureVisualType: per-structure view configuration. */
public interface ConfigureVisualType {
	/** One entry per structure of init() (null entries allowed). */
	VisualTypeConf[] conf();
}
