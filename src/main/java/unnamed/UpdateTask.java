package unnamed;

/** Run once a finished update response has been applied. */
public interface UpdateTask extends Runnable {
}
