package matrix.util.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.net.URLClassLoader;

import javax.swing.JFrame;

import matrix.structures.FDT.FDT;
import matrix.util.Note;

/**
 * Stand-in for the outside framework's FileUtil: tells the kind of a file and opens it. Kinds: 1 a
 * compiled structure class (.class), 3 a serialized animation (a MatrixSerialization object),
 * -1 anything else; the visual-structure file kinds (2, 4, 5) are not supported.
 */
public final class FileUtil {

	private FileUtil() {
	}

	public static int sniffType(String fileName) {
		if (fileName.endsWith(".class"))
			return 1;
		return openAnimation(fileName) != null ? 3 : -1;
	}

	/**
	 * An instance of the structure class in the file, or null. The package root is found by
	 * walking up the file's folders until the class loads under the name its path gives.
	 */
	public static FDT instantiateFDTClass(String fileName) {
		File dir = new File(fileName).getAbsoluteFile();
		String name = dir.getName().replaceAll("\\.class$", "");
		for (dir = dir.getParentFile(); dir != null; name = dir.getName() + "." + name, dir = dir.getParentFile())
			try {
				Class<?> c = new URLClassLoader(new URL[] { dir.toURI().toURL() }).loadClass(name);
				Object o = c.getDeclaredConstructor().newInstance();
				return o instanceof FDT ? (FDT) o : null;
			} catch (ClassNotFoundException | NoClassDefFoundError | java.net.MalformedURLException e) {
				// not the package root: go one folder up
			} catch (Exception | LinkageError e) {
				Note.err(FileUtil.class, e.toString());
				return null;
			}
		Note.err(FileUtil.class, "classe non trovata: " + fileName);
		return null;
	}

	/** Visual-structure files are not supported: tells the user. */
	public static void loadVisualStructuresFromFile(String fileName, JFrame frame) {
		Note.show(frame, "Formato del file " + fileName + " non supportato.");
	}

	/** The animation saved in the file, or null when it holds none. */
	public static MatrixSerialization openAnimation(String fileName) {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName))) {
			Object o = in.readObject();
			return o instanceof MatrixSerialization ? (MatrixSerialization) o : null;
		} catch (Exception e) {
			return null;
		}
	}
}
