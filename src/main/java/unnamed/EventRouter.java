/*
 * Builds signal maps for the ServiceConfig methods. zzb, zzc and zzd each take a map from the
 * signal source and pass it through populateSignals before returning it. populateSignals writes
 * its results into that same map. It reads the "gs" future first and falls back to the "ai" future
 * only when no usable int value came out of "gs". Each read is bounded by a timeout taken from
 * AdSettings when the object is constructed.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * {@link ServiceConfig} implementation that adds the adapter version, a trace
 * {@link Throwable} and the values read from the {@code "gs"} and {@code "ai"}
 * futures to each signal map produced by the signal source.
 *
 * <p>{@link #zze()} returns a minimal map that only holds the trace entry.
 */
public final class EventRouter implements ServiceConfig {

    public final Context context;
    public final String adapterVersion;
    /**
     * Wait bound for the "gs" future, and appSetIdTimeoutMs for the "ai" future, both read once in
     * the constructor and used with TimeUnit.MILLISECONDS.
     */
    public final long signalTimeoutMs;
    public final long appSetIdTimeoutMs;
    public final SignalMapCollector signalSource;

    public EventRouter(final Context context,
                       final AdSettings adSettings,
                       final SignalMapCollector signalSource) {
        this.context = context;
        this.adapterVersion = adSettings.getAdapterVersion();
        this.signalTimeoutMs = adSettings.getSignalTimeoutMs();
        this.appSetIdTimeoutMs = adSettings.getAppSetIdTimeoutMs();
        this.signalSource = signalSource;
    }

    /**
     * Mutates the given map in place and reads its input futures from that same map, so keys the
     * source did not add simply leave the defaults in place.
     */
    public final void populateSignals(final HashMap<String, Object> signals) {
        TimeUnit timeoutUnit = TimeUnit.MILLISECONDS;

        signals.put("v", this.adapterVersion);
        // A fresh Throwable records the stack at the moment of this call.
        signals.put("t", new Throwable());

        // Values read from the "gs" future; "E" marks a missing int value.
        String int2 = "E";
        String att = null;
        Long attts = null;
        String attkid = null;
        // Stays at -1 unless the "gs" result reports a gv value.
        long gv = -1L;

        try {
            // A value of another type throws ClassCastException, which is caught below and leaves
            // every default untouched.
            Future future = (CreativeData) signals.get("gs");
            // Below Android S the get runs even on a pending future, blocking up to
            // signalTimeoutMs; on S and later an unfinished future is skipped without any wait.
            if (future != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || future.isDone())) {
                ProtoBuilder2 appSetIdInfo =
                        (ProtoBuilder2) future.get(
                                this.signalTimeoutMs, timeoutUnit);
                if (appSetIdInfo != null) {
                    if (appSetIdInfo.hasTimestampedMessage()) {
                        TimestampedMessage scope = appSetIdInfo.getTimestampedMessage();
                        if (scope.hasName()) {
                            ByteString2 payload = scope.getPayload();
                            // ISO-8859-1 maps each byte to exactly one char, so any payload
                            // decodes without error.
                            Charset cs = StandardCharsets.ISO_8859_1;
                            if (payload.size() == 0) {
                                att = "";
                            } else {
                                att = payload.toString(cs);
                            }
                        }

                        if (scope.hasFlag()) {
                            attts = scope.getTimestamp();
                        }

                        if (scope.hasTimestamp()) {
                            attkid = scope.getName();
                        }
                    }
                    // Values of length 0 or 1 count as missing, so a one-character result such as
                    // "7" becomes "E" and triggers the "ai" fallback.
                    if (appSetIdInfo.getIntSignal().length() > 1) {
                        int2 = appSetIdInfo.getIntSignal();
                    }
                    else {
                        int2 = "E";
                    }
                    if (appSetIdInfo.hasGvSignal()) {
                        gv = appSetIdInfo.getGvSignal();
                    }
                }
            }
        }
        catch (InterruptedException e) {
            // Restores the interrupt flag so callers still see it; values gathered before the
            // interruption are kept.
            Thread.currentThread().interrupt();
        }
        catch (ClassCastException | ExecutionException | TimeoutException ignored) {
        }

        // Fall back to the "ai" future when no int value was obtained.
        if (int2.equals("E")) {
            try {
                Future appSetId = (CreativeData) signals.get("ai");
                if (appSetId != null) {
                    String id = (String) appSetId.get(
                            this.appSetIdTimeoutMs,
                            timeoutUnit);
                    // A blank id leaves "E" in place.
                    if (!BaseLoader.isBlank(id)) {
                        int2 = id;
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (ExecutionException | ClassCastException | TimeoutException ignored) {
                // Keep default E
            }
        }

        // Always written, holding "E" when neither future gave a usable value.
        signals.put("int", int2);

        // These three keys are added only when found, so callers see them absent rather than
        // mapped to null.
        if (att != null) {
            signals.put("att", att);
        }
        if (attts != null) {
            signals.put("attts", attts);
        }
        if (attkid != null) {
            signals.put("attkid", attkid);
        }

        // Always written, even as -1.
        signals.put("gv", gv);
    }

    @Override
    public final HashMap zzb() {
        // The map from the source is returned after being filled in place, not copied.
        HashMap map = this.signalSource.collectDefaults();
        populateSignals(map);
        return map;
    }

    @Override
    public final HashMap zzc() {
        Context context = this.context;
        HashMap map = this.signalSource.collectForView(context, null);
        populateSignals(map);
        return map;
    }

    @Override
    public final HashMap zzd() {
        HashMap map = this.signalSource.collectBasic();
        populateSignals(map);
        return map;
    }

    @Override
    public final HashMap zze() {
        HashMap hashMap = new HashMap();
        // No futures are waited on here, so this returns without any timeout delay.
        hashMap.put("t", new Throwable());
        return hashMap;
    }
}
