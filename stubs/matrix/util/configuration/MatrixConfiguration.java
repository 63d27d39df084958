package matrix.util.configuration;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import matrix.util.Note;

/**
 * Stand-in for the outside framework's MatrixConfiguration: the settings read from configuration
 * XML files. They hold the menus of the windows, one {@code <frame class="...">} element per
 * window class with {@code <menu name="...">} elements of {@code <item name="..." method="..."/>}
 * and {@code <separator/>}. The first getInstance() reads /matrixconf.xml and /miomatrixconf.xml
 * from the class path; later ones also read the stream and the file set since; an entry read
 * later replaces one of the same class. Missing or unreadable files are skipped.
 */
public class MatrixConfiguration {

	private static MatrixConfiguration instance;
	private static InputStream pending;
	private static String confPath, jarFile, codebaseURL;
	private static boolean validating;

	private final Map<String, Element> frames = new HashMap<String, Element>();

	private MatrixConfiguration() {
	}

	/** A configuration file to read at the next getInstance(). */
	public static void setConfPath(String path) {
		confPath = path;
	}

	/** A configuration stream to read at the next getInstance(); null is ignored. */
	public static void setInputStream(InputStream in) {
		if (in != null)
			pending = in;
	}

	public static void setValidatingParser(boolean b) {
		validating = b;
	}

	public static void setJarFile(String name) {
		jarFile = name;
	}

	/** The jar file set, or null. */
	public static String getJarFile() {
		return jarFile;
	}

	/** The code base of an applet; null, as none is ever set. */
	public static String getCodebaseURL() {
		return codebaseURL;
	}

	public static synchronized MatrixConfiguration getInstance() {
		if (instance == null) {
			instance = new MatrixConfiguration();
			instance.read(MatrixConfiguration.class.getResourceAsStream("/matrixconf.xml"));
			instance.read(MatrixConfiguration.class.getResourceAsStream("/miomatrixconf.xml"));
		}
		if (pending != null) {
			instance.read(pending);
			pending = null;
		}
		if (confPath != null) {
			try {
				instance.read(new FileInputStream(confPath));
			} catch (Exception e) {
				Note.err(MatrixConfiguration.class, "file di configurazione " + confPath + " non letto: " + e);
			}
			confPath = null;
		}
		return instance;
	}

	private void read(InputStream in) {
		if (in == null)
			return;
		try (InputStream s = in) {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setValidating(validating);
			NodeList l = f.newDocumentBuilder().parse(s).getElementsByTagName("frame");
			for (int i = 0; i < l.getLength(); i++)
				frames.put(((Element) l.item(i)).getAttribute("class"), (Element) l.item(i));
		} catch (Exception e) {
			Note.err(this, "configurazione non letta: " + e);
		}
	}

	/** The {@code <frame>} element configured for the window class name, or null. */
	public Element getFrame(String className) {
		return frames.get(className);
	}
}
