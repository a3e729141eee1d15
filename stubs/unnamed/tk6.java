// Stand-in for the ads SDK's offscreen JavaScript engine kept under its short name (tk6): a = its
// web view (null until created), q = register a message handler by name, x = run on the UI thread.
package unnamed;

import com.google.android.gms.ads.internal.util.zzs;

import java.util.HashMap;

public class tk6 {
    public nv6 a;
    public final HashMap<String, Object> handlers = new HashMap<>();

    public void q(String name, Object handler) {
        handlers.put(name, handler);
    }

    public static void x(Runnable runnable) {
        zzs.zza.post(runnable);
    }
}
