package unnamed;

/** The source of the value that the pending entries are given. */
public class EntrySource {
    public Object value;
}
