package stella.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import matrix.structures.FDT.FDT;
import matrix.uitools.StructurePanel;

import dalvato.animation.CountingAnimator;

/**
 * Window with a StructurePanel and an OK button; OK releases Util.semaphore and closes the window.
 */
public class GraphPane extends JFrame implements ActionListener{
    Util util;
    StructurePanel sp;
    public GraphPane(Util util) {
        this.util = util;
        System.out.println("costruttore panel");
        JPanel cont = (JPanel)this.getContentPane();
        cont.setLayout(new BorderLayout());
        cont.add(getCenterPanel(), BorderLayout.CENTER);
        cont.add(getButton(),BorderLayout.SOUTH);
        this.setContentPane(cont);
        // Only OK releases the thread waiting for this window, so the window's X does nothing.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.setVisible(true);
        this.setSize(300, 200);
    }

    /**
     * Metodo privato per la costruzione del bottone OK.
     * @return Component rappresentante un bottone
     */
    private Component getButton() {
        JButton button = new JButton("OK");
        // Aggiunge il listener sul bottone
        button.addActionListener(this);
        return button;
    }

    /**
     * Metodo privato per la costruzione del pannello delle strutture
     * @return Component rappresentante lo StructurePanel
     */
    private Component getCenterPanel() {
        // Created once, with its own CountingAnimator.
        if(sp==null){
            sp=new StructurePanel(new CountingAnimator());
        }
        return sp;
    }

    /**
     * Stampa le classi delle strutture presenti nel pannello, rilascia
     * il semaforo e chiude la finestra
     * @param e ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        System.out.println("press button");
        for (FDT ss:sp.getStructures())
            System.out.println(ss.getClass());
        // Clearing Util.semaphore signals code waiting on this window. In this class only the OK
        // button clears it.
        Util.semaphore = false;
        this.dispose();
    }
}
