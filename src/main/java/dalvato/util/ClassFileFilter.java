package dalvato.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter that shows directories and compiled Java classes.
 */
public class ClassFileFilter extends FileFilter
{
	public boolean accept(File f)
	{
		return f.isDirectory() || f.getName().endsWith(".class");
	}

	public String getDescription()
	{
		return "Classi Java (*.class)";
	}
}
