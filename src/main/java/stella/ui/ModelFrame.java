package stella.ui;

import content.interfaces.SimulationExerciseModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import matrix.animation.Animator;
import matrix.animation.VisualAnimator;
import matrix.uitools.StructurePanel;
import matrix.util.ApplicationAdapter;

import prototype.ui.ModelAnswerFrame;

import stella.exercises.MyExercises;
import stella.util.FileHelp;
import stella.util.Input;
import stella.util.InputGraph;
import stella.util.InputPoint;

/**
 * Model answer frame laid out like ExerciseFrame: animator on top, side panel beside the structure
 * panel.
 */
public class ModelFrame extends ModelAnswerFrame {

	private SidePanel sidePanel;
	private MyExercises exercises;
	String title;

	public ModelFrame(MyExercises mod) {
		// The exercise must also be a SimulationExerciseModel, or this cast throws
		// ClassCastException.
		super((SimulationExerciseModel) mod, new ModelPanel(new Animator(), mod, new MessagePanel()));
		exercises = mod;
		title = exercises.toString();

		// The side panel shows the same message panel the ModelPanel writes to.
		sidePanel = new SidePanel(exercises, ((ModelPanel) getStructurePanel()).getMessagePanel());

		setupGUI();
	}

	public MyExercises getExercise() {
		return exercises;
	}

	private void setupGUI() {
		StructurePanel sp = getStructurePanel();
		VisualAnimator va = getVisualAnimator();

		JSplitPane sidePane = new JSplitPane(
				JSplitPane.HORIZONTAL_SPLIT, sidePanel, sp);
		sidePane.setOneTouchExpandable(true);
		sidePane.setDividerLocation(
				sidePane.getInsets().left + 200);

		JPanel contentPane = (JPanel) getContentPane();
		contentPane.removeAll();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(va, BorderLayout.NORTH);

		contentPane.add(sidePane, BorderLayout.CENTER);

		va.setResetButtonVisible(false);
		va.setPlayButtonVisible(false);

		setTitle(this.title);
		setSize(695,715);
	}

	public static class ModelPanel extends StructurePanel {

		MyExercises e;
		MessagePanel message;

		public ModelPanel(Animator a, MyExercises e, MessagePanel message) {
			super(a);
			this.e = e;
			this.message = message;
		}

		public void fireActionEvent(ActionEvent event) {
			super.fireActionEvent(event);
			// After the normal event handling, shows the exercise's current message, but only when
			// e is not null and messages are ticked on.
			if (e instanceof MyExercises &&
					message.isActive()) {
				message.setText(e.getMessage());
			}
		}

		public MessagePanel getMessagePanel() {
			return message;
		}
	}// fine classe interna ModelPanel

	@Override
	public void save() {
		int type = getExerciseType();
		
		try {
			switch (type) {
			case 0:
				FileHelp.saveNormal(this);
				break;
			case 1:
				FileHelp.saveGraph(this);
				break;
			case 2:
				FileHelp.savePoint(this);
				break;
			}// fine switch
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Il file non e' stato salvato: " + e.getMessage(), "Attenzione", JOptionPane.WARNING_MESSAGE);
		}// fine catch
	}
	
	/**
	 * Same cast-based detection as in ExerciseFrame.
	 */
	private int getExerciseType(){
		Input in = exercises.getInput();
		try
		{
			((InputGraph) in).isDirect(); //prova a caricare un inputGraph
			return 1;
		}catch (ClassCastException e) //se non ci riesce prova con un inputPoint
		{
			try
			{
				((InputPoint) in).getPoint(); //prova a caricare un inputPoint
				return 2;
			}catch (Exception e1) //se non ci riesce e' un normale inputDialog
			{
				return 0;
			}
		}		
	}

	/**
	 * Shows the exercise again in a new window, as the start menu does: its input dialog reads a
	 * saved file with "Apri".
	 */
	@Override
	public void open() {
		dispose();
		new Thread(() -> ApplicationAdapter.setApplication(new ModelFrame(exercises).getStructurePanel())).start();
	}
	
}// fine classe ModelFrame
