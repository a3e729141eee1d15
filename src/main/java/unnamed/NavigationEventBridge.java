/*
 * Forwards navigation events to a background executor as a NavigationTask built from the holder
 * and the event code. Events are dropped when the NAVIGATION_EVENTS_ENABLED flag reads false or
 * the holder has no client. The client check runs on the calling thread before the task is queued.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;

public final class NavigationEventBridge extends AbstractNavigationCallback {

    public final WebViewHolder holder;

    public NavigationEventBridge(WebViewHolder webViewHolder) {
        this.holder = webViewHolder;
    }

    @Override
    public final void onNavigationEvent(int navigationEvent, Bundle bundle) {
        AdFlag flag = AdFlags.NAVIGATION_EVENTS_ENABLED;
        if (!((Boolean) zzba.zzc().a(flag))) {
            return;
        }
        WebViewHolder webViewHolder = this.holder;
        if (webViewHolder.client != null) {
            AdConfigHolder.executor.execute(new NavigationTask(webViewHolder, navigationEvent, (byte) 12));
        }
    }
}
