/*
 * Runnable that packs up to three arguments and a kind byte so that one of sixteen static SDK
 * methods can run later, for example on another thread. The kind picks the method. Each case casts
 * the three objects to that method's parameter types, so the constructor's argument order must
 * match the chosen case. A mismatch surfaces only when run executes, as a ClassCastException. Null
 * fields pass through the casts unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.wb$a;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public final class TaskRunnable5 implements Runnable {

    public final byte kind;

    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * The kind byte comes last here, but the objects keep their positional order into first,
     * second and third.
     */
    public TaskRunnable5(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                com.applovin.impl.k4.f((com.applovin.impl.k4) this.first, (View) this.second, (List) this.third);
                return;
            case 1:
                com.applovin.impl.k4.a((com.applovin.impl.k4) this.first, (String) this.second, (Runnable) this.third);
                return;
            case 2:
                // Here the m6 instance is the third field, not the first; the Throwable comes
                // first and the Session second.
                com.ironsource.m6.O((Throwable) this.first, (Session) this.second, (com.ironsource.m6) this.third);
                return;
            case 3:
                // The third field is passed without a cast, so any object is accepted here.
                com.applovin.impl.sdk.o.a((com.applovin.impl.sdk.o) this.first, (Long) this.second, this.third);
                return;
            case 4:
                com.ironsource.p2.b((com.ironsource.p2) this.first, (ImpressionDataListener) this.second, (com.ironsource.c9) this.third);
                return;
            case 5:
                // The first field is an sdk.l, not a q7; q7 only supplies the static method.
                com.applovin.impl.q7.b((com.applovin.impl.sdk.l) this.first, (String) this.second, (com.applovin.impl.sdk.ad.b) this.third);
                return;
            case 6:
                com.applovin.impl.r8.e((com.applovin.impl.r8) this.first, (com.applovin.impl.sdk.network.e) this.second, (AppLovinPostbackListener) this.third);
                return;
            case 7:
                // A WebView comes first. The x4 is the last argument, not the owner.
                com.applovin.impl.t8.d((WebView) this.first, (String) this.second, (com.applovin.impl.x4) this.third);
                return;
            case 8:
                com.applovin.impl.u5.e((com.applovin.impl.u5) this.first, (com.applovin.impl.i5) this.second, (com.applovin.impl.h5.a) this.third);
                return;
            case 9:
                com.ironsource.sdk.controller.v.a((com.ironsource.sdk.controller.v) this.first, (Context) this.second, (CountDownLatch) this.third);
                return;
            case 10:
                // The first and third fields are both se objects, and their order decides which
                // one the method receives in each position.
                com.ironsource.wb.i((com.ironsource.se) this.first, (LevelPlayInitListener) this.second, (com.ironsource.se) this.third);
                return;
            case 11:
                // The fields are the Context, the init request and the listener, in that order.
                com.ironsource.wb.d((Context) this.first, (LevelPlayInitRequest) this.second, (LevelPlayInitListener) this.third);
                return;
            case 12:
                wb$a.b((LevelPlayInitListener) this.first, (com.ironsource.l5) this.second, (com.ironsource.se) this.third);
                return;
            case 13:
                com.applovin.impl.x2.I((MaxAdReviewListener) this.first, (String) this.second, (MaxAd) this.third);
                return;
            case 14:
                com.applovin.impl.x4.e((com.applovin.impl.x4) this.first, (Executor) this.second, (com.applovin.impl.x4.b) this.third);
                return;
            // Kind 15 and every value outside 0 to 14 land on y1.a.
            default:
                com.applovin.impl.y1.a((com.applovin.impl.y1) this.first, (com.applovin.impl.b) this.second, (com.applovin.impl.x4) this.third);
                return;
        }
    }
}
