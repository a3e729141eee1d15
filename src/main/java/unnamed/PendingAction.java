package unnamed;

/** What runs after a confirmed action (e.g. a list refresh after a delete). */
public interface PendingAction extends Runnable {
}
