package stella.util;

import java.awt.Point;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

import stella.exercises.MyExercises;

/*****************************************************************************
 * classe per permettere l'input da tastiera o random
 **/
public class Input {

    /***********************************************************
     * chiavi per l'esercizio
     ***********************************************************/
    private String[] key;
    /***********************************************************
     * parametri delle diverse chiavi (come HashMap) caso strutture
     ***********************************************************/
    private HashMap<String, Object> param;
    /***********************************************************
     * tipo di chiave
     ***********************************************************/
    private Object type;
    /***********************************************************
     * indica se l'inserimento prevede anche le chiavi
     ***********************************************************/
    private boolean withKey = true;
    /***********************************************************
     * il max valore con cui generare gli elementi (per gli int)
     ***********************************************************/
    private int maxValue = 100;
    /***********************************************************
     * riferimento all'esercizio per la costruzione dei parametri da inserire/estrarre
     ***********************************************************/
    private MyExercises ex;
    /**
     * Number of keys. It sizes the key array and sets how many random keys are generated.
     */
    private int DIM;
    /***********************************************************
     * flag per validare l'inserimento
     ***********************************************************/
    private boolean validate = true;
    /***********************************************************
     * semaforo con cui far aspettare il thread principale
     ***********************************************************/
    public static volatile boolean sem = true;

    /*****************************************************************************
     * costruttore
     **/
    public Input() {
    }

    /*****************************************************************************
     * costruisco l input dim= num element della struttura
     * type= che tipo di chiave ho
     **/
    public Input(MyExercises ex, int DIM, Object type) {
        // The key array holds DIM null entries until an input mode replaces it.
        this.key = new String[DIM];
        this.DIM = DIM;
        // Kept in the order the exercise puts its parameters, which input files rely on.
        this.param = new LinkedHashMap<String, Object>();
        this.type = type;
        this.ex = ex;
    }

    /*****************************************************************************
     * inserisoce <key><value> in param
     **/
    public void put(String s, Object o) {
        param.put(s, o);
    }

    /*****************************************************************************
     * estraggo dalla struttura il parametro con chiave s caso di un nodo di una struttura
     **/
    public Object get(String s) {
        return param.get(s);
    }

    /*****************************************************************************
     * metodo per estrarre le chiavi dell'input
     **/
    public String[] getKey() {
        return key;
    }

    /*****************************************************************************
     * setta se l'inserimento e' con la chiave o no
     **/
    public void setWithKey(boolean b) {
        this.withKey = b;
    }

    /*****************************************************************************
     * ritorna true se avremo anche bisogno di una chiave
     **/
    public boolean hasKey() {
        return withKey;
    }

    /*****************************************************************************
     * setta la chiave
     **/
    public void setKey(String[] key) {
        this.key = key;
    }

    /*****************************************************************************
     * estraggo i parametri
     **/
    public HashMap<String, Object> getParam() {
        return param;
    }

    /*****************************************************************************
     * setta l'input dell'utente a seconda del caso utente/random/apri
     **/
    public void getInput() {

        // Repeats the whole choice until an input mode succeeds. Each pass resets validate so an
        // earlier failure does not carry over.
        do {
            validate = true;
            String message = "I dati non sono stati inseriti correttamente";
            // Closing the dialog gives -1, which is refused like wrong data.
            final int option = getInputMode();
            switch (option) {
                case 0:
                    if (withKey) {
                        this.key = getUserKey();
                    }
                    // The parameter pane opens only when the exercise declared parameters. With an
                    // empty param map only the keys are asked for.
                    if (param.size() != 0) {
                        HashMap<String, Object> input = getUserParam();
                        // A refused entry keeps the exercise's templates, so the next try reads
                        // its values as a first try does.
                        if (validate) {
                            this.param = input;
                        }
                    }
                    break;
                case 1:
                    if (withKey) {
                        this.key = getRandomKey();
                    }
                    this.param = getRandomParam();
                    break;
                case 2:
                    String result = FileHelp.openNormal(ex);
                    System.out.println("result: " + result);
                    // Only a null result counts as a failure here. Key and param are not touched
                    // in this case.
                    validate = result != null;
                    message = "Il file scelto non e' del formato corretto";
                    break;
                default:
                    validate = false;
            }
            if (!validate) {
                JOptionPane.showMessageDialog(null, message, "Attenzione", JOptionPane.WARNING_MESSAGE);
            }
        } while (!validate);
    }

    /*****************************************************************************
     * ritorna un indice della modalita che puo essere Utente; Random; Apri
     **/
    private int getInputMode() {
        Object[] option = {"Inserisci i dati", "Dati random", "Apri"};

        // Returns the index of the chosen button, 0..2 in option order. "Dati random" is
        // preselected.
        return JOptionPane.showOptionDialog(null,
                "Come vuoi i dati per l'esercizio?", "Input Dati",
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, option, option[1]);
    }

    /*****************************************************************************
     * metodo per far inserie i nomi dei nodi
     **/
    private String[] getUserKey() {
        String text = JOptionPane.showInputDialog(
                "Inserisci i nomi delle chiavi, separati da una virgola:");
        // A cancelled dialog gives null, which is refused like wrong names.
        if (text == null) {
            validate = false;
            return null;
        }
        // Tokens are not trimmed: "3, 7" yields "3" and " 7".
        StringTokenizer keys = new StringTokenizer(text, ",");
        Vector<String> nomi = new Vector<String>();
        while (keys.hasMoreTokens()) {
            nomi.add(keys.nextToken());
        }
        validate = validateInputNames(nomi);
        // On failure this returns null and leaves validate false, so getInput asks again.
        return (validate ? VectorToArray(nomi) : null);
    }

    /*****************************************************************************
     * metodo per far inserie i paramentri dei nodi
     **/
    private HashMap<String, Object> getUserParam() {

        // Works on a copy, so param is replaced only when getInput assigns the returned map.
        final HashMap<String, Object> input = new LinkedHashMap<String, Object>(param);
        // sem is static and shared by every Input instance. It must be true before the pane thread
        // starts, or the wait below ends at once.
        sem = true;

        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                new ParamInputPane(input);
            }
        });
        t.start();

        try {
            // Blocks the calling thread and polls once a second until something sets sem to false.
            // The result can arrive up to a second late.
            while (sem) {
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // validate may already be false from getUserKey, so both the keys and the parameters must
        // pass.
        validate = validate && validateUserInput(input);
        if (!validate) {
            // On failure the values are blanked rather than removed, so the returned map keeps the
            // same keys as param.
            svuotaInput(input);
        }

        return input;
    }

    /*****************************************************************************
     * metodo per costruire un input vuoto
     **/
    private void svuotaInput(HashMap<String, Object> input) {
        Set<String> keyset = input.keySet();
        // Only values are replaced, never keys, so putting during the keySet loop makes no
        // structural change. Integer values become 0; anything else, arrays included, becomes "".
        for (String s : keyset) {
            input.put(s, input.get(s) instanceof Integer ? new Integer(0) : new String());
        }
    }

    /*****************************************************************************
     * metodo per validare l'input
     **/
    private boolean validateInputNames(List<String> list) {
        boolean result = true;
        // Names are checked only for Integer keys, where each must parse as an int: "12" passes,
        // but " 12" and "a" fail. Other key types accept any tokens, even none.
        if (type instanceof Integer) {
            for (int i = 0; i < list.size() && result; i++) {
                String s = list.get(i);
                try {
                    Integer.parseInt(s);
                } catch (NumberFormatException ex) {
                    result = false;
                }
            }
        }
        return result;
    }

    /*****************************************************************************
     * metodo per validare i nodi inseriti
     **/
    private boolean validateUserInput(HashMap<String, Object> input) {
        Set<String> keyset = input.keySet();
        for (String s : keyset) {
            // A null value or an empty string rejects the whole map. Integer and array values are
            // checked only for null.
            if (input.get(s) == null) {
                return false;
            }
            if (input.get(s) instanceof String) {
                if (((String) input.get(s)).equals("")) {
                    return false;
                }
            }
        }
        return true;
    }

    /*****************************************************************************
     * costruisce le chiavi randomicamente
     **/
    private String[] getRandomKey() {
        Vector<String> input = new Vector<String>();
        Random R = new Random();
        for (int i = 0; i < DIM; i++) {
            if (type instanceof String) {
                // 65 + 0..25 gives 'A'..'Z', and letters can repeat.
                char c = (char) (R.nextInt(26) + 65);
                input.add(Character.toString(c));
            }
            if (type instanceof Integer) {
                // Values are 0..maxValue-1. maxValue must be positive or nextInt throws.
                int x = R.nextInt(maxValue);
                input.add(Integer.toString(x));
            }
        }
        return VectorToArray(input);
    }

    /*****************************************************************************
     * costruisce i parametri randomicamente
     **/
    private HashMap<String, Object> getRandomParam() {
        // The existing values only act as templates: each value's runtime type decides what random
        // value replaces it.
        HashMap<String, Object> input = new LinkedHashMap<String, Object>(param);
        Random R = new Random();
        Set<String> set = input.keySet();

        for (String s : set) {
            // This local shadows the field type.
            Object type = input.get(s);
            if (type instanceof String) {
                char c = (char) (R.nextInt(26) + 65);
                input.put(s, Character.toString(c));
            }
            // A String[] template of length 3 becomes a single 3-letter String such as "KQA", not
            // an array.
            if (type instanceof String[]) {
                String res = new String();
                for (int i = 0; i < ((String[]) type).length; i++) {
                    res += (char) (R.nextInt(26) + 65);
                }
                input.put(s, res);
            }
            if (type instanceof Integer) {
                int x = R.nextInt(maxValue);
                input.put(s, new Integer(x));
            }
            // An Integer[] template becomes a new Integer[] of the same length with values
            // 0..maxValue-1.
            if (type instanceof Integer[]) {
                Integer[] res = new Integer[((Integer[]) type).length];
                for (int i = 0; i < ((Integer[]) type).length; i++) {
                    res[i] = R.nextInt(maxValue);
                }
                input.put(s, res);
            }
        }
        return input;
    }

    /*****************************************************************************
     * converte un vecotre in un array
     **/
    public static String[] VectorToArray(Vector<String> v) {
        // Keeps the vector's order; an empty vector gives an empty array.
        String[] str = new String[v.size()];
        int i = 0;
        for (String s : v) {
            str[i++] = s;
        }
        return str;
    }

    /*****************************************************************************
     * converte un vecotre di booleani in un array
     **/
    public static Boolean[] BooleanVectorToArray(Vector<Boolean> v) {
        Boolean[] str = new Boolean[v.size()];
        int i = 0;
        for (Boolean s : v) {
            str[i++] = s;
        }
        return str;
    }

    /*****************************************************************************
     * converte un vecotre di interi in un array
     **/
    public static Integer[] IntegerVectorToArray(Vector<Integer> v) {
        Integer[] str = new Integer[v.size()];
        int i = 0;
        for (Integer s : v) {
            str[i++] = s;
        }
        return str;
    }

    /*****************************************************************************
     * converte un vecotre di punti in un array
     **/
    public static Point[] PointVectorToArray(Vector<Point> v) {
        Point[] str = new Point[v.size()];
        int i = 0;
        for (Point s : v) {
            str[i++] = s;
        }
        return str;
    }

    /*****************************************************************************
     * setta il valore max per un esercizio random
     **/
    public void setMaxValue(int x) {
        // Must stay above 0 for random generation to work.
        this.maxValue = x;
    }
}
