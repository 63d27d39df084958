package content.interfaces;

/** Stand-in for the outside framework's Exercise: the common (empty) root type of all exercises. */
public interface Exercise extends java.io.Serializable {
}
