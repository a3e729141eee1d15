package unnamed;

/**
 * The analytics data source: its settings store and the service state it runs on. refresh
 * re-applies the collection setting after it changed.
 */
public final class DataSource {
    public final Object store;
    public final Object state;
    public boolean collectionApplied;

    public DataSource(AnalyticsStore store, Object state) {
        this.store = store;
        this.state = state;
    }

    public void refresh() {
        this.collectionApplied = ((AnalyticsStore) store).isCollectionEnabled();
    }
}
