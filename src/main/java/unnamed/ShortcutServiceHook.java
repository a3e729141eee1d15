/*
 * Intercepts calls on a proxied shortcut service by registering a handler per method name, most
 * built around a fixed result such as an empty wrapped list, a Boolean, a new Intent or null.
 * rebuildShortcut goes the other way: from a ShortcutInfo whose intent carries marker extras, it
 * builds a fresh ShortcutInfo with the inner id, icon, labels, target activity, original intent
 * and categories. getFeatureName reports this hook set as "shortcut".
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.text.TextUtils;
import android.util.ArraySet;

import java.util.ArrayList;

public final class ShortcutServiceHook extends ServiceProxyHook {
    @Override
    public final void registerHooks() {
        addHook("getManifestShortcuts", new ProxyInvocationHandler(FormatUtil.wrapList(new ArrayList()),(byte) 2));
        addHook("getDynamicShortcuts", new ProxyInvocationHandler(FormatUtil.wrapList(new ArrayList()),(byte) 2));
        addHook("setDynamicShortcuts", new ProxyInvocationHandler(Boolean.FALSE,(byte) 2));
        addHook("addDynamicShortcuts", new ProxyInvocationHandler(Boolean.TRUE,(byte) 2));
        addHook("createShortcutResultIntent", new ProxyInvocationHandler(new Intent(),(byte) 2));
        addHook("disableShortcuts", new ProxyInvocationHandler((Object) null,(byte) 2));
        addHook("enableShortcuts", new ProxyInvocationHandler((Object) null,(byte) 2));
        addHook("getRemainingCallCount", new MimeGroupHook((byte) 17,0));
        addHook("getRateLimitResetTime", new MimeGroupHook((byte) 17,0));
        addHook("getIconMaxDimensions", new MimeGroupHook((byte) 17,0));
        addHook("getMaxShortcutCountPerActivity", new MimeGroupHook((byte) 17,0));
        addHook("reportShortcutUsed", new ProxyInvocationHandler((Object) null,(byte) 2));
        addHook("onApplicationActive", new ProxyInvocationHandler((Object) null,(byte) 2));
        addHook("pushDynamicShortcut", new ProxyInvocationHandler((Object) null,(byte) 2));
        addHook("removeAllDynamicShortcuts", new ProxyInvocationHandler((Object) null,(byte) 2));
        addHook("removeDynamicShortcuts", new ProxyInvocationHandler((Object) null,(byte) 2));
        addHook("removeLongLivedShortcuts", new ProxyInvocationHandler((Object) null,(byte) 2));
        addHook("isRequestPinItemSupported", new ProxyInvocationHandler(Boolean.FALSE,(byte) 2));
        addHook("requestPinShortcut", new PinShortcutHook(Boolean.FALSE,(byte) 2));
        addHook("getPinnedShortcuts", new CanInstallHook((byte) 3,0));
        addHook("updateShortcuts", new ProxyInvocationHandler(Boolean.TRUE,(byte) 2));
        addHook("getShortcuts", new ProxyInvocationHandler(FormatUtil.wrapList(new ArrayList()),(byte) 2));
        addHook("hasShareTargets", new MimeGroupHook((byte) 17,0));
        // When VersionUtils.isNewerApi() is true, getShareTargets gets the same empty-list handler
        // as getShortcuts; otherwise the empty list goes to HookInvocationHandler2.
        addHook("getShareTargets", VersionUtils.isNewerApi() ? new ProxyInvocationHandler(FormatUtil.wrapList(new ArrayList()),(byte) 2) : new HookInvocationHandler2(FormatUtil.wrapList(new ArrayList())));
    }

    @Override
    public final String getFeatureName() {
        return "shortcut";
    }

    /**
     * Returns null unless the shortcut has an intent whose "_chaos_|_pkg_" extra equals
     * packageName, so shortcuts of other packages produce no result.
     */
    public static ShortcutInfo rebuildShortcut(Application context, ShortcutInfo shortcut, String packageName) {
        try {
            Intent intent = shortcut.getIntent();
            if (intent == null || !TextUtils.equals(intent.getStringExtra("_chaos_|_pkg_"), packageName)) {
                return null;
            }
            String shortcutId = shortcut.getId();
            // The new id is the text after the first '@': "x@home" becomes "home", while an id
            // with no '@' gives indexOf -1, so the whole id is kept.
            String infoKey = shortcutId.substring(shortcutId.indexOf("@") + 1);
            FluentReflector fieldAccessor = new FluentReflector(shortcut);
            // The icon is read reflectively from the mIcon field; a null icon leaves the builder
            // without one.
            Icon icon = (Icon) fieldAccessor.getFieldValue("mIcon");
            String newShortcutIntent = intent.getStringExtra("_chaos_|_uri_");
            // A missing or empty "_chaos_|_uri_" extra means no intent is set; otherwise the
            // string is parsed with no flags, and a malformed one throws, to be rethrown below.
            Intent shortcutIntent = TextUtils.isEmpty(newShortcutIntent) ? null : Intent.parseUri(newShortcutIntent, 0);
            ComponentName componentName = (ComponentName) intent.getParcelableExtra("_chaos_|activity");
            String categories = intent.getStringExtra("_chaos_|categories");
            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, infoKey);
            if (icon != null) {
                builder.setIcon(icon);
            }
            if (shortcut.getLongLabel() != null) {
                builder.setLongLabel(shortcut.getLongLabel());
            }
            if (shortcut.getShortLabel() != null) {
                builder.setShortLabel(shortcut.getShortLabel());
            }
            if (componentName != null) {
                builder.setActivity(componentName);
            }
            if (shortcutIntent != null) {
                builder.setIntent(shortcutIntent);
            }
            ArraySet<String> newCategories;
            if (categories != null) {
                // Splitting "a,b,a" yields a set of "a" and "b"; an empty extra "" gives a set
                // holding one empty string.
                String[] categoriesArr = categories.split(",");
                newCategories = new ArraySet<>();
                for (String str : categoriesArr) {
                    newCategories.add(str);
                }
            } else {
                newCategories = null;
            }
            if (newCategories != null) {
                builder.setCategories(newCategories);
            }
            return builder.build();
        } catch (Throwable thrown) {
            // sneakyThrow itself throws, so the original exception, checked or not, propagates
            // unchanged; the throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    public ShortcutServiceHook(ServiceStub stub, String serviceName) {
        super(stub, serviceName);
    }

    // Rethrows checked exceptions (such as from Intent.parseUri) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and thrown escapes as itself; the
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
