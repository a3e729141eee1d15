package unnamed;

/** Told of the session that becomes the active one. */
public interface SessionListener {
    void attachSession(SessionBase session);
}
