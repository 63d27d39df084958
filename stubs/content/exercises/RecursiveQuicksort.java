package content.exercises;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;

import javax.swing.JButton;

import content.exercises.structures.ColorableKey;
import content.interfaces.AWTComponentUtilizer;
import content.interfaces.SwapBehaviour;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.CDT.probe.Stack;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Table;
import matrix.util.Application;

/**
 * Stand-in for the outside framework's recursive quicksort exercise: the student pushes the range
 * of each call on the stack (the keys outside it turn grey), partitions it by swapping keys
 * around the last key of the range, and pops the call on return.
 */
public abstract class RecursiveQuicksort extends BaseExercise implements AWTComponentUtilizer, SwapBehaviour {
	/** A table of coloured keys, kept as given; its cells are compared by their text only. */
	public static class ColorIgnoreTable extends Table {
		public ColorIgnoreTable(Object[] keys) {
			super(keys);
		}
	}

	protected String[] keyArray;
	protected ColorIgnoreTable userTable;
	protected Stack userStack;
	private transient Application app;

	public FDT[] getAnswer() {
		return new FDT[] { userTable, userStack };
	}

	/** A new table of the keys of keyArray, all white, and an empty stack. */
	public FDT[] getInitialStructures() {
		ColorableKey[] k = new ColorableKey[keyArray.length];
		for (int i = 0; i < k.length; i++)
			k[i] = new ColorableKey(keyArray[i]);
		return new FDT[] { new ColorIgnoreTable(k), new Stack() };
	}

	public boolean getSwapBehaviour() {
		return true;
	}

	/** Drags swap keys; clicks on two cells of the array select the range to push. */
	public VisualTypeConf[] conf() {
		VisualTypeConf[] c = super.conf();
		c[0].setVisualConfValue("matrix.visual.VisualArray", "range", "click");
		return c;
	}

	/** Quicksort of a fresh table; returns {table, stack}. */
	public FDT[] solve() {
		FDT[] f = getInitialStructures();
		sort((Table) f[0], (Stack) f[1], 0, keyArray.length - 1);
		return f;
	}

	/**
	 * One call on a range of two keys or more: a step pushes [lo, hi] and greys the keys outside
	 * it, one step per swap of the partition (pivot: the last key), and after the recursive calls
	 * a step pops the range and shows the range below it again.
	 */
	private void sort(Table t, Stack s, int lo, int hi) {
		if (lo >= hi)
			return;
		step(() -> push(t, s, lo, hi));
		int i = lo;
		for (int j = lo; j < hi; j++)
			if (!less(t.getObject(hi), t.getObject(j))) {
				if (i != j)
					swap(t, i, j);
				i++;
			}
		if (i != hi)
			swap(t, i, hi);
		sort(t, s, lo, i - 1);
		sort(t, s, i + 1, hi);
		step(() -> pop(t, s));
	}

	private static void push(Table t, Stack s, int lo, int hi) {
		s.insert(new Table(new int[] { lo, hi }));
		highlight(t, lo, hi);
	}

	private static void pop(Table t, Stack s) {
		s.delete();
		Table top = (Table) s.peek();
		if (top == null)
			highlight(t, 0, t.size() - 1);
		else
			highlight(t, val(top.getObject(0)), val(top.getObject(1)));
	}

	/** White keys in [lo, hi], light grey outside. */
	private static void highlight(Table t, int lo, int hi) {
		for (int i = 0; i < t.size(); i++)
			((ColorableKey) t.getObject(i)).getStyleSheet().setDefaultBackgroundColor(i < lo || i > hi ? Color.LIGHT_GRAY : Color.WHITE);
	}

	/** "Inserisci intervallo" pushes the range selected in the array, "Estrai intervallo" pops. */
	public Component[] getAWTComponents() {
		JButton push = new JButton("Inserisci intervallo"), pop = new JButton("Estrai intervallo");
		push.setToolTipText("Clicca la prima e l'ultima cella dell'intervallo, poi premi qui");
		push.addActionListener(e -> {
			if (userTable.selectionStart() >= 0)
				act(() -> push(userTable, userStack, userTable.selectionStart(), userTable.selectionEnd()));
		});
		pop.addActionListener(e -> {
			if (!userStack.isEmpty())
				act(() -> pop(userTable, userStack));
		});
		return new Component[] { push, pop };
	}

	/** Runs r as one operation of the student's animator, then refreshes the panel. */
	private void act(Runnable r) {
		Animator old = Animator.getActiveAnimator(), a = app.getAnimator();
		Animator.setActiveAnimator(a);
		step(r);
		Animator.setActiveAnimator(old);
		app.validate();
		app.validateAnimator();
	}

	public GridBagConstraints[] getAWTComponentConstraints() {
		return null;
	}

	public void setApplication(Application a) {
		app = a;
	}
}
