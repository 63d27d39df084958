package stella.util;

import javax.swing.JOptionPane;

import stella.exercises.MyExercises;

/**
 * A question is either multiple choice, with options and a correct index, or open text; runtime
 * questions get their answer from the exercise.
 */
public class Question
{
	String question;
	boolean isRuntime;
	boolean multipleChoice=true; //se false la risposta e' inserita come testo libero
	String[] option;
	int correctOption;
	String correctAnswer;

	public Question(String question,String [] option,int correctOption)
	{
		multipleChoice=true;
		// An index of -1 marks the correct option as computed at runtime.
		if(correctOption==-1)
			isRuntime=true;
		setQuestion(question);
		setOption(option);
		setCorrectOption(correctOption);
	}
	public Question(String question, String correctAnswer)
	{
		multipleChoice=false;
		// A null answer marks the expected text as computed at runtime.
		if(correctAnswer==null)
			isRuntime=true;
		setQuestion(question);
		setCorrectAnswer(correctAnswer);
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}
	public boolean isMultipleChoice() {
		return multipleChoice;
	}
	public void setMultipleChoice(boolean multipleChoice) {
		this.multipleChoice = multipleChoice;
	}

	public String[] getOption() {
		return option;
	}
	public void setOption(String[] option) {
		this.option = option;
	}
	public int getCorrectOption() {
		return correctOption;
	}
	public void setCorrectOption(int correctOption) {
		this.correctOption = correctOption;
	}
	public String getCorrectAnswer() {
		return correctAnswer;
	}
	public void setCorrectAnswer(String correctAnswer) {
		this.correctAnswer = correctAnswer;
	}
	public boolean isCorrect(Object answer)
	{
		// A cancelled dialog gives null, which never equals the stored answer, so it is scored
		// wrong.
		if(!isMultipleChoice())
			return getCorrectAnswer().equals(answer);
		else
		{
			return getOption()[getCorrectOption()].equals(answer);
		}
	}
	/**
	 * For multiple choice, correct must be an Integer index into option; for open questions it is
	 * compared as is, and a non-String answer always fails.
	 */
	public boolean isCorrect(Object answer,Object correct)
	{
		if(answer instanceof String&&!isMultipleChoice())
			return answer.equals(correct);
		else if (isMultipleChoice())
		{
			return option[(Integer) correct].equals(answer);
		}
		else
			return false;
	}
	public boolean isRuntime()
	{
		return isRuntime;
	}
	public String getAnswer()
	{
		if(!isMultipleChoice())
			return getCorrectAnswer();
		else
			return getOption()[getCorrectOption()];
	}

	public void showQuestion(MyExercises ex)
	{		
		String answer=null;
		String message=new String();
		if (!isMultipleChoice()) //se e' una risposta aperta
		{
			answer=JOptionPane.showInputDialog(null,getQuestion());
		}
		else //se e' una risposta a scelta multipla si carica la scelta dalle opzioni
		{
			//La prima opzione viene evidenziata come risposta di default
			answer=(String)JOptionPane.// showInputDialog (Componente da cui centrare il dialogo, il messaggio da visualizzare, Title, diverse opzioni di visualizzazione, icona da visualizzare, le risposte da dare, risposta inserita di default (in questo caso la prima)) 
			showInputDialog (null, getQuestion(),"Scelta Multipla",JOptionPane.PLAIN_MESSAGE,null,getOption (),getOption()[0]);
		}

		boolean result;

		// ex.getAnswer is asked again below to build the message, so it should return the same
		// value each time.
		if(isRuntime()) //se la risposta e' data a runtime
			result=isCorrect(answer,ex.getAnswer(this));
		else 
			result=isCorrect(answer); //risposta fornita tra le opzioni

		//si stabilisce il messaggio da visualizzare
		if (result)
			message="Ok! Risposta corretta";
		else
		{
			//altrimenti visualizzo la risposta giusta				
			message="Mi dispiace hai sbagliato, la risposta giusta era ";

			if(isRuntime())
				if(isMultipleChoice())
					message+=option[(Integer)ex.getAnswer(this)];
				else
					message+=ex.getAnswer(this);
			else
				message+=getAnswer();
		}

		JOptionPane.showMessageDialog(null,	message,"Risposta corretta",JOptionPane.PLAIN_MESSAGE);	

	}

}
