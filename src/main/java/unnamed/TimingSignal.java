package unnamed;

/** A named timing signal of one kind. */
public final class TimingSignal {
    public final String name;
    public final SignalKind kind;

    public TimingSignal(String name, SignalKind kind) {
        this.name = name;
        this.kind = kind;
    }
}
