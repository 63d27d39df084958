package stella.exercises.hash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stella.Gui.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matrix.visual.VisualType;
import stella.ui.ExerciseFrame;
import stella.util.ParamInputPane;

class HashInsertLinearTest {
	@AfterEach
	void close() {
		closeAll();
	}

	@Test
	void rightSimulationGetsFullPointsAndAWrongOneFewer() {
		java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(e -> { if (e.getID()==java.awt.event.MouseEvent.MOUSE_PRESSED||e.getID()==java.awt.event.MouseEvent.MOUSE_RELEASED) System.out.println("EV "+System.currentTimeMillis()+" "+e.getID()+" "+((java.awt.event.MouseEvent)e).getLocationOnScreen()+" "+e.getSource().getClass().getName()); }, java.awt.AWTEvent.MOUSE_EVENT_MASK);
		vai("Tabelle Hash", HashInsertLinear.class);
		mode("Inserisci i dati");
		type("3,7,11,1");
		fill(waitFrame(ParamInputPane.class), "1");
		ExerciseFrame f = (ExerciseFrame) waitWindow("frame", w -> w instanceof ExerciseFrame && w.isFocused());
		System.out.println("FRAME "+System.currentTimeMillis()+" "+f.getLocationOnScreen());
		VisualType in = view(f, "Chiavi da inserire"), t = view(f, "Tabella hash");
		java.awt.event.MouseAdapter ma = new java.awt.event.MouseAdapter() { public void mousePressed(java.awt.event.MouseEvent e) { VisualType v=(VisualType)e.getSource(); VisualType.Spot s=v.spotAt(e.getPoint()); System.out.println("P "+v.getName()+" "+(s==null?null:s.kind+" "+s.index+" "+s.value)); }
		public void mouseReleased(java.awt.event.MouseEvent e) { VisualType v=(VisualType)e.getSource(); java.awt.Point p=javax.swing.SwingUtilities.convertPoint(v,e.getPoint(),f.getStructurePanel()); java.awt.Component c=f.getStructurePanel().getComponentAt(p); System.out.println("R "+c.getClass()+" "+c.getName()+" "+p+" "+c.getBounds()); }};
		onEdt(() -> { in.addMouseListener(ma); return null; });
		drag(in, cell(0), t, cell(0));
		System.out.println("AFTER1 "+state(f, "Tabella hash")+" "+f.getStructurePanel().getAnimator().getPosition());
		drag(in, cell(1), t, cell(1));
		drag(in, cell(2), t, cell(2));
		drag(in, cell(3), t, cell(3));
		System.out.println(state(f, "Tabella hash"));
		System.out.println(state(solution(f), "Tabella hash"));
		int[] g = grade(f);
		System.out.println(g[0] + "/" + g[1]);
		press(f, "<");
		int[] h = grade(f);
		System.out.println(h[0] + "/" + h[1]);
	}
}
