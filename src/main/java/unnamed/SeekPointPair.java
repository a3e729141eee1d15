package unnamed;

/** The seek points around a time: first at or before it, second after it (both the same when exact). */
public final class SeekPointPair {
    public final SeekPoint first;
    public final SeekPoint second;

    public SeekPointPair(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }
}
