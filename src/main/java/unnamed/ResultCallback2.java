package unnamed;

/** Receives a finished result. */
public interface ResultCallback2 {
    void onResult(Object result);
}
