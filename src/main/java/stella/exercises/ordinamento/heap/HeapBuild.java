/*
 * Sets up a build-heap exercise on top of Heap_BuildHeap: init reads eight input values, wraps
 * each one in a Key inside objects, then takes the first inherited initial structure as the heap
 * bh and returns it twice. Names and texts come from ExerciseProperties under the HEAP_BUILD_
 * prefix, and getQuestions supplies a fixed four-question quiz.
 */
package stella.exercises.ordinamento.heap;

import content.exercises.Heap_BuildHeap;
import content.exercises.structures.ExerHeap;

import java.util.LinkedList;
import java.util.Vector;

import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Key;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

public class HeapBuild extends Heap_BuildHeap implements MyExercises{
    String PREFIX = "HEAP_BUILD_";

    Input data;

    @Override
    public FDT[] init() {


        // getInput must run before getKey so the key strings exist to be copied.
        data = new Input(this, 8, new Integer(1));
        data.getInput();
        String[] key = data.getKey();

        // objects is sized to the input, so keys "5","3" give objects = [Key("5"), Key("3")] in
        // input order; an empty input leaves objects empty.
        this.objects= new Key[key.length];


        for(int i = 0 ; i<key.length; i++){
            objects[i] = new Key(key[i]);
        }

        // objects is filled before getInitialStructures is called; the cast assumes the first
        // structure is an ExerHeap.
        this.bh= (ExerHeap) this.getInitialStructures()[0];

        // The same heap object fills both slots, so the array view and the heap view named by
        // getStructureNames show one shared structure.
        return new FDT[]{bh, bh};
    }

        @Override
    public String[] getStructureNames() {
        ExerciseProperties lang = ExerciseProperties.getInstance();

        // Array name then heap name, matching the two slots init returns.
        return new String[] {lang.get(PREFIX+"ARRAYNAME"), lang.get(PREFIX+"HEAPNAME")};
    }

    @Override
    public  String[] getModelAnswerNames(){
        ExerciseProperties lang = ExerciseProperties.getInstance();

        return new String[] {lang.get(PREFIX+"ARRAYNAME"), lang.get(PREFIX+"HEAPNAME")};
    }

    @Override
    public Object getAnswer(Question q) {
        return null;
    }

    @Override
    public String getMessage() {
        return null;
    }

@Override
    public  String getDescription(){
        ExerciseProperties lang = ExerciseProperties.getInstance();
        return lang.get(PREFIX+"DESCRIPTION");
    }

    @Override
    public String getPseudoCode() {
        ExerciseProperties lang = ExerciseProperties.getInstance();
        return lang.get(PREFIX+"PSEUDOCODE");
    }

    @Override
    public Vector<Question> getQuestions() {
        Vector <Question> vec = new Vector <Question>();
        Question q = new Question("Quale di queste affermazioni è falsa?",new
        String[] {"Un albero heap non impone alcuna relazione di ordinamento tra i figli di un nodo",
        "Un albero heap e' un ordinamento totale",
         "Un albero heap ha tutte le foglie ad altezza h o h-1"},1);vec.add(q);

         q = new Question("Quale di queste affermazioni e' falsa?",new
          String[] {"Se h e' il livello massimo delle foglie, allora ci sono esattamente 2h − 1 nodi di livello minore di h",
          "Tutte le foglie di livello h sono addossate a sinistra",
          "ogni nodo diverso dalla radice contiene un elemento della coda con priorita' che e' strettamente maggiore a quello contenuto nel padre"},2);vec.add(q);

    	q = new Question("Qual e' la complessita' di Build Max Heap?","O(n)");vec.add(q);

      q = new Question("Qual e' la complessita' di Max Heap Restore?","O(log n)");vec.add(q);

        return vec;
    }


    @Override
    public LinkedList<LinkedList<String>> getTestCases() {
        return null;
    }

    @Override
    public boolean isExercise() {
        return true;
    }

    @Override
    public void setQuestions() {

    }
    @Override
    public String toString() {
        ExerciseProperties lang = ExerciseProperties.getInstance();
        return lang.get(PREFIX + "TITLE");
    }
    @Override
    public Input getInput() {
        return data;
    }
}
