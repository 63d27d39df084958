package stella.util;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarFile;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import matrix.animation.AnimatedOperation;
import matrix.animation.Animator;
import matrix.structures.FDT.FDT;
import matrix.uitools.MenuFrame;
import matrix.util.ApplicationAdapter;
import matrix.util.Note;
import matrix.util.configuration.MatrixConfiguration;
import matrix.util.io.FileUtil;
import matrix.util.io.MatrixSerialization;

import dalvato.animation.CountingAnimator;
import dalvato.ui.MainFrame;
import dalvato.util.SimpleFileFilter;

import stella.exercises.MyExercises;
import stella.exercises.graph.GraphExercise;
import stella.ui.ExerciseFrame;
import stella.ui.ModelFrame;

/**
 * Classe statica per il salvataggio e l'apertura di file di input.
 */
public class FileHelp {
   /**
    * Jar name used when neither the configuration nor the java.class.path property gives one. It
    * is also appended to the codebase URL for the remote lookup in getBytesFromFile.
    */
   public static final String DEFAULT_JAR_FILE = "dalvato-full.jar";

    /**
     * Metodo privato per convalidare il file di input da salvare.
     * @param f MenuFrame relativo alla finestra che ha invocato il metodo
     * @return File il file da salvare se esso viene confermato, <code>null</code> altrimenti
     */
    private static File save(MenuFrame f) {
        // Keeps asking until the user picks a new file or confirms overwriting an existing one.
        // Cancelling returns null at once.
        boolean ok = true;
        File save;
        JFileChooser fileChooser= new JFileChooser(System.getProperties().getProperty("user.dir"));
        // Drops the chooser's default filter so only the two SimpleFileFilter choices are offered,
        // with InputFile preselected.
        fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
        SimpleFileFilter ff=new SimpleFileFilter("InputFile");
        fileChooser.addChoosableFileFilter(ff);
        fileChooser.addChoosableFileFilter(new SimpleFileFilter("ASCII"));
        fileChooser.setFileFilter(ff);
        int state;
        do{
            state = fileChooser.showSaveDialog(f);
            if(state == fileChooser.CANCEL_OPTION) {
                return null;
            }
            // Elabora il risultato della selezione
            String fileName = fileChooser.getSelectedFile().getAbsolutePath();
            // The .mtx extension is appended when missing, so typing "data" saves to "data.mtx".
            // The existence check below tests the extended name.
            if(!fileName.endsWith(".mtx")) {
                fileName +=".mtx";
            }
            save = new File(fileName);
            if (save.exists()) {
                int overwrite = JOptionPane.showConfirmDialog(f,"File "+ fileName + " exists! Overwrite?",
                "File exists", JOptionPane.YES_NO_OPTION);
                if (overwrite==JOptionPane.YES_OPTION){
                    ok = true;
                } else {
                    ok = false;
                }
            } else {
                ok = true;
            }
        } while (!ok);

        return save;
    }

    /**
     * Metodo per salvare l'input di tipo Normale.
     * @param f MenuFrame relativo alla finestra che ha invocato il metodo
     * @throws IOException
     */
    public static void saveNormal(MenuFrame f) throws IOException{
        // File layout: the tag NORMALE, the exercise's Class.toString() (e.g. "class pkg.Name"),
        // an optional key line such as "a,b,c.", then one parameter value per line (an Integer[]
        // as "3 7 12"). openNormal reads the values back in keySet iteration order, which is the
        // order the exercise put its parameters in.
        File savefile = save(f);
        if (savefile != null) {
            FileOutputStream fos = new FileOutputStream(savefile);
            PrintStream ps = new PrintStream(fos);
            ps.println("NORMALE");
            MyExercises ex;
            // f must be an ExerciseFrame or a ModelFrame; any other MenuFrame fails the cast.
            if (f instanceof ExerciseFrame) {
                ex = ((ExerciseFrame)f).getExercise();
            } else {
                ex = ((ModelFrame)f).getExercise();
            }
            Input input = ex.getInput();
            ps.println(ex.getClass().toString());
            if (input.hasKey()) {
                ps.print(String.join(",", input.getKey())+".\n");
            }
            Set<String> keyset = input.getParam().keySet();
            for (String key : keyset) {
                Object value = input.get(key);
                ps.println(value instanceof Integer[] ? Arrays.toString((Integer[])value).replaceAll("[\\[\\],]", "") : value);
            }
            ps.close();
            fos.close();
        }
    }

    /**
     * Metodo per salvare l'input di tipo Grafo.
     * @param f MenuFrame relativo alla finestra che ha invocato il metodo
     * @throws IOException
     */
    public static void saveGraph(MenuFrame f) throws IOException{
        // Layout: GRAFO, the class line, the node names as "a,b,c.", then one matrix row per line
        // with every value followed by a comma, e.g. "false,true,". The trailing comma yields no
        // extra token when openGraph splits on "," and ".".
        File savefile = save(f);
        if (savefile != null) {
            FileOutputStream fos = new FileOutputStream(savefile);
            PrintStream ps = new PrintStream(fos);
            ps.println("GRAFO");
            GraphExercise ex;
            if (f instanceof ExerciseFrame) {
                ex = (GraphExercise)((ExerciseFrame)f).getExercise();
            } else {
                ex = (GraphExercise)((ModelFrame)f).getExercise();
            }
            InputGraph input = (InputGraph)((MyExercises)ex).getInput();
            ps.println(ex.getClass().toString());
            ps.print(String.join(",", input.getNames())+".\n");
            Object[][] matrix;
            // Only one matrix is written, chosen by isWeight. openGraph picks how to parse rows
            // from the weighted flag of the input it fills, not from the file.
            if (!input.isWeight()) {
                matrix = input.adiacenza;
            } else {
                matrix = input.weight;
            }
            for (int i=0; i<matrix.length; i++) {
                for (int j=0; j<matrix[i].length; j++) {
                    ps.print(matrix[i][j]+",");
                }
                ps.print("\n");
            }
            ps.close();
            fos.close();
        }
    }

    /**
     * Metodo per salvare l'input di tipo Punti.
     * @param f MenuFrame relativo alla finestra che ha invocato il metodo
     * @throws IOException
     */
    public static void savePoint(MenuFrame f) throws IOException {
        // Layout: PUNTI, the class line, then one "x,y." line per point, e.g. "3,7.".
        File savefile = save(f);
        if (savefile != null) {
            FileOutputStream fos = new FileOutputStream(savefile);
            PrintStream ps = new PrintStream(fos);
            ps.println("PUNTI");
            MyExercises ex;
            if (f instanceof ExerciseFrame) {
                ex = ((ExerciseFrame)f).getExercise();
            } else {
                ex = ((ModelFrame)f).getExercise();
            }
            InputPoint input = (InputPoint)ex.getInput();
            Point[] punti = input.getPoint();
            ps.println(ex.getClass().toString());
            for (int i=0; i<punti.length; i++) {
                ps.println(punti[i].x+","+punti[i].y+".");
            }
            ps.close();
            fos.close();
        }
    }

    /**
     * Metodo per ottenere l'input di tipo Punti da un file.
     * @param ex MyExercises
     * @return String se l'applicazione è andata a buon fine, <code>null</code> altrimenti
     */
    public static String openPoint(MyExercises ex) {
        // Returns "ok" on success and null on a cancelled chooser, a wrong tag, a different
        // exercise class or any parse error. openFile yields an empty name on cancel, which makes
        // the FileInputStream constructor throw. The file is closed on every path.
        String fileName = FileHelp.openFile();
        try (FileInputStream fis = new FileInputStream(fileName);
            BufferedReader br = new BufferedReader (new InputStreamReader(fis))) {
            InputPoint in = (InputPoint)ex.getInput();
            if (getInputType(br, fileName)!=2) {
                return null;
            }
            // The class line must equal this exercise's Class.toString() exactly, so a file only
            // loads into the exercise class that saved it.
            if (!br.readLine().equals(ex.getClass().toString())) {
                return null;
            }
            Vector<Point> punti = new Vector<Point>();
            String riga = null;
            StringTokenizer stk;
            while ((riga = br.readLine())!=null) {
                // Only the first two tokens of each line are used. A blank line has no tokens and
                // ends the load with null.
                stk = new StringTokenizer(riga,",.");
                Point p = new Point();
                p.x=Integer.parseInt(stk.nextToken());
                p.y=Integer.parseInt(stk.nextToken());
                punti.add(p);
            }

            // Points are stored only after the whole file has parsed, so a failed load leaves the
            // previous points in place.
            in.point = Input.PointVectorToArray(punti);
            return "ok";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Metodo per ottenere l'input di tipo Grafo da un file.
     * @param ex MyExercises
     * @return String se l'applicazione è andata a buon fine, <code>null</code> altrimenti
     */
    public static String openGraph(MyExercises ex) {
        String fileName = FileHelp.openFile();
        try (FileInputStream fis = new FileInputStream(fileName);
            BufferedReader br = new BufferedReader (new InputStreamReader(fis))) {
            InputGraph in = (InputGraph)ex.getInput();
            if (getInputType(br,fileName)!=1) {
                return null;
            }
            if (!br.readLine().equals(ex.getClass().toString())) {
                return null;
            }
            Vector<String> names = new Vector<String>();
            StringTokenizer stk = new StringTokenizer(br.readLine(),",.");
            while (stk.hasMoreTokens()) {
                names.add(stk.nextToken());
            }
            // Names are replaced before the matrix is parsed, so a failure later in the file still
            // leaves the new names set.
            in.setNames(Input.VectorToArray(names));
            Object[][] matrix = null;
            boolean unweighted = !in.isWeight();
            Vector vec = unweighted? new Vector<Boolean>() : new Vector<Integer>();
            String riga = null;
            while ((riga = br.readLine())!=null) {
                stk = new StringTokenizer(riga,",.");
                Vector row = unweighted? new Vector<Boolean>() : new Vector<Integer>();
                while (stk.hasMoreTokens()) {
                    // Boolean.parseBoolean gives false for any text other than "true" ignoring
                    // case, so malformed cells in an unweighted matrix read as false instead of
                    // failing.
                    row.add(unweighted? Boolean.parseBoolean(stk.nextToken()) :
                        Integer.parseInt(stk.nextToken()));
                }
                vec.add(row);
            }
            // The matrix is square, with side equal to the number of rows read. Each row needs at
            // least that many values, and extra values are ignored. Example: three rows
            // "true,false,true," give a 3x3 Boolean matrix.
            matrix = unweighted? new Boolean[vec.size()][vec.size()] :
                new Integer[vec.size()][vec.size()];
            for (int i=0; i<matrix.length; i++){
                matrix[i] = unweighted? new Boolean[vec.size()] :
                    new Integer[vec.size()];
                for (int j=0; j<matrix.length;j++) {
                    matrix[i][j] = ((Vector)vec.get(i)).get(j);
                }
            }
            if (unweighted) {
                in.adiacenza = (Boolean [][])matrix;
            } else {
                in.weight = (Integer [][])matrix;
            }
            return "ok";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Metodo per ottenere l'input di tipo Normale da un file.
     * @param ex MyExercises
     * @return String se l'applicazione è andata a buon fine, <code>null</code> altrimenti
     */
    public static String openNormal(MyExercises ex) {
        String fileName = FileHelp.openFile();
        try (FileInputStream fis = new FileInputStream(fileName);
            BufferedReader br = new BufferedReader (new InputStreamReader(fis))) {
            Input in = ex.getInput();
            if (getInputType(br,fileName)!=0) {
                return null;
            }
            if (!br.readLine().equals(ex.getClass().toString())) {
                return null;
            }
            Vector<String> vec = new Vector<String>();
            if (in.hasKey()) {
                System.out.println("con chiavi");
                StringTokenizer stk = new StringTokenizer(br.readLine(),",.");
                while (stk.hasMoreTokens()) {
                    vec.add(stk.nextToken());
                }
                in.setKey(Input.VectorToArray(vec));
            }
            Set<String> keySet = in.getParam().keySet();
            for (String s : keySet) {
                // A file with fewer value lines than parameters leaves the remaining parameters
                // set to null, because readLine returns null at end of file.
                String value = br.readLine();
                in.getParam().put(s, in.get(s) instanceof Integer[] ? ParamInputPane.createArray(value) : value);
            }
            return "ok";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Metodo per ottenere il tipo dell'input da un file.
     * @param br BufferedReader
     * @param fileName String la stringa rappresentante il nome del file
     * @return int che rappresenta il tipo dell'input
     * @throws IOException
     */
    private static int getInputType(BufferedReader br, String fileName) throws IOException{
        // Consumes the first line. Codes: 0 NORMALE, 1 GRAFO, 2 PUNTI, -1 anything else. An empty
        // file makes buffer null and equals throws, which the open methods catch.
        String buffer = br.readLine();
        if (buffer.equals("NORMALE")) {
            return 0;
        } else if (buffer.equals("GRAFO")) {
            return 1;
        } else if (buffer.equals("PUNTI")) {
            return 2;
        }
        return -1;
    }
    
    /**
     * Metodo statico per selezionare un file di input
     * @return String il nome del file ottenuto
     */
    public static String openFile(){
        // Returns an empty string when the dialog is cancelled or the chosen file does not exist,
        // never null on those paths.
        String fileName = "";
        JFileChooser fileChooser = new JFileChooser(System.getProperties().getProperty("user.dir"));
        int state = fileChooser.showOpenDialog(null);
        if(state==fileChooser.CANCEL_OPTION) {
            return "";
        }
        // Elabora il risultato della selezione
        fileName = fileChooser.getSelectedFile().getAbsolutePath();
        File f =new File(fileName);
        if (!f.exists()){
            Note.show(null,"File "+fileName+" not found.");
            return "";
        }
        return fileName;
    }

    /**
     * Metodo pubblico per costruire una MainFrame in modo da inserire
     * una struttura dati nell'albero della matrix.
     *
     * @param fileName String contenente il nome della strutura dati
     * @param f MainFrame la famiglia da generare
     */
    public static void structureFromFile(String fileName, MainFrame f) {
        // Codes not listed below fall through the switch without any message.
        int type = FileUtil.sniffType(fileName);
        String fName = new File(fileName).getName();
        MainFrame mf=null;
        switch (type) {
            case 1:
                FDT tempFDT = FileUtil.instantiateFDTClass(fileName);
                // When the class cannot be instantiated nothing is opened and no message is shown.
                if (tempFDT != null) {
                    mf=(MainFrame)f.getNewFrame();
                    ApplicationAdapter.getApplication().addStructure(tempFDT);
                    mf.setVisible(true);
                }
                break;
            case 2:
                FileUtil.loadVisualStructuresFromFile(fileName, f);
                f.setVisible(true);
                break;
            case 3:
                MatrixSerialization ms = FileUtil.openAnimation(fileName);
                
                Animator animator=ms.getAnimator();
                animator.rewind();
                //Coso per gestire la struttura dati
                Stack s=animator.disposeRedo();
                // The two stack passes hand the operations to put in bottom-to-top order of s.
                // With C on top of [A,B,C], tmp becomes [C,B,A] and put receives A, then B, then
                // C.
                Stack tmp= new Stack();
                while (!s.empty()){
                    tmp.push(s.pop());
                }
                CountingAnimator countingAnim=new CountingAnimator();
                while (!tmp.empty()){
                    countingAnim.put((AnimatedOperation)tmp.pop());
                }
                countingAnim.rewind();
                mf=(MainFrame)f.getNewFrame(ms.getStructures(),countingAnim);
                // Only the last path component is kept as the frame's file name, e.g. "dir/x.mtx"
                // becomes "x.mtx".
                mf.setFileName(fName);
                ApplicationAdapter.getApplication().getAnimator().rewind();
                if(ms.getLayout()!=null)
                    ms.getLayout().restoreProperties(mf.getStructurePanel());
                mf.getStructurePanel().validate();
                mf.validate();
                mf.setVisible(true);
                break;
            case 4:
                FileUtil.loadVisualStructuresFromFile(fileName,f);
                f.setVisible(true);
                break;
            case 5:
                FileUtil.loadVisualStructuresFromFile(fileName,f);
                f.setVisible(true);
                break;
            case -1:
                Note.show(null, "The file "+fileName+
                " is not in a file format supported by "+
                "DalvaTo.");
                break;
        }
    }
    
    public static JButton getJButton(String fileName, String buttonText){
        ImageIcon i=getImageIcon(fileName);
        if (i!=null) return new JButton(i);
        return new JButton(buttonText);
    }
    
    public static ImageIcon getImageIcon(String fileName){
        byte[] b = getBytesFromFile(fileName);
        return b == null ? null : new ImageIcon(b);
    }
    
    /**
     * Lookup order: classpath resource, then a file at "." plus the name (so "/img/a.gif" becomes
     * "./img/a.gif"), then the entry inside the configured or classpath jar, then the same entry
     * in DEFAULT_JAR_FILE under the codebase URL. Returns null when every source fails.
     */
    private static byte[] getBytesFromFile(String fileName) {
        try {
            byte b[] = getBytesFromResource(fileName);
            // An empty resource counts as not found and moves on to the file system.
            if ( b!= null && b.length > 0) return b;
        } catch (Exception e) {
            e.printStackTrace();
        }

        File f = new File("."+fileName);
        try {
            if (f.exists()) {
                return readFromStream(new FileInputStream (f));
            } else {
                String jarFile = MatrixConfiguration.getJarFile();
                if(jarFile == null) {
                    // If java.class.path lists several entries, opening it as a jar fails and
                    // control passes to the codebase lookup in the catch block.
                    jarFile = System.getProperty ("java.class.path", DEFAULT_JAR_FILE);
                }
                try (JarFile jar = new JarFile(jarFile)) {
                    return readFromStream(jar.getInputStream(jar.getEntry(fileName)));
                }
            }
        } catch(Exception e) {
            String jarURL;
            URL u;
            jarURL = "jar:" + MatrixConfiguration.getCodebaseURL() + DEFAULT_JAR_FILE + "!/";
            try {
                u = new URL(jarURL);
                JarURLConnection conn = (JarURLConnection)u.openConnection();
                JarFile jar = conn.getJarFile();
                return readFromStream(jar.getInputStream(jar.getEntry(fileName)));
            } catch (Exception e1) {
                return null;
            }
        }
    }

    /**
     * Legge un inputstream e ne restituisce il contenuto come byte array.
     */
    private static byte[] readFromStream(InputStream in) throws IOException {
        byte c[]= in.readAllBytes();
        in.close();
        return c;
    }

    public static String getDocumentFile(String fileName){
        // Bytes are decoded with the platform default charset. A missing file gives "".
        byte[] b = getBytesFromFile(fileName);
        return b == null ? "" : new String(b);
    }
    
        
    private static byte[] getBytesFromResource(String fileName){
        if (fileName==null) return null;
        // Without a leading slash the name resolves relative to the stella/util package. A missing
        // resource gives a null stream, and the exception that causes in readFromStream becomes a
        // null return.
        InputStream in =FileHelp.class.getResourceAsStream(fileName);
        try {
            return readFromStream(in);
        } catch (Exception exc){return null;}
    }
}
