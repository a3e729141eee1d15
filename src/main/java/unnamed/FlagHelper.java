package unnamed;

/** Maps CRuntime.processType (1 helper ":hs", 2 plugin ":p", 3 main) to its describeProcess case, else -1. */
public final class FlagHelper {
    private FlagHelper() {
    }

    public static int toIndex(int processType) {
        return processType >= 1 && processType <= 3 ? processType - 1 : -1;
    }
}
