package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * The period of a progressive media source: the media at uri, read from dataSource with the
 * source's extractors, through its own loader. Its track queues (holders) exist once it is prepared.
 */
public final class MediaPeriodImpl implements MediaPeriod2 {
    /** The response headers of an Icecast stream, asked for with every progressive load. */
    public static final Object ICY_HEADERS = "Icy-MetaData";
    public final Uri uri;
    public final MediaDataSource dataSource;
    public final Object extractorHolder;
    public final SourceEventDispatcher mediaSourceEventDispatcher;
    public final AdConfiguration loadErrorHandlingPolicy;
    public final SourceEventDispatcher drmEventDispatcher;
    public final SinglePeriodMediaSource listener;
    public final BufferAllocator allocator;
    public final long continueLoadingCheckIntervalUs;
    public final String customCacheKey;
    public final MediaLoader loader = new MediaLoader("ProgressiveMediaPeriod");
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SampleQueue[] holders = new SampleQueue[0];
    public Object callback;
    public boolean prepared;
    public boolean released;
    public long bufferedPositionUs;
    /** The stream's Icy headers, when it sent any (its seek info is then ignored). */
    public Object headers;
    public SeekInfo seekInfo;
    public long durationUs = -9223372036854775807L;
    /** Whether the load knows the media's length in bytes. */
    public boolean lengthKnown;
    public boolean unknownDuration;
    /** The data type loads report: 1 media, 7 media of unknown length (a stream). */
    public int dataType = 1;

    public MediaPeriodImpl(Uri uri, MediaDataSource dataSource, Object extractorHolder, SourceEventDispatcher mediaSourceEventDispatcher,
            AdConfiguration loadErrorHandlingPolicy, SourceEventDispatcher drmEventDispatcher, SinglePeriodMediaSource listener,
            BufferAllocator allocator, long continueLoadingCheckIntervalUs, String customCacheKey) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.extractorHolder = extractorHolder;
        this.mediaSourceEventDispatcher = mediaSourceEventDispatcher;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.drmEventDispatcher = drmEventDispatcher;
        this.listener = listener;
        this.allocator = allocator;
        this.continueLoadingCheckIntervalUs = continueLoadingCheckIntervalUs;
        this.customCacheKey = customCacheKey;
    }

    @Override
    public long getBufferedPositionUs() {
        return bufferedPositionUs;
    }

    /** The seek information arrived for the first time: the period is ready. */
    public void finishPrepare() {
        if (released || prepared) {
            return;
        }
        prepared = true;
        listener.onSourceInfoRefreshed(durationUs, seekInfo, unknownDuration);
    }

    /** The loader has stopped: the track queues let go of what they hold. */
    public void onLoaderReleased() {
        for (SampleQueue holder : holders) {
            holder.preRelease();
            holder.format = null;
        }
    }
}
