package content.interfaces;

import java.awt.Component;
import java.awt.GridBagConstraints;

/** Stand-in for the outside framework's AWTComponentUtilizer: an exercise adding its own components to the panel. */
public interface AWTComponentUtilizer {
	Component[] getAWTComponents();

	/** Null means plain add; otherwise parallel to {@link #getAWTComponents()}. */
	GridBagConstraints[] getAWTComponentConstraints();

	/** Receives the hosting panel after the components are added. */
	void setApplication(matrix.util.Application app);
}
