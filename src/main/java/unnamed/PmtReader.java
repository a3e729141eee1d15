package unnamed;

/** Reads the Program Map Table carried on one PID of a transport stream. */
public final class PmtReader {
    public final TransportStreamExtractor extractor;
    public final int pid;

    public PmtReader(TransportStreamExtractor extractor, int pid) {
        this.extractor = extractor;
        this.pid = pid;
    }
}
