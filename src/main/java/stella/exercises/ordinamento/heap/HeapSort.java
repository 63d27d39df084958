/*
 * Sets up a heapsort exercise on top of content.exercises.HeapSort: init reads ten input values,
 * parses each as an int into keys and inserts it into a freshly sized HeapSortHeap, then records
 * the count in length. The heap is returned in both structure slots, and all names and texts come
 * from ExerciseProperties under the HEAP_SORT_ prefix.
 */
package stella.exercises.ordinamento.heap;

import content.exercises.structures.HeapSortHeap;

import java.util.LinkedList;
import java.util.Vector;

import matrix.structures.FDT.FDT;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

public class HeapSort extends content.exercises.HeapSort implements MyExercises {
    String PREFIX = "HEAP_SORT_";
	Input in;

    @Override
	public FDT [] init(){
		// getInput runs before getKey so the strings to parse are present.
		in= new Input(this,10, new Integer(1));
        in.getInput();
        String[] data= in.getKey();

		    //Create the heap
    		heap= new HeapSortHeap (data.length);

		//we insert all the key in the heap
    		keys=new int[data.length];
    		// Keys go in one at a time in input order, so "7","2" gives keys = [7, 2] with 7
    		// inserted before 2; a non-numeric string makes parseInt throw NumberFormatException
    		// before anything after it is inserted.
    		for(int i=0; i< data.length; i++) {
    			keys[i]=Integer.parseInt(data[i]);
    			insertKey(keys[i],heap);
    		}

    		// length equals the number of keys inserted, e.g. 2 for the input above.
    		length= data.length;

    		// Both slots hold the same heap, so the array view and the heap view show one object.
    		return new FDT[] {heap, heap};
    	}

	@Override
    public String[] getStructureNames() {
          ExerciseProperties lang = ExerciseProperties.getInstance();

        // Array then heap, matching the order of init's return.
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

     	Question q = new Question("Qual è la complessita' computazionale di Heap Sort?","O(n logn)");vec.add(q);
      q = new Question("Qual è la complessita' computazionale (caso pessimo) di Heap Sort?","O(n logn)");vec.add(q);

      q = new Question("Qual è la complessita' spaziale di Heap Sort?","O(n)");vec.add(q);
      q = new Question("Quale di queste affermazioni è falsa?",new
      String[] {"Un albero heap non impone alcuna relazione di ordinamento tra i figli di un nodo",
      "Un albero heap e' un ordinamento totale",
       "Un albero heap ha tutte le foglie ad altezza h o h-1"},1);vec.add(q);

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
           return in;
        }
    }
