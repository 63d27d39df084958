package stella.exercises.geometria;

import content.exercises.sda.structures.SimpleStack;
import content.exercises.sda.structures.Triangulation;
import content.interfaces.ConfigureVisualType;
import content.interfaces.ModelAnswerNames;
import content.interfaces.SimulationExerciseModel;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.PriorityQueue;
import java.util.Stack;
import java.util.Vector;

import matrix.animation.Animator;
import matrix.simulation.VisualTypeConf;
import matrix.structures.FDT.FDT;
import matrix.structures.spatial.PaintingStyleDecorator;

import stella.exercises.MyExercises;
import stella.util.ExerciseProperties;
import stella.util.Input;
import stella.util.InputPoint;
import stella.util.Question;

/**
 * Convex hull of user-entered points by Graham's scan. Hull edges are drawn into a Triangulation,
 * one animation step at a time.
 */
public class Graham
    implements SimulationExerciseModel, ConfigureVisualType, MyExercises,
    ModelAnswerNames
{
    Point[] input;
    SimpleStack area;
    SimpleStack poly;
    Triangulation tr;
    
    // elementi per la parametrizzazione della visualizzazione
    PaintingStyleDecorator paint;
    InputPoint in;
    
    /**
     * Orders points around the static origine. p1 comes before p2 when the cross product of
     * p1-origine and p2-origine is positive; points at the same angle, origine itself among them,
     * come nearest first.
     */
    private class ProdottoComparator implements Comparator<Point>{

        public int compare(Point p1, Point p2){
            // Points at the same angle come nearest first, so the nearer ones are popped.
            int c = -prodotto(origine,p1,p2);
            return c != 0 ? c : Double.compare(origine.distance(p1), origine.distance(p2));
        }               
    }
    
    String PREFIX="GRAHAM_";
    // elementi dell'esercizio
    public static Point origine;
    
    public FDT[] makeModelAnswer()
    {   return solve();
    }

    private PaintingStyleDecorator getLineStyle() {
        if (paint == null){
                paint = new PaintingStyleDecorator();
                paint.setLineColor(Color.RED);
                paint.setStroke(5.0f, 0, 0);
        }
        return paint;
    }
    
    // FDT[] solve: risoluzione dell'esercizio
    public FDT[] solve() {
        
        FDT[] str = getInitialStructures();
        area = (SimpleStack) str[0];
        poly = (SimpleStack) str[1];
        area.addSubArea(poly);
        paint = getLineStyle();

        paint.setLineColor(Color.RED);
        paint.setStroke(5.0f, 0, 0);
        
        tr = (Triangulation) poly.ADTPeek();
        Iterator<matrix.structures.spatial.FDT.probe.Point> it = tr.vertices();
        // This starts above every point, so the first vertex always replaces it. The lowest y
        // wins, and ties go to the larger x.
        Point min = new Point(Integer.MAX_VALUE,Integer.MAX_VALUE);

        //cerco il punto di ordinata minima
        while(it.hasNext()){
            Point p = it.next().getPoint();
            if(p.getY() < min.getY()) min = p;
            else
                //a parita' di ordinata scelgo il piu' a destra
                if(p.getY()==min.getY() && p.getX()>min.getX()) min=p;
            System.out.println("MIN::"+min);
        }
        
        // This must be set before the queue is filled, because the comparator reads this static
        // field. The field is shared with every other Graham instance.
        origine=min;
        //creo una coda a priorita' in cui l'ordinamento e' dato dal prodotto vettoriale
        PriorityQueue<Point> Q = new PriorityQueue<Point>(input.length,new ProdottoComparator());
        
        //inserisco tutti i punti tranne min
        it = tr.vertices();
        while(it.hasNext()){
            Point p = it.next().getPoint();
            // A point given twice is one point: a repeat would be popped with the edges of the first.
            if(!p.equals(min) && !Q.contains(p))
                Q.add(p);
        }
        // min goes first. equals compares coordinates, so any other point at the same place as min
        // is left out too.
        Vector<Point> array = new Vector<Point>();
        array.add(min);
        while(!Q.isEmpty()){
            Point tmp = Q.poll();
            if(!tmp.equals(min))
                array.add(tmp);
        }

        System.out.println(array);    
                
        //il main loop di Graham
        Stack<Point> result = new Stack<Point>();
        
        // This needs at least three points left in the array, otherwise get(2) throws.
        result.push(array.get(0));
        result.push(array.get(1));
        result.push(array.get(2));
        
        // disegno i primi segmenti
        Animator.getActiveAnimator().startOperation();
        tr.addEdge(array.get(0), array.get(1), paint);
        Animator.getActiveAnimator().endOperation();
        
        Animator.getActiveAnimator().startOperation();
        tr.addEdge(array.get(1), array.get(2), paint);
        Animator.getActiveAnimator().endOperation();
        
        //for each point pi of Q[3,m]
        for (int i=3; i<array.size(); i++){

            Point p = array.get(i);
            // Each popped point has exactly two edges at this moment: the one to the point below
            // it and the test edge just drawn to p. Those are the two removed here.
            while(result.size()>1 && !svoltaSinistra(result.elementAt(result.size()-2), result.peek(), p)){
                Point deleted = result.pop();
                Iterator itEdges = tr.vertexEdges(deleted);
                Triangulation.Edge edge = (Triangulation.Edge) itEdges.next();
                Animator.getActiveAnimator().startOperation();
                tr.removeEdge(edge.getP1(), edge.getP2());
                edge = (Triangulation.Edge) itEdges.next();
                tr.removeEdge(edge.getP1(), edge.getP2());
                Animator.getActiveAnimator().endOperation();
            }
            // With only the start point left, no left-turn test drew the edge to p.
            if(result.size()==1){
                Animator.getActiveAnimator().startOperation();
                tr.addEdge(result.peek(), p, paint);
                Animator.getActiveAnimator().endOperation();
            }
            result.push(p);    
        }
        Animator.getActiveAnimator().startOperation();
        // This closes the hull from the last stack point back to the starting one.
        tr.addEdge(result.pop(), min, paint);
        Animator.getActiveAnimator().endOperation();
        
        return new FDT[] {area};
    }

    
    /**
     * Left-turn test for p0 to p1 to p2. It draws the p1-p2 edge first; on a left turn the edge
     * stays as a hull edge, otherwise the caller removes it. Collinear points return false, so the
     * middle one is popped. For example, p0 (0,0), p1 (2,0), p2 (2,2) give prodotto((2,2),(2,0)) =
     * -4, which is a left turn.
     */
    private boolean svoltaSinistra(Point p0, Point p1, Point p2) {
    
        //voglio solo vedere la retta
        Animator.getActiveAnimator().startOperation();
        tr.addEdge(p1, p2, paint);
        Animator.getActiveAnimator().endOperation();

        int prodotto = prodotto(new Point(p2.x-p0.x,p2.y-p0.y), new Point(p1.x-p0.x,p1.y-p0.y));
        if(prodotto<0)
            return true;
        else
            return false;
    }


    // FDT[] getAnswer: FDT che rappresentano la struttura dati modificat
    // dalla risposta dell'utente
    public FDT[] getAnswer()
    {
        // completare
        return null;
    }

    
    // FDT[] getInitialStructures: input (strutture dati da modificare)
    public FDT[] getInitialStructures()  
    {
        
        //creo una lista di punti
        in = new InputPoint(10,this);
        
        input = in.getPointInput();

        
        Point max = findMax(input);
        
        // The area's corner is placed 20 past the largest x and the largest y. findMax takes these
        // separately, so the corner need not match an input point.
        SimpleStack areaStack = new SimpleStack(new Rectangle(max.x+20,max.y+20,0,0));
        SimpleStack polyStack = new SimpleStack();

        // creo una triangolazione con i soli vertici
        Triangulation tr = new Triangulation();
        
        for (Point point : input)
        {
            tr.addVertex(point);
        }

        polyStack.ADTPush(tr);
                
        return new FDT[] {areaStack, polyStack};
    }
    
    /**
     * With no points this returns (Integer.MIN_VALUE, Integer.MIN_VALUE).
     */
    private Point findMax(Point[] punti) {
        
        int X=Integer.MIN_VALUE;
        int Y=Integer.MIN_VALUE;
        
        for (Point p : punti)
        {
            if(p.x>X) X=p.x;
            if(p.y>Y) Y=p.y;
        }
        return new Point(X, Y);
    }

    // long getSeed
    public long getSeed()
    {   return System.currentTimeMillis();
    }
    
    // String[] getStructureNames: nomi delle strutture dati
    public String[] getStructureNames()
    {   
        ExerciseProperties lang = ExerciseProperties.getInstance();
        return new String[] {lang.get(PREFIX+"AREANAME")};
    }

    public FDT[] init()
    {
        return null; // completare
    }
    
    /**
     * getSeed returns the clock on each call and this method ignores its argument, so no seed is
     * kept.
     */
    public void setSeed(long seed)
    { 
    }
    
    // String getDescription: descrizione dell'esercizio
    public String getDescription()
    {   ExerciseProperties lang = ExerciseProperties.getInstance();
        return lang.get(PREFIX+"DESCRIPTION");
    }
    
    // TypeConf conf: impostazioni
    public VisualTypeConf[] conf() 
    {   

        VisualTypeConf polyline = new VisualTypeConf();
        polyline.enable("matrix.visual.VisualArea$AreaVisualization", 4);
        polyline.enable("matrix.visual.VisualArea$AreaVisualization", 2);
        
        return new VisualTypeConf[] {polyline};
    }

    public Object getAnswer(Question q) { 	return null;   }
    public String getMessage() { return null; }
    public String getPseudoCode() {
        ExerciseProperties lang = ExerciseProperties.getInstance();
        return lang.get(PREFIX+"PSEUDOCODE");
    }
    // Vector<Question> getQuestions: vettore di domande
    public Vector<Question> getQuestions()
    {   Vector<Question> vec = new Vector<Question>();
        Question q;
        // Questions with a choice array take the zero-based index of the correct choice. Here 1 is
        // the formula that prodotto computes.
        q = new Question(
                "Qual e' la complessita' dell'algoritmo di Graham?",
                "O(n log n)");
        vec.add(q);
        q = new Question(
                "Come si calcola il prodotto vettoriale di due vettori P0-P1, P0-P2 ?\n"+
                " con Pi = (xi,yi)",
                new String [] {
                "(x1 - x0) * (y1 - y0) - (x2 - x0) * (y2 - y0)",
                "(x1 - x0) * (y2 - y0) - (x2 - x0) * (y1 - y0)",
                "(x1 * x0) - (y1 * y0) + (x2 * x0) - (y2 * y0)"
                }, 1);
        vec.add(q);
        q = new Question(
                "Come sono ordinati i punti nell'algoritmo?",
                new String [] {
                "Per distanza rispetto ad un punto",
                "Per ordinata x",
                "Per angolo polare rispetto ad un punto"
                }, 2);
        vec.add(q);
        return vec;
    }
    public LinkedList<LinkedList<String>> getTestCases() { return null;    }
    public boolean isExercise() { return false; }

    public void setQuestions() 
    {	}


    /**
     * The z part of the cross product. (1,0) then (0,1) gives 1; the reversed order gives -1.
     */
    int prodotto(Point uno, Point due){
           return uno.x*due.y-due.x*uno.y;
    }

    /**
     * Cross product of uno-zero and due-zero. For example, zero (0,0), uno (1,0), due (0,1) give
     * 1; a result of 0 means the three points are collinear.
     */
    int prodotto(Point zero, Point uno, Point due){
           return (uno.x-zero.x)*(due.y-zero.y)-(due.x-zero.x)*(uno.y-zero.y);
    }

    public String[] getModelAnswerNames()
    {
        return getStructureNames();
    }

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
