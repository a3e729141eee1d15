/*
 * Hook handler with two behaviours, chosen by the constructor used. The int constructor gives kind
 * 0: it forwards invoke to the parent, and any exception becomes a result of 0. The no-argument
 * constructor gives kind 1: it runs the parent's before-check but always returns false. After the
 * call it replaces the result with an override from a located service when one exists for
 * CRuntime.plugPackage.
 */
package unnamed;

import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.Method;

public final class AppSettingsHook extends AttributionSourceHook {
    // 1 for the no-argument variant, 0 for the indexed one
    public final byte kind;

    public AppSettingsHook(int i) {
        super((byte) 0, i);
        this.kind = 0;
    }

    @Override // unnamed.AttributionSourceHook, unnamed.HookHandler
    public Object invoke(Object obj, Method method, Object[] objArr) {
        switch (this.kind) {
            case 0:
                {
                    Object obj2;
                    try {
                        obj2 = super.invoke(obj, method, objArr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Autoboxes to Integer 0, so the caller receives an Integer whatever
                        // return type the method declares.
                        obj2 = 0;
                    }
                    return obj2;
                }
            default:
                return super.invoke(obj, method, objArr);
        }
    }

    @Override // unnamed.AttributionSourceHook, unnamed.HookHandler
    public Object afterInvoke(Object obj, Method method, Object[] objArr, Object obj2) {
        switch (this.kind) {
            case 1:
                try {
                    // Any failure here, including a failed cast of the service, is printed and the
                    // original result is kept.
                    AppSettings2 appSettings2 = (AppSettings2) ServiceLocator.get().getService();
                    if (appSettings2.hasOverride(CRuntime.plugPackage)) {
                        String override = appSettings2.getOverride();
                        // A null override leaves the result as it was.
                        if (override != null) {
                            obj2 = override;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return obj2;
            default:
                return obj2;
        }
    }

    public AppSettingsHook() {
        super();
        this.kind = 1;
    }

    @Override // unnamed.AttributionSourceHook, unnamed.HookHandler
    public boolean beforeInvoke(Object obj, Method method, Object[] objArr) {
        switch (this.kind) {
            case 1:
                // The parent's answer is ignored; it is called only for what it does.
                super.beforeInvoke(obj, method, objArr);
                return false;
            default:
                return super.beforeInvoke(obj, method, objArr);
        }
    }
}
