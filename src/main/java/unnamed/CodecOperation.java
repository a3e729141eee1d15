package unnamed;

/** One codec action. */
public interface CodecOperation {
    void run() throws ActionException;
}
