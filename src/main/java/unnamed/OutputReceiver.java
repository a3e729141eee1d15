package unnamed;

/** Takes the output a step produced. */
public interface OutputReceiver {
    void accept(Object output);
}
