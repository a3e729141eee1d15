package unnamed;

/** Lets go of what was handed out (a surface, a session). */
public interface ReleaseHandle {
    void release();
}
