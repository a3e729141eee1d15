/*
 * Registers the telephony method proxies under the service name "nativePhoneSlot" by passing
 * itself to ITelephonyProxy when the base hook asks for its methods.
 */
package unnamed;

import com.welrovex.chaos.plugin.hook.com.android.internal.telephony.ITelephonyProxy;

public final class NativePhoneSlotRecord extends ServiceProxyHook {
    public static final int SLOT_INDEX = 0;

    @Override
    public final String getServiceName() {
        return "nativePhoneSlot";
    }

    public NativePhoneSlotRecord(HookContext hookContext, String name) {
        super(hookContext, name);
    }

    @Override
    public final void registerMethods() {
        ITelephonyProxy.addMethodProxies(this);
    }
}
