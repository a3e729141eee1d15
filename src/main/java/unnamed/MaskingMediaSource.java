/*
 * Wraps a child MediaSource and publishes a MaskingTimeline that uses placeholder window and
 * period uids until the child reports a real timeline. A period requested before then is returned
 * as a DeferredMediaPeriod held in pendingPeriod. Later, onChildSourceInfoRefreshed resolves the
 * real period uid, clamps the start position and creates the child period. createPeriod and
 * resolveMediaPeriodId translate between the placeholder uid seen by callers and the child's real
 * uid. hasChildTimeline marks that a real timeline arrived, timelineSet that uids are fixed, and
 * isLoading that child preparation started.
 */
package unnamed;

import android.util.Pair;

public final class MaskingMediaSource extends BaseMediaSource {
    public final MediaSource childSource;
    public final Period period;
    public final WindowHolder window;
    /**
     * True when the child was enabled in the constructor. prepareSourceInternal then skips
     * preparing the child, which waits for createPeriod.
     */
    public final boolean keepTimeline;
    public boolean hasChildTimeline;
    /**
     * Survives releaseSourceInternal, so uids chosen once are reused after a re-prepare.
     */
    public boolean timelineSet;
    /**
     * Guards prepareChildSource, so createPeriod starts child preparation at most once per prepare
     * cycle.
     */
    public boolean isLoading;
    /**
     * Holds a single deferred period; a second createPeriod before the timeline arrives replaces
     * it.
     */
    public DeferredMediaPeriod pendingPeriod;
    public MaskingTimeline timeline;

    public MaskingMediaSource(MediaSource mediaSource, boolean enableChild) {
        this.childSource = mediaSource;
        boolean keep;
        if (enableChild) {
            mediaSource.enableChildSource();
            keep = true;
        } else {
            keep = false;
        }
        this.keepTimeline = keep;
        this.window = new WindowHolder();
        this.period = new Period();
        mediaSource.maybeThrowChildSourceError();
        // Starts with the child's current timeline wrapped as a placeholder, under the placeholder
        // window and period uids.
        PlaceholderTimeline windowPercent = new PlaceholderTimeline(mediaSource.getChildTimeline());
        Object windowContentRect = WindowHolder.PLACEHOLDER_UID;
        Object periodUid = MaskingTimeline.PLACEHOLDER_PERIOD_UID;
        this.timeline = new MaskingTimeline(windowPercent, windowContentRect, periodUid);
    }

    @Override
    public final void setChildTimeline(ChildTimeline childTimeline) {
        Timeline placeholderTimeline;
        // Once uids are fixed, the existing ones are kept and the inner timeline is unwrapped from
        // any earlier SinglePeriodTimeline, so repeated calls do not nest wrappers. Otherwise a
        // fresh placeholder is built. Either way, the child receives the same timeline afterwards.
        if (this.timelineSet) {
            MaskingTimeline oldTimeline = this.timeline;
            Timeline windowPercent = oldTimeline.timeline;
            if (windowPercent instanceof SinglePeriodTimeline) {
                windowPercent = ((SinglePeriodTimeline) windowPercent).innerTimeline;
            }
            placeholderTimeline = new SinglePeriodTimeline(windowPercent, childTimeline);
            this.timeline = new MaskingTimeline(placeholderTimeline, oldTimeline.windowUid, oldTimeline.periodUid);
        } else {
            Object windowContentRect = WindowHolder.PLACEHOLDER_UID;
            Object periodUid = MaskingTimeline.PLACEHOLDER_PERIOD_UID;
            placeholderTimeline = new PlaceholderTimeline(childTimeline);
            this.timeline = new MaskingTimeline(placeholderTimeline, windowContentRect, periodUid);
        }
        this.childSource.setChildTimeline(childTimeline);
    }

    @Override
    public final void releasePeriod(MediaPeriod someMediaPeriod) {
        DeferredMediaPeriod removedPeriod = (DeferredMediaPeriod) someMediaPeriod;
        MediaPeriod childMediaPeriod = removedPeriod.mediaPeriod;
        // Only a period whose child period was created is released to the child. Clearing
        // pendingPeriod stops a later refresh from creating a period for one that was already
        // released.
        if (childMediaPeriod != null) {
            MediaSource mediaSource = removedPeriod.mediaSource;
            mediaSource.getClass();
            mediaSource.releasePeriod(childMediaPeriod);
        }
        if (someMediaPeriod == this.pendingPeriod) {
            this.pendingPeriod = null;
        }
    }

    @Override
    public final void maybeThrowChildSourceError() {
        this.childSource.maybeThrowChildSourceError();
    }

    @Override
    public final void enableChildSource() {
        this.childSource.enableChildSource();
    }

    @Override
    public final ChildTimeline getChildTimeline() {
        return this.childSource.getChildTimeline();
    }

    @Override
    public final void prepareSourceInternal(TimeoutCache timeoutCache) {
        this.handler = ArraySearch.createHandler();
        // With keepTimeline set, the child is prepared later, from createPeriod.
        if (!this.keepTimeline) {
            this.isLoading = true;
            this.prepareChildSource(null, this.childSource);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        // Resets the arrival and loading flags so the next prepare waits for a fresh child
        // timeline; timelineSet and the uids are kept.
        this.hasChildTimeline = false;
        this.isLoading = false;
        super.releaseSourceInternal();
    }

    @Override
    public final void onChildSourceInfoRefreshed(Object void_, MediaSource mediaSource, Timeline childTimeline) {
        Void unusedId = (Void) void_;
        PeriodId nullResolvedId = null;
        // After the first timeline, only the timeline content changes. The uids stay, and the
        // pending position is re-clamped to the new period's duration.
        if (this.hasChildTimeline) {
            MaskingTimeline oldTimeline = this.timeline;
            this.timeline = new MaskingTimeline(childTimeline, oldTimeline.windowUid, oldTimeline.periodUid);
            DeferredMediaPeriod period = this.pendingPeriod;
            if (period != null) {
                this.updatePeriodPosition(period.preparePositionUs);
            }
        } else if (childTimeline.isEmpty()) {
            MaskingTimeline newTimeline;
            if (this.timelineSet) {
                MaskingTimeline oldTimeline = this.timeline;
                newTimeline = new MaskingTimeline(childTimeline, oldTimeline.windowUid, oldTimeline.periodUid);
            } else {
                Object windowPercent = WindowHolder.PLACEHOLDER_UID;
                Object periodUid = MaskingTimeline.PLACEHOLDER_PERIOD_UID;
                newTimeline = new MaskingTimeline(childTimeline, windowPercent, periodUid);
            }
            this.timeline = newTimeline;
        } else {
            // First non-empty timeline: window 0 gives the real window uid, and getPeriodPosition
            // maps the pending period's start position (0 if there is none) to a real period uid
            // and position.
            WindowHolder window = this.window;
            childTimeline.getWindow(0, window, 0L);
            Object windowPercent = window.uid;
            DeferredMediaPeriod pendingMediaPeriod = this.pendingPeriod;
            Period period = this.period;
            long fallback = 0;
            long defaultPosition = 0;
            if (pendingMediaPeriod != null) {
                defaultPosition = pendingMediaPeriod.startPositionUs;
                this.timeline.getPeriodByUid(pendingMediaPeriod.periodId.value, period);
                this.timeline.getWindow(0, window, 0L);
                if (defaultPosition == 0) {
                    defaultPosition = fallback;
                }
            }
            Pair windowContentRect = childTimeline.getPeriodPosition(window, period, 0, defaultPosition);
            Object periodUid = windowContentRect.first;
            long windowRatio = ((Long) windowContentRect.second).longValue();
            MaskingTimeline newTimeline;
            // Uids already fixed, by setChildTimeline or an earlier empty refresh, are kept
            // instead of the child's real ones.
            if (this.timelineSet) {
                MaskingTimeline oldTimeline = this.timeline;
                newTimeline = new MaskingTimeline(childTimeline, oldTimeline.windowUid, oldTimeline.periodUid);
            } else {
                newTimeline = new MaskingTimeline(childTimeline, windowPercent, periodUid);
            }
            this.timeline = newTimeline;
            DeferredMediaPeriod pendingMediaPeriod2 = this.pendingPeriod;
            // When the pending period's uid is found, its placeholder uid is swapped for the real
            // one. The period itself is created only after refreshSourceInfo has published the
            // timeline.
            if (pendingMediaPeriod2 != null && this.updatePeriodPosition(windowRatio)) {
                PeriodId originalId = pendingMediaPeriod2.periodId;
                Object id = this.timeline.periodUid != null && originalId.value.equals(MaskingTimeline.PLACEHOLDER_PERIOD_UID) ? this.timeline.periodUid : originalId.value;
                nullResolvedId = originalId.withPeriodUid(id);
            }
        }
        this.timelineSet = true;
        this.hasChildTimeline = true;
        refreshSourceInfo(this.timeline);
        if (nullResolvedId != null) {
            DeferredMediaPeriod mediaPeriod = this.pendingPeriod;
            mediaPeriod.getClass();
            mediaPeriod.createMediaPeriod(nullResolvedId);
        }
    }

    @Override
    public final void onChildSourceDisabled(Object void_) {
        Void unusedId = (Void) void_;
    }

    @Override
    public final PeriodId resolveMediaPeriodId(Object void_, PeriodId periodId) {
        Void unusedId = (Void) void_;
        // Reverse of createPeriod's mapping: the child's real period uid is reported as the
        // placeholder uid, so callers keep matching the id they created.
        Object maskedId = this.timeline.periodUid != null && this.timeline.periodUid.equals(periodId.value) ? MaskingTimeline.PLACEHOLDER_PERIOD_UID : periodId.value;
        return periodId.withPeriodUid(maskedId);
    }

    @Override
    public final void onChildSourceEvent(long time, Object void_) {
        Void unusedId = (Void) void_;
    }

    @Override
    public final DeferredMediaPeriod createPeriod(PeriodId periodId, Allocator allocator, long mediaPeriodStartPositionUs) {
        DeferredMediaPeriod mediaPeriod = new DeferredMediaPeriod(periodId, allocator, mediaPeriodStartPositionUs);
        MediaSource mediaSource = this.childSource;
        // A DeferredMediaPeriod can be bound to a source only once; checkState fails otherwise.
        ToastUtil2.checkState(mediaPeriod.mediaSource == null);
        mediaPeriod.mediaSource = mediaSource;
        // With a timeline known, the child period is created at once, with the placeholder uid
        // replaced by the real one. Otherwise the period waits in pendingPeriod, and the child is
        // prepared if it is not already loading.
        if (this.hasChildTimeline) {
            boolean useMaskedUid = this.timeline.periodUid != null && periodId.value.equals(MaskingTimeline.PLACEHOLDER_PERIOD_UID);
            Object id = useMaskedUid ? this.timeline.periodUid : periodId.value;
            PeriodId periodIdCopy = periodId.withPeriodUid(id);
            mediaPeriod.createMediaPeriod(periodIdCopy);
        } else {
            this.pendingPeriod = mediaPeriod;
            if (!this.isLoading) {
                this.isLoading = true;
                this.prepareChildSource(null, mediaSource);
            }
        }
        return mediaPeriod;
    }

    public final boolean updatePeriodPosition(long positionUs) {
        DeferredMediaPeriod pendingMediaPeriod = this.pendingPeriod;
        // -1 means the pending period's uid is not in the current timeline. No position is set,
        // and the caller then skips creating the period.
        int periodIndex = this.timeline.getIndexOfPeriod(pendingMediaPeriod.periodId.value);
        if (periodIndex == -1) {
            return false;
        }
        MaskingTimeline maskingTimeline = this.timeline;
        Period periodInfo = this.period;
        maskingTimeline.getPeriod(periodIndex, periodInfo, false);
        long durationUs = periodInfo.durationUs;
        // Keep the position inside a period of known duration.
        if (durationUs != -9223372036854775807L && positionUs >= durationUs) {
            // For example, durationUs 5,000,000 and positionUs 6,000,000 give 4,999,999, the last
            // microsecond; a zero duration gives 0.
            positionUs = Math.max(0L, durationUs + -1);
        }
        pendingMediaPeriod.preparePositionUs = positionUs;
        return true;
    }
}
