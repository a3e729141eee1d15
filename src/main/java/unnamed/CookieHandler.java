/*
 * Handles one ad message map in one of three ways chosen by type. Type 0 starts a background load
 * when a config flag allows it. Type 1 sets a render-in-browser mode from a string value. Any
 * other type writes or clears WebView cookies for a configured URL. handle casts the target to the
 * class its mode needs, so the type and target given to the constructor must match.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.HashMap;
import java.util.List;

public final class CookieHandler implements AdMessageHandler {
    public final byte type;
    public final Object target;

    /**
     * The context form always selects the cookie mode, using the manager obtained from the
     * context; handle does nothing if that manager is null.
     */
    public CookieHandler(Context context) {
        this.type = 2;
        this.target = zzt.zzf().zza(context);
    }

    public CookieHandler(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override  // unnamed.AdMessageHandler
    public final void handle(HashMap map) {
        switch(this.type) {
            case 0: {
                FeatureFlag enabledFlag = AdConfigKeys.BACKGROUND_TASK_ENABLED;
                if(((Boolean)zzba.zzc().a(enabledFlag)).booleanValue()) {
                    // Any failure of the load is caught and ignored on the shared executor, so
                    // this handler neither waits for the load nor sees its errors.
                    Preconditions5.catching(FutureWrappers.from(((AsyncLoader)this.target).load(true)), Throwable.class, ErrorFallbacks.IGNORE, AdConfigHolder.EXECUTOR);
                }
                return;
            }
            case 1: {
                String renderInBrowser = (String)map.get("render_in_browser");
                if(!TextUtils.isEmpty(renderInBrowser)) {
                    try {
                        // parseBoolean gives true only for "true" in any letter case; any other
                        // non-empty text gives false.
                        boolean enabled = Boolean.parseBoolean(renderInBrowser);
                        ((RenderModeListener)this.target).setRenderInBrowser(enabled);
                    }
                    catch(Exception exception) {
                        Logger2.logError("Invalid render_in_browser state", exception);
                    }
                }
                return;
            }
            default: {
                CookieManager manager = (CookieManager)this.target;
                if(manager != null) {
                    String clear = (String)map.get("clear");
                    // Without a clear key the given cookie string is set as is; a missing or empty
                    // cookie does nothing.
                    if(clear == null) {
                        String cookie = (String)map.get("cookie");
                        if(!TextUtils.isEmpty(cookie)) {
                            FeatureFlag urlFlag = AdConfigKeys.COOKIE_URL;
                            manager.setCookie(((String)zzba.zzc().a(urlFlag)), cookie);
                        }
                    }
                    else {
                        FeatureFlag urlFlag = AdConfigKeys.COOKIE_URL;
                        String url = (String)zzba.zzc().a(urlFlag);
                        String cookies = manager.getCookie(url);
                        // A null cookie string means nothing is stored for the URL, so there is
                        // nothing to clear.
                        if(cookies == null) {
                            return;
                        }
                        // Re-set each cookie by its name followed by the configured suffix
                        List parts = GservicesLoader.on(new CharPredicate(';')).splitToList(cookies);
                        for(int i = 0; i < parts.size(); ++i) {
                            String part = (String)parts.get(i);
                            // For a part such as "a=1" only the first '=' piece, "a", is kept, and
                            // "a" plus the configured suffix is set again for the URL.
                            GservicesLoader splitter = GservicesLoader.on(new CharPredicate('='));
                            part.getClass();
                            SplitterIterator iterator = (SplitterIterator)((SplitStrategy)splitter.strategy).iterator(splitter, part);
                            if(!iterator.hasNext()) {
                                int length = String.valueOf(0).length() + 70;
                                String message = new StringBuilder(length)
                                        .append("position (0) must be less than the number of elements that remained (0)")
                                        .toString();
                                throw new IndexOutOfBoundsException(message);
                            }
                            String name = (String)iterator.next();
                            FeatureFlag suffixFlag = AdConfigKeys.COOKIE_CLEAR_SUFFIX;
                            String suffix = (String)zzba.zzc().a(suffixFlag);
                            manager.setCookie(url, String.valueOf(name).concat(String.valueOf(suffix)));
                        }
                    }
                }
                return;
            }
        }
    }
}
