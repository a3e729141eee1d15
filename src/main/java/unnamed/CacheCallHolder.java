/*
 * Intercepts proxied service calls and, depending on the kind byte fixed at construction, either
 * answers them outright or edits their arguments and results. In beforeInvoke, a branch that calls
 * setResult and returns true supplies the answer itself, while returning false leaves the call to
 * continue, possibly with args changed in place. Kinds 0, 1, 3, 4 and 6 act only in beforeInvoke,
 * kind 5 acts in both methods, and kind 2 acts only in invoke. The target field is cast to
 * whatever object each kind needs, and kind 2 also overwrites it with the caller's package during
 * each call, guarded by locking on this.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Base64;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.IBinderImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class CacheCallHolder extends BaseMethodHook {
    /**
     * Selects the branch in both switch statements; kinds without a case of their own defer to the
     * superclass.
     */
    public final byte kind;
    /**
     * Meaning depends on kind; not final because kind 2 replaces it with a package string on every
     * call.
     */
    public Object target;

    /**
     * Kind 6 makes every intercepted call return the given object unchanged.
     */
    public CacheCallHolder(Object target) {
        this.kind = (byte)6;
        this.target = target;
    }

    @Override
    public boolean beforeInvoke(Object proxy, Method method, Object[] args) {
        int i;
        switch (this.kind) {
            case 0:
                String localPkg = ((Constants) this.target).packageName;
                try {
                    String action = null;
                    // Position of the method-name string in args: 1 normally, 2 or 3 when the
                    // respective version check holds; if args is too short or that slot is not a
                    // String, action stays null.
                    int index = 1;
                    if (VersionUtils.isPrimaryLauncher()) {
                        index = 2;
                    } else if (VersionUtils.isSecondaryLauncher()) {
                        index = 3;
                    }
                    if (args.length <= index || !(args[index] instanceof String)) {
                        action = null;
                    } else {
                        action = (String) args[index];
                    }
                    // The last argument must be a Bundle; any other type throws
                    // ClassCastException, which the catch below turns into a normal pass-through.
                    Bundle bundle = (Bundle) args[args.length - 1];
                    if (TextUtils.equals(localPkg, "com.android.badge")) {
                        // A count is applied only when no shortcut id is present, e.g.
                        // {app_badge_count=5} sets the badge to 5, but the same bundle with
                        // app_shortcut_custom_id set is ignored.
                        if (TextUtils.equals(action, "setAppBadgeCount") && bundle != null && (bundle.containsKey("app_shortcut_custom_id") ? bundle.get("app_shortcut_custom_id") : null) == null && bundle.containsKey("app_badge_count")) {
                            i = bundle.getInt("app_badge_count");
                            String className = bundle.getString("app_shortcut_class_name", "");
                            BadgeManager.getInstance().setBadgeCount(CRuntime.x, i, CRuntime.z, className);
                        }
                    } else if (TextUtils.equals(localPkg, "com.huawei.android.launcher.settings") || TextUtils.equals(localPkg, "com.hihonor.android.launcher.settings")) {
                        if (TextUtils.equals(action, "change_badge")) {
                            localPkg = bundle.getString("package");
                            // -1 marks a missing count, so no badge update happens in that case.
                            i = bundle.getInt("badgenumber", -1);
                            String className2 = bundle.getString("class");
                            if (i != -1) {
                                BadgeManager.getInstance().setBadgeCount(CRuntime.x, i, CRuntime.z, className2);
                            }
                        }
                    } else if (TextUtils.equals(localPkg, "com.android.dlauncher.badge")) {
                        i = bundle.getInt("count", -1);
                        if (i != -1) {
                            BadgeManager.getInstance().setBadgeCount(CRuntime.x, i, CRuntime.z, null);
                        }
                    }
                    // Once a package branch has run, even if nothing matched, the caller receives
                    // an empty Bundle and the real provider is not called.
                    setResult(new Bundle());
                    return true;
                } catch (Exception e) {
                    break;
                }
            case 1:
                IBinderImpl binderImpl = ((ServiceProxyHook) this.target).binderImpl;
                // With no stored binder the call passes through untouched.
                if (binderImpl != null) {
                    setResult(binderImpl);
                    return true;
                }
                break;
            case 3:
                PowerServiceHook hook = (PowerServiceHook) this.target;
                if (hook.enabled) {
                    IBinder wl = (IBinder) args[0];
                    synchronized (hook.workSourceMap) {
                        Long ws = (Long) ((PowerServiceHook) this.target).workSourceMap.get(wl);
                        // Collapses repeated calls per token: the first call for token T stores 0
                        // and proceeds; a second call for T finds 0 and is answered with null
                        // without reaching the service; a stored non-zero value is reset to 0 and
                        // also proceeds.
                        if (ws == null || ws.longValue() != 0) {
                            ((PowerServiceHook) this.target).workSourceMap.put(wl, 0L);
                        } else {
                            setResult(null);
                            return true;
                        }
                    }
                }
                break;
            case 4:
                // 8 random bytes as URL-safe base64 without padding or line breaks
                byte[] r = new byte[8];
                ((SecureRandom) this.target).nextBytes(r);
                setResult(Base64.encodeToString(r, 11));
                return true;
            case 5:
                String str = ((ProviderWrapper) this.target).packageName;
                // Each Uri argument is swapped for its host form when conversion succeeds;
                // failures leave the original Uri in place.
                if (args != null) {
                    int length = args.length;
                    for (i = 0; i < length; i++) {
                        if (args[i] instanceof Uri) {
                            try {
                                Uri host = ChaosFileProviderUtils.toHostUri((Uri) args[i]);
                                if (host != null) {
                                    args[i] = host;
                                }
                            } catch (Throwable th) {
                            }
                        }
                    }
                }
                if (!(args == null || args.length <= 0)) {
                    Object firstArg = args[0];
                    // A null or String first argument is treated as the calling package and
                    // replaced with this wrapper's package name.
                    if (firstArg == null || firstArg instanceof String) {
                        args[0] = str;
                    }
                }
                // When the first version check holds and the AttributionSource type resolved, a
                // matching first argument is rebuilt with this process's uid and the wrapper's
                // package.
                if (VersionUtils.isPrimaryLauncher() && args != null && args.length > 0 && args[0] != null) {
                    Class<?> cls = AttributionSourceReflector.TYPE;
                    if (cls == null) {
                        break;
                    }
                    if (cls.isInstance(args[0])) {
                        args[0] = CompatUtils.createAttributionSource(android.os.Process.myUid(), args[0], str);
                        break;
                    }
                }
                break;
            case 6:
                setResult(this.target);
                return true;
            default:
                return super.beforeInvoke(proxy, method, args);
        }
        return false;
    }

    /**
     * Kinds 2 and 5 wrap the real call; every other kind delegates directly.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (this.kind) {
            case 2:
                // The lock is needed because target is reused as scratch storage for the caller's
                // package across the whole call.
                synchronized (this) {
                    Object res = null;
                    StatusBarNotification notification;
                    // Keeps the caller's package for the record lookups, then substitutes the
                    // value the real service receives.
                    this.target = (String) args[0];
                    args[0] = CRuntime.g;
                    res = super.invoke(proxy, method, args);
                    if (res != null) {
                        ArrayList<StatusBarNotification> tmp = new ArrayList<>();
                        List<StatusBarNotification> notifications = ViewFinder.extractList(res);
                        int size = notifications != null ? notifications.size() : 0;
                        for (int i = 0; i < size; i++) {
                            notification = notifications.get(i);
                            if (notification != null) {
                                NotificationServiceClient client = NotificationServices.client();
                                NotificationKey key;
                                try {
                                    // A RemoteException is logged and treated as no record, which
                                    // drops that notification.
                                    key = ((NotificationRecordService) client.getService()).queryRecord(notification.getId(), notification.getTag(), (String) this.target);
                                } catch (RemoteException e1) {
                                    e1.printStackTrace();
                                    key = null;
                                }
                                // Only notifications with a matching record are kept, e.g. three
                                // returned with one match yields a one-element result.
                                if (key != null) {
                                    try {
                                        if (((String) this.target) != null) {
                                            // The private pkg, id and tag fields are rewritten by
                                            // reflection so the caller sees its own package and
                                            // the recorded id and tag; reflection failures are
                                            // logged but the notification is still kept.
                                            Field pkg = notification.getClass().getDeclaredField("pkg");
                                            pkg.setAccessible(true);
                                            pkg.set(notification, (String) this.target);
                                            Field id = notification.getClass().getDeclaredField("id");
                                            id.setAccessible(true);
                                            id.set(notification, key.id);
                                            Field tag = notification.getClass().getDeclaredField("tag");
                                            tag.setAccessible(true);
                                            tag.set(notification, key.tag);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    tmp.add(notification);
                                }
                            }
                        }
                        // Rebuilds a result of the same form as the service returned, containing
                        // only the kept notifications.
                        res = ViewFinder.rebuildResult(res, method, tmp);
                    }
                    return res;
                }
            case 5:
                synchronized (this) {
                    try {
                        Object res = super.invoke(proxy, method, args);
                        return res;
                    } catch (Throwable e2) {
                        // Suppressible failures are logged as providerName#methodName and replaced
                        // with a default result for the method; others are rethrown.
                        if (ExceptionHandlerUtil.isSuppressible(e2)) {
                            ExceptionHandlerUtil.logError(((ProviderWrapper) this.target).providerName + "#" + method.getName(), e2);
                            return ExceptionHandlerUtil.defaultResult(method, args);
                        }
                        throw e2;
                    }
                }
            default:
                return super.invoke(proxy, method, args);
        }
    }

    /**
     * Used by kinds that need a ServiceProxyHook target, such as kind 1.
     */
    public CacheCallHolder(ServiceProxyHook argumentUtils, byte kind) {
        this.kind = kind;
        this.target = argumentUtils;
    }

    /**
     * Only kind 4 gets a target, its own SecureRandom; every other kind starts with target null.
     */
    public CacheCallHolder(byte kind) {
        this.kind = kind;
        switch (this.kind) {
            case 4:
                this.target = new SecureRandom();
                return;
            default:
                return;
        }
    }
}
