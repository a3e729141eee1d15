package unnamed;

/** An event carrying the result value handed to a waiting click's consumer. */
public final class ResultEvent {
    public final Object value;

    public ResultEvent(Object value) {
        this.value = value;
    }
}
