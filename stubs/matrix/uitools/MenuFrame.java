package matrix.uitools;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import matrix.animation.Animator;
import matrix.animation.VisualAnimator;
import matrix.util.Note;

/**
 * Stand-in for the outside framework's MenuFrame: a window with a menu bar, the animation bar and
 * a scroll pane for a StructurePanel. The constructor stores the panel, makes the animation bar and
 * the scroll pane, calls the hooks layoutComponents() and createMenuBar() (which subclasses
 * override; they run before the subclass's fields are set) and then shows the window later on the
 * event queue, after the subclass's constructor has finished.
 */
public class MenuFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	private final StructurePanel structurePanel;
	private final VisualAnimator visualAnimator;
	private final JScrollPane scrollPane;
	private boolean closed;

	/** A window with an empty panel. */
	public MenuFrame() {
		this(new StructurePanel(new Animator()));
	}

	public MenuFrame(StructurePanel panel) {
		this(panel.getAnimator(), panel);
	}

	/** A window for panel; a is used only when panel is null. */
	public MenuFrame(Animator a, StructurePanel panel) {
		structurePanel = panel != null ? panel : new StructurePanel(a);
		setContentPane(new JPanel(new BorderLayout()));
		visualAnimator = new VisualAnimator(structurePanel);
		scrollPane = new JScrollPane();
		layoutComponents();
		setJMenuBar(createMenuBar());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(700, 600);
		SwingUtilities.invokeLater(() -> {
			if (!closed)
				setVisible(true);
		});
	}

	/** Places the animation bar on top and the scroll pane, showing the panel, below. */
	protected void layoutComponents() {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(visualAnimator, BorderLayout.NORTH);
		scrollPane.setViewportView(structurePanel);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
	}

	/** The menu bar that the configuration gives for this window's class. */
	protected JMenuBar createMenuBar() {
		return MenuFactory.getInstance().getMenuBar(this);
	}

	/** The very panel given to the constructor. */
	public StructurePanel getStructurePanel() {
		return structurePanel;
	}

	public VisualAnimator getVisualAnimator() {
		return visualAnimator;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	/** The panel's current animator. */
	public Animator getAnimator() {
		return structurePanel.getAnimator();
	}

	public void open() {
		Note.show(this, "Apertura non disponibile in questa finestra.");
	}

	public void save() {
		Note.show(this, "Salvataggio non disponibile in questa finestra.");
	}

	/** Closes this window. */
	public void close() {
		dispose();
	}

	/** Ends the program. */
	public void quit() {
		System.exit(0);
	}

	public void dispose() {
		closed = true;
		super.dispose();
	}
}
