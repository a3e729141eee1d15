package unnamed;

/** The event listener a composite media source puts between a child source and its own listeners. */
public interface ComponentEntry {
}
