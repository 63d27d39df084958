package dalvato.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.util.Note;

import dalvato.util.ClassFileFilter;

/**
 * This dialog is used to add a new application component to the application. 
 */
public class AddComponentDialog extends JDialog
{
	/**
	 * The dialog's result is read after it closes through showDialog(), getClassName() and
	 * getComponentName().
	 */
	private static final long serialVersionUID = -4548685175838966319L;
	
	private JTextField className;
	private JTextField componentName;
	private JButton ok;
	private JButton cancel;
	private JButton browse;
	
	/**
	 * Creates a new dialog.
	 */
	public AddComponentDialog(JFrame f, boolean modal)
	{
		super(f, "Add component", modal);
		
		getContentPane().setLayout(new GridBagLayout());
		
		setSize(450, 100);
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		
		getContentPane().add(new JLabel("Class name"), gbc);
		
		gbc.gridx = 1;
		getContentPane().add(className = new JTextField(20), gbc);
		className.setText("");
		
		gbc.gridx = 2;
		getContentPane().add(browse = new JButton("Browse"));
		
		gbc.gridx = 0;
		gbc.gridy = 1;

		getContentPane().add(new JLabel("Component name"), gbc);
		
		gbc.gridx = 1;
		getContentPane().add(componentName = new JTextField(20), gbc);
		
		gbc.gridx = 1;
		gbc.gridy = 2;
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout());
			
		buttonPanel.add(ok = new JButton("OK"));
		// OK stays disabled until both fields hold text. setOkButtonEnabled() is the only place
		// that turns it back on, after a key in a field or Browse.
		ok.setEnabled(false);

		buttonPanel.add(cancel = new JButton("Cancel"));
		getContentPane().add(buttonPanel, gbc);
		
		setResizable(false);
		
		addListeners();
	}
	
	/**
	 * Set by the Cancel button and by closing the window. showDialog() returns the negation of this
	 * flag.
	 */
	private boolean cancelled = false;
	
	private void addListeners()
	{
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				cancelled = true;
				dispose();
			}			
		});
		
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}			
		});
		
		browse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				browse();
				setOkButtonEnabled();
			}			
		});
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				cancelled = true;
			}
		});
		
		// All three key events re-check the fields. keyPressed fires before the character reaches
		// the text and keyReleased after it, so the last check sees the final text.
		KeyListener keyListener = new KeyListener() {

			public void keyPressed(KeyEvent e) {
				setOkButtonEnabled();
			}

			public void keyReleased(KeyEvent e) {
				setOkButtonEnabled();
			}

			public void keyTyped(KeyEvent e) {
				setOkButtonEnabled();
			}
		};
		
		className.addKeyListener(keyListener);
		componentName.addKeyListener(keyListener);
		
	}
	
	private void setOkButtonEnabled()
	{
		// Only an exactly empty field counts as empty. A field holding just spaces still enables
		// OK.
		boolean enable = !className.getText().equals(""); 
		enable = enable && !componentName.getText().equals("");
		ok.setEnabled(enable);
	}
	
	private void browse()
	{
		JFileChooser fileChooser = new JFileChooser(System.getProperties()
				.getProperty("user.dir"));
		
		fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
		ClassFileFilter ff = new ClassFileFilter();
		fileChooser.addChoosableFileFilter(ff);
		fileChooser.setFileFilter(ff);
		fileChooser.setDialogTitle("Select class");
		int state = fileChooser.showDialog(this, "OK");
		if (state == JFileChooser.CANCEL_OPTION)
		{
			return;
		}
		
		// The field first shows the absolute path. It is replaced only if a class name is resolved
		// below.
		String fileName = fileChooser.getSelectedFile().getAbsolutePath();
		this.className.setText(fileName);
		
		// try to post-process the name
		
		fileName = fileName.replace('/', '.');
		fileName = fileName.replace('\\', '.');
		
		// For ".home.u.bin.a.b.C.class" this starts at the dot before "C", so the first candidate
		// is "C", then "b.C", then "a.b.C", growing one package per failed lookup.
		int startPoint = fileName.lastIndexOf(".", fileName.lastIndexOf(".") - 1);
		
		// Ends when no dot is left at or before startPoint, including when startPoint reaches -1.
		while (fileName.lastIndexOf(".", startPoint) != -1)
		{
			String cName = fileName.substring(startPoint+1, fileName.lastIndexOf("."));
			try 
			{
				Class.forName(cName);
				className.setText(cName);
				
				return;
			}
			catch(ClassNotFoundException e)
			{
				startPoint = fileName.lastIndexOf(".", startPoint-1);
			}
		}
		
		Note.show("Error", "Class not found from classpath!");
	}
	
	
	/**
	 * Gets the chosen component name.
	 * @return Component's user readable name
	 */
	public String getComponentName()
	{
		return componentName.getText();
	}
	
	/**
	 * Gets the chosen component class.
	 * @return Class name
	 */
	public String getClassName()
	{
		return className.getText();
	}
	
	/**
	 * Shows the dialog.
	 * @return True if ok was pressed, false if cancelled was pressed
	 */
	public boolean showDialog()
	{
		// This call blocks until the dialog is closed only when the dialog was created modal.
		setVisible(true);
		return !cancelled;
	}

}
