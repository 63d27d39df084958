/*
 * Builds the convex hull of points the user enters by gift wrapping, and animates each hull edge
 * on a triangulation. getInitialStructures reads the points and returns an area stack plus a stack
 * holding a triangulation of bare vertices. solve nests the second stack in the first, finds the
 * lowest and highest points, then walks from the lowest to the highest and back to the lowest. At
 * each step it picks the next vertex with the cross-product test in aSinistra and prodotto. Each
 * call to makeModelAnswer goes through solve, so it reads a new set of points.
 */
package stella.exercises.geometria;

import content.exercises.sda.structures.SimpleStack;
import content.exercises.sda.structures.Triangulation;
import content.interfaces.ConfigureVisualType;
import content.interfaces.ModelAnswerNames;
import content.interfaces.SimulationExerciseModel;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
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

public class Jarvis
    implements SimulationExerciseModel, ConfigureVisualType, MyExercises,
    ModelAnswerNames
{
    Point[] input;
    SimpleStack area;
    SimpleStack poly; 
    /**
     * Set by solve from the top of poly; getInitialStructures builds its own local triangulation,
     * which ends up here through that stack.
     */
    Triangulation tr;
    
    // elementi per la parametrizzazione della visualizzazione
    PaintingStyleDecorator paint;
    InputPoint in;
    String PREFIX="JARVIS_";
    
    // elementi dell'esercizio
    public static Point origine;
    
    public FDT[] makeModelAnswer()
    {   return solve();
    }

    /**
     * Created once and then reused, so every drawn edge shares one red stroke of width 5.
     */
    private PaintingStyleDecorator getLineStyle() {
		if (paint == null) {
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
        // The triangulation stack is nested inside area, and only area is returned, so the answer
        // holds a single structure.
        area.addSubArea(poly);
        paint = getLineStyle();

        Vector<Point> punti = new Vector<Point>();
        
        tr = (Triangulation) poly.ADTPeek();
        Iterator<matrix.structures.spatial.FDT.probe.Point> it = tr.vertices();
        // Among points sharing the lowest (highest) y, the leftmost (rightmost) is taken.
        Point min = new Point(0,Integer.MAX_VALUE);
        Point max = new Point(0,Integer.MIN_VALUE);

        //creo una lista con i punti e cerco i punti di ordinata minima e massima
        while(it.hasNext()){
            Point p = it.next().getPoint();            
            punti.add(p);
            // On a tie in y, the smaller x wins for min and the larger x for max; for example,
            // (3,1) and (1,1) give min (1,1).
            if(p.y < min.y || p.y == min.y && p.x < min.x) min = p;
            if(p.y > max.y || p.y == max.y && p.x > max.x) max=p;
        }

        //parto da min e risalgo fino al punto di ordinata massima
        origine=min;
        // prec is the last hull vertex reached; each pass of the loops below moves it to the next
        // one.
        Point prec=origine;

        // With one point, or all points at one place, min equals max, so this loop and the next
        // add no edge.
        while(!prec.equals(max)){
            Point min_pol=null;
            // Trace: prec (0,0), min_pol (2,1), p (2,0) gives prodotto -2, so p replaces min_pol;
            // p (1,2) gives 3 and is skipped. The point kept leaves no point with a negative
            // product.
            for(Point p : punti){
                // p is taken when it lies on the negative side of prec to min_pol (cross product
                // < 0), or on that line and farther from prec.
                if(!p.equals(prec) && (min_pol==null || aSinistra(prec,min_pol,p) || prodotto(prec,min_pol,p)==0 && prec.distance(p)>prec.distance(min_pol)))
                    min_pol=p;
            }
             //disegno il lato trovato
            Animator.getActiveAnimator().startOperation();
            // Each edge gets its own animator operation, so the animation shows one step per hull
            // edge.
            tr.addEdge(prec, min_pol, paint);
            Animator.getActiveAnimator().endOperation();

            prec = min_pol;
        }

        //parto da max e torno fino a min
        while(!prec.equals(origine)){
            // The second chain uses the same choice, starting from max, and stops on reaching
            // origine, which closes the hull.
            Point min_pol=null;
            for(Point p : punti){
                // same choice as above
                if(!p.equals(prec) && (min_pol==null || aSinistra(prec,min_pol,p) || prodotto(prec,min_pol,p)==0 && prec.distance(p)>prec.distance(min_pol)))
                    min_pol=p;
            }
             //disegno il lato trovato
            Animator.getActiveAnimator().startOperation();
            tr.addEdge(prec, min_pol, paint);
            Animator.getActiveAnimator().endOperation();

            prec = min_pol;
        }
        
        return new FDT[] {area};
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

        // The largest x and y fix the corner of the area, so every point lies inside it.
        Point max = findMax(input);
        
        // The area's corner is placed 20 past the largest x and y.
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
     * Takes the maxima of x and y separately, so the result may not be an input point: (1,5) and
     * (4,2) give (4,5).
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

    /**
     * Returns null; the structures come from getInitialStructures instead.
     */
    public FDT[] init()
    {
        return null; // completare
    }
    
    /**
     * The seed is ignored; getSeed returns the current time.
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
        // The first question takes a typed answer; the other two take a list of options and an
        // int.
        Question q = new Question(
                "Qual e' la complessita' dell'algoritmo di Jarvis?\n" +
                " (con n nr punti, h nr vertici inviluppo)",
                "O(nh)");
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
                "Quando l'algoritmo di Jarvis e' asintoticamente piu' veloce dell'algoritmo di Graham?",
                new String [] {
                "quando l'inviluppo ha log n (o meno) vertici",
                "quando i punti sono ordinati per angolo polare",
                "quando i punti sono molto ravvicinati"
                }, 0);
        vec.add(q);
        return vec;
    }
    public LinkedList<LinkedList<String>> getTestCases() { return null;    }
    public boolean isExercise() { return false; }

    public void setQuestions() 
    {	}

    
    /**
     * Cross product of uno-zero and due-zero: zero (0,0), uno (2,1), due (1,2) gives 2*2-1*1 = 3.
     */
    int prodotto(Point zero, Point uno, Point due){
           return (uno.x-zero.x)*(due.y-zero.y)-(due.x-zero.x)*(uno.y-zero.y);
    }
    
    /**
     * The reference point lies 10 to the right of zero, so the result is 10*(uno.y-zero.y); zero
     * (1,1), uno (4,3) gives 20.
     */
    int angoloPolare(Point zero, Point uno){
        return prodotto(zero,new Point(zero.x+10,zero.y),uno);
    }

    /**
     * True only for a strictly positive product; collinear points give false.
     */
    boolean aDestra(Point p0, Point p1, Point p2){
        if(prodotto(p0,p1,p2)>0) return true;
        else return false;
    }

    /**
     * Negating every x negates the cross product, so this is true exactly when prodotto(p0,p1,p2)
     * < 0. For example, (0,0), (2,1), (2,0) mirror to a product of 2.
     */
    boolean aSinistra(Point p0, Point p1, Point p2){
        if(prodotto(new Point(-p0.x,p0.y),
                    new Point(-p1.x,p1.y),
                    new Point(-p2.x,p2.y))>0) return true;
        else return false;
    }

    /**
     * solve returns only area, which matches the single name from getStructureNames.
     */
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
