package unnamed;

/** Shared listener actions: END tells an AnalyticsListener that the run ended. */
public final class CommonConstants implements ResultCallback2 {
    public static final CommonConstants END = new CommonConstants();

    @Override
    public final void onResult(Object obj) {
        ((AnalyticsListener) obj).addEnd();
    }
}
