package dalvato.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits the HTML description of an exercise into its parts. Each part starts with a marker line
 * and runs until the next marker:
 * <pre>
 * &lt;!-- task --&gt;          the task
 * &lt;!-- instructions --&gt;  how to use the exercise
 * &lt;!-- code NAME --&gt;     a code block called NAME (any number, in order)
 * &lt;!-- end --&gt;           end of the last part
 * </pre>
 * Lines before the first marker and after the end marker (e.g. the html and body tags) are
 * ignored, and so is any other part started by a whole-line comment. Every part is an HTML body fragment; a missing part is empty.
 */
public class ExerciseDescriptionParser
{
	private String task = "";
	private String instructions = "";
	private final Map<String, String> codeBlocks = new LinkedHashMap<String, String>();
	private final List<String> codeNames = new ArrayList<String>();

	/**
	 * Reads the whole description.
	 * @param in the description file
	 */
	public ExerciseDescriptionParser(BufferedReader in)
	{
		String part = null;
		StringBuilder text = new StringBuilder();
		try
		{
			for (String line = in.readLine(); line != null; line = in.readLine())
			{
				String t = line.trim();
				if (t.startsWith("<!--") && t.endsWith("-->"))
				{
					put(part, text.toString());
					text.setLength(0);
					part = t.substring(4, t.length() - 3).trim();
				}
				else if (part != null)
				{
					text.append(line).append('\n');
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		put(part, text.toString());
	}

	private void put(String part, String text)
	{
		if (part == null)
			return;
		if (part.equals("task"))
			task = text;
		else if (part.equals("instructions"))
			instructions = text;
		else if (part.startsWith("code "))
		{
			String name = part.substring(5).trim();
			codeNames.add(name);
			codeBlocks.put(name, text);
		}
	}

	public String getTask()
	{
		return task;
	}

	public String getInstructions()
	{
		return instructions;
	}

	public int getNumberOfCodeBlocks()
	{
		return codeNames.size();
	}

	/**
	 * @param i index, from 0 to getNumberOfCodeBlocks()-1, in file order
	 * @return the name of the i-th code block
	 */
	public String getCodeBlockName(int i)
	{
		return codeNames.get(i);
	}

	/**
	 * @param name name of a code block
	 * @return its HTML, or "" when there is no such block
	 */
	public String getCodeBlock(String name)
	{
		String s = codeBlocks.get(name);
		return s == null ? "" : s;
	}
}
