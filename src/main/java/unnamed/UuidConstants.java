package unnamed;

import java.util.UUID;

/** Fixed ids. */
public final class UuidConstants {
    /** The id used when no session id is assigned: all zero. */
    public static final UUID DEFAULT = new UUID(0L, 0L);

    private UuidConstants() {
    }
}
