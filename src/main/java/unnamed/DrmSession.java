package unnamed;

/** An open DRM session; released when its reader no longer needs it. */
public interface DrmSession {
    void release(Object eventDispatcher);
}
