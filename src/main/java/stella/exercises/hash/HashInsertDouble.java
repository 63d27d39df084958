package stella.exercises.hash;

import content.interfaces.ConfigureVisualType;
import content.interfaces.LayoutExercise;
import content.interfaces.ModelAnswerNames;
import content.interfaces.SimulationExerciseModel;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.LinkedList;
import java.util.Vector;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.FDT.FDT;
import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.probe.Table;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.Question;

/**
 * Double-hashing insertion exercise. Input keys go into a hash table with one slot per key, using
 * h(k,i) = (h1(k) + i * h2(k)) mod DIM.
 */
public class HashInsertDouble implements MyExercises, ConfigureVisualType, 
		SimulationExerciseModel, LayoutExercise, ModelAnswerNames {
	
    private Table inputTable;
    private Table hashTable;
    private Input data;
    
    private long seed = 2;
    
    private String PREFIX = "HASH_DOUBLE_INSERT_";
    private int DIM = 9;
    private int HASHPARAM1 = 7;
    private int HASHPARAM2 = 7;
    
//  ------------------------------------------------------------------------------
	
	public Object getAnswer(Question q) {
  		return null;
    }

	
    /**
     * First counts the non-empty hash cells, then treats the first count input keys as the ones
     * inserted. Each key must turn up along its own probe sequence before any empty cell is met.
     * Cells may hold a Key or a plain String, hence the two parse paths. An empty or non-numeric
     * cell leaves hashObj at 0.
     */
    public String getMessage() {
    	//controllo l'inserimento dei dati sulla hash table
    	int count=0;
    	for (int i = 0; i < DIM; i++) {
      		if (!hashTable.getObject(i).equals("")){
      			count++;
      		}
    	}
//    	controllo che ogni elemento nella tabella di hash sia in quella di input
    	boolean result = true;
    	for (int i = 0; i < count && result; i++) {
    		boolean cond1=true;
    		boolean cond2=true;
    		Integer obj = Integer.parseInt(((Key)inputTable.getObject(i)).getVisualizationString());
//    		controllo le celle della tabella di hash per l'elemento
    		for (int j = 0; j < DIM && cond1 && cond2; j++){
    			int k = h(obj, j);
    			Integer hashObj = 0;
    			try{
    				Object prova = hashTable.getObject(k);
    				if(prova instanceof Key)
    					hashObj = Integer.parseInt(((Key)hashTable.getObject(k)).getVisualizationString());
    				else
    					hashObj = Integer.parseInt((String)hashTable.getObject(k));
	    		}catch(NumberFormatException e){}
//	    		se ho trovato una cella vuota la ricerca e' conclusa
    			if(hashTable.getObject(k).equals(""))
    				cond2 = false;
    			// Key 0 reaching an empty cell sets cond1 false here too, since hashObj stayed 0,
    			// but cond2 is already false, so the check still fails.
    			if(obj.equals(hashObj))
    				cond1 = false;
    		}
    		// Fails when the key was never met (cond1) or an empty cell came first (!cond2).
    		if (cond1 || !cond2)
    			result = false;
    	}
    	String s = "";
    	if (result)
    		s = "OK, elementi inseriti correttamente";
    	else
    		s = "Attenzione.. c'e' qualche errore";
    	
    	return s;
    }
    
    public String getPseudoCode() {
    	 ExerciseProperties lang = ExerciseProperties.getInstance();
  		return lang.get(PREFIX+"PSEUDOCODE");
    }
    
    public Vector<Question> getQuestions() {
     return null;
    }
    
    public LinkedList<LinkedList<String>> getTestCases() {
        return null;
    }
    
    public boolean isExercise() {
        return true;
    }
    
    public void setQuestions() {
    }

//  ----------------------------------------------------------------------------------------
    
    public FDT[] getAnswer() {
        return new FDT[] { hashTable };
    }
    
    /**
     * Empty cells are "" to match the checks in getMessage and solve. The size is DIM, so this
     * depends on init having set DIM.
     */
    public FDT[] getInitialStructures() {
        Table hash = new Table(DIM);
        for (int i = 0; i < hash.size(); i++) {
            hash.setObject("",i);
        }
        return new FDT[] { new Table(data.getKey()), hash } ;
    }

    public long getSeed() {
        return seed;
    }

    public String[] getStructureNames() {
    	ExerciseProperties lang = ExerciseProperties.getInstance();
        String[] tableNames = { lang.get(PREFIX+"INPUTNAME"), lang.get(PREFIX+"HASHNAME")  };
        return tableNames;
    }

    public FDT[] init() {
    	data = new Input(this, 10, new Integer(1));
    	// Defaults are set before getInput; afterwards c1 and c2 may come back as a String or an
    	// Integer, handled below.
    	data.put("c1",new Integer(1));
    	data.put("c2",new Integer(1));
    	data.getInput();
    	// The table gets one slot per input key, so this must run before getInitialStructures.
    	DIM = data.getKey().length;
    	
		
    	
	// inseriamo i nodi nello strutture iniziali
    	FDT[] struct = getInitialStructures();
    	inputTable = (Table) struct[0];
    	hashTable = (Table) struct[1];
    	
    	//leggiamo i parametri della funzione di hash dall'input
    	if(data.get("c1") instanceof String)
    	{
    		HASHPARAM1 = Integer.parseInt((String)data.get("c1"));
	    	HASHPARAM2 = Integer.parseInt((String)data.get("c2"));
    	}
    	else
    	{
    		HASHPARAM1 = (Integer)data.get("c1");
	    	HASHPARAM2 = (Integer)data.get("c2");
    	}
    	
    	return new FDT[] { inputTable, hashTable };
    }

    public void setSeed(long seed) {
    	this.seed = seed;
    }
    
	/**
	 * Shows the current DIM and parameters, so before init it prints the defaults 9, 7 and 7.
	 */
	public String getDescription() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"DESCRIPTION")+
			"<p>La funzione di hashing e': <br> h(k,i) = ( h1(k) + i * h2(k) ) mod "+DIM+
			"<br> h1(k) = k + "+HASHPARAM1+
			"<br> h2(k) = k + "+HASHPARAM2;
    }
 	
    public VisualTypeConf[] conf() {
        VisualTypeConf tabl = new VisualTypeConf();
        tabl.enable("matrix.visual.VisualKey", 2);
        tabl.enable("matrix.visual.VisualKey", 4);
        
        VisualTypeConf hashtabl = new VisualTypeConf();
        hashtabl.enable("matrix.visual.VisualKey", 4);
        hashtabl.enable("matrix.visual.VisualKey", 1);
        hashtabl.enable("matrix.visual.VisualArrayComponent", 4);
        hashtabl.enable("matrix.visual.VisualArrayComponent", 1);
        
        //tre tabelle vuote per le variabili i, k, j
        VisualTypeConf tabl1 = new VisualTypeConf();
        VisualTypeConf tabl2 = new VisualTypeConf();
        VisualTypeConf tabl3 = new VisualTypeConf();
        
        // The five entries line up with makeModelAnswer's result: input, hash, then three one-cell
        // variable tables.
        VisualTypeConf[] res = new VisualTypeConf[5];
        res[0] = tabl;
        res[1] = hashtabl;
        res[2] = tabl1;
        res[3] = tabl2;
        res[4] = tabl3;
        return res;
    }

	/**
	 * Same probing as solve, but each probe also writes k, i and j into one-cell tables within a
	 * single animator operation. The returned order input, hash, i, k, j matches
	 * getModelAnswerNames and getConstraints.
	 */
	public FDT[] makeModelAnswer() {
		//recupero le strutture su cui verra' eseguito l'algoritmo
		FDT[] struct = getInitialStructures();
		Table hash = (Table) struct[1];
		Table input = (Table) struct[0];
		Animator a = Animator.getActiveAnimator();
		//tabelle per le variabili che variano durante l'algoritmo
		Table kTable = new Table(1);
		kTable.setObject("",0);
		Table iTable = new Table(1);
		iTable.setObject("",0);
		Table jTable = new Table(1);
		jTable.setObject("",0);
	
		//scorro la tabella di input
		for (int index = 0; index < input.size(); index++) {
	      	// If all probes hit occupied cells, the key is left out with no error.
	      	boolean cond = true;
	      	//inizializzo il valore di "i" a zero
	      	int i = 0;
	      	Integer k = Integer.parseInt(((Key) input.getObject(index)).getVisualizationString());
	      	//scorro la tabella di hash
	      	while(i != hash.size() && cond){
		      	int j = h(k, i);
		      	//scrivo la variabile modificata nella tabella apposita
		      	a.startOperation();
		      	kTable.setObject(k, 0);
		      	iTable.setObject(i, 0);
		      	jTable.setObject(j, 0);
		      	a.endOperation();
		      	//se ho trovato un posto libero
				if (hash.getObject(j) == null || hash.getObject(j).equals("")){
					//mostro l'inserimento
					a.startOperation();
					hash.setObject(k, j);
					a.endOperation();
					//interrompo la ricerca della cella vuota
					cond = false;
				}//se non ho trovato una posizione libera incremento "i" e ricomincio
				else
					 i++;
	      	}
	    }
		return new FDT[] { input, hash, iTable, kTable, jTable };
	}

	/**
	 * Returns only the hash table, matching getAnswer.
	 */
	public FDT[] solve() {
		//recupero le strutture su cui verra' eseguito l'algoritmo
		FDT[] struct = getInitialStructures();
		Table hash = (Table) struct[1];
		Table input = (Table) struct[0];
	
		//scorro la tabella di input
		for (int index = 0; index < input.size(); index++) {
			boolean cond = true;
			//inizializzo il valore di "i" a zero
			int i = 0;
			Integer k = Integer.parseInt(((Key) input.getObject(index)).getVisualizationString());
			//scorro la tabella di hash
			while(i != hash.size() && cond){
				int j = h(k, i);
				//se ho trovato un posto libero
				if (hash.getObject(j) == null || hash.getObject(j).equals("")){
					//mostro l'inserimento
					Animator.getActiveAnimator().startOperation();
					hash.setObject(k, j);
					Animator.getActiveAnimator().endOperation();
					//interrompo la ricerca della cella vuota
					cond = false;
				}//se non ho trovato una posizione libera incremento "i" e ricomincio
				else
					i++;
			}
		}
		return new FDT[] { hash };
	}
    /**
	 * @param k intero da convertire
	 * @param i numero del tentativo
	 * @return la "chiave" da associare
	 */
	private int h(int k, int i) {
    	// Example with DIM = 5, c1 = c2 = 1 and k = 3: h1 = 4 and h2 = 4, so i = 0, 1, 2 probe
    	// cells 4, 3, 2. If h2(k) is a multiple of DIM, every probe hits the same cell. A negative
    	// sum gives a negative index, since % keeps the sign of the dividend.
    	return ((h1(k) + (i * h2(k))) % (DIM));
	}
	private int h1(int k){
		return k + HASHPARAM1;
	}
	private int h2(int k){
		return k + HASHPARAM2;
	}
	public GridBagConstraints[] getComparisonConstraints() {
		return null;
	}
	/**
	 * The input and hash tables each span three columns on the first two rows. The i, k and j
	 * tables sit side by side on row 2.
	 */
	public GridBagConstraints[] getConstraints() {
		Insets i = new Insets(10,10,10,10);
		GridBagConstraints[] gbc = new GridBagConstraints[5];
		GridBagConstraints c = new GridBagConstraints();
		c.insets = i;
		c.gridwidth = 3;
		gbc[0] = c;
				
		c = new GridBagConstraints();
		c.insets = i;
		c.gridwidth = 3;
		c.gridy = 1;
		gbc[1] = c;
		
		c = new GridBagConstraints();
		c.insets = i;
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		gbc[2] = c;
		
		c = new GridBagConstraints();
		c.insets = i;
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 2;
		gbc[3] = c;
		
		c = new GridBagConstraints();
		c.insets = i;
		c.gridwidth = 1;
		c.gridy = 2;
		c.gridx = 2;
		gbc[4] = c;
		return gbc;
	}
	public GridBagConstraints[] getModelAnswerConstraints() {
		return this.getConstraints();
	}
	public String[] getModelAnswerNames() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		String[] names = { lang.get(PREFIX+"INPUTNAME"),
				lang.get(PREFIX+"HASHNAME"),
				lang.get(PREFIX+"INAME"),
				lang.get(PREFIX+"KNAME"),
				lang.get(PREFIX+"JNAME") };
		return names;
	}
	public String toString() {
		ExerciseProperties lang = ExerciseProperties.getInstance();
		return lang.get(PREFIX+"TITLE");
	}

	public Input getInput() {
		return data;
	}
}
