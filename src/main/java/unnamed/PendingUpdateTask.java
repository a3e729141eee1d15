package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.concurrent.Executor;

public final class PendingUpdateTask implements UpdateTask {

    public final SessionSource holder;
    public final SessionConfig config;
    public final Executor taskExecutor;
    public final AdConfigValue callbackExecutor;

    public PendingUpdateTask(SessionSource pendingUpdateHolder, SessionConfig request,
                             Executor taskExecutor, AdConfigValue callbackExecutor) {
        this.holder = pendingUpdateHolder;
        this.config = request;
        this.taskExecutor = taskExecutor;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public final void runPending() {
        SessionConfig config = this.config;
        if (!config.enabled) {
            return;
        }
        SessionSource holder = this.holder;
        TypedPair typedPair = holder.getTypedPair();
        // With no typed pair, a pending result and the flag on, the task waits for both results
        // and never touches a web view. If either result is missing, it does nothing.
        if (typedPair == null) {
            PendingResult pending;
            synchronized (holder) {
                pending = holder.pendingResult;
            }
            if (pending != null) {
                FlagKey flag = Flags.PENDING_RESULTS_FLAG;
                if ((Boolean) zzba.zzc().a(flag)) {
                    PendingResult first;
                    // pendingResult is read again under the lock, since it may have changed after
                    // the earlier read.
                    synchronized (holder) {
                        first = holder.pendingResult;
                    }
                    ResultFuture second;
                    synchronized (holder) {
                        second = holder.secondaryResult;
                    }
                    if (first != null && second != null) {
                        PendingResult[] results = {first, second};
                        ListenableResult combined = new CombinedResult(ResultList.copyOf(results), false);
                        TaggedCallback callback = new TaggedCallback(this, (byte) 15);
                        AdConfigValue callbackExecutor = this.callbackExecutor;
                        // The callback runs on callbackExecutor after both results complete.
                        combined.addListener(new CallbackRunnable(combined, callback, (byte) 0), callbackExecutor);
                        return;
                    }
                    return;
                }
            }
        }
        // With no typed pair, reaching here means nothing more happens.
        if (typedPair != null) {
            AdWebView webView = holder.getWebView();
            AdWebView fallbackWebView = holder.getFallbackWebView();
            // The fallback web view is used only when the main one is null.
            if (webView == null && fallbackWebView != null) {
                webView = fallbackWebView;
            }
            if (webView != null) {
                // Web view work is posted to taskExecutor, not run inline.
                TaggedRunnable task = new TaggedRunnable(webView, (byte) 5);
                Executor executor = this.taskExecutor;
                executor.execute(task);
            }
        }
    }
}
