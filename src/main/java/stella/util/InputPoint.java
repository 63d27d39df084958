package stella.util;

import java.awt.Point;
import java.util.Random;

import javax.swing.JOptionPane;

import stella.exercises.MyExercises;

/***
 * La classe inputPoint si occupa di creare un generico vettore di vertici
 *  interfacciandosi con l'utente per l'inserimento dei dati
 * */
public class InputPoint extends Input
{
	Point []point;
	int DIM=0;
	MyExercises exercise;
	public static volatile boolean sem=true;

	private boolean validate=true;

	public InputPoint(int DIM,MyExercises ex)
	{
		this.DIM=DIM;
		exercise=ex;
		point = null;
	}

	public Point[] getPoint()
	{
		return point;
	}

	/***
	 * Gestisce l'input dei dati rispetto alla modalita' scelta
	 * restituisce un vettore di punti dato dall'inserimento dei punti 
	 * oppure si punti random oppure estratti da un file
	 **/
	public Point[] getPointInput()
	{
		do
		{
			validate=true;
			// Closing the dialog returns -1, which is refused like wrong data.
			int option = getInputMode();
			String message = "I dati non sono stati inseriti correttamente";
			switch(option)
			{
			case 0:
				//get the point using the interface
				this.getInputPoint();
				break;
			case 1:
				//get random point
				getRandomPoint();
				break;
			case 2:
				//get point from a file .txt
				String result=FileHelp.openPoint(exercise);

				// A null result from the file helper counts as failure; on success DIM is reset to
				// the current point array length.
				validate=(result!=null);
				if(validate)
					this.DIM=point.length;
				message="Il file scelto non e' del formato corretto";
				break;
			default:
				validate=false;
			}	

			if(!validate)
				JOptionPane.showMessageDialog(null,	message,"Attenzione",JOptionPane.WARNING_MESSAGE);
		}
		while(validate==false);

		return point;
	}
	/**
	 * Chiede all'utente la modalita' di inserimento dei dati
	 * @return l'indice dell'opzione scelta
	 */
	private int getInputMode() {
		Object[] option={"Inserisci i dati","Dati random","Apri"};

		return JOptionPane.showOptionDialog(null,
				"Come vuoi i dati per l'esercizio?",
				"Input Dati",JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE,null,
				option,option[1]);
	}
	/**
	 * Richiama la dialog per l'inserimento dati e fa partire un semaforo per aspettare che
	 * l'utente interagisca con la pannello
	 */
	private void getInputPoint()
	{
		final InputPoint in=this;
		// Reset before the pane starts; PointInputPane clears it on OK, on bad input or on a
		// cancelled or refused count, which ends the polling loop below.
		sem=true;
		Thread t = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				new PointInputPane(in);
			}
		});
		t.start();
		// Polls every 3 seconds, so the caller may wait up to 3 seconds after the pane closes.
		while(sem){
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		validate=validateInputPoint(point);
	}



	/**
	 * Rejects a null array or any null entry, so a pane that failed parsing forces another prompt.
	 */
	private boolean validateInputPoint(Point[] points)
	{
		if(points==null)
			return false;
		for (int i = 0; i < point.length; i++) 
		{
			if(point[i]==null)
				return false;
		}
		return true;
	}
	/**
	 * Genera DIM punti casuali su una griglia di passo SCALA
	 */
	private void getRandomPoint()
	{
		int SCALA=20;
		point = new Point[DIM];
		Random R=new Random();
		for (int i = 0; i < DIM; i++) 
		{
			// Coordinates lie on a 20-pixel grid: x from 0 to 280, y from 0 to 180.
			point[i]=new Point(R.nextInt(15)*SCALA,R.nextInt(10)*SCALA);
		}
	}


}
