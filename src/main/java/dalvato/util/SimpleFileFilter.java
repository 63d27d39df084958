package dalvato.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter for one kind of file: "InputFile" (the input files saved by the exercises,
 * *.mtx) or any other kind, taken as text files (*.txt).
 */
public class SimpleFileFilter extends FileFilter
{
	private final String extension;
	private final String description;

	/**
	 * Creates a filter.
	 * @param kind "InputFile" or "ASCII"
	 */
	public SimpleFileFilter(String kind)
	{
		boolean input = "InputFile".equals(kind);
		extension = input ? ".mtx" : ".txt";
		description = (input ? "File di input" : "File di testo") + " (*" + extension + ")";
	}

	public boolean accept(File f)
	{
		return f.isDirectory() || f.getName().toLowerCase().endsWith(extension);
	}

	public String getDescription()
	{
		return description;
	}
}
