/*
 * Holds preferences in two tabs, toolbar and layout, and the constructor shows the dialog itself.
 * OK applies the changes and closes. Apply applies them and keeps the dialog open. Cancel only
 * disposes, so edits that were never applied are lost, while earlier applies stay in effect.
 */
package dalvato.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import matrix.util.ApplicationAdapter;

import dalvato.toolbar.ToolbarFactory;
import dalvato.util.PropertiesHandler;

/**
 * A dialog used to change the preferences of DalvaTo.
 */
public class OptionsDialog extends JDialog
{

	private JTabbedPane tab;
	
	private MainFrame frame;
	private ToolbarTab tooltab;
	private LayoutTab layoutTab;
		
	/**
	 * Creates a new dialog.
	 */
	public OptionsDialog(MainFrame f, boolean modal)
	{
		super(f, "Preferences", modal);
		this.frame = f;
		
		setSize(430, 400);
		
		getContentPane().setLayout(new BorderLayout());
		
		tab = new JTabbedPane();
		
		tooltab = new ToolbarTab(f);
		tab.add("Toolbar", tooltab);

		tab.add("Layout", new JScrollPane(layoutTab = new LayoutTab(f)));

		addButtonPanel();
			
		getContentPane().add(tab, BorderLayout.CENTER);
		
		// When modal is true, this call blocks until the dialog closes, so the constructor returns
		// only after that.
		setVisible(true);		
	}
	
	private void addButtonPanel()
	{
		JPanel buttons = new JPanel();
		
		JButton ok = new JButton("OK");
		ok.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						ok();
					}
				});
		
		buttons.add(ok);
		
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						dispose();
					}
				});
		
		buttons.add(cancel);
		
		JButton apply = new JButton("Apply");
		apply.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					apply();
				}
			});

		buttons.add(apply);
		
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}
	
	private void ok()
	{
		apply();
		dispose();
	}
	
	private void apply()
	{
		// Toolbar properties are written, stored and the toolbar rebuilt only when that tab
		// reports a change, while layout values are reapplied every time.
		if (tooltab.isChanged())
		{
			tooltab.setProperties();
			PropertiesHandler.store();
			
			// update toolbar
			frame.setToolbar(ToolbarFactory.getToolbarFromProperties(frame));
		}
		
		// Every layout field is parsed here. A field that is not a number throws
		// NumberFormatException before validate() is reached.
		layoutTab.setValues();
		
		// validate() lays out again the visual types that setValues() invalidated.
		ApplicationAdapter.getApplication().validate();
	}
	
}
