package dalvato.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.visual.VisualType;

/**
 * A panel used to change layout related parameters of visual type.
 */
public class LayoutPanel extends JPanel
{
	private static final long serialVersionUID = -8042524877084744984L;

	private MainFrame mf;
	
	private VisualType type;
	
/* JTextFields for layout constraints */
	private JTextField gridx;
	private JTextField gridy;
	private JTextField gridheight;
	private JTextField gridwidth;
	private JTextField ipadx;
	private JTextField ipady;
	private JTextField weightx;
	private JTextField weighty;
	private JTextField bottom;
	private JTextField top;
	private JTextField left;
	private JTextField right;
	
	/**
	 * These are the names of the GridBagConstraints anchor and fill constants.
	 */
	public final static String[] anchor_options = 
		{
			"CENTER",
			"NORTH",
			"NORTHEAST",
			"EAST",
			"SOUTHEAST",
			"SOUTH",
			"SOUTHWEST",
			"WEST",
			"NORTHWEST"
		};
	
	public final static String[] fill_options = 
		{
			"NONE",
			"HORIZONTAL",
			"VERTICAL",
			"BOTH",
		};
	
	/**
	 * Creates a new LayoutPanel.
	 * @param t Visual type whose layout will be changed
	 * @param mf Current MainFrame
	 */
	public LayoutPanel(VisualType t, MainFrame mf)
	{
		this.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEmptyBorder(5,0,5,0),
				t.getName()));		
			
		this.type = t;
		this.mf = mf;
		addComponents();
	}
	
	/*
	 * Adds the components to the panel.
	 */
	private void addComponents()
	{				
		// Twelve label/field pairs fill 6 rows by 4 columns, two pairs per row, in the order they
		// are added below.
		this.setLayout(new GridLayout(6,4));
				
		// Requires the structure panel to use a GridBagLayout. Any other layout throws
		// ClassCastException.
		GridBagLayout layout = 
			(GridBagLayout) mf.getStructurePanel().getLayout();

		// GridBagLayout.getConstraints returns a copy, so reading it here leaves the layout
		// unchanged.
		GridBagConstraints gbc = layout.getConstraints(type);		
		
		gridx = new JTextField("" + gbc.gridx, 5);
		gridy = new JTextField("" + gbc.gridy, 5);

		add(new JLabel("gridx"));
		add(gridx);
		
		add(new JLabel("gridy"));
		add(gridy);

		gridheight = new JTextField("" + gbc.gridheight, 5);
		add(new JLabel("gridheight"));
		add(gridheight);

		gridwidth = new JTextField("" + gbc.gridwidth, 5);
		add(new JLabel("gridwidth"));
		add(gridwidth);
		
		ipadx = new JTextField("" + gbc.ipadx, 5);
		add(new JLabel("ipadx"));
		add(ipadx);
		
		ipady = new JTextField("" + gbc.ipady, 5);
		add(new JLabel("ipady"));
		add(ipady);
		
		weightx = new JTextField("" + gbc.weightx, 5);
		add(new JLabel("weightx"));
		add(weightx);
		
		weighty = new JTextField("" + gbc.weighty, 5);
		add(new JLabel("weighty"));
		add(weighty);
		
		add(new JLabel("Top inset"));
		add(top = new JTextField("" + gbc.insets.top, 5));

		add(new JLabel("Bottom inset"));
		add(bottom = new JTextField("" + gbc.insets.bottom, 5));

		add(new JLabel("Left inset"));
		add(left = new JTextField("" + gbc.insets.left, 5));
		
		add(new JLabel("Right inset"));
		add(right = new JTextField("" + gbc.insets.right, 5));
	
	}
	
	/**
	 * Sets the changed layout constraints.
	 */
	public void setValues()
	{

		GridBagLayout layout = 
			(GridBagLayout) mf.getStructurePanel().getLayout();

		// A copy of the current constraints, so that anchor and fill, which have no fields here,
		// keep their values.
		GridBagConstraints gbc = layout.getConstraints(type);
		Insets i = new Insets(0,0,0,0);
		// Each parse throws NumberFormatException on non-numeric text. The constraints are applied
		// only at the end, so a failure leaves this type's layout unchanged.
		i.top = Integer.parseInt(top.getText());
		i.bottom = Integer.parseInt(bottom.getText());
		i.left = Integer.parseInt(left.getText());
		i.right = Integer.parseInt(right.getText());
		
		gbc.insets = i;
				
		gbc.gridx = Integer.parseInt(gridx.getText());		
		gbc.gridy = Integer.parseInt(gridy.getText());		

		gbc.ipadx = Integer.parseInt(ipadx.getText());		
		gbc.ipady = Integer.parseInt(ipady.getText());

		gbc.weightx = Double.parseDouble(weightx.getText());		
		gbc.weighty = Double.parseDouble(weighty.getText());

		gbc.gridwidth = Integer.parseInt(gridwidth.getText());		
		gbc.gridheight = Integer.parseInt(gridheight.getText());

		// The new constraints show on screen only after the container is validated again, which
		// lays it out only when it is invalid.
		layout.setConstraints(type, gbc);
		type.invalidate();
	}

	
}
