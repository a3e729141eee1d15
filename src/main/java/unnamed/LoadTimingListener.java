/*
 * Listens to load stages in one of two modes set by the constructor. Mode 0 maps each stage to
 * StageEvents and logs its start, error or end event to a StageEventLogger. Stages missing from
 * the map are ignored. Mode 1 records elapsed-realtime timings into a LoadTimings, and only while
 * the load-timing feature flag is on. The renderer start time is stored and later turned into a
 * duration on error or end. Loader start times are also sent to a TimingReporter. Flushes do
 * nothing in either mode.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.Map;

public final class LoadTimingListener implements LoadStageListener {
    /**
     * 0 means event logging through the map, and 1 means timing capture.
     */
    public final byte mode;
    /**
     * A Map of stage to StageEvents in mode 0, and a LoadTimings in mode 1.
     */
    public final Object source;
    /**
     * A StageEventLogger in mode 0, and a TimingReporter in mode 1.
     */
    public final Object sink;

    public LoadTimingListener(StageEventLogger sink, Map source) {
        this.mode = 0;
        this.source = source;
        this.sink = sink;
    }

    private final void logStart(String message) {
    }

    private final void logEnd(String message) {
    }

    @Override
    public final void onLoadStart(String mediaSrc, LoadStage policy) {
        switch (this.mode) {
            case 0 -> {
                Map map = (Map) this.source;
                if (map.containsKey(policy)) {
                    ((StageEventLogger) this.sink).log(((StageEvents) map.get(policy)).startEvent);
                }
            }
            default -> {
                FeatureFlag flag = FeatureFlags.loadTimingEnabled;
                if ((Boolean) zzba.zzc().a(flag)) {
                    if (LoadStage.RENDERER == policy) {
                        LoadTimings managerVar = (LoadTimings) this.source;
                        ((ElapsedClock) zzt.zzk()).getClass();
                        // elapsedRealtime is monotonic, so later differences are not affected by
                        // wall-clock changes.
                        long startTimeMs = SystemClock.elapsedRealtime();
                        // The LoadTimings monitor is taken first and the field's own lock second.
                        // Other writers here use the same order.
                        synchronized (managerVar) {
                            synchronized (managerVar.rendererStartLock) {
                                managerVar.rendererStartMs = startTimeMs;
                            }
                        }
                    } else if (LoadStage.PRELOADED_LOADER == policy || LoadStage.SERVER_TRANSACTION == policy) {
                        LoadTimings managerVar = (LoadTimings) this.source;
                        ((ElapsedClock) zzt.zzk()).getClass();
                        long startTimeMs = SystemClock.elapsedRealtime();
                        synchronized (managerVar) {
                            synchronized (managerVar.loaderStartLock) {
                                managerVar.loaderStartMs = startTimeMs;
                            }
                        }
                        TimingReporter reporter = (TimingReporter) this.sink;
                        long loadTime = managerVar.getLoaderStartMs();
                        // The reporter gets the value read back through getLoaderStartMs, and the
                        // task runs on the reporter's callback.
                        DownloadListener de = new DownloadListener(reporter, loadTime, (byte) 14);
                        ((FailureCallback) reporter.callback).execute(de);
                    }
                }
            }
        }
    }

    @Override
    public final void onLoadError(LoadStage policy, String mediaSrc, Throwable error) {
        switch (this.mode) {
            case 0 -> {
                Map map = (Map) this.source;
                if (map.containsKey(policy)) {
                    ((StageEventLogger) this.sink).log(((StageEvents) map.get(policy)).errorEvent);
                }
            }

            default -> {
                FeatureFlag flag = FeatureFlags.loadTimingEnabled;
                if ((Boolean) zzba.zzc().a(flag) && LoadStage.RENDERER == policy) {
                    LoadTimings managerVar = (LoadTimings) this.source;
                    // A zero start means no renderer start was recorded, so no duration is
                    // written.
                    if (managerVar.getRendererStartMs() != 0L) {
                        ((ElapsedClock) zzt.zzk()).getClass();
                        // Start 1000 and now 1250 give a renderer duration of 250 ms.
                        long timeSpentMs = SystemClock.elapsedRealtime() - managerVar.getRendererStartMs();
                        synchronized (managerVar) {
                            synchronized (managerVar.rendererDurationLock) {
                                managerVar.rendererDurationMs = timeSpentMs;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onLoadEnd(String mediaSrc, LoadStage policy) {
        switch (this.mode) {
            case 0 -> {
                Map map = (Map) this.source;
                if (map.containsKey(policy)) {
                    ((StageEventLogger) this.sink).log(((StageEvents) map.get(policy)).endEvent);
                }
            }
            default -> {
                FeatureFlag flag = FeatureFlags.loadTimingEnabled;
                if ((Boolean) zzba.zzc().a(flag) && LoadStage.RENDERER == policy) {
                    LoadTimings managerVar = (LoadTimings) this.source;
                    // Same rule as on error: whichever of end or error comes last overwrites
                    // rendererDurationMs.
                    if (managerVar.getRendererStartMs() != 0L) {
                        ((ElapsedClock) zzt.zzk()).getClass();
                        long timeSpentMs = SystemClock.elapsedRealtime() - managerVar.getRendererStartMs();
                        synchronized (managerVar) {
                            synchronized (managerVar.rendererDurationLock) {
                                managerVar.rendererDurationMs = timeSpentMs;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onFlush(String mediaSrc) {
        switch (this.mode) {
            case 0 -> {
            }
            default -> {
            }
        }
    }

    /**
     * Timing mode. The flag check happens on every callback, not here.
     */
    public LoadTimingListener(LoadTimings mediaSource, TimingReporter eventDispatcher) {
        this.mode = 1;
        this.source = mediaSource;
        this.sink = eventDispatcher;
    }
}
