package stella.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Pannello per l'inserimento dell'input di un Grafo. E' prevista la gestione
 * dell'Input relativo ad un grafo diretto o indiretto, pesato o non pesato.
 * Alla classe GraphInputPane deve essere passato un InputGraph nel quale
 * vengono salvati i valori inseriti; alla conferma viene rilasciato il
 * semaforo <code>InputGraph.sem</code>.
 * @see InputGraph
 */
public class GraphInputPane extends JFrame implements ActionListener{
    /** InputGraph all'interno del quale salvare l'input */
    InputGraph input;
    /** Elementi di input dei nodi del grafo*/
    JComponent[][] adiacenza;

    /**
     * Costruttore di GraphInputPane. La costruzione viene fissata
     * ad una dimensione pari a 300x200 px.
     * @param input L'InputGraph all'interno del quale verranno salvati i
     * valori presenti all'interno delle componenti Java
     */
    public GraphInputPane(InputGraph input) {
        // The frame is shown before it is sized to 300x200. The grid is built from input.names,
        // which must be set before construction.
        this.input = input;
        JPanel cont = (JPanel)this.getContentPane();
        cont.setLayout(new BorderLayout());
        cont.add(getCenterPanel(), BorderLayout.CENTER);
        cont.add(getButton(),BorderLayout.SOUTH);
        this.setContentPane(cont);
        // Only OK releases the thread waiting for this input, so the window's X does nothing.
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
     * Metodo privato per la costruzione della matrice di adiacenza
     * @return Component rappresentante una matrice di componenti Java
     */
    private Component getCenterPanel() {

        String[] name = input.names;
        int m = name.length;
        // Grid of (m+1)x(m+1) cells: row 0 and column 0 hold the node names as headers, and cell
        // (i,j) holds adiacenza[i-1][j-1]. Three nodes give a 4x4 grid with a blank top-left
        // corner.
        JPanel p = new JPanel(new GridLayout(m+1,m+1));

        adiacenza = getAdiacenza(m);

        // Popolamento pannello come matrice delle adiacenze
        for (int i=0; i<=m; i++) {
            for (int j=0; j<=m; j++) {
                if(i==0 && j==0) {
                    p.add(new JLabel(""));
                } else if(i==0){
                    p.add(new JLabel(name[j-1]));
                } else if(j==0){
                    p.add(new JLabel(name[i-1]));
                } else {
                    p.add(adiacenza[i-1][j-1]);
                }
            }
        }
        return p;
    }

    /**
     * Metodo privato per la costruzione della matrice dei nodi
     * @param m int numeri di nodi del grafo
     * @return JComponent[][] matrice di componenti Java rappresentanti la matrice dei nodi
     */
    private JComponent[][] getAdiacenza(int m) {
        // Built once and reused on later calls.
        if(adiacenza==null){
            if(!input.isWeight()){
                adiacenza = new JCheckBox[m][m];
            } else {
                adiacenza = new JTextField[m][m];
            }
            for (int i=0; i<m; i++) {
                for (int j=0; j<m; j++) {
                    if (!input.isWeight()){
                        adiacenza[i][j] = new JCheckBox();
                        // Diagonal cells are disabled, so self-loops always read as false or
                        // weight 0.
                        if (i==j) {
                            ((JCheckBox)adiacenza[i][j]).setEnabled(false);
                        }
                    } else {
                        adiacenza[i][j] = new JTextField(1);
                        ((JTextField)adiacenza[i][j]).setText("0");
                        if (i==j){
                            ((JTextField)adiacenza[i][j]).setEnabled(false);
                        }
                    }
                    // For undirected graphs cells with i<j are disabled, leaving only the lower
                    // triangle editable. The disabled upper cells keep false or 0 and are still
                    // copied back.
                    if (!(input.isDirect())  && i<j){
                        adiacenza[i][j].setEnabled(false);
                    }
                }
            }
        }
        return adiacenza;
    }

    /**
     * Metodo per il salvataggio dei valori dell'Input all'interno dell'InputGraph
     * @param e ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        /*
         * Dopo la selezione del bottone OK, vado a salvare all'interno
         * dell'InputGraph i valori presenti nella matrice di adiacenza (o di
         * peso a seconda dell'utilizzo); la matrice non utilizzata resta
         * con elementi a null
         */
        int m = adiacenza.length;
        // Both matrices are reallocated; the one not matching isWeight stays filled with nulls.
        input.adiacenza = new Boolean[m][m];
        input.weight = new Integer[m][m];
        for (int i=0; i<m; i++) {
            for (int j=0; j<m; j++) {
                if (!input.isWeight()){
                    input.adiacenza[i][j] = ((JCheckBox)adiacenza[i][j]).isSelected();
                } else {
                	try {
                    	input.weight[i][j] = Integer.parseInt(((JTextField)adiacenza[i][j]).getText());
                    } catch (NumberFormatException exc) {
                        // Any non-integer weight sets weight to null and still releases the
                        // semaphore, so the waiting caller must check for null.
                        input.weight = null;
                        exit();
                        return;
                    }
                }
            }
        }
        exit();
    }

    /**
     * Metodo che permette l'uscita dal pannello
     */
    private void exit(){
        // Clearing InputGraph.sem lets code waiting on this input continue; both exit paths of
        // actionPerformed pass through here.
        InputGraph.sem = false;
        this.dispose();
    }
}
