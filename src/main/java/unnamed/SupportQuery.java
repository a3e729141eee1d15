package unnamed;

/** A SQL query with its arguments, bound to the compiled statement when the cursor is made. */
public interface SupportQuery {
    String getSql();

    void bindTo(SqliteBindings bindings);
}
