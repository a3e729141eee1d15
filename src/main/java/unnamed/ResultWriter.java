package unnamed;

/** Told that a result is ready to be written out. */
public interface ResultWriter {
    void notifyResult();
}
