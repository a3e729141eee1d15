package unnamed;

/** A signals collection run of a collector. */
public final class SignalsTask {
    public final SignalCollector collector;

    public SignalsTask(SignalCollector collector) {
        this.collector = collector;
    }
}
