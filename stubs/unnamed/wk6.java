// Stand-in for the ads SDK's /requestReload handler kept under its short name (wk6).
package unnamed;

import com.google.android.gms.ads.internal.util.zzbv;

public class wk6 {
    public final gz1 a;
    public final tk6 b;
    public final zzbv c;

    public wk6(gz1 factory, tk6 engine, zzbv controlEvent) {
        this.a = factory;
        this.b = engine;
        this.c = controlEvent;
    }
}
