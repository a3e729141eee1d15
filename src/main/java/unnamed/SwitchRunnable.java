/*
 * One Runnable class serves many posting sites, each of which supplies a target, an int and a case
 * number instead of defining its own class. run() casts target to the type that the chosen case
 * expects, so a mismatched type and target fail with a ClassCastException. Negative or unlisted
 * type values fall to the default case.
 */
package unnamed;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.welrovex.chaosapp.activity.WebViewActivity;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;
import com.daldato.cloneapp.videotools.widget.GifRangeBarView;
import com.tiktok.appevents.TTAppEventLogger;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run(); it must match the real class of target.
     */
    public final byte type;
    public final Object target;
    public final int arg;

    public SwitchRunnable(Object target, int arg, byte type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Forwards arg to the holder's listener as the audio-focus change.
            case 0:
                ((FocusListenerHolder) this.target).listener.onAudioFocusChange(this.arg);
                return;
                // Queues an event for the listener queue and then records arg in it. A
                // ThreadSupplier of kind 5 reaches the default branch of its invoke, so the event
                // calls onValueChanged(arg) on each listener it is given.
                case 1: {
                PlayerEventHost host = (PlayerEventHost) this.target;
                final int i3 = this.arg;
                PlayerComponent component = (PlayerComponent) host.component;
                String str = MathUtil.TAG;
                ListenerQueue listeners = component.core.listeners;
                ThreadSupplier event = new ThreadSupplier((byte) 5, i3);
                // getClass() is called only to throw a NullPointerException early if the queue is
                // null.
                listeners.getClass();
                // Events must be queued from the queue's own looper thread.
                Checks.checkState(Looper.myLooper() == ((LooperHandler) listeners.handlerRef).handler.getLooper());
                // The pending count is raised before the event is enqueued.
                listeners.pendingCount++;
                listeners.enqueue(new EventTask(listeners, event, (byte) 16));
                Integer lastValue = (Integer) listeners.lastValue;
                listeners.notifyValue(i3);
                return;
                }
                case 2:
                ((IntCallback) this.target).accept(this.arg);
                return;
                // Only when arg is 5 does this close surfaces: under each session's lock, an open
                // session with a non-null list has every surface closed. For example, three
                // surfaces lead to three close() calls. For any other arg, each session is only
                // null-checked.
                case 3: {
                int i4 = this.arg;
                for (CameraSession session : (LinkedHashSet<CameraSession>) this.target) {
                    if (i4 == 5) {
                        Object lock = session.lock;
                        synchronized (lock) {
                            if (session.isOpen() && session.surfaces != null) {
                                session.log("Close DeferrableSurfaces for CameraDevice error.");
                                ArrayList surfaces = session.surfaces;
                                int size = surfaces.size();
                                int j = 0;
                                while (j < size) {
                                    Object surface = surfaces.get(j);
                                    j++;
                                    ((OutputSurface) surface).close();
                                }
                            }
                            // This continue skips the trailing getClass() check, so a session
                            // handled under its lock is not checked again.
                            continue;
                        }
                    }
                    session.getClass();
                }
                return;
                }
                case 4:
                GifRangeBarView gifRangeBarView = (GifRangeBarView) this.target;
                int i5 = GifRangeBarView.DEFAULT_STATE;
                // programmaticScroll is true only for the duration of scrollTo(arg, 0), so code
                // that runs during this scroll can tell it apart from other scrolls.
                gifRangeBarView.programmaticScroll = true;
                gifRangeBarView.scrollView.scrollTo(this.arg, 0);
                gifRangeBarView.programmaticScroll = false;
                return;
                // arg is the page progress. At 100 the bar is set to GONE (8); below 100 it is
                // made VISIBLE (0) unless it is already shown. For example, 40 shows a hidden bar
                // and 100 then hides it.
                case 5:
                WebChromeClientStub webChromeClientStub = (WebChromeClientStub) this.target;
                int i6 = this.arg;
                BaseActivity baseActivity = (JiFenWebViewActivity) webChromeClientStub.activity;
                int i7 = JiFenWebViewActivity.DEFAULT_STATE;
                if (i6 == 100) {
                    ((JiFenWebBinding) baseActivity.binding).progressBar.setVisibility(8);
                } else {
                    if (((JiFenWebBinding) baseActivity.binding).progressBar.isShown()) {
                        return;
                    }
                    ((JiFenWebBinding) baseActivity.binding).progressBar.setVisibility(0);
                }
                return;
                case 6:
                // Cases 6, 8, 10, 11 and the default each pass target and arg to a static method
                // of the library class named in the call.
                MaxAdPlacer.a((MaxAdPlacer) this.target, this.arg);
                return;
                case 7:
                View view = (View) this.target;
                int i8 = this.arg;
                // Centres the view horizontally on arg using integer division. For example, arg
                // 300 with a width of 101 gives 300 - 50 = 250 as the left margin.
                int i9 = i8 - (view.getWidth() / 2);
                // The view must sit in a FrameLayout, or this cast fails.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.leftMargin = i9;
                view.setLayoutParams(layoutParams);
                return;
                case 8:
                TTAppEventLogger.a((TTAppEventLogger) this.target, this.arg);
                return;
                // Same progress-bar rule as case 5, applied to the other web activity's binding.
                case 9:
                WebChromeClientStub webChromeClientStub2 = (WebChromeClientStub) this.target;
                int i10 = this.arg;
                BaseActivity baseActivity2 = (WebViewActivity) webChromeClientStub2.activity;
                int i11 = WebViewActivity.DEFAULT_STATE;
                if (i10 == 100) {
                    ((WebViewBinding) baseActivity2.binding).progressBar.setVisibility(8);
                } else {
                    if (((WebViewBinding) baseActivity2.binding).progressBar.isShown()) {
                        return;
                    }
                    ((WebViewBinding) baseActivity2.binding).progressBar.setVisibility(0);
                }
                return;
                case 10:
                com.applovin.impl.adview.a.q((com.applovin.impl.adview.a) this.target, this.arg);
                return;
                case 11:
                com.applovin.impl.sdk.j.b((com.applovin.impl.sdk.j.a) this.target, this.arg);
                return;
            default:
                com.applovin.impl.r2.d((com.applovin.impl.r2) this.target, this.arg);
                return;
        }
    }
}
