package unnamed;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reads launcher badge counts written to known badge providers and forwards them.
 */
public final class BadgeInvocationHandler extends ActivityInfoHook {
    /**
     * Kind 0 inspects provider writes for badge counts. Kind 1 wraps provider calls with failure
     * recovery.
     */
    public final byte kind;
    public final ExternalProviderProxy delegateHolder;

    public BadgeInvocationHandler(ExternalProviderProxy provider) {
        super(false);
        this.kind = 1;
        this.delegateHolder = provider;
    }

    public BadgeInvocationHandler(byte kind, ExternalProviderProxy hookDelegate) {
        super();
        this.kind = kind;
        this.delegateHolder = hookDelegate;
    }

    @Override
    public boolean interceptMethod(Object who, Method method, Object[] args) {
        switch (this.kind) {
            case 0:
                String auth = this.delegateHolder.authority;
                super.interceptMethod(who, method, args);
                // Only calls whose third argument is a ContentValues are inspected. All other
                // calls go straight to the null result.
                if (args != null && args.length > 2 && args[2] != null) {
                    if (args[2] instanceof ContentValues) {
                        // Any exception while reading the values is swallowed, so the call still
                        // ends with the null result.
                        try {
                            ContentValues values = (ContentValues) args[2];
                            int flags = Constants.hookFlags;
                            // Each known badge authority stores package, component and count under
                            // its own column names.
                            if (TextUtils.equals("com.huawei.android.launcher.settings", auth)) {
                                String mPack = values.getAsString("package");
                                String mClass = values.getAsString("class");
                                Integer badge = values.getAsInteger("badgecount");
                                // A count is forwarded only when present, and only when the
                                // package column equals the plug package.
                                if (badge != null && TextUtils.equals(mPack, CRuntime.plugPackage)) {
                                    ProcessHook.getInstance().stopServiceByName(CRuntime.rangeStart, badge, CRuntime.plugPackage, mClass);
                                }

                            } else if (TextUtils.equals("com.teslacoilsw.notifier", auth)) {
                                // For this authority the tag column supplies the component name,
                                // and no package check is made.
                                String mPack = values.getAsString("tag");
                                Integer badge = values.getAsInteger("count");
                                if (badge != null) {
                                    Handler handler = CRuntime.mainHandler;
                                    ProcessHook.getInstance().stopServiceByName(CRuntime.rangeStart, badge, CRuntime.plugPackage, mPack);
                                }

                            } else if (TextUtils.equals("com.android.dlauncher.badge", auth)) {
                                String mPack = values.getAsString("package");
                                Integer badge = values.getAsInteger("count");
                                if (badge != null) {
                                    Handler handler = CRuntime.mainHandler;
                                    // No package check is made, and the component is passed as
                                    // null.
                                    ProcessHook.getInstance().stopServiceByName(CRuntime.rangeStart, badge, CRuntime.plugPackage, null);
                                }

                            } else if (TextUtils.equals("com.sec.badge", auth)) {
                                String mPack = values.getAsString("package");
                                String mClass = values.getAsString("class");
                                Integer badge = values.getAsInteger("badgecount");
                                if (badge != null && TextUtils.equals(mPack, CRuntime.plugPackage)) {
                                    ProcessHook.getInstance().stopServiceByName(CRuntime.rangeStart, badge, CRuntime.plugPackage, mClass);
                                }

                            } else if (TextUtils.equals("com.sonymobile.home.resourceprovider", auth)) {
                                String mPack = values.getAsString("package_name");
                                Integer badge = values.getAsInteger("badge_count");
                                if (badge != null && TextUtils.equals(mPack, CRuntime.plugPackage)) {
                                    // The package must equal the plug package. The component is
                                    // passed as null.
                                    ProcessHook.getInstance().stopServiceByName(CRuntime.rangeStart, badge, CRuntime.plugPackage, null);
                                }
                            }
                        } catch (Exception e) {
                        }

                    }
                }
                // The result is set to null and true is returned, whether or not a badge count was
                // found.
                setResult(null);
                return true;
            default:
                return super.interceptMethod(who, method, args);
        }
    }


    @Override
    public Object invokeProxy(Object who, Method method, Object[] args) {
        try {
            switch (this.kind) {
                case 1:
                    // Calls on a kind-1 handler are serialized on this instance.
                    synchronized (this) {
                        try {
                            return super.invokeProxy(who, method, args);
                        } catch (Throwable e) {
                            // Ignorable failures are reported with proxy name and authority, then
                            // answered with an empty result suited to the method.
                            if (ExceptionHandlerUtil.shouldIgnore(e)) {
                                ExceptionHandlerUtil.report(delegateHolder.proxyName + "#query#" + delegateHolder.authority, e);
                                return ExceptionHandlerUtil.emptyResult(method, args);
                            }
                            // If a failing call carries a Uri for one of the authorities below, it
                            // yields null instead of throwing.
                            int i = ServiceProxyHook.indexOfType(args, Uri.class, 0);
                            if (i >= 0) {
                                Uri uri = (Uri) args[i];
                                String auth = uri.getAuthority();
                                if ("com.google.android.gms.phenotype".equals(auth)) {
                                    return null;
                                }
                                if (auth.startsWith("com.huawei.hms")) {
                                    return null;
                                }
                            }
                            // Reflection wrappers are unwrapped so callers see the underlying
                            // exception. Any other failure yields null.
                            if (e instanceof InvocationTargetException) {
                                throw e.getCause();
                            }
                            return null;
                        }
                    }
                default:
                    return super.invokeProxy(who, method, args);
            }
        } catch (Throwable thrown) {
            // Checked throwables are rethrown unchanged, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates as is. The return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
