package unnamed;

/** A row of a sectioned list that can stand as its section's header: the text the header shows. */
public interface HeaderData {
    String getTitle();
}
