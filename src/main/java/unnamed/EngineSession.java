package unnamed;

/** A session on a JavaScript engine; release frees it. */
public interface EngineSession {
    void release();
}
