/*
 * Holds an immutable snapshot of one playback period: its id, its start, end, duration and content
 * positions, and four flags that are checked against each other on construction. The with methods
 * return the same instance when the values are unchanged and a full copy otherwise. Equality
 * covers every field, and periodId must be non-null for both equals and hashCode.
 */
package unnamed;

public final class PlaybackState2 {

    public final MediaSourceFactory periodId;
    public final long startPositionUs;
    public final long endPositionUs;
    public final  long durationUs;
    public final long contentPositionUs;
    public final boolean isLive;
    public final boolean hasNext;
    public final boolean hasPrevious;
    public final boolean isDynamic;

    public PlaybackState2(final MediaSourceFactory periodId, final long startPositionUs, final long endPositionUs, final long durationUs, final long contentPositionUs, final boolean isLive, final boolean hasNext, final boolean hasPrevious, final boolean isDynamic) {
        // Flag rules: isDynamic and hasPrevious each need hasNext, and isLive excludes the other
        // three. For example, isLive with hasNext set is rejected by checkArgument.
        Checks.checkArgument(!isDynamic || hasNext);
        Checks.checkArgument(!hasPrevious || hasNext);
        Checks.checkArgument(!isLive || (!hasNext && !hasPrevious && !isDynamic));
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
        this.durationUs = durationUs;
        this.contentPositionUs = contentPositionUs;
        this.isLive = isLive;
        this.hasNext = hasNext;
        this.hasPrevious = hasPrevious;
        this.isDynamic = isDynamic;
    }

    public final PlaybackState2 withDurationUs(final long n) {
        // An unchanged duration returns this instance, so no copy is made.
        if (n == this.durationUs) {
            return this;
        }
        return new PlaybackState2(this.periodId, this.startPositionUs, this.endPositionUs, n, this.contentPositionUs, this.isLive, this.hasNext, this.hasPrevious, this.isDynamic);
    }

    public final PlaybackState2 withPositions(final long n, final long n2) {
        // A copy is made when either position differs; the other fields are carried over as they
        // are.
        if (n == this.startPositionUs && n2 == this.endPositionUs) {
            return this;
        }
        return new PlaybackState2(this.periodId, n, n2, this.durationUs, this.contentPositionUs, this.isLive, this.hasNext, this.hasPrevious, this.isDynamic);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PlaybackState2.class != o.getClass()) {
            return false;
        }
        final PlaybackState2 playbackState2 = (PlaybackState2) o;
        // endPositionUs is compared here but left out of hashCode, which keeps the two consistent.
        return this.startPositionUs == playbackState2.startPositionUs && this.endPositionUs == playbackState2.endPositionUs && this.durationUs == playbackState2.durationUs && this.contentPositionUs == playbackState2.contentPositionUs && this.isLive == playbackState2.isLive && this.hasNext == playbackState2.hasNext && this.hasPrevious == playbackState2.hasPrevious && this.isDynamic == playbackState2.isDynamic && this.periodId.equals(playbackState2.periodId);
    }

    @Override
    public final int hashCode() {
        // Starts at 17 × 31 (527) plus the period's hash, then folds in each field with 31.
        // Casting a long to int keeps only its low 32 bits, so positions that differ by a multiple
        // of 2^32 hash alike.
        return (((((((this.periodId.hashCode() + 527) * 31 + (int) this.startPositionUs) * 31 + (int) this.durationUs) * 31 + (int) this.contentPositionUs) * 31 + (this.isLive ? 1 : 0)) * 31 + (this.hasNext ? 1 : 0)) * 31 + (this.hasPrevious ? 1 : 0)) * 31 + (this.isDynamic ? 1 : 0);
    }
}
