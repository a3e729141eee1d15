package unnamed;

/**
 * The DRM session manager a media source is prepared with. kind 4 is the one for clear content:
 * local videos carry no DRM, so it hands out no session.
 */
public final class DrmSessionManager {
    public final byte kind;

    public DrmSessionManager(byte kind) {
        this.kind = kind;
    }

    /** The session for content with the given scheme data; null for clear content. */
    public DrmSession acquireSession(Object schemeData) {
        return null;
    }
}
