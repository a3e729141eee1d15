package unnamed;

/** Told once a job has finished. */
public interface CompletionListener {
    void onFinished();
}
