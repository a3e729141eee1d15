package unnamed;

/** Binder helpers of Play's HSDP service; defaultValue is the value its transactions start from. */
public final class HsdpBinderHelper {
    public static int defaultValue;

    private HsdpBinderHelper() {
    }
}
