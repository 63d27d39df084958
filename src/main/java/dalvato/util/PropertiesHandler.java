package dalvato.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Properties;

import matrix.util.Note;

/**
 * Keeps the application components (exercise classes shown on the toolbar) across runs, in a
 * properties file in the user's home. Until that file exists, the defaults shipped next to this
 * class (components.properties) are used. Keys: "components", the class names in toolbar order
 * separated by commas; "name.CLASS", the readable name of CLASS.
 */
public class PropertiesHandler
{
	private static final File FILE = new File(System.getProperty("user.home"), ".dalvato-components.properties");
	private static final String LIST = "components";
	private static final String NAME = "name.";

	private static Properties properties;

	private static Properties get()
	{
		if (properties == null)
		{
			properties = new Properties();
			try (InputStream in = FILE.exists() ? new FileInputStream(FILE)
					: PropertiesHandler.class.getResourceAsStream("components.properties"))
			{
				if (in != null)
					properties.load(in);
			}
			catch (IOException e)
			{
				Note.err(PropertiesHandler.class, "cannot read " + FILE + ": " + e);
			}
		}
		return properties;
	}

	/**
	 * @return the class names of the components, in toolbar order
	 */
	public static String[] getComponents()
	{
		String list = get().getProperty(LIST, "").trim();
		return list.isEmpty() ? new String[0] : list.split("\\s*,\\s*");
	}

	/**
	 * @param className class of a component
	 * @return its readable name (the class name when it has none)
	 */
	public static String getComponentName(String className)
	{
		return get().getProperty(NAME + className, className);
	}

	/**
	 * Replaces all components.
	 * @param classNames classes, in toolbar order
	 * @param names their readable names
	 */
	public static void setComponents(String[] classNames, String[] names)
	{
		get().clear();
		properties.setProperty(LIST, String.join(",", classNames));
		for (int i = 0; i < classNames.length; i++)
			properties.setProperty(NAME + classNames[i], names[i]);
	}

	/**
	 * Appends a component, or renames it when it is already there.
	 * @param className class of the component
	 * @param name its readable name
	 */
	public static void addComponent(String className, String name)
	{
		String[] list = getComponents();
		if (!Arrays.asList(list).contains(className))
			properties.setProperty(LIST, list.length == 0 ? className : String.join(",", list) + "," + className);
		properties.setProperty(NAME + className, name);
	}

	/**
	 * Writes the components to the file in the user's home.
	 */
	public static void store()
	{
		try (OutputStream out = new FileOutputStream(FILE))
		{
			get().store(out, "Componenti della barra degli strumenti");
		}
		catch (IOException e)
		{
			Note.show(null, "Impossibile salvare le preferenze in " + FILE + ": " + e.getMessage());
		}
	}
}
