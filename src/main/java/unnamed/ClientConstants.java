package unnamed;

/** Flags of the ad client. */
public final class ClientConstants {
    /** The client's feature flags (none set). */
    public static int flag;

    private ClientConstants() {
    }
}
