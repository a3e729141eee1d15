package unnamed;

/** Called with the referent of a weak reference that is still alive. */
public interface WeakRefCallback {
    void onReferent(Object referent);
}
