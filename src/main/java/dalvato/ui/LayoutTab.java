package dalvato.ui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import matrix.uitools.StructurePanel;
import matrix.util.ApplicationAdapter;
import matrix.visual.VisualType;

/**
 * A tab used to change layout related parameters of visual types.
 */
public class LayoutTab extends JPanel
{

	/**
	 * serialVersionUID.
	 */
	private static final long serialVersionUID = -3744106652587530366L;
	
	private LayoutPanel[] panels;
	
	/**
	 * Creates a new tab.
	 * @param mf Current application frame
	 */
	public LayoutTab(MainFrame mf)
	{
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		
		// Requires the current application to be a StructurePanel.
		VisualType[] vis = 
			((StructurePanel) ApplicationAdapter.getApplication())
				.getVisualComponents();
		
		JPanel lays = new JPanel();
		// One row per visual type. With no types, GridLayout(0, 1) is still valid and the panel
		// stays empty.
		lays.setLayout(new GridLayout(vis.length, 1));
		
		lays.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.black, 2),
				"Visualizations"));

		gbc.gridy = 1;
		this.add(lays, gbc);
		
		String[] vlist = new String[vis.length];
		panels = new LayoutPanel[vis.length];
		
		for (int i = 0; i < vis.length; i++)
		{
			vlist[i] = vis[i].getName();
			panels[i] = new LayoutPanel(vis[i], mf);
			lays.add(panels[i]);
		}
		
	}
	
	/**
	 * Sets the values of all panels.
	 */
	public void setValues()
	{
		// Panels are applied in order. If one throws on bad input, the panels before it are
		// already applied and the rest are skipped.
		for (int i = 0; i < panels.length; i++)
		{
			panels[i].setValues();
		}
	}
	
}
