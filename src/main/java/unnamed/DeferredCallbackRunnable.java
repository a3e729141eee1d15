package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinAd;
import com.ironsource.wb$a;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

import java.util.Map;

public final class DeferredCallbackRunnable implements Runnable {

    public final Object third;
    // selects which callback run() dispatches to
    public final byte kind;
    public final Object second;
    public final Object fourth;
    public final Object first;
    public final Object target;

    @Override
    public final void run() {
        byte kind;
        kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        switch (kind) {
            case 0:
                EventServiceImpl.b((EventServiceImpl)target, (String)first, (Map)second, (Map)third, (Map)fourth);
                return;
            case 1:
                MediationServiceImpl.c((MediationServiceImpl)target, (com.applovin.impl.g3)first, (Map)second, (Map)third, (Activity)fourth);
                return;
            case 2:
                com.applovin.impl.f1.a((com.applovin.impl.f1)target, (View)first, (FrameLayout)second, (ViewTreeObserver)third, (ViewLayoutListener)fourth);
                return;
            case 3:
                com.applovin.impl.l6.e((com.applovin.impl.l6)target, (String)first, (com.applovin.impl.c3)second, (Activity)third, (MaxAdFormat)fourth);
                return;
            case 4:
                com.applovin.impl.r2.f((com.applovin.impl.r2)target, (AdDisplayCallback)first, (AppLovinAd)second, (ViewGroup)third, (Activity)fourth);
                return;
            case 5:
                wb$a.c((LevelPlayInitRequest)target, (com.ironsource.qe)first, (Context)second, (com.ironsource.l5)third, (LevelPlayInitListener)fourth);
                return;
            default:
                com.vungle.ads.internal.ui.x.a((com.vungle.ads.internal.ui.view.n)target, (String)first, (com.vungle.ads.internal.ui.x)second, (WebView)third, (Uri)fourth);
        }
    }

    public DeferredCallbackRunnable(Object target, Object first, Object second, Object third, Object fourth, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
