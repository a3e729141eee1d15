/*
 * Lets one small object serve as the callback for many SDK listener interfaces. Each callback
 * method casts the stored target to the type its helper expects and forwards the call, with its
 * arguments, to a static helper on that type. Where one interface method has several possible
 * helpers, the variant byte picks the helper, so the variant and the target have to be chosen
 * together when the object is built. A mismatched target makes the cast throw ClassCastException.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.applovin.mediation.adapter.MaxAdapter;
import com.ironsource.A;
import com.ironsource.B;
import com.ironsource.D;
import com.ironsource.H;
import com.ironsource.Jc;

public final class CallbackAdapter implements MaxAdapter.OnCompletionListener, com.ironsource.fg, com.applovin.impl.x4.b, D, InsetsListener,
        com.vungle.ads.internal.ui.view.b, Jc, com.applovin.impl.c4.a, com.applovin.impl.v0.c, ValueFunction,
        com.applovin.impl.w3.b {
    /**
     * Only the three overloads that switch on it read this; the other methods ignore it.
     */
    public final byte variant;
    public final Object target;

    public CallbackAdapter(Object obj, byte b) {
        this.variant = b;
        this.target = obj;
    }

    @Override
    public final void a(boolean bl, Object object, Object object2) {
        byte by = this.variant;
        Object object3 = this.target;
        switch (by) {
            case 13:
                com.applovin.impl.x4.b((com.applovin.impl.x4.a) object3, bl, object, object2);
                break;
            case 12:
                com.applovin.impl.x4.c((Runnable) object3, bl, object, object2);
                break;
            case 3:
                com.applovin.impl.h6.e((com.applovin.impl.h6) object3, bl, (com.applovin.impl.t2) object, (Exception) object2);
                break;
            default:
                com.applovin.impl.y1.l((com.applovin.impl.y1) object3, bl, (Void) object, (Void) object2);
        }
    }

    @Override
    public final Object apply(Object object) {
        return com.applovin.impl.v7.e1((com.applovin.impl.v7) this.target, (com.applovin.impl.m5) object);
    }

    @Override
    public final InsetsState onApplyInsets(View view, InsetsState insetsState) {
        return com.vungle.ads.internal.ui.l.a((com.vungle.ads.internal.ui.l) this.target, view, insetsState);
    }

    @Override
    public final void onCompletion(MaxAdapter.InitializationStatus initializationStatus, String response) {
        com.applovin.impl.mediation.f.b((com.applovin.impl.x4) this.target, initializationStatus, response);
    }

    /**
     * Here the target is a Long, and it is passed to the y3 helper with the argument cast to Long.
     */
    @Override
    public final Object a(Object object) {
        return com.applovin.impl.y3.c((Long) this.target, (Long) object);
    }

    @Override
    public final void a(float f, float f2) {
        com.vungle.ads.internal.ui.view.m.a((com.vungle.ads.internal.ui.view.m) this.target, f, f2);
    }

    @Override
    public final void a(int n) {
        ((com.applovin.impl.r5) this.target).a(n);
    }

    @Override
    public final void a(Initializer f) {
        byte by = this.variant;
        Object object = this.target;
        switch (by) {
            case 1:
                com.ironsource.gg.d((com.ironsource.environment.thread.b) object, f);
                break;
            default:
                com.ironsource.gg.f((Handler) object, f);
        }
    }

    @Override
    public final void a(com.applovin.impl.v0.b b2) {
        com.applovin.impl.v0.a((com.applovin.impl.v0) this.target, b2);
    }

    @Override
    public final void a(boolean bl) {
        com.ironsource.o9.b((com.ironsource.o9) this.target, bl);
    }

    @Override
    public final A a(B b2, H jd) {
        byte by = this.variant;
        Object object = this.target;
        switch (by) {
            case 4:
                return com.ironsource.kc.l((com.ironsource.kc) object, b2, jd);
        }
        return com.ironsource.u6.c((com.ironsource.u6) object, b2, jd);
    }
}
