package stella.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

import stella.ui.SpringUtilities;

public class PointInputPane extends JFrame implements ActionListener
{
	JTextField[] X,Y;
	InputPoint input;

	public PointInputPane(InputPoint input)
	{
		this.input = input;
		int nr;
		try {
			// A cancelled dialog passes null to parseInt, which also throws NumberFormatException,
			// so cancel, bad text and a negative count all close with no points.
			nr=Integer.parseInt(JOptionPane.showInputDialog("Inserisci il numero di punti: "));
			if(nr<0)
				throw new NumberFormatException();
		} catch (NumberFormatException ex)
		{
			//input annullato o non valido: sblocca l'attesa senza punti
			input.point=null;
			InputPoint.sem=false;
			return;
		}
		// The count typed here replaces DIM and sizes both the fields and the result array.
		input.DIM=nr;

		JPanel cont=(JPanel)getContentPane();
		cont.setLayout (new BorderLayout ());
		cont.add (getButton() ,BorderLayout.SOUTH);
		cont.add (getCenterPanel() ,BorderLayout.CENTER);
		setContentPane(cont);
		// Only OK releases the thread waiting for this input, so the window's X does nothing.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setVisible(true);
		setSize(300, 200);
	}

	private Component getButton()
	{
		JButton button =new JButton("OK");
		button.addActionListener(this);
		return button;
	}

	private Component getCenterPanel()
	{
		JPanel p=new JPanel(new SpringLayout());
		X=new JTextField[input.DIM];
		Y=new JTextField[input.DIM];
		for (int i = 0; i < input.DIM; i++)
		{
			p.add(new JLabel("Point "+i));
			X[i]=new JTextField();
			p.add(X[i]);
			p.add(new JLabel(" , "));
			Y[i]=new JTextField();
			p.add(Y[i]);
		}
		// Four columns per row: label, x field, separator, y field.
		SpringUtilities.makeCompactGrid(p,
				input.DIM,4, //rows, cols
				6,6,        //initX, initY
				6,6);       //xPad, yPad
		return p;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		input.point=new Point[input.DIM];
		for (int i = 0; i < input.DIM; i++)
		{
			int x,y;
			try {
				x=Integer.parseInt(X[i].getText());
				y=Integer.parseInt(Y[i].getText());
			} catch (NumberFormatException ex) 
			{
				// One unparsable field discards the whole array, so validation fails and the mode
				// is asked again.
				input.point=null;
				exit();
				return;
			}
			input.point[i]=new Point(x,y);
		}
		exit();
	}

	private void exit() 
	{
		// Releases the polling loop in InputPoint.
		InputPoint.sem=false;
		dispose();
	}
}
