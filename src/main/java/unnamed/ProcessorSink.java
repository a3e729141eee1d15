package unnamed;

/** Takes a processor. */
public interface ProcessorSink {
    void accept(DirectProcessor processor);
}
