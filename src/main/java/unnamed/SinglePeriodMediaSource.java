package unnamed;

import android.net.Uri;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Media source that exposes one period. Its timeline is rebuilt whenever duration, seekability or
 * liveness changes.
 */
public final class SinglePeriodMediaSource extends BaseMediaSource2 {
    public final Object dataSourceFactory;
    public final AdConfiguration drmSessionManager2;
    public long durationUs;
    public final WebLoaderCallback loadErrorHandler2;
    public MediaItemHolder mediaItemHolder;
    public boolean pendingSourceInfo;
    public boolean sourceInfoSent;
    public boolean live;
    public boolean seekable;
    public TransferListener transferListener;

    public SinglePeriodMediaSource(MediaItemHolder mediaItemHolder, Object dataSourceFactory, WebLoaderCallback loadErrorHandler2, AdConfiguration drmSessionManager2) {
        this.mediaItemHolder = mediaItemHolder;
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorHandler2 = loadErrorHandler2;
        this.drmSessionManager2 = drmSessionManager2;
        // Starts pending, so the first timeline is published as a placeholder until real source
        // info arrives.
        this.pendingSourceInfo = true;
        // Long.MIN_VALUE + 1 marks an unknown duration, and onSourceInfoChanged treats that value
        // the same way.
        this.durationUs = PlayerUtil.TIME_UNSET;
    }

    @Override
    public final MediaPeriod2 createPeriod(MediaPeriodId mediaSourceFactory, BufferAllocator executorHolder, long j) {
        // the factory is a MediaDataSourceFactory (local files) or a StreamSourceFactory (content and app resources)
        MediaDataSource createDataSource = this.dataSourceFactory instanceof MediaDataSourceFactory
                ? ((MediaDataSourceFactory) this.dataSourceFactory).createDataSource() : new ServiceFilter((byte) 12).createDataSource();
        TransferListener loadErrorHandler = this.transferListener;
        // The transfer listener exists only after prepareSourceInternal. Periods created before
        // then get none.
        if (loadErrorHandler != null) {
            createDataSource.addTransferListener(loadErrorHandler);
        }
        MediaItemLocalInfo localInfo = getMediaItem().localInfo;
        localInfo.getClass();
        Object icyHeaders = MediaPeriodImpl.ICY_HEADERS;
        Uri uri = localInfo.uri;
        this.playerId.getClass();
        Object extractorsProvider = this.loadErrorHandler2.target;
        Object executorHolder2 = extractorsProvider;
        CopyOnWriteArrayList copyOnWriteArrayList = this.mediaSourceEventDispatcher.listeners;
        SourceEventDispatcher eventDispatcher = new SourceEventDispatcher(copyOnWriteArrayList, 0, mediaSourceFactory);
        CopyOnWriteArrayList copyOnWriteArrayList2 = this.drmEventDispatcher.listeners;
        SourceEventDispatcher eventDispatcher2 = new SourceEventDispatcher(copyOnWriteArrayList2, 0, mediaSourceFactory);
        long unsetUs = PlayerUtil.msToUs(PlayerUtil.TIME_UNSET);
        return new MediaPeriodImpl(uri, createDataSource, executorHolder2, eventDispatcher, this.drmSessionManager2, eventDispatcher2, this, executorHolder, unsetUs, null);
    }

    @Override
    public final synchronized MediaItemHolder getMediaItem() {
        return this.mediaItemHolder;
    }

    @Override
    public final void prepareSourceInternal(TransferListener loadErrorHandler) {
        this.transferListener = loadErrorHandler;
        Looper.myLooper().getClass();
        this.playerId.getClass();
        updateTimeline();
    }

    @Override
    public final synchronized void releaseInternalSource(MediaItemHolder mediaItemHolder) {
        this.mediaItemHolder = mediaItemHolder;
    }

    public final void updateTimeline() {
        SourceTimeline timeline = new SinglePeriodSourceTimeline(this.durationUs, this.seekable, this.live, getMediaItem());
        // While source info is pending, the real timeline is wrapped in a placeholder before it is
        // published.
        refreshSourceInfo(this.pendingSourceInfo ? new PlaceholderTimeline(timeline) : timeline);
    }

    public final void onSourceInfoChanged(long durationUs, SeekInfo seekInfo, boolean isLive) {
        // Once real info has been sent, later placeholder info is ignored so it cannot replace it.
        if (this.sourceInfoSent && seekInfo.isPlaceholder()) {
            return;
        }
        this.sourceInfoSent = !seekInfo.isPlaceholder();
        // An unset duration keeps the duration already known. For example, a known duration of
        // 5000000 stays 5000000.
        if (durationUs == PlayerUtil.TIME_UNSET) {
            durationUs = this.durationUs;
        }
        boolean isSeekable = seekInfo.isSeekable();
        // The timeline is refreshed only for the first info or an actual change. Identical repeats
        // cause no refresh.
        if (this.pendingSourceInfo || this.durationUs != durationUs || this.seekable != isSeekable || this.live != isLive) {
            this.durationUs = durationUs;
            this.seekable = isSeekable;
            this.live = isLive;
            this.pendingSourceInfo = false;
            updateTimeline();
        }
    }

    /** A period learned the media's length and seekability. */
    public final void onSourceInfoRefreshed(long durationUs, SeekInfo seekInfo, boolean live) {
        onSourceInfoChanged(durationUs, seekInfo, live);
    }
}
