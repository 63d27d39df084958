package stella.util;

import content.exercises.structures.PriorityExerVertex;

import matrix.structures.FDT.probe.Key;

/**
 * A class representing an edge in a weighted Graph. 
 * 
 * In a weighted graph each edge has a source vertex, a target vertex and an Integer weight. 
 * 
 */
public class Arco implements Comparable<Arco> {
	PriorityExerVertex source;
	PriorityExerVertex target;
	int weigth;
	
	public Arco(PriorityExerVertex s,PriorityExerVertex t,int w ){
		source=s;
		target=t;
		weigth=w;
	}

	public String toString(){
		// Formats the edge as "source -> target weight", using each vertex's Key visualization
		// string. An element that is not a Key throws ClassCastException.
		return ((Key) source.getElement()).getVisualizationString() +" -> "+((Key) target.getElement()).getVisualizationString()+" "+weigth;
	}
	
	@Override
	/** To compare two edges. */
	public int compareTo(Arco o) {
		// Orders edges by ascending weight, then by source, then by target. Distinct edges with
		// equal weight therefore compare as nonzero, and only the same weight and endpoints give
		// 0.
		if ( weigth > o.weigth ) // compara in funzione del peso
			return 1;
		else if ( weigth < o.weigth )
			return -1;

		// se il peso é uguale allora compara in base a sorgente e destinazione (definendo un ordinamento a caso)
		if ( source.compareTo(o.source) != 0 )
			return source.compareTo(o.source);
		else
			return target.compareTo(o.target);    
	}

	/** Return the edge's source. */
	public PriorityExerVertex getSource() {
		return source;
	}

	/** Set the edge's source. */
	public void setSource(PriorityExerVertex source) {
		this.source = source;
	}

	/** Return the edge's target. */
	public PriorityExerVertex getTarget() {
		return target;
	}

	/** Set the edge's target. */
	public void setTarget(PriorityExerVertex target) {
		this.target = target;
	}

	/** Return the edge's weigth. */
	public int getWeigth() {
		return weigth;
	}

	/** Set the edge's weigth. */
	public void setWeigth(int weigth) {
		this.weigth = weigth;
	}
	
	
}
