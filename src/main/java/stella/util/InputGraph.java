/*
 * Collects a graph for an exercise by asking, through a Swing option dialog, whether the user
 * types it in, wants it generated at random or loads it from a file, and asks again until a vertex
 * array exists. Typed and loaded graphs go from a names array plus an adjacency or weight matrix
 * to linked vertex objects through buildVertex. Random graphs go the other way: vertices and links
 * are made first, then buildMatrix fills the matrix from them. The graph type reported by the
 * exercise decides, through isWeight and isDirect, whether weights are used, whether links run
 * both ways and which random generator runs. Typed edges come from a separate pane while the
 * calling thread polls the static sem flag until it turns false, and cloneVertex hands callers a
 * copy of the finished vertices with the same links and weights.
 */
package stella.util;

import content.exercises.structures.ExerVertex;
import content.exercises.structures.ExerVertexVisitableKey;
import content.exercises.structures.PriorityExerVertex;
import content.exercises.structures.PriorityExerVertex_DH;

import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import matrix.structures.FDT.probe.Key;
import matrix.structures.FDT.substructures.Vertex;

import stella.exercises.MyExercises;
import stella.exercises.graph.Dijkstra1;
import stella.exercises.graph.GraphExercise;

/*****************************************************************************
 * classe per permettere l'input da tastiera o random di un grafo
 **/
public class InputGraph extends Input {

    /***********************************************************
     * array dei vertici del grafo
     ***********************************************************/
    ExerVertex[] V;
    /***********************************************************
     * array dei nomi dei nodi di un grafo
     ***********************************************************/
    String[] names;
    /***********************************************************
     * matrice di adiacenza del grafo
     ***********************************************************/
    Boolean[][] adiacenza;
    /***********************************************************
     * matrice dei pesi del grafo
     ***********************************************************/
    Integer[][] weight;
    /***********************************************************
     * riferimento all'esercizio sul grafo
     ***********************************************************/
    GraphExercise ex;
    /***********************************************************
     * numero di nodi del grafo
     ***********************************************************/
    int DIM;
    /***********************************************************
     * semaforo x far aspettare il thread
     ***********************************************************/
    public static volatile boolean sem = true;

    /*****************************************************************************
     * costruttore
     **/
    public InputGraph(int DIM, GraphExercise ex) {
        // InputGraph has its own DIM and ex, which hide Input's fields of those names; Input's
        // empty constructor runs first, so the inherited key array and parameter map stay null.
        this.DIM = DIM;
        this.ex = ex;
    }

    /*****************************************************************************
     * ritorna l'array di vertici del grafo
     **/
    public ExerVertex[] getVertex() {
        // Null until a mode of getGraphInput succeeds or getRandomVertex runs; the array itself is
        // returned, so cloneVertex is the way to get vertices that can be changed without touching
        // this graph.
        return V;
    }

//metodi per settare/estrrarre i nomi dell'array
    public String[] getNames() {
        // names[i] labels V[i] and row i of the matrix; createFlowGraph relabels the first and
        // last vertices through their elements without changing this array.
        return names;
    }

    /**
     * buildVertex reads names[i] for each matrix row, so the array set here needs at least as many
     * entries as the matrix has rows.
     */
    public void setNames(String[] names) {
        this.names = names;
    }

    /*****************************************************************************
     * setta l'input dell'utente a seconda del caso utente/random/apri
     **/
    public void getGraphInput() {

        // The loop ends only when V is non-null; a failed mode, or a closed dialog (which gives -1
        // and matches no case), leaves V as it was, so on a first call the warning shows and the
        // question is asked again.
        do {
            int option = getInputMode();
            String message = "I dati non sono stati inseriti correttamente";
            switch (option) {
                case 0:
                    // Cancelling the names dialog or entering no names leaves names null.
                    getInputNames();
                    // Without names there are no edges to ask for: the warning shows instead.
                    if (names != null) {
                        getInputEdges();
                    }
                    // validate checks names and, for weighted types, that weight is set;
                    // buildVertex then reads names plus adiacenza or weight.
                    if (validate()) {
                        buildVertex();
                    }

                    break;
                case 1:
                    // Random mode makes vertices and links first and derives the matrix
                    // afterwards, so adiacenza or weight matches the generated graph.
                    getRandomVertex();
                    getRandomEdges();
                    buildMatrix();
                    break;
                case 2:
                    // A null result counts as a failed load; otherwise buildVertex works from
                    // names and the matrix fields, so the load has to have set them.
                    String result = FileHelp.openGraph((MyExercises) ex);
                    if (result == null) {
                        V = null;
                    } else {
                        buildVertex();
                    }
                    // Set after the load so that the warning, shown only when V stayed null, names
                    // the file format.
                    message = "Il file scelto non e' del formato corretto";
                    break;
            }
            if (V == null) {
                JOptionPane.showMessageDialog(null, message, "Attenzione", JOptionPane.WARNING_MESSAGE);
            }
        } while (V == null);
    }


    /**
     * Names must be non-empty; for an unweighted type that is enough, while a weighted type also
     * needs a weight matrix. Only presence is tested, not sizes or cell values.
     */
    private boolean validate() {
        if (names == null || names.length == 0) {
            return false;
        } else if (!isWeight()) {
            return true;
        } else if (weight == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns 0, 1 or 2 for the three buttons, or -1 when the dialog is closed; "Dati random" is
     * the preselected choice.
     */
    private int getInputMode() {
        Object[] option = {"Inserisci i dati", "Dati random", "Apri"};

        return JOptionPane.showOptionDialog(null, "Come vuoi i dati per l'esercizio?",
                "Input Dati", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, option, option[1]);
    }

    /*****************************************************************************
     * costruisce l'input dei nomi di un grafo
     **/
    private void getInputNames() {
        try {
            // showInputDialog returns null on cancel and StringTokenizer then throws, which the
            // catch turns into names = null. Tokens are split on commas only and not trimmed, so
            // "A, B" gives "A" and " B", and ",," gives no names.
            StringTokenizer keys = new StringTokenizer(JOptionPane.showInputDialog("Inserisci i nomi delle chiavi, separati da una virgola:"), ",");
            Vector<String> nomi = new Vector<String>();
            while (keys.hasMoreTokens()) {
                nomi.add(keys.nextToken());
            }
            names = (validateInputNames(nomi) ? VectorToArray(nomi) : null);
        } catch (Exception e) {
            names = null;
        }
    }

    /*****************************************************************************
     * valida i nomi inseriti dall'utente
     **/
    private boolean validateInputNames(List<String> list) {
        // Unlike Input's version, which parses names as integers for integer key types, this one
        // accepts any text; both are private, so each class uses its own.
        if (list.size() > 0) {
            return true;
        }
        return false;
    }

    /*****************************************************************************
     * UI per l'inserimento degli archi
     **/
    private void getInputEdges() {

        // The pane is given this object, and the wait below ends only when InputGraph.sem is set
        // to false, so whatever the pane enters has to be on this object by then for validate and
        // buildVertex to read it.
        final InputGraph in = this;
        // This is separate from Input.sem, and it must be true before the pane is built.
        sem = true;
        // The pane is queued on the Swing event thread while this thread polls; if this were
        // called from that event thread, the loop would keep the queued pane from ever running.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                new GraphInputPane(in);
            }
        });

        // Polls every three seconds, so up to that long can pass after the flag clears; an
        // interrupt is only printed and the wait goes on.
        while (sem) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /*****************************************************************************
     * metodo per costruire il grafo a partire dall'input UTENTE
     **/
    private void buildVertex() {
        // The matrix size, not DIM, sets the vertex count, so a typed or loaded graph can differ
        // in size from the exercise's DIM. Dijkstra1 gets _DH vertices, other weighted types
        // PriorityExerVertex, unweighted ones ExerVertex.
        int m = (!isWeight() ? adiacenza.length : weight.length);
        if (ex instanceof Dijkstra1) {
            V = new PriorityExerVertex_DH[m];

        } else if (isWeight()) {
            V = new PriorityExerVertex[m];
        } else {
            V = new ExerVertex[m];
        }
        for (int i = 0; i < m; i++) {
            if (ex instanceof Dijkstra1) {
                V[i] = new PriorityExerVertex_DH();
                // The _DH vertex is built empty and given its key afterwards, while the other two
                // types take the key in their constructor.
                V[i].setElement(new Key(names[i]));

            } else if (isWeight()) {
                V[i] = new PriorityExerVertex(new Key(names[i]));
            } else {
                V[i] = new ExerVertex(new Key(names[i]));
            }
        }
        // Row i lists links from V[i]; for undirected types every set cell also adds the reverse
        // link, so a symmetric matrix asks for each link twice, once from each cell. Weight cells
        // are unboxed, so none may be null, and 0 means no link.
        for (int i = 0; i < m; i++) {
            for (int j = 0; j < m; j++) {
                if (!isWeight()) {
                    if (adiacenza[i][j]) {
                        V[i].addSuccessor(V[j]);
                        if (!isDirect()) {
                            V[j].addSuccessor(V[i]);
                        }
                    }
                } else if (weight[i][j].intValue() != 0) {
                    ((PriorityExerVertex) V[i]).insertSuccessor((PriorityExerVertex) V[j], weight[i][j]);
                    // An undirected weighted link gets the same weight both ways, taken from cell
                    // [i][j].
                    if (!isDirect()) {
                        ((PriorityExerVertex) V[j]).insertSuccessor((PriorityExerVertex) V[i], weight[i][j]);
                    }
                }
            }
        }
    }

    /*****************************************************************************
     * metodo per costruire la matrice a partite dal grafo
     **/
    private void buildMatrix() {
        // Uses DIM for the size, so V must hold exactly DIM vertices, as getRandomVertex makes it.
        // Object arrays start as nulls, and buildVertex unboxes every cell, so each one is set
        // before links are written.
        Object[][] matrix = (isWeight() ? new Integer[DIM][DIM] : new Boolean[DIM][DIM]);
        //inizializzo a 0 / false
        for (int i = 0; i < DIM; i++) {
            for (int j = 0; j < DIM; j++) {
                matrix[i][j] = (isWeight() ? new Integer(0) : new Boolean(false));
            }
        }
        // For each successor, findIndex gives its column and the cell takes the link's weight or
        // true. Example: if A links to C with weight 7, weight[0][2] becomes 7; for undirected
        // types the reverse link also exists, so weight[2][0] becomes 7 too.
        for (int i = 0; i < DIM; i++) {
            Vertex[] succ = V[i].getSuccessors();
            if (succ != null) {
                for (int j = 0; j < succ.length; j++) {
                    int index = findIndex((ExerVertex) succ[j]);
                    matrix[i][index] = (isWeight() ? new Integer(((PriorityExerVertex) V[i]).getWeight((PriorityExerVertex) succ[j]))
                            : new Boolean(true));
                }
            }
        }
        if (isWeight()) {
            // The cast holds because the array was created as Integer[][] or Boolean[][] above to
            // match isWeight; the other matrix field is left as it was.
            this.weight = (Integer[][]) matrix;
        } else {
            this.adiacenza = (Boolean[][]) matrix;
        }
    }

    /*****************************************************************************
     * metodo per trovare l'indice in V del vertice
     **/
    private int findIndex(ExerVertex vertex) {
        // Linear search by equals over the first DIM vertices, costing up to DIM comparisons per
        // lookup; -1 means the vertex is not in V.
        for (int i = 0; i < DIM; i++) {
            if (V[i].equals(vertex)) {
                return i;
            }
        }
        return -1;
    }

    /*****************************************************************************
     * metodo per costruire un grafo randomicamente
     **/
    public void getRandomVertex() {
        // Dijkstra1 gets _DH vertices only for weighted types; the array's runtime type matters
        // because getRandomEdges casts it to PriorityExerVertex[] for weighted types and
        // cloneVertex chooses its copy method by it.
        if (isWeight()) {
            if (ex instanceof Dijkstra1) {
                V = new PriorityExerVertex_DH[DIM];

            } else {
                V = new PriorityExerVertex[DIM];
            }
        } else {
            V = new ExerVertex[DIM];
        }
        names = new String[DIM];
        int i;
        for (i = 0; i < DIM; i++) {
            // Names are consecutive letters from code 65: with DIM = 4 they are A, B, C, D.
            names[i] = Character.toString((char) (65 + i));
        }
        for (i = 0; i < DIM; i++) {
            if (isWeight()) {
                if (ex instanceof Dijkstra1) {
                    V[i] = new PriorityExerVertex_DH();
                } else {
                    V[i] = new PriorityExerVertex();
                }
            } else {
                V[i] = new ExerVertex();
            }
            // Each element is a key built from both the name and the vertex itself, unlike
            // buildVertex, which uses plain Key elements.
            V[i].setElement(new ExerVertexVisitableKey(names[i], V[i]));
        }
    }

    /*****************************************************************************
     * archi per la costruzione di un grafo randomico
     **/
    private void getRandomEdges() {
        // Picks the generator by graph type, and a type not listed gets no links. The three
        // weighted types cast V, which getRandomVertex made a weighted vertex array because
        // isWeight is true for exactly these types.
        switch (ex.getGraphType()) {
            case GraphExercise.UNDIRECTED_CONNECTED_GRAPH:
                createBIConnectedGraph(V);
                break;
            case GraphExercise.UNDIRECTED_NOTCONNECTED_GRAPH:
                createBINotConnectedGraph(V);
                break;
            case GraphExercise.DIRECTED_GRAPH:
                createConnectedGraph(V);
                break;
            case GraphExercise.DIRECTED_NOTCONNECTED_GRAPH:
                createNotConnectedGraph(V);
                break;
            case GraphExercise.DIRECTED_ACYCLIC_GRAPH:
                createAcyclicGraph(V);
                break;
            case GraphExercise.UNDIRECTED_WEIGHT_GRAPH:
                createBIWeightGraph((PriorityExerVertex[]) V);
                break;
            case GraphExercise.DIRECTED_WEIGHT_GRAPH:
                createWeightGraph((PriorityExerVertex[]) V);
                break;
            case GraphExercise.FLOW_GRAPH:
                createFlowGraph((PriorityExerVertex[]) V);
        }
    }

    /**
     * Weights run from 1 to 13, and there are DIM * 3 / 2 extra tries, e.g. 9 for DIM = 6. The
     * first and last vertices become S and T through their elements.
     */
    private void createFlowGraph(PriorityExerVertex[] V) {

        Random R = new Random();
        int n = V.length;

        int randomWantet = DIM * 3 / 2;
        int MAXWEIGHT = 13;
        V[0].setElement(new ExerVertexVisitableKey("S", V[0]));
        V[n - 1].setElement(new ExerVertexVisitableKey("T", V[n - 1]));
        // provo a collegare ogni nodo (tranne l'ultimo) a un nodo casuale diverso dal primo
        for (int i = 0; i < n - 1; i++) {
            // j runs over 1..n-1, so nothing links into S; when j equals i that vertex gets no
            // link in this pass. With n = 6, j is one of 1 to 5.
            int j = R.nextInt(n - 1) + 1;
            int w = R.nextInt(MAXWEIGHT) + 1;
            if (i != j) {
                V[i].insertSuccessor(V[j], w);
            }
        }
        // Extra links start in 0..n-2 and end in 1..n-1, so T never gets an outgoing link and S
        // never an incoming one; a pick that repeats an existing pair still goes to
        // insertSuccessor.
        for (int i = 0; i < randomWantet; i++) {
            int z = R.nextInt(n - 1);
            int j = R.nextInt(n - 1) + 1;
            int w = R.nextInt(MAXWEIGHT) + 1;
            if (z != j) {
                V[z].insertSuccessor(V[j], w);
            }
        }

        // One last link into T from any vertex but T, so T has at least one incoming link.
        int i = R.nextInt(n - 1);
        V[i].insertSuccessor(V[n - 1], R.nextInt(MAXWEIGHT) + 1);


    }

    /**
     * Vertex i links both ways to a random earlier vertex, giving a tree that connects all DIM
     * vertices; e.g. for i = 3, n is 0, 1 or 2. The remainder is smaller than i in size, so
     * Math.abs gives a valid index.
     */
    private void createBIConnectedGraph(ExerVertex[] V) {
        int randomTries = 4;
        int randomWantet = 3;
        Random R = new Random();
        for (int i = 1; i < DIM; i++) {
            int n = Math.abs(R.nextInt() % i);
            V[n].addSuccessor(V[i]);
            V[i].addSuccessor(V[n]);
        }
        int randomCreated = 0;
        // Up to four extra tries, each from vertex i % DIM to a random vertex; self-links and
        // existing links are skipped, and the loop stops once three links are added.
        for (int i = 0; i < randomTries; i++) {
            int n = Math.abs(R.nextInt() % DIM);
            if (!V[(i % DIM)].hasSuccessor(V[n]) && (i % DIM) != n) {
                V[(i % DIM)].addSuccessor(V[n]);
                V[n].addSuccessor(V[(i % DIM)]);
                if (++randomCreated >= randomWantet) {
                    break;
                }
            }
        }
    }

    /**
     * Each vertex after the first links to an earlier vertex only on a coin flip, so the result is
     * a forest that may have several parts. Links here run both ways, although this generator
     * serves the directed not-connected type.
     */
    private void createNotConnectedGraph(ExerVertex[] V) {

        int randomTries = DIM / 4;
        int randomWantet = DIM / 4 - 1;
        Random R = new Random();
        for (int i = 1; i < DIM; i++) {
            boolean prob = R.nextBoolean();
            if (prob) {
                int n = Math.abs(R.nextInt() % i);
                V[n].addSuccessor(V[i]);
                V[i].addSuccessor(V[n]);
            }

        }
        int randomCreated = 0;
        // DIM / 4 extra tries, stopping after DIM / 4 - 1 links: DIM = 8 gives two tries and stops
        // after one link, DIM from 4 to 7 gives one try, and below 4 there are none.
        for (int i = 0; i < randomTries; i++) {
            int n = Math.abs(R.nextInt() % DIM);
            if (!V[(i % DIM)].hasSuccessor(V[n]) && (i % DIM) != n) {
                V[(i % DIM)].addSuccessor(V[n]);
                V[n].addSuccessor(V[(i % DIM)]);
                if (++randomCreated >= randomWantet) {
                    break;
                }
            }
        }
    }

    /**
     * Three rounds each add a connected directed graph's links onto the same vertices and then run
     * DFSVisit from every vertex not yet reached, which strips links that could close cycles;
     * markUnVisited is called on all vertices around each DFS. The final loop prints each vertex
     * and its successors to standard output.
     */
    private void createAcyclicGraph(ExerVertex[] V) {

        int randomTries = 3;

        for (int j = 0; j < randomTries; j++) {
            createConnectedGraph(V);
            for (int i = 0; i < V.length; i++) {
                V[i].markUnVisited();
            }
            for (int i = 0; i < V.length; i++) {
                if (!V[i].visited() && !V[i].finished()) {
                    DFSVisit(V[i]);
                }
            }
            for (int i = 0; i < V.length; i++) {
                V[i].markUnVisited();
            }
        }
        for (ExerVertex v : V) {
            System.out.println(v);
            if (v != null) {

                ExerVertex[] succ = (ExerVertex[]) v.getSuccessors();
                System.out.print("\t " + succ.length);
                for (ExerVertex u : succ) {
                    System.out.print(u + "; ");
                }
                System.out.print("\n");
            }

        }

    }

    /**
     * A link from v survives only toward a successor that is neither visited nor finished, and
     * that successor is then visited in turn. Links to any vertex already reached are removed,
     * both back links and links to finished vertices, so the survivors form a DFS forest and
     * cannot contain a cycle. Recursion depth can reach the vertex count.
     */
    private void DFSVisit(ExerVertex v) {
        v.markVisited();
        ExerVertex[] succ = (ExerVertex[]) v.getSuccessors();
        // Prints the successor count and names as a trace before the visit.
        System.out.print("\t " + succ.length);
        for (ExerVertex u : succ) {
            System.out.print(u + "; ");
        }
        System.out.print("\n");
        if (succ != null) {
            for (int i = 0; i < succ.length; i++) {
                ExerVertex u = succ[i];
                if (!u.visited() && !u.finished()) {
                    DFSVisit(u);
                } else {
                    //rimuovo il collegamento BACK
                    v.removeSuccessor(u);
                }
            }
        }
        v.markFinished();
    }

    /**
     * DIM is reset to the array length first. Tree links as in the unweighted undirected case,
     * each pair sharing one weight from 1 to 10 in both directions; then up to six extra tries,
     * stopping after four added links.
     */
    private void createBIWeightGraph(PriorityExerVertex[] V) {

        int randomTries = 6;
        int randomWantet = 4;
        Random R = new Random();
        DIM = V.length;
        for (int i = 1; i < DIM; i++) {
            int n = Math.abs(R.nextInt() % i);
            int w = R.nextInt(10) + 1;
            V[i].insertSuccessor(V[n], w);
            V[n].insertSuccessor(V[i], w);

        }
        int randomCreated = 0;
        for (int i = 0; i < randomTries; i++) {
            int n = Math.abs(R.nextInt() % DIM);
            if (!V[(i % DIM)].hasSuccessor(V[n]) && (i % DIM) != n) {
                int w = R.nextInt(10) + 1;
                V[(i % DIM)].insertSuccessor(V[n], w);
                V[n].insertSuccessor(V[(i % DIM)], w);
                if (++randomCreated >= randomWantet) {
                    break;
                }
            }
        }
    }

    /**
     * Each vertex i >= 1 links to a random earlier vertex, so every vertex has a path down to
     * V[0]; e.g. V[3] links to V[0], V[1] or V[2]. The extra links, up to three from four tries,
     * can point from a lower to a higher index and so can close cycles.
     */
    private void createConnectedGraph(ExerVertex[] V) {

        int randomTries = 4;
        int randomWantet = 3;
        Random R = new Random();
        DIM = V.length;
        for (int i = 1; i < DIM; i++) {
            int n = Math.abs(R.nextInt() % i);
            V[i].addSuccessor(V[n]);
        }
        int randomCreated = 0;
        for (int i = 0; i < randomTries; i++) {
            int n = Math.abs(R.nextInt() % DIM);
            if (!V[(i % DIM)].hasSuccessor(V[n]) && (i % DIM) != n) {
                V[(i % DIM)].addSuccessor(V[n]);
                if (++randomCreated >= randomWantet) {
                    break;
                }
            }
        }
    }

    /**
     * Same shape as createConnectedGraph, with a separate weight from 1 to 10 drawn for each link.
     */
    private void createWeightGraph(PriorityExerVertex[] V) {

        int randomTries = 4;
        int randomWantet = 3;
        Random R = new Random();
        DIM = V.length;
        for (int i = 1; i < DIM; i++) {
            int n = Math.abs(R.nextInt() % i);
            V[i].insertSuccessor(V[n], R.nextInt(10) + 1);
        }
        int randomCreated = 0;
        for (int i = 0; i < randomTries; i++) {
            int n = Math.abs(R.nextInt() % DIM);
            if (!V[(i % DIM)].hasSuccessor(V[n]) && (i % DIM) != n) {
                V[(i % DIM)].insertSuccessor(V[n], R.nextInt(10) + 1);
                if (++randomCreated >= randomWantet) {
                    break;
                }
            }
        }
    }

    /**
     * DIM * 2 / 3 tries, e.g. 4 for DIM = 6. Both ends come from 0..DIM-2, so the last vertex gets
     * links only in the second pass, and a try adds a link only if the ends differ and a coin flip
     * allows it.
     */
    private void createBINotConnectedGraph(ExerVertex[] V) {

        int randomTries = DIM * 2 / 3;
        Random R = new Random();
        for (int i = 0; i < randomTries; i++) {
            int n = R.nextInt(DIM - 1);
            int m = R.nextInt(DIM - 1);
            boolean prob = R.nextBoolean();
            if ((m != n) && prob) {
                V[m].addSuccessor(V[n]);
                V[n].addSuccessor(V[m]);
            }
        }
        // Each vertex still without links then gets, on a coin flip, a link to another vertex; a
        // vertex linked earlier in this loop is no longer empty when reached. With DIM = 6 and i =
        // 2, nextInt(5) gives 0..4 and 2, 3, 4 become 3, 4, 5.
        for (int i = 0; i < V.length; i++) {
            if (V[i].getSuccessors().length == 0) {
                boolean prob = R.nextBoolean();
                if ((prob)) {
                    // Any other vertex: indices from i up are shifted by one to skip i itself.
                    int n = R.nextInt(DIM - 1);
                    if (n >= i) {
                        n++;
                    }
                    V[i].addSuccessor(V[n]);
                    V[n].addSuccessor(V[i]);
                }
            }
        }
    }

    /*****************************************************************************
     * ritorna true se l'esrcizio sui grafi prevede i pesi
     **/
    public boolean isWeight() {

        // Weighted means the two weight types and the flow type; any other value gives false.
        switch (ex.getGraphType()) {

            case GraphExercise.UNDIRECTED_CONNECTED_GRAPH:
            case GraphExercise.UNDIRECTED_NOTCONNECTED_GRAPH:
            case GraphExercise.DIRECTED_GRAPH:
            case GraphExercise.DIRECTED_ACYCLIC_GRAPH:
                return false;
            case GraphExercise.UNDIRECTED_WEIGHT_GRAPH:
            case GraphExercise.DIRECTED_WEIGHT_GRAPH:
            case GraphExercise.FLOW_GRAPH:
                return true;
        }

        return false;
    }

    /*****************************************************************************
     * ritorna true se il grafo e' orientato
     **/
    public boolean isDirect() {

        // An unlisted type counts as undirected, so buildVertex would add reverse links for it.
        switch (ex.getGraphType()) {

            case GraphExercise.UNDIRECTED_CONNECTED_GRAPH:
            case GraphExercise.UNDIRECTED_NOTCONNECTED_GRAPH:
            case GraphExercise.UNDIRECTED_WEIGHT_GRAPH:
                return false;
            case GraphExercise.DIRECTED_GRAPH:
            case GraphExercise.DIRECTED_ACYCLIC_GRAPH:
            case GraphExercise.DIRECTED_WEIGHT_GRAPH:
            case GraphExercise.FLOW_GRAPH:
                return true;
        }
        return false;
    }

    /*****************************************************************************
     * clona l'array di vertici
     **/
    public ExerVertex[] cloneVertex() {

        // The array's runtime type chooses the copy method, with _DH tested first so Dijkstra
        // vertices are copied as _DH; anything else is copied as plain ExerVertex without weights.
        if (V == null) {
            return null;
        }
        if (V instanceof PriorityExerVertex_DH[]) {
            return clonePriorityVertexDH();
        }
        if (V instanceof PriorityExerVertex[]) {
            return clonePriorityVertex();
        }
        return cloneExerVertex();


    }

    /*****************************************************************************
     * clona l'array di Exervertex
     **/
    private ExerVertex[] cloneExerVertex() {
        if (V == null) {
            return null;
        }
        // Each copy takes the element the original returns; links are then rebuilt by index, C[i]
        // linking to C[j] wherever V[i] has V[j] as successor, testing all n by n pairs.
        ExerVertex[] C = new ExerVertex[V.length];
        for (int i = 0; i < V.length; i++) {
            C[i] = new ExerVertex(V[i].getElement());
        }
        for (int i = 0; i < V.length; i++) {
            for (int j = 0; j < V.length; j++) {
                if (V[i].hasSuccessor(V[j])) {
                    C[i].addSuccessor(C[j]);
                }
            }
        }
        return C;
    }

    /*****************************************************************************
     * clona l'array di  PriorityExerVertex_DH
     **/
    private PriorityExerVertex_DH[] clonePriorityVertexDH() {
        if (V == null) {
            return null;
        }
        // Same index-by-index rebuild, with each link's weight copied through getWeight.
        PriorityExerVertex_DH[] temp = (PriorityExerVertex_DH[]) V;
        PriorityExerVertex_DH[] C = new PriorityExerVertex_DH[temp.length];
        for (int i = 0; i < temp.length; i++) {
            C[i] = new PriorityExerVertex_DH();
            C[i].setElement(temp[i].getElement());
        }
        for (int i = 0; i < temp.length; i++) {
            for (int j = 0; j < temp.length; j++) {
                if (temp[i].hasSuccessor(temp[j])) {
                    C[i].insertSuccessor(C[j], temp[i].getWeight(temp[j]));
                }
            }
        }
        return C;
    }

    /*****************************************************************************
     * clona l'array di PriorityExerVertex
     **/
    private PriorityExerVertex[] clonePriorityVertex() {
        if (V == null) {
            return null;
        }
        // Vertices are made with the no-argument constructor and given the original's element;
        // weights are copied link by link.
        PriorityExerVertex[] temp = (PriorityExerVertex[]) V;
        PriorityExerVertex[] C = new PriorityExerVertex[temp.length];
        for (int i = 0; i < temp.length; i++) {
            C[i] = new PriorityExerVertex();
            C[i].setElement(temp[i].getElement());
        }
        for (int i = 0; i < temp.length; i++) {
            for (int j = 0; j < temp.length; j++) {
                if (temp[i].hasSuccessor(temp[j])) {
                    C[i].insertSuccessor(C[j], temp[i].getWeight(temp[j]));
                }
            }
        }
        return C;
    }
}
