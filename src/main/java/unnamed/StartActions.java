package unnamed;

/** START tells an AnalyticsListener that a run started. */
public final class StartActions implements ResultCallback2 {
    public static final StartActions START = new StartActions();

    @Override
    public final void onResult(Object listener) {
        ((AnalyticsListener) listener).addStart();
    }
}
