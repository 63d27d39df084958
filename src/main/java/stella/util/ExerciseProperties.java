package stella.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import matrix.util.Note;

/**
 * This class provides a mechanism to load all the labels and messages for an
 * ExerciseFrame. The strings are read from the property file when the instance
 * is obtained through <code>ExerciseProperties.getInstance()</code>.
 * 
 * Once the strings are read from the property file, they can be accessed through
 * the method: <code>get(key)</code>
 * 
 * In case the property file cannot be read, the program exits.
 */
public class ExerciseProperties {
	private static ExerciseProperties instance;
	
	private Properties strings = new Properties();
	private InputStream io;
	
	/**
	 * The file is read once, when the singleton is created.
	 */
	private ExerciseProperties() {
		try {			
			File f = new File("Prova.txt");
			// Prints the working directory that the relative path below is resolved against.
			System.out.println(f.getAbsolutePath());
			if (getClass() == null ) System.out.println("CLASS NULL");
			if (getClass().getClassLoader() == null ) System.out.println("CLASS LOADER NULL");
			
			io = new FileInputStream("./Matrix-1.4/code/exercise.properties");
			strings.load(io);
			io.close();
		} catch (IOException e) {
			// If the file was not found, try to find it on the classpath
			try {
				File f = new File("Prova.txt");
				System.out.println(f.getAbsolutePath());
				
				// This fallback is used only if reading the relative file path threw an
				// IOException. A missing resource gives a null stream, and load throws
				// NullPointerException.
				io = ExerciseProperties.class.getResourceAsStream("/exercise.properties");
				strings.load(io);
				io.close();
			} catch (IOException | NullPointerException ex) {
				Note.err(this, "file exercise.properties not found");
				// If neither source can be read, the program exits with status -1.
				System.exit(-1);
			}
		}
	}
	
	public void setString(String key, String value) {
		// Changes only the in-memory value, and later get calls return it.
		strings.setProperty(key, value);
	}
	
	public String get(String key) {
		// Never returns null. A missing key yields a marker, e.g. get("FOO") returns "[FOO not
		// defined]".
		return strings.getProperty(key, "[" + key + " not defined]");
	}
	
	/** Returns the singleton instance. */
	public static ExerciseProperties getInstance() {
		if (instance == null) {
			instance = new ExerciseProperties();
		}
		return instance;
	}
}
