/*
 * Stands in for a MediaPeriod that exists only after createMediaPeriod asks mediaSource for it.
 * Calls to markPrepareRequested and prepare that arrive before then are recorded in
 * prepareRequested and callback and replayed at creation. Once the period exists, most calls are
 * forwarded to it. Its callbacks come back through this object, which reports itself to the stored
 * callback in place of the inner period. preparePositionUs holds an unset marker or a start
 * position that overrides startPositionUs for prepare and for the first matching selectTracks
 * call.
 */
package unnamed;

public final class DeferredMediaPeriod
        implements MediaPeriod, MediaPeriodCallback {
    public final PeriodId periodId;
    public final Allocator allocator;
    public final long startPositionUs;
    public MediaSource mediaSource;
    public MediaPeriod mediaPeriod;
    public MediaPeriodCallback callback;
    public boolean prepareRequested;
    public long preparePositionUs;

    public DeferredMediaPeriod(PeriodId periodId, Allocator allocator, long startPositionUs) {
        this.periodId = periodId;
        this.allocator = allocator;
        this.startPositionUs = startPositionUs;
        // While preparePositionUs holds this marker, creation and prepare use startPositionUs.
        preparePositionUs = -9223372036854775807L;
    }

    /**
     * mediaSource must be set before this call. Prepare requests and a callback that arrived
     * earlier are replayed here, and this object is passed as the inner period's callback so its
     * events return through onPrepared and onContinueLoadingRequested.
     */
    public final void createMediaPeriod(PeriodId periodId) {
        long positionUs = this.preparePositionUs != -9223372036854775807L ? this.preparePositionUs : this.startPositionUs;
        MediaSource mediaSource = this.mediaSource;
        this.mediaPeriod = mediaSource.createPeriod(periodId, this.allocator, positionUs);
        if (this.prepareRequested) {
            mediaPeriod.markPrepareRequested();
        }

        if (this.callback != null) {
            mediaPeriod.prepare(this, positionUs);
        }

    }

    /**
     * The flag is kept so createMediaPeriod can repeat the request if the period does not exist
     * yet.
     */
    @Override
    public final void markPrepareRequested() {
        this.prepareRequested = true;
        if (this.mediaPeriod != null) {
            mediaPeriod.markPrepareRequested();
        }

    }

    /**
     * The callback is always stored; with no period yet, preparation waits until createMediaPeriod
     * sees the non-null callback. The positionUs argument is replaced by preparePositionUs, or
     * startPositionUs when it is unset.
     */
    @Override
    public final void prepare(MediaPeriodCallback callback, long positionUs) {
        this.callback = callback;
        if (mediaPeriod != null) {
            long preparePositionUs = this.preparePositionUs;
            if (preparePositionUs != -9223372036854775807L) {
                positionUs = this.preparePositionUs;
            } else {
                positionUs = this.startPositionUs;
            }

            mediaPeriod.prepare(this, positionUs);
        }

    }

    /**
     * Before the period exists, errors are read from the source instead, and with neither set
     * nothing is checked.
     */
    @Override
    public final void maybeThrowPrepareError() {
        if (mediaPeriod != null) {
            mediaPeriod.maybeThrowPrepareError();
        } else if (mediaSource != null) {
            mediaSource.maybeThrowError();
        }

    }

    /**
     * Must only be called after createMediaPeriod; getBufferedPositionUs, seekToUs, discardBuffer
     * and the other plain forwarders have the same precondition.
     */
    @Override
    public final TrackGroupArray getTrackGroups() {
        MediaPeriod period = this.mediaPeriod;
        return period.getTrackGroups();
    }

    /**
     * The stored prepare position wins only when the caller asks for startPositionUs. With
     * startPositionUs 0 and preparePositionUs 5000000, position 0 selects at 5000000 and position
     * 2000000 selects at 2000000. The marker is reset either way, so later calls use the caller's
     * position.
     */
    @Override
    public final long selectTracks(TrackSelection[] qualities, boolean[] arr1, SampleStream[] loaders, boolean[] arr2, long position) {
        long startPositionUs;
        long preparePositionUs = this.preparePositionUs;
        startPositionUs = this.startPositionUs;
        if (preparePositionUs != -9223372036854775807L && position == startPositionUs) {
            startPositionUs = this.preparePositionUs;
        } else {
            startPositionUs = position;
        }

        this.preparePositionUs = -9223372036854775807L;
        MediaPeriod mediaPeriod = this.mediaPeriod;
        return mediaPeriod.selectTracks(qualities, arr1, loaders, arr2, startPositionUs);
    }

    @Override
    public final void reevaluateBuffer(long position) {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        mediaPeriod.reevaluateBuffer(position);
    }

    /**
     * With no period yet, no loading can happen, so this and isLoading return false.
     */
    @Override
    public final boolean continueLoading(LoadingInfo loadingInfo) {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        return mediaPeriod != null && mediaPeriod.continueLoading(loadingInfo);
    }

    @Override
    public final long getBufferedPositionUs() {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        return mediaPeriod.getBufferedPositionUs();
    }

    @Override
    public final long getNextLoadPositionUs() {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        return mediaPeriod.getNextLoadPositionUs();
    }

    @Override
    public final long seekToUs(long positionUs) {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        return mediaPeriod.seekToUs(positionUs);
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        return mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override
    public final void discardBuffer(long positionUs) {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        mediaPeriod.discardBuffer(positionUs);
    }

    @Override
    public final boolean isLoading() {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        return mediaPeriod != null && mediaPeriod.isLoading();
    }

    /**
     * The wrapper, not the source, is reported; prepare must have set the callback before events
     * arrive.
     */
    @Override
    public final void onContinueLoadingRequested(SequenceableLoader source) {
        MediaPeriodCallback callback = this.callback;
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public final long readDiscontinuity() {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        return mediaPeriod.readDiscontinuity();
    }

    /**
     * Reports this wrapper as prepared so the caller keeps talking to the deferred object.
     */
    @Override
    public final void onPrepared(MediaPeriod period) {
        MediaPeriodCallback callback = this.callback;
        callback.onPrepared(this);
    }
}
