package matrix.uitools;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import matrix.animation.Animator;
import matrix.structures.FDT.FDT;
import matrix.util.Application;
import matrix.visual.VisualType;

/**
 * Stand-in for the outside framework's StructurePanel: a GridBagLayout panel that shows one view
 * per structure (one per row unless constraints are given) plus extra components, and lets the
 * user work on the structures with the mouse. A press picks the item under the mouse
 * (VisualType.read); a release on another place drops it there, a release on the same place is a
 * click; the view applies either as ONE operation of the panel's current animator (made active
 * first), then the panel repaints and calls fireActionEvent.
 */
public class StructurePanel extends JPanel implements Application {
	private static final long serialVersionUID = 1L;

	private Animator animator;
	private final List<VisualType> visuals = new ArrayList<VisualType>();
	private final List<Component> others = new ArrayList<Component>();
	private final List<Runnable> historyListeners = new ArrayList<Runnable>();
	private int swapSemantics, row;
	private VisualType pressView;
	private VisualType.Spot pressSpot;
	private Point dragAt;
	private String dragText;

	private final MouseAdapter mouse = new MouseAdapter() {
		public void mousePressed(MouseEvent e) {
			pressView = (VisualType) e.getSource();
			pressSpot = pressView.spotAt(e.getPoint());
			VisualType.read = pressSpot != null && pressSpot.item != null ? pressView.pick(pressSpot) : null;
			dragText = pressSpot != null && pressSpot.value != null ? VisualType.text(pressSpot.value) : null;
			dragAt = null;
			repaint();
		}

		public void mouseDragged(MouseEvent e) {
			if (pressView != null && dragText != null) {
				dragAt = SwingUtilities.convertPoint(pressView, e.getPoint(), StructurePanel.this);
				repaint();
			}
		}

		public void mouseReleased(MouseEvent e) {
			VisualType from = pressView;
			VisualType.Spot fs = pressSpot;
			pressView = null;
			pressSpot = null;
			dragAt = null;
			repaint();
			if (from == null || fs == null)
				return;
			Point p = SwingUtilities.convertPoint(from, e.getPoint(), StructurePanel.this);
			Component c = getComponentAt(p);
			if (!(c instanceof VisualType))
				return;
			VisualType to = (VisualType) c;
			VisualType.Spot ts = to.spotAt(SwingUtilities.convertPoint(StructurePanel.this, p, to));
			if (to == from && fs.same(ts))
				runOperation(() -> to.click(ts));
			else if (fs.kind != VisualType.SLOT)
				runOperation(() -> to.drop(ts, from, fs));
		}
	};

	public StructurePanel(Animator a) {
		super(new GridBagLayout());
		setBackground(Color.white);
		setAnimator(a);
		addPicker();
	}

	/** The animator that records the changes made on this panel. */
	public Animator getAnimator() {
		return animator;
	}

	public void setAnimator(Animator a) {
		final Animator x = a == null ? new Animator() : a;
		animator = x;
		x.addListener(() -> {
			if (x == animator)
				historyChanged();
		});
		historyChanged();
	}

	/** Runs r after every change of the current animator's history or of the animator itself. */
	public void addHistoryListener(Runnable r) {
		historyListeners.add(r);
	}

	private void historyChanged() {
		revalidate();
		repaint();
		for (Runnable r : new ArrayList<Runnable>(historyListeners))
			r.run();
	}

	public void validateAnimator() {
		historyChanged();
	}

	/** Notes a change made by the user: redraws and updates the animator buttons. */
	public void fireActionEvent(ActionEvent e) {
		historyChanged();
	}

	/**
	 * Runs r as one operation of this panel's animator, made active first; an exception is shown
	 * to the user. Then repaints and calls fireActionEvent.
	 */
	public void runOperation(Runnable r) {
		Animator a = getAnimator();
		Animator.setActiveAnimator(a);
		RuntimeException error = null;
		a.startOperation();
		try {
			r.run();
		} catch (RuntimeException e) {
			error = e;
		} finally {
			a.endOperation();
		}
		fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "operation"));
		if (error != null) {
			error.printStackTrace();
			showMessage("Errore", error.toString());
		}
	}

	// ---------------------------------------------------------------- contents

	public VisualType[] addStructures(FDT[] s) {
		return addStructures(s, null, null);
	}

	public VisualType[] addStructures(FDT[] s, String[] visualisations) {
		return addStructures(s, visualisations, null);
	}

	public VisualType[] addStructures(FDT[] s, GridBagConstraints[] c) {
		return addStructures(s, null, c);
	}

	/** Adds one view per structure, in order; visualisations and constraints may be null. */
	public VisualType[] addStructures(FDT[] s, String[] visualisations, GridBagConstraints[] c) {
		if (s == null)
			s = new FDT[0];
		VisualType[] v = new VisualType[s.length];
		for (int i = 0; i < s.length; i++) {
			v[i] = VisualType.create(s[i], visualisations != null && i < visualisations.length ? visualisations[i] : null);
			v[i].setPanel(this);
			v[i].addMouseListener(mouse);
			v[i].addMouseMotionListener(mouse);
			visuals.add(v[i]);
			place(v[i], c != null && i < c.length ? c[i] : null, null);
		}
		revalidate();
		repaint();
		return v;
	}

	public VisualType addStructure(FDT s) {
		return addStructures(new FDT[] { s })[0];
	}

	/** Adds a component (buttons, rows) in the next row. */
	public Component addComponent(Component c) {
		return addComponent(c, new Insets(4, 8, 4, 8));
	}

	public Component addComponent(Component c, Insets insets) {
		others.add(c);
		place(c, null, insets);
		return c;
	}

	/** Adds c in the next row. */
	public Component add(Component c) {
		place(c, null, null);
		return c;
	}

	private void place(Component c, GridBagConstraints g, Insets insets) {
		if (g == null) {
			g = new GridBagConstraints();
			g.gridx = 0;
			g.gridy = row;
			g.anchor = GridBagConstraints.WEST;
			g.weightx = 1;
			g.insets = insets != null ? insets : new Insets(8, 8, 8, 8);
		}
		row = g.gridy >= 0 ? Math.max(row, g.gridy + Math.max(1, g.gridheight)) : row + 1;
		super.add(c, g);
	}

	/** Forgets the views and components added so far (removeAll clears the panel itself). */
	public void removeComponents() {
		visuals.clear();
		others.clear();
		row = 0;
	}

	/**
	 * Adds the corner filler (far right and below everything) that takes the extra space, so that
	 * the contents stay at the top left; the picking is done by the mouse handler that each view
	 * gets when added.
	 */
	public void addPicker() {
		GridBagConstraints g = new GridBagConstraints();
		g.gridx = 100;
		g.gridy = 100;
		g.weightx = 1;
		g.weighty = 1;
		JPanel corner = new JPanel();
		corner.setOpaque(false);
		super.add(corner, g);
	}

	/** Adds a filler that takes the extra height, so that the contents stay at the top. */
	public void addEmptyComponentToTheBottom() {
		JPanel filler = new JPanel();
		filler.setOpaque(false);
		GridBagConstraints g = new GridBagConstraints();
		g.gridx = 0;
		g.gridy = row++;
		g.weightx = 1;
		g.weighty = 1;
		g.fill = GridBagConstraints.BOTH;
		super.add(filler, g);
	}

	/** 1: dragging a cell onto a cell of the same array swaps them; 0: it copies the value. */
	public void setSwapSemantics(int s) {
		swapSemantics = s;
	}

	public int getSwapSemantics() {
		return swapSemantics;
	}

	public VisualType[] getVisualComponents() {
		return visuals.toArray(new VisualType[0]);
	}

	public FDT[] getStructures() {
		List<FDT> l = new ArrayList<FDT>();
		for (VisualType v : visuals)
			if (v.getStructure() instanceof FDT)
				l.add((FDT) v.getStructure());
		return l.toArray(new FDT[0]);
	}

	public void showMessage(String title, String message) {
		JOptionPane.showMessageDialog(this, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	/** Hook called after each exercise button; nothing to update here. */
	public void updateGradeButton() {
	}

	/** Paints the panel and, during a drag, the dragged value under the mouse. */
	public void paint(Graphics g) {
		super.paint(g);
		if (dragAt != null && dragText != null) {
			FontMetrics fm = g.getFontMetrics();
			int w = fm.stringWidth(dragText) + 10, h = fm.getHeight() + 4;
			g.setColor(new Color(255, 255, 180));
			g.fillRect(dragAt.x + 6, dragAt.y + 6, w, h);
			g.setColor(Color.black);
			g.drawRect(dragAt.x + 6, dragAt.y + 6, w, h);
			g.drawString(dragText, dragAt.x + 11, dragAt.y + 8 + fm.getAscent());
		}
	}
}
