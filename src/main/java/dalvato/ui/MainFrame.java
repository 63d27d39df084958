package dalvato.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import matrix.animation.Animator;
import matrix.structures.FDT.FDT;
import matrix.uitools.MenuFactory;
import matrix.uitools.MenuFrame;
import matrix.uitools.StructurePanel;
import matrix.util.ApplicationAdapter;
import matrix.util.Note;

import dalvato.toolbar.ToolbarFactory;
import dalvato.util.PropertiesHandler;

import stella.util.FileHelp;

/**
 * The main window: a structure panel, which becomes the current application, under the toolbar
 * of the application components. The menu (from matrixconf.xml) calls the public no-arg methods
 * open, newWindow, preferences, addComponent, help, and close and quit inherited from MenuFrame.
 */
public class MainFrame extends MenuFrame
{
	private static final long serialVersionUID = 1L;

	private static final String TITLE = "Strutture dati";

	/** Files opened in this run, the last one first; shared by all windows. */
	private static final List<String> recent = new ArrayList<String>();

	private JToolBar toolbar;

	/**
	 * Creates a frame with an empty structure panel.
	 */
	public MainFrame()
	{
		this(new StructurePanel(new Animator()));
	}

	/**
	 * Creates a frame showing the given structure panel.
	 * @param structurePanel the panel
	 */
	public MainFrame(StructurePanel structurePanel)
	{
		super(structurePanel.getAnimator(), structurePanel);
		ApplicationAdapter.setApplication(structurePanel);
		setToolbar(ToolbarFactory.getToolbarFromProperties(this));
		setTitle(TITLE);
	}

	protected void layoutComponents()
	{
		Container c = getContentPane();
		c.setLayout(new BorderLayout());
		getScrollPane().setViewportView(getStructurePanel());
		c.add(getScrollPane(), BorderLayout.CENTER);
		c.add(getVisualAnimator(), BorderLayout.SOUTH);
	}

	/**
	 * The configured menu, with the recent files menu added to the first menu, at the end of its
	 * first group of entries (before the first separator).
	 */
	protected JMenuBar createMenuBar()
	{
		JMenuBar bar = MenuFactory.getInstance().getMenuBar(this);
		if (bar.getMenuCount() > 0)
		{
			JMenu file = bar.getMenu(0);
			int i = 0;
			while (i < file.getItemCount() && file.getItem(i) != null)
				i++;
			file.insert(createRecentMenu(), i);
		}
		return bar;
	}

	/**
	 * @return a menu of the files opened in this run
	 */
	public JMenuItem createRecentMenu()
	{
		final JMenu menu = new JMenu("File recenti");
		menu.addMenuListener(new MenuListener()
			{
				public void menuSelected(MenuEvent e)
				{
					menu.removeAll();
					for (final String f : recent)
					{
						JMenuItem item = new JMenuItem(f);
						item.addActionListener(a -> openFile(f));
						menu.add(item);
					}
				}

				public void menuDeselected(MenuEvent e)
				{
				}

				public void menuCanceled(MenuEvent e)
				{
				}
			});
		return menu;
	}

	/**
	 * Replaces the toolbar.
	 * @param toolbar the new toolbar
	 */
	public void setToolbar(JToolBar toolbar)
	{
		if (this.toolbar != null)
			getContentPane().remove(this.toolbar);
		this.toolbar = toolbar;
		getContentPane().add(toolbar, BorderLayout.NORTH);
		validate();
		repaint();
	}

	/**
	 * Shows the name of the opened file in the title.
	 * @param fileName file name
	 */
	public void setFileName(String fileName)
	{
		setTitle(TITLE + " - " + fileName);
	}

	public JFrame getNewFrame()
	{
		return new MainFrame();
	}

	public JFrame getNewFrame(StructurePanel structurePanel)
	{
		return new MainFrame(structurePanel);
	}

	/**
	 * A new frame showing the given structures, driven by the given animator.
	 */
	public JFrame getNewFrame(FDT[] structures, Animator animator)
	{
		StructurePanel panel = new StructurePanel(animator);
		panel.addStructures(structures);
		return getNewFrame(panel);
	}

	/** Menu: opens a file (a compiled structure class, or a saved structure or animation). */
	public void open()
	{
		String f = FileHelp.openFile();
		if (!f.equals(""))
			openFile(f);
	}

	private void openFile(String f)
	{
		recent.remove(f);
		recent.add(0, f);
		FileHelp.structureFromFile(f, this);
	}

	/** Menu: opens a new empty window. */
	public void newWindow()
	{
		getNewFrame().setVisible(true);
	}

	/** Menu: the preferences of this window's panel and of the toolbar. */
	public void preferences()
	{
		ApplicationAdapter.setApplication(getStructurePanel());
		new OptionsDialog(this, true);
	}

	/** Menu: adds an exercise class as a toolbar component, kept across runs. */
	public void addComponent()
	{
		AddComponentDialog dialog = new AddComponentDialog(this, true);
		if (!dialog.showDialog())
			return;
		String className = dialog.getClassName().trim();
		if (ToolbarFactory.createExercise(className) == null)
		{
			Note.show(this, "La classe \"" + className + "\" non è un esercizio di simulazione "
					+ "con un costruttore pubblico senza argomenti.");
			return;
		}
		String name = dialog.getComponentName().trim();
		PropertiesHandler.addComponent(className, name.isEmpty() ? className : name);
		PropertiesHandler.store();
		setToolbar(ToolbarFactory.getToolbarFromProperties(this));
	}

	/** Menu: the manual. */
	public void help()
	{
		new HelpFrame().setVisible(true);
	}
}
