package unnamed;

/** A suspended caller waiting to be resumed with a result (a continuation). */
public interface ResumeTarget {
    void resumeWith(Object result);
}
