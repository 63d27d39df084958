/*
 * Builds and drives an interactive exercise panel: the constructor hands the exercise to
 * initExercise. initExercise asks the exercise for its structures and then applies names,
 * rotations, visual configurations, buttons and extra AWT components, depending on which optional
 * interfaces the exercise implements. Buttons carry action commands that reflection parses and
 * dispatches by name, either to a method of this panel or, with a leading '/', to a method of the
 * exercise. reset rebuilds everything with a fresh Animator by rerunning initExercise on the same
 * exercise. fireActionEvent copies the exercise's message into the shared MessagePanel after each
 * event.
 */
package stella.ui;

import content.interfaces.AWTComponentUtilizer;
import content.interfaces.ButtonExercise;
import content.interfaces.ButtonGroups;
import content.interfaces.ConfigureVisualType;
import content.interfaces.Exercise;
import content.interfaces.HasRotatedContainers;
import content.interfaces.LayoutExercise;
import content.interfaces.SimulationExercise;
import content.interfaces.StyledExercise;
import content.interfaces.SwapBehaviour;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JButton;
import javax.swing.JPanel;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.uitools.StructurePanel;
import matrix.visual.VisualArray;
import matrix.visual.VisualContainer;
import matrix.visual.VisualType;

import stella.exercises.MyExercises;

public class PanelExercise extends StructurePanel { 
	private static final long serialVersionUID = -4955491229396826152L;
	public static final boolean DEBUG = true;
    MyExercises exercise;
    /**
     * Mirrors the last value passed to setSwapEnabled; nothing else in this class writes it.
     */
    private boolean swapEnabled = false;
    
    private MessagePanel messagePane;
    
    public PanelExercise(Animator animator, MyExercises e, MessagePanel message) {
    	super(animator);
    	exercise = e;
    	messagePane = message;
    	initExercise(e);
   		// Runs after initExercise, so the swap mode is applied once the structures exist;
   		// exercises without SwapBehaviour keep false and setSwapSemantics is never called for
   		// them.
   		if (e instanceof SwapBehaviour) 
   			setSwapEnabled(((SwapBehaviour) e).getSwapBehaviour());
    }
 
    /**
     * Only replaces the reference; the structures on screen stay until reset runs initExercise on
     * the new exercise.
     */
    public void setExercise(MyExercises e) {
    	exercise = e;
    }

    public SimulationExercise getExercise() {
        return exercise;
    }

    public MessagePanel getMessagePane() {
		return messagePane;
	}

	protected void initExercise(SimulationExercise e) {
		// Makes this panel's animator the active one before any structure from e.init() is added.
		Animator.setActiveAnimator(getAnimator());
		
		VisualType[] vt = null;
		
		// Picks the addStructures overload that matches the optional interfaces: constraints from
		// LayoutExercise and visualisations from StyledExercise are passed only when e implements
		// them.
		if (e instanceof LayoutExercise) {
			if (e instanceof StyledExercise)
				vt = addStructures(e.init(), ((StyledExercise)e).getStructureVisualisations(), ((LayoutExercise)e).getConstraints());
			else
				vt = addStructures(e.init(), ((LayoutExercise) e).getConstraints());
		}	
		else {
			if (e instanceof StyledExercise)
				vt = addStructures(e.init(), ((StyledExercise) e).getStructureVisualisations());
			else 
				vt = addStructures(e.init());
		}
		
    	String[] names = e.getStructureNames();
    	
    	// Names are matched to structures by index and the loop runs over names, so vt must hold
    	// at least as many entries as getStructureNames returns.
    	for (int i = 0; i < names.length; i++)
    		vt[i].setName(names[i]);

		if (e instanceof HasRotatedContainers) {
			// rotateInfo is indexed like vt, so it needs one entry per structure; entries for
			// structures that are not VisualContainers are ignored.
			boolean[] rotateInfo = ((HasRotatedContainers) e).getContainerRotations();
			for (int i = 0; i < vt.length; i++) 
				if (vt[i] instanceof VisualContainer)
					((VisualContainer) vt[i]).setRotated(rotateInfo[i]);
		}

		// Runs for every exercise regardless of its interfaces; arrays caught by the nested check
		// also lose their resize hot spot.
		for (int i = 0; i < vt.length; i++) 
			if (vt[i] instanceof VisualContainer) {
				((VisualContainer) vt[i]).setHotSpotEnabled(false);
				((VisualContainer) vt[i]).setSearchHotSpotEnabled(false);
				((VisualContainer) vt[i]).setNullHotSpotEnabled(false);
				if (vt[i]instanceof VisualArray)
					((VisualArray) vt[i]).setResizeHotSpotEnabled(false);
			}

		if (e instanceof ConfigureVisualType) {
			// conf[i] configures vt[i], so conf needs at least vt.length entries.
			VisualTypeConf[] conf = ((ConfigureVisualType) e).conf();
			for (int i = 0; i < vt.length; i++) 
				vt[i].configure(conf[i]);
		}
		
		if (e instanceof ButtonExercise) {
			JButton[] buttons = makeButtons((ButtonExercise) e);
			layoutButtons(e, buttons);
		}
		
 		if (e instanceof AWTComponentUtilizer) {
 		    Component[] components = ((AWTComponentUtilizer) e).getAWTComponents();
 		    GridBagConstraints[] gbc = ((AWTComponentUtilizer) e).getAWTComponentConstraints();
 		    // Without constraints every component is added plainly; otherwise gbc[i] places
 		    // components[i], so both arrays line up by index. setApplication hands this panel to
 		    // the exercise only after its components are in place.
 		    if (gbc == null)
 		    	for (int i = 0; i < components.length; i++)
 		    		add(components[i]);
 		    else 
 		    	for (int i = 0; i < components.length; i++)
 		    		add(components[i], gbc[i]);
 		    ((AWTComponentUtilizer) e).setApplication(this);
 		}
   }

	/**
	 * With ButtonGroups, each value in groups is the exclusive end index of one group, counted
	 * over the whole buttons array. For groups {2, 5} and seven buttons, the panels hold buttons
	 * 0-1, then 2-4, and the trailing panel holds 5-6. The trailing panel is added even when it is
	 * empty. Without ButtonGroups each button is added on its own.
	 */
	protected void layoutButtons(Exercise e, JButton[] buttons) {
		if (e instanceof ButtonGroups) {
			Insets buttonInsets = new Insets(2, 20, 2, 20);
			int[] groups = ((ButtonGroups) e).buttonGroups();
			int k = 0;
			for (int i = 0; i < groups.length; i++) {
				JPanel panel = new JPanel();
				while (k < groups[i])
					panel.add(buttons[k++]);
				addComponent(panel, buttonInsets);
				panel.setBackground(getBackground());
				k = groups[i];
			}
			JPanel panel = new JPanel();
			for (int i = k; i < buttons.length; i++)
				panel.add(buttons[i]);
			addComponent(panel, buttonInsets);
			panel.setBackground(getBackground());
		} else {
			for (int i = 0; i < buttons.length; i++)
				addComponent(buttons[i]);
		}
	}

	/**
	 * names and commands are parallel arrays; each command must be written in the syntax that
	 * reflection accepts, since a click passes it there before calling updateGradeButton.
	 */
	protected JButton[] makeButtons(ButtonExercise bex) {
		final String[] names = bex.buttonNames();
		final String[] commands = bex.buttonCommands();

		JButton[] buttons = new JButton[names.length];

		for (int i = 0; i < names.length; i++) {
			final JButton b = new JButton(names[i]);
			b.setActionCommand(commands[i]);
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					reflection(b.getActionCommand());
					updateGradeButton();
				}
			});
			buttons[i] = b;
		}
		return buttons;
	}

	/**
	 * Parses cmd as name or name(arg), then walks up the class chain from the target's class using
	 * getDeclaredMethods. It invokes the first method with that name whose arity fits: zero
	 * parameters when there is no argument, one when there is. The argument is always passed as a
	 * String, so for "swap(3)" the method swap receives "3". Errors are printed and shown in a
	 * message, and validate runs after any invocation attempt.
	 */
	public void reflection(String cmd) {
		String param = null;
		int p1 = cmd.indexOf('(');
		int p2 = cmd.lastIndexOf(')');		
		
		if (p1 < p2) {
			param = cmd.substring(p1 + 1, p2);
			cmd = cmd.substring(0, p1);
		}
		
		// Empty parentheses give p2 - p1 == 1 and no parentheses give -1 - -1 == 0, so "swap()"
		// and "swap" both leave param null.
		if ((p2 - p1) <= 1) 
			param = null;
		
		Class cl;
		Object callObj;
		
		// a leading '/' targets the exercise instead of this panel
		if (cmd.charAt(0) != '/') {
			cl = getClass();
			callObj = this;
		} 
		else {
			cmd = cmd.substring(1);
			cl = exercise.getClass();
			callObj = exercise;
		}

		// Superclasses are searched until getSuperclass returns null; a name whose arity never
		// fits ends in the error message below.
		while(true) {
			Method[] m = cl.getDeclaredMethods();
			for (int i = 0; i < m.length; i++) {
				if (m[i].getName().equals(cmd)) {
					Class[] c = m[i].getParameterTypes();
					if (c.length == 0 && param == null) {
						try {
							m[i].invoke(callObj , (Object[])null);
						} catch (Exception e) {
		 					// InvocationTargetException wraps what the called method threw, so its
		 					// target is reported rather than the wrapper.
		 					if (e instanceof InvocationTargetException) {
								Throwable x = ((InvocationTargetException) e).getTargetException();
								x.printStackTrace();
								showMessage("InvocationTargeException", x.toString());
							} else {
								e.printStackTrace();
								showMessage("Exception", e.toString());
							}
						}
						validate();
						return;
					} else if (c.length == 1	&& param != null) {
						Object[] parameter = new Object[1];
						parameter[0] = param;
							try {
								m[i].invoke(callObj, parameter);
							} catch (Exception e) {
			 					if (e instanceof InvocationTargetException) {
									Throwable x = ((InvocationTargetException) e).getTargetException();
									x.printStackTrace();
									showMessage("InvocationTargetException", x.toString());
								} else {
									e.printStackTrace();
									showMessage("Exception", e.toString());
								}
							}
							validate();
							return;
					}
				}
			}
			cl = cl.getSuperclass();
			if (cl == null)
				break;
		}
		
		showMessage("Error", "Method " + cmd + " not found in " + getClass());
	}	
	
	/**
	 * Forwards cmd to the static VisualType.read when one is set; with none set it does nothing.
	 */
	public void reflectSelectedVisualType(String cmd) {
		if (VisualType.read != null)
			VisualType.read.reflection(cmd);
	}

	/**
	 * The new Animator is made active and assigned before initExercise, and the old components are
	 * removed first, so the rebuild starts from an empty panel.
	 */
	public void reset() {
		Animator a = new Animator();
		Animator.setActiveAnimator(a);
		setAnimator(a);
		removeComponents();
		removeAll();
		addPicker();
		repaint();
		initExercise(exercise);
		addEmptyComponentToTheBottom();
		validate();
	}

	/**
	 * swapEnabled is stored before setSwapSemantics receives 1 for on or 0 for off.
	 */
	public void setSwapEnabled(boolean value) {
		swapEnabled = value;
		if (swapEnabled) 
			turnSwapOn();
		else
			turnSwapOff();
	}

	public boolean getSwapEnabled() {
		return swapEnabled;
	}
 
	private void turnSwapOn() {
		setSwapSemantics(1);
	}

	private void turnSwapOff() {
		setSwapSemantics(0);
	}
	
	/**
	 * The instanceof test also fails for a null exercise, so the message is copied only when an
	 * exercise is set and the pane is active.
	 */
	public void fireActionEvent(ActionEvent a) {
 		super.fireActionEvent(a);
		if(exercise instanceof MyExercises && messagePane.isActive())
		messagePane.setText(exercise.getMessage());
	}	
}
