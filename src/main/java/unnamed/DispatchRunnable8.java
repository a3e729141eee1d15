package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.impl.mediation.MaxAdapterParametersImpl;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxSignalProvider;
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters;
import com.ironsource.B3;
import com.ironsource.mediationsdk.ISBannerSize;

import java.util.Map;

public final class DispatchRunnable8 implements Runnable {
    public final byte variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public DispatchRunnable8(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, byte b) {
        this.variant = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
    }

    @Override
    public final void run() {
        byte b = this.variant;
        Object obj = this.sixth;
        Object obj2 = this.fifth;
        Object obj3 = this.fourth;
        Object obj4 = this.third;
        Object obj5 = this.second;
        Object obj6 = this.first;
        switch (b) {
            case 0:
                ((AdInfo) obj6).applyEntry((ValueSlot) obj5, (ValueSlot) obj4, (Scheduler) obj3, (Scheduler) obj2, (Map.Entry) obj);
                return;
            case 1:
                MaxFullscreenAdImpl.q((MaxFullscreenAdImpl) obj6, (String) obj5, (String) obj4, (Activity) obj3, (ViewGroup) obj2, (AdLifecycle) obj);
                return;
            case 2:
                MediationServiceImpl.f((MediationServiceImpl) obj6, (com.applovin.impl.x4) obj5, (com.applovin.impl.mediation.h) obj4, (MaxAdapterParametersImpl) obj3, (com.applovin.impl.i5) obj2, (Activity) obj);
                return;
            case 3:
                com.applovin.impl.mediation.ads.a.b((String) obj6, (String) obj5, (MaxAdFormat) obj4, (String) obj3, (com.applovin.impl.sdk.l) obj2, (String) obj);
                return;
            case 4:
                com.applovin.impl.mediation.h.s((com.applovin.impl.mediation.h) obj6, (MaxSignalProvider) obj5, (MaxAdapterSignalCollectionParameters) obj4, (Activity) obj3, (com.applovin.impl.i5) obj2, (com.applovin.impl.x4) obj);
                return;
            default:
                com.ironsource.mediationsdk.j.b((com.ironsource.mediationsdk.o) obj6, (View) obj5, (ISBannerSize) obj4, (Context) obj3, (FrameLayout.LayoutParams) obj2, (B3) obj);
                return;
        }
    }
}
