/*
 * Passes visibility changes on to an ad web view through an executor. An event is ignored unless a
 * web view is present and a feature flag is on. A task is queued only when the visible state
 * differs from the last recorded one.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ListenerDispatcher implements EventListener {
    /**
     * Holds null, TRUE or FALSE. Starting at null means the first event of either kind always
     * dispatches.
     */
    public final AtomicReference lastValue = new AtomicReference(null);
    public final AdWebView adWebView;
    public final Executor executor;

    public ListenerDispatcher(AdWebView adWebView, Executor executor) {
        this.adWebView = adWebView;
        this.executor = executor;
    }

    @Override // unnamed.EventListener
    public final void onEvent(AdStateEvent adStateEvent) {
        synchronized (this) {
            AdWebView adWebView = this.adWebView;
            if (adWebView != null) {
                FeatureFlag featureFlag = AdConfigKeys.ENABLE_LISTENER_DISPATCH;
                if (((Boolean) zzba.zzc().getValue(featureFlag)).booleanValue()) {
                    // Only dispatch when the visibility state actually changes
                    if (adStateEvent.visible) {
                        // getAndSet records the new state and returns the old one in a single
                        // step. For example, the events visible, visible, hidden queue tasks for
                        // the first and third only: code 3 for shown and code 2 for hidden.
                        if (!Boolean.TRUE.equals(this.lastValue.getAndSet(Boolean.TRUE))) {
                            this.executor.execute(new AdWebViewRunnable(adWebView, (byte) 3));
                        }
                    } else if (!Boolean.FALSE.equals(this.lastValue.getAndSet(Boolean.FALSE))) {
                        this.executor.execute(new AdWebViewRunnable(adWebView, (byte) 2));
                    }
                }
            }
        }
    }
}
