package dalvato.ui;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import dalvato.util.PropertiesHandler;

/**
 * A tab listing the application components shown on the toolbar; components can be removed
 * here (they are added with the frame's "add component" entry).
 */
public class ToolbarTab extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final List<String> classes = new ArrayList<String>();
	private final List<String> names = new ArrayList<String>();
	private final DefaultListModel<String> model = new DefaultListModel<String>();
	private boolean changed;

	/**
	 * Creates a new tab.
	 * @param mf Current application frame
	 */
	public ToolbarTab(MainFrame mf)
	{
		super(new BorderLayout());
		for (String c : PropertiesHandler.getComponents())
		{
			classes.add(c);
			names.add(PropertiesHandler.getComponentName(c));
			model.addElement(PropertiesHandler.getComponentName(c) + " (" + c + ")");
		}
		final JList<String> list = new JList<String>(model);
		add(new JLabel("Componenti della barra degli strumenti"), BorderLayout.NORTH);
		add(new JScrollPane(list), BorderLayout.CENTER);

		JButton remove = new JButton("Rimuovi");
		remove.addActionListener(e -> {
			int i = list.getSelectedIndex();
			if (i >= 0)
			{
				classes.remove(i);
				names.remove(i);
				model.remove(i);
				changed = true;
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(remove);
		add(buttons, BorderLayout.SOUTH);
	}

	/**
	 * @return true when the list was changed since the last setProperties()
	 */
	public boolean isChanged()
	{
		return changed;
	}

	/**
	 * Writes the list into PropertiesHandler.
	 */
	public void setProperties()
	{
		PropertiesHandler.setComponents(classes.toArray(new String[0]), names.toArray(new String[0]));
		changed = false;
	}
}
