package unnamed;

import android.os.Handler;
import android.os.RemoteException;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One job picked by kind; owner and the four slots mean what the kind says.
 * 0: a game asked for an interstitial ad (owner the GameJsBridge; done flag, handler, timeout task,
 *    JavaScript function): no interstitial can be had here, so the ad is over at once and the page
 *    is told 0 (not shown).
 * 1: fetch the app's conditional properties (origin, name) from the measurement service into the
 *    AtomicReference, waking its waiters.
 * 10: the same, answered to a ResultCallback (an empty list when it failed).
 */
public final class DispatchRunnable10 implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public DispatchRunnable10(ServiceHolder holder, AtomicReference result, String origin, String name, ServiceFlags flags) {
        this(holder, result, origin, name, flags, (byte) 1);
    }

    public DispatchRunnable10(Object owner, Object first, Object second, Object third, Object fourth, byte kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                GameJsBridge bridge = (GameJsBridge) owner;
                AtomicBoolean done = (AtomicBoolean) first;
                if (done.compareAndSet(false, true)) {
                    ((Handler) second).removeCallbacks((AdTimeoutTask) third);
                    bridge.adShowing = false;
                    WebView webView = bridge.activity.webView;
                    if (webView != null) {
                        webView.evaluateJavascript(fourth + "(0);", null);
                    }
                }
                return;
            }
            case 1: {
                ServiceHolder holder = (ServiceHolder) owner;
                AtomicReference result = (AtomicReference) first;
                synchronized (result) {
                    try {
                        ServiceProxy proxy = holder.proxy;
                        if (proxy == null) {
                            logError(holder, "Failed to get conditional properties; not connected to service", null);
                        } else {
                            result.set(proxy.getConditionalProperties((String) second, (String) third, (ServiceFlags) fourth));
                            holder.markActive();
                        }
                    } catch (RemoteException e) {
                        logError(holder, "Failed to get conditional properties; remote exception", e);
                    } finally {
                        result.notifyAll();
                    }
                }
                return;
            }
            default: {
                ServiceHolder holder = (ServiceHolder) owner;
                ArrayList properties = new ArrayList();
                try {
                    ServiceProxy proxy = holder.proxy;
                    if (proxy == null) {
                        logError(holder, "Failed to get conditional properties; not connected to service", null);
                    } else {
                        properties = proxy.getConditionalProperties((String) first, (String) second, (ServiceFlags) third);
                        holder.markActive();
                    }
                } catch (RemoteException e) {
                    logError(holder, "Failed to get conditional properties; remote exception", e);
                } finally {
                    ((ResultCallback) fourth).onSuccess(properties);
                }
            }
        }
    }

    private static void logError(ServiceHolder holder, String message, Exception e) {
        ErrorLog log = ((ServiceState) holder.state).log;
        ServiceState.checkLog(log);
        if (e == null) {
            log.error.log(message);
        } else {
            log.error.logArg(e, message);
        }
    }
}
