/*
 * Builds a vertical split pane. The top holds tabs for an exercise's HTML description, its
 * pseudocode, and a button that shows a randomly chosen question; the bottom holds a MessagePanel.
 * Each part is created lazily by its getter on the first call and cached in a field, and setupGui
 * assembles the parts through those getters. The texts are read from the exercise only when the
 * panes are first built.
 */
package stella.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;

import stella.exercises.MyExercises;
import stella.util.Question;

public class SidePanel extends JSplitPane{
	private JTextPane descriptionTextArea;
	private JTextPane pseudocodeTextArea;
	private MessagePanel messagePane;
	private JButton questionButton;
	private JScrollPane descScrollPane;
	private JScrollPane codeScrollPane;
	private JTabbedPane tabPane;
	
	private MyExercises exercise;
	
	/**
	 * Without a supplied MessagePanel, getMessagePane creates one during setupGui.
	 */
	public SidePanel(MyExercises ex){
		exercise = ex;
		setupGui();
	}
	
	public SidePanel(MyExercises ex, MessagePanel mp){
		exercise = ex;
		messagePane = mp;
		setupGui();
	}
	
	private void setupGui(){
		setTopComponent(getTabPane());
		setBottomComponent(getMessagePane());
		setOrientation(JSplitPane.VERTICAL_SPLIT);
		setSize(100,1000);
		// 0.8 gives the tabs the top four fifths of the split, measured against the size set just
		// above.
		setDividerLocation(0.8);
	}
	
	public JTextPane getDescriptionTextArea() {
		// The description is read once, at creation; a later setExercise does not refresh it, and
		// the same holds for the pseudocode pane.
		if(descriptionTextArea == null){
			descriptionTextArea = new JTextPane();
			descriptionTextArea.setEditable(false);
			descriptionTextArea.setContentType("text/html");
			descriptionTextArea.setText(exercise.getDescription());
		}
		
		return descriptionTextArea;
	}
	/**
	 * Only swaps the reference: panes already built keep the old exercise's texts. The question
	 * button's listener reads the field at click time, so it uses the new exercise.
	 */
	public void setExercise(MyExercises ex) {
		exercise = ex;
	}
	public void setDescriptionTextArea(JTextPane descriptionTextArea) {
		this.descriptionTextArea = descriptionTextArea;
	}
	public JTextPane getPseudocodeTextArea() {
		if(pseudocodeTextArea == null){
			pseudocodeTextArea = new JTextPane();
			pseudocodeTextArea.setEditable(false);
			pseudocodeTextArea.setContentType("text/html");
			pseudocodeTextArea.setText(exercise.getPseudoCode());
			pseudocodeTextArea.setFont(new Font("Courier", Font.PLAIN, 12));
			
		}
		return pseudocodeTextArea;
	}
	public void setPseudocodeTextArea(JTextPane pseudocodeTextArea) {
		this.pseudocodeTextArea = pseudocodeTextArea;
	}
	public MessagePanel getMessagePane() {
		if(messagePane == null){
			messagePane = new MessagePanel();
		}
		// The titled border is set on every call, including on a pane passed to the constructor.
		messagePane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Messaggi"),BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		return messagePane;
	}
	public void setMessagePane(MessagePanel messagePane) {
		this.messagePane = messagePane;
	}
	
	public JButton getQuestionButton(){
		if(questionButton == null){
			questionButton = new JButton("Domanda");
			addListener(questionButton);
		}
		return questionButton;
	}
	
	private void addListener(JButton button){
		button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				Question q = pickQuestion();
				if(q != null)
					q.showQuestion(exercise);
			}
		});
	}
	
	/**
	 * Draws uniformly from the exercise's questions using a Random freshly seeded from the clock;
	 * a null or empty list yields null, which the button's listener skips.
	 */
	public Question pickQuestion(){
		Vector<Question> questions = exercise.getQuestions();
		Random R = new Random(System.currentTimeMillis());
		
		if(questions != null && !questions.isEmpty()){
			int index = R.nextInt(questions.size());
			return questions.get(index);
		}
		return null;
	}
	public void setQuestionButton(JButton questionButton) {
		this.questionButton = questionButton;
	}
	
	/**
	 * Only replaces the field; the constructor's setupGui has already placed the tab pane returned
	 * by getTabPane, so the split pane keeps showing that one.
	 */
	public void setTabPane(JTabbedPane tabPane) {
		this.tabPane = tabPane;
	}
	
	/**
	 * Building the tabs also creates the scroll panes, the text panes and the question button
	 * through their getters.
	 */
	public JTabbedPane getTabPane() {
		if(tabPane == null){ 
			tabPane = new JTabbedPane();
			tabPane.addTab("Descrizione", null, getDescScrollPane(), "Descrizione");
			tabPane.addTab("Pseudocodice", null, getCodeScrollPane(), "PseudoCodice");
			JPanel p = new JPanel();
			p.add(getQuestionButton());
			tabPane.addTab("Domande", null, p , "domande");
			
		}
		return tabPane;
	}
	
	public JScrollPane getDescScrollPane() {
		if(descScrollPane == null){
			descScrollPane = new JScrollPane();
			descScrollPane.setViewportView(getDescriptionTextArea());
		}
		return descScrollPane;
	}
	
	public JScrollPane getCodeScrollPane() {
		if(codeScrollPane == null){
			codeScrollPane = new JScrollPane();
			codeScrollPane.setViewportView(getPseudocodeTextArea());
		}
		return codeScrollPane;
	}
	
}
