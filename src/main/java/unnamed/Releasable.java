package unnamed;

/** Something holding a resource or subscription that can be let go. */
public interface Releasable {
    void release();
}
