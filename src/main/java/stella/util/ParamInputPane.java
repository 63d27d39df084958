/*
 * Shows a frame that asks the user for one text value per key of the given parameter map, and on
 * OK writes the answers back into that same map. The caller's map is shared state. Entries whose
 * old value is an Integer[] get the parsed integer list, and all others get the raw text. OK then
 * clears Input.sem and disposes the frame.
 */
package stella.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

import stella.ui.SpringUtilities;

public class ParamInputPane extends JFrame implements ActionListener
{
	JPanel center;
	HashMap<String, JTextField> campi;
	HashMap<String, Object> param;

	public ParamInputPane(HashMap<String, Object> param)
	{
		this.param = param;
		System.out.println("costruttore panel");
		
		JPanel cont=(JPanel)getContentPane();
		cont.setLayout (new BorderLayout ());
		cont.add (getCenterPanel() ,BorderLayout.CENTER);
		cont.add (getButton() ,BorderLayout.SOUTH);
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
		// Built only once. The fields in campi use the map's keys, so actionPerformed can store
		// each answer under its original name.
		if(center==null){
			int n=param.size();
			campi=new HashMap<String, JTextField>();
			center=new JPanel(new SpringLayout());
			for(String s:param.keySet())
			{
				center.add(new JLabel(s));
				JTextField t=new JTextField();
				campi.put(s, t);
				center.add(t);
			}
			// The row count is param.size(), so each label and field pair gets its own row.
			SpringUtilities.makeCompactGrid(center,
					n,2, //rows, cols
					6,6,        //initX, initY
					6,6);       //xPad, yPad
		}

		return center;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		for(String s:campi.keySet())
		{
			Object o=campi.get(s).getText();

			Object old=param.get(s);
			// The old value picks the type: for an Integer[] entry, "3 5 7" becomes {3,5,7}.
			if(old instanceof Integer[])
				o=createArray((String) o);
			param.put(s, o);
		}
		System.out.println(param);
		exit();

	}

	/**
	 * Splits on whitespace. One non-integer token, for example "3 x", makes the result null, and
	 * empty text gives an empty array.
	 */
	static Integer[] createArray(String text)
	{
		StringTokenizer st=new StringTokenizer(text);
		Vector<Integer> arr=new Vector<Integer>();
		try {
			while(st.hasMoreTokens())
				arr.add(Integer.parseInt(st.nextToken()));
		} catch (NumberFormatException ex) {
			arr=null;
		}
		if(arr!=null)
		{
			Integer []res=new Integer[arr.size()];
			for (int i = 0; i < arr.size(); i++) 
				res[i]=arr.get(i);
			return res;
		}
		return null;
	}

	private void exit() 
	{
		Input.sem=false;
		System.out.println("Morto");
		dispose();
	}
}
