package stella.exercises.dynamicProgramming;

import content.exercises.KnapSackProblem01;

import java.util.LinkedList;
import java.util.Vector;

import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.probe.MatrixImpl;
import matrix.structures.FDT.probe.Table;
import matrix.structures.code.probe.PseudoCode;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

/**
 * Knapsack 0/1 exercise with item weights and values entered by the user. The model answer is the
 * dynamic programming matrix filled by the inherited dynProgKnap01, shown next to the pseudo-code
 * below.
 */
public class Zaino01 extends KnapSackProblem01
implements MyExercises
{
    String PREFIX="ZAINO01_";
    int DIM = 5;
    Input in;
    /** Set by init: the model answer then works on the items init read. */
    boolean read;
    
    //struttura per la visualizzazione dello pseudo-codice
    public static final String[] code =
    { "_1 1 PROCEDURE dynProgKnap01(knap, a, c, n, b) _/1",
      "",
      "_2 2 Init first row of dynamic programming matrix to 0 _/2",
      "_3 3 for each item i in 1..n _/3",
      "_4 4    for each weight y in 0..b _/3 _/4",
      "_5 5        if y > a[i-1] _/5",
      "_6 6            knap[i][y] = max{knap[i-1][y], knap[i-1][y-a[i-1]] + c[i]} _/6",
      "_7 7        else _/7",
      "_8 8            if y == a[i-1] _/8",
      "_9 9                knap[i][y] = max{knap[i-1][y], c[i-1]} _/9",
      "_10 10          else _/10",
      "_11 11              knap[i][y] = knap[i-1][y] _/11",
      "_12 12 END _/12" };
    
    // FDT[] makeModelAnswer:  modificare per rispondere alle modifiche
    // dell'esercizio
    public FDT[] makeModelAnswer() {
        FDT[] fdt = getInitialStructures();
        // Local structures: getAnswer keeps returning the ones init showed to the student.
        Table weightsTable = (Table) fdt[0];
        Table valueTable = (Table) fdt[1];
        MatrixImpl dpMatrix = (MatrixImpl) fdt[2];
        // The pseudo-code object is made once and reused by later calls.
        if(vCode == null) {
                //inizializzo il vettore con lo pseudo-codice
                vCode = new PseudoCode();
                vCode.setCodeLines(code);
                }
        vCode.setLocation(3);
        // The pseudo-code reads knap[i-1] for i in 1..n, so the matrix needs numberOfItems+1 rows,
        // with row 0 as the zero row of step 2.
        super.dynProgKnap01(dpMatrix, weightsTable, valueTable, weightsTable.size(), maxWeight, true, numberOfItems+1, maxWeight);
        //lo pseudo-codice deve essere nell'ultima posizione del vettore di FDT
        return new FDT[] {weightsTable, valueTable, dpMatrix, vCode};
    }
    
    // String[] getModelAnswerNames: nomi delle strutture dati
    public String[] getModelAnswerNames()
    {   ExerciseProperties lang = ExerciseProperties.getInstance();
        // This order must match the array returned by makeModelAnswer: weights, values, matrix,
        // code.
        return new String[] {
                lang.get(PREFIX+"WEIGHTTABLE"), 
                lang.get(PREFIX+"VALUETABLE"),
                lang.get(PREFIX+"MATRIXNAME"),
                lang.get(PREFIX+"CODENAME")
                };
    }
    
    public FDT[] getInitialStructures() {
        // This 6 only bounds the numbers the user may enter. maxWeight is overwritten once the
        // input is read.
        maxWeight = 6;
        if (!read) {
            in = new Input(this,DIM,new String());
            in.setWithKey(false);
            in.put("Valori", new Integer[DIM]);
            in.put("Pesi", new Integer[DIM]);
            // il massimo valore ammesso è la capacita' dello zaino
            in.setMaxValue(maxWeight);
            in.getInput();
        }
        Integer[] weights = (Integer[]) in.get("Pesi");
        Integer[] values = (Integer[]) in.get("Valori");
        // This is always DIM (5), the length of the arrays handed to the input.
        numberOfItems = weights.length;
        
        //inizializzo weightsTable e valueTable con valori pesi e valori 
        //indicati dall'utente
        maxWeight = 0;
        // The capacity becomes the largest single weight entered. For example, weights 2, 5, 3, 1,
        // 4 give maxWeight 5.
        int[] ww = new int[weights.length];
        int[] vv = new int[values.length];
        for(int i=0; i<weights.length; i++) {
            int k = weights[i].intValue();
            if(k > maxWeight) maxWeight = k;
            ww[i] = k;
            vv[i] = values[i].intValue();
            }
        w="1";
        keys = new Key[1];
        // This runs only after maxWeight and numberOfItems hold the user's values. Only its third
        // structure, the matrix, is kept; the two tables are replaced by ones built from the
        // input.
        FDT[]  struc = super.getInitialStructures();
        
        return new FDT[] {new Table(ww), new Table(vv), struc[2]};
    }

    public FDT[] init() {
        FDT[] f = super.init();
        read = true;
        return f;
    }

    // String getDescription: descrizione dell'esercizio
    public String getDescription()
    {   ExerciseProperties lang = ExerciseProperties.getInstance();
        return lang.get(PREFIX+"DESCRIPTION");
    }

    // String getMessage: messaggio dell'esercizio
    public String getMessage()
    {   return null;
    }
    
public String getPseudoCode()
{   ExerciseProperties lang = ExerciseProperties.getInstance();
    return lang.get(PREFIX+"PSEUDOCODE");
}
    
    // Vector getQuestions: vettore di domande (per ottenere il punteggio)
    public Vector<Question> getQuestions()
    {   return null;
    }
    
    
    
    // LinkedList getTestCases: liste di stringhe che rappresentano
    // le istanze su cui l'esercizio e' stato testato da studenti
    public LinkedList<LinkedList<String>> getTestCases()
    {
        // completare
        return null;
    }
    
    public void setQuestions()
    {   // completare
    }

    /**
     * This returns false and supplies no questions or answers, so nothing is scored.
     */
    public boolean isExercise() { return false; }

    public Object getAnswer(Question q) { 	return null;   }
    
    public String toString()
    {
        ExerciseProperties lang = ExerciseProperties.getInstance();
        return lang.get(PREFIX+"TITLE");
    }

    public Input getInput()
    {
        return in;
    }
    
}
