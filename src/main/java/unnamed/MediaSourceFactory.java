package unnamed;

/** Identifies a media period: its uid and position in the ad group. */
public class MediaSourceFactory {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public MediaSourceFactory(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaSourceFactory)) {
            return false;
        }
        MediaSourceFactory other = (MediaSourceFactory) o;
        return java.util.Objects.equals(periodUid, other.periodUid) && windowSequenceNumber == other.windowSequenceNumber;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(periodUid) * 31 + (int) windowSequenceNumber;
    }
}
