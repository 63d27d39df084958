/*
 * Shows an exercise index window: a tree of categories whose leaves each hold a freshly created
 * exercise object, above a button and an HTML text pane. Construction first waits for a static
 * flag on the splash screen to clear, then builds the interface. Selecting a leaf stores its
 * exercise in a shared field, shows its description and enables the button. Pressing the button
 * reloads the configuration and opens, on a new thread, either an exercise frame or a model frame
 * for the stored exercise.
 */
package stella.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeSelectionModel;

import matrix.uitools.MenuFrame;
import matrix.util.ApplicationAdapter;
import matrix.util.configuration.MatrixConfiguration;

import stella.exercises.ABR.ABRinsert;
import stella.exercises.ABR.ABRsearch;
import stella.exercises.ABR.VisitInorder;
import stella.exercises.ABR.VisitPostorder;
import stella.exercises.ABR.VisitPreorder;
import stella.exercises.DivideEtImpera.RicercaBinariaInterp;
import stella.exercises.MyExercises;
import stella.exercises.RBTree.RBTreeColor;
import stella.exercises.RBTree.RBTreeInsert;
import stella.exercises.dynamicProgramming.Fibonacci1;
import stella.exercises.dynamicProgramming.FibonacciN;
import stella.exercises.dynamicProgramming.LongestCommonSubsequence;
import stella.exercises.dynamicProgramming.SelectTask;
import stella.exercises.dynamicProgramming.Zaino01;
import stella.exercises.geometria.Graham;
import stella.exercises.geometria.Jarvis;
import stella.exercises.graph.BFS;
import stella.exercises.graph.BellmanFord;
import stella.exercises.graph.DFS;
import stella.exercises.graph.Dijkstra1;
import stella.exercises.graph.MST_Kruskal;
import stella.exercises.graph.MST_Prim;
import stella.exercises.graph.TopologicalOrder;
import stella.exercises.hash.HashInsertDouble;
import stella.exercises.hash.HashInsertLinear;
import stella.exercises.hash.HashInsertQuadratic;
import stella.exercises.hash.HashSearchLinear;
import stella.exercises.ordinamento.InsertionSort;
import stella.exercises.ordinamento.MergeSort;
import stella.exercises.ordinamento.MergeSort2;
import stella.exercises.ordinamento.QuickSort;
import stella.exercises.ordinamento.heap.HeapBuild;
import stella.exercises.ordinamento.heap.HeapSort;
import stella.exercises.stringMatching.NaiveStringMatching;
import stella.exercises.stringMatching.RabinKarp;
import stella.util.ExerciseProperties;

/**
 * Acts as its own listener for both the tree selection and the button, so the two handlers share
 * the fields below.
 */
public class StartMenu extends JFrame implements TreeSelectionListener,ActionListener {
	private JTextPane bottom;
	/**
	 * Last exercise chosen in the tree, read by actionPerformed; it is not cleared when the
	 * selection changes, only the button is disabled.
	 */
	private MyExercises select;
	private JButton button;
	private JTree tree;

	public StartMenu() {

		new MatrixSplashScreen(null,
				null, 5, false);
		// Polls the static flag every 2000 ms and builds the window only once it turns false;
		// until then the calling thread, the main thread when started from main, is blocked here.
		while (MatrixSplashScreen.semaforo) {
			try {
				Thread.sleep(2000);
			} catch (Exception e) {
				e.printStackTrace();
            }
        }
		
        // Runs only after the wait above, so the index never appears while the flag is still set.
        setupGui();
    }

    /** Useful to setup the user interface. */
    private void setupGui() {
		// BUILD TREE
    	DefaultMutableTreeNode root = new DefaultMutableTreeNode("Esercizi");
    	// Fills the model before the JTree is created, so the tree starts with every category
    	// already attached.
    	createNodes(root);
    	
        tree = new JTree(root);
        // Single selection guarantees getLastSelectedPathComponent in valueChanged refers to the
        // one node the user picked.
        tree.getSelectionModel().setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeSelectionListener(this);
        JScrollPane top = new JScrollPane(tree);
        
        // TEXT PANE
        bottom = new JTextPane();
        // HTML content type lets the general instruction and exercise descriptions carry markup; a
        // missing key shows as "[key not defined]" instead of failing.
        bottom.setContentType("text/html");
        bottom.setEditable(false);
        bottom.setFont( new Font("Monospace", Font.PLAIN, 12));
        ExerciseProperties lang = ExerciseProperties.getInstance();
        bottom.setText(lang.get("GENERAL_INSTRUCTION"));
        JScrollPane down = new JScrollPane(bottom,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        
        button = new JButton("Vai");
        button.addActionListener(this);
        // Starts disabled so actionPerformed cannot run while select is still null.
        button.setEnabled(false);
        
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(button,BorderLayout.NORTH);
        panel.add(down,BorderLayout.CENTER);
        
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT,top,panel);
        // Places the divider 265 pixels down plus the split pane's bottom inset, giving the tree
        // the upper part of the 650-pixel window.
        split.setDividerLocation(265+ split.getInsets().bottom);
       	setContentPane(split);
        
        // OTHER
       	setSize(400, 650);
        setVisible(true);
        
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres using the size set above: on a 1920x1080 screen the frame of 400x650 goes to
        // (760, 215).
        setLocation(new Point((d.width - getSize().width) / 2, (d.height - getSize().height) / 2));
        setTitle("Indice Esercizi");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

	
	/**
	 * Each leaf's user object is a new exercise instance and JTree labels it with its toString.
	 * Some classes, such as MergeSort, QuickSort, Dijkstra1 and MST_Prim, are listed under more
	 * than one category, each time as a separate instance. Category nodes are plain strings, and
	 * every category receives at least one child, so none shows up as a leaf.
	 */
	private void createNodes(DefaultMutableTreeNode root) {
	    DefaultMutableTreeNode category = null;
	    DefaultMutableTreeNode ex = null;
	    
	    category = new DefaultMutableTreeNode("Alberi di Ricerca Binari");
	    root.add(category);
	    ex = new DefaultMutableTreeNode(new ABRinsert());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new ABRsearch());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new VisitPreorder());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new VisitInorder());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new VisitPostorder());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new RBTreeInsert());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new RBTreeColor());
	    category.add(ex);
	    
	    category = new DefaultMutableTreeNode("Ordinamento");
	    root.add(category);
	    ex = new DefaultMutableTreeNode(new InsertionSort());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new MergeSort());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new MergeSort2());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new QuickSort());
	    category.add(ex);
	    
	    // Subcategory nested inside the sorting category; category1 is reused later for the two
	    // subcategories under the graph category.
	    DefaultMutableTreeNode category1 = new DefaultMutableTreeNode("Heap");
	    category.add(category1);
	    ex = new DefaultMutableTreeNode(new HeapBuild());
	    category1.add(ex);
	    ex = new DefaultMutableTreeNode(new HeapSort());
	    category1.add(ex);
	    
	    category = new DefaultMutableTreeNode("Tabelle Hash");
	    root.add(category);
	    ex = new DefaultMutableTreeNode(new HashInsertLinear());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new HashInsertQuadratic());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new HashInsertDouble());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new HashSearchLinear());
	    category.add(ex);

	    category = new DefaultMutableTreeNode("Grafi");
	    root.add(category);
	    ex = new DefaultMutableTreeNode(new BFS());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new DFS());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new TopologicalOrder());
	    category.add(ex);
	    
	    category1 = new DefaultMutableTreeNode("Cammini Minimi da Sorgente");
	    category.add(category1);
	    ex = new DefaultMutableTreeNode(new Dijkstra1());
	    category1.add(ex);
	    ex = new DefaultMutableTreeNode(new BellmanFord());
	    category1.add(ex);

	    category1 = new DefaultMutableTreeNode("Alberi Connessione minimi");
	    category.add(category1);
	    ex = new DefaultMutableTreeNode(new MST_Kruskal());
	    category1.add(ex);
	    ex = new DefaultMutableTreeNode(new MST_Prim());
	    category1.add(ex);
	    
	    category = new DefaultMutableTreeNode("Geometria Computazionale");
	    root.add(category);
	    ex = new DefaultMutableTreeNode(new Graham());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new Jarvis());
	    category.add(ex);

	    category = new DefaultMutableTreeNode("String Matching");
	    root.add(category);
	    ex = new DefaultMutableTreeNode(new NaiveStringMatching());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new RabinKarp());
	    category.add(ex);
	    
	    category = new DefaultMutableTreeNode("Programmazione Dinamica");
	    root.add(category);
	    ex = new DefaultMutableTreeNode(new SelectTask());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new FibonacciN());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new Fibonacci1());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new LongestCommonSubsequence());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new Zaino01());
	    category.add(ex);

	    category = new DefaultMutableTreeNode("Divide Et Impera");
	    root.add(category);
	    ex = new DefaultMutableTreeNode(new MergeSort());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new QuickSort());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new RicercaBinariaInterp());
	    category.add(ex);
	    
	    category = new DefaultMutableTreeNode("BackTrack");
	    root.add(category);
	    ex = new DefaultMutableTreeNode(new NaiveStringMatching());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new Graham());
	    category.add(ex);
	    
	    category = new DefaultMutableTreeNode("Greedy");
	    root.add(category);
	    ex = new DefaultMutableTreeNode(new Dijkstra1());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new BellmanFord());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new MST_Kruskal());
	    category.add(ex);
	    ex = new DefaultMutableTreeNode(new MST_Prim());
	    category.add(ex);
	}
	
	/**
	 * Handles every selection change, including deselection, by first disabling the button and
	 * then choosing what to show from the newly selected node.
	 */
	public void valueChanged(TreeSelectionEvent e) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
		button.setEnabled(false);
        // A null node means nothing is selected, so the general instruction text is restored.
        if (node == null){
        	ExerciseProperties lang = ExerciseProperties.getInstance();
        	bottom.setText(lang.get("GENERAL_INSTRUCTION"));
        	return;
        }
        // Inner nodes leave the text pane unchanged but the button stays disabled, so the
        // previously shown description cannot be launched.
        if (!node.isLeaf())
        	return;
        	 
        Object nodeInfo = node.getUserObject();
        // Only MyExercises leaves enable the button; any other user object just has its text
        // displayed.
        if ( nodeInfo instanceof MyExercises) {
        	select = (MyExercises)nodeInfo;
        	bottom.setText(select.getDescription());
        	button.setEnabled(true);
        }
        else{
        	bottom.setText(nodeInfo.toString());
        }
	}

	/** Opens the exercise index. */
	public static void main(String[] args) {
		// The configuration stream must be set before getInstance so the instance is built from
		// the bundled resource.
		MatrixConfiguration.setInputStream(StartMenu.class.getResourceAsStream("/miomatrixconf.xml"));
		MatrixConfiguration.getInstance();
		
		try {
			// Any failure to apply the system look and feel is ignored and the default one stays
			// in use.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
		}
		new StartMenu();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Sets the configuration stream and calls getInstance again on every press, before the
		// frame for the chosen exercise is created.
		MatrixConfiguration.setInputStream(StartMenu.class.getResourceAsStream("/miomatrixconf.xml"));
		MatrixConfiguration.getInstance();
		
		// The frame is built on a new thread, so the button handler returns immediately and the
		// input dialogs can wait on that thread. It opens the exercise selected at the press.
		final MyExercises ex = select;
		Thread t = new Thread(new Runnable(){

			@Override
			public void run() {
				// isExercise decides which frame type wraps the exercise; in both branches the
				// frame's structure panel is registered with ApplicationAdapter as the current
				// application.
				if ( ex.isExercise() ){
					MenuFrame frame = new ExerciseFrame(ex);
					ApplicationAdapter.setApplication(frame.getStructurePanel());
				}
				else{
					MenuFrame frame = new ModelFrame(ex);
					ApplicationAdapter.setApplication(frame.getStructurePanel());
				}
				 
			}
			
		});
		
		// Starting the thread lets actionPerformed return at once, so the index window stays
		// responsive while the new frame is built.
		t.start();
	}
	
}
