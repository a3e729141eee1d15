package unnamed;

import java.lang.reflect.Method;

/**
 * Hook of one service call. Made with a value, it answers the call with that value without reaching
 * the service. Made with a kind, it fixes the call's arguments and lets the service answer: kind 2
 * (notification queries) and 4 (SMS token and SMSC calls) put the host package in place of the
 * caller's package (argument 0, resp. 1); kind 3 (releaseWakeLock) drops the lock from the power
 * hook's record of held locks.
 */
public class HookInvocationHandler2 extends BaseMethodHook {
    public final byte kind;
    public final Object result;
    public final PowerServiceHook powerHook;

    public HookInvocationHandler2(Object result) {
        this.kind = 0;
        this.result = result;
        this.powerHook = null;
    }

    public HookInvocationHandler2(byte kind) {
        this.kind = kind;
        this.result = null;
        this.powerHook = null;
    }

    public HookInvocationHandler2(PowerServiceHook powerHook, byte kind) {
        this.kind = kind;
        this.result = null;
        this.powerHook = powerHook;
    }

    @Override
    public boolean beforeInvoke(Object who, Method method, Object[] args) {
        switch (kind) {
            case 2:
                replacePkgArg(args, 0);
                return false;
            case 3:
                if (powerHook.workSourceMap != null && args != null && args.length > 0) {
                    synchronized (powerHook.workSourceMap) {
                        powerHook.workSourceMap.remove(args[0]);
                    }
                }
                return false;
            case 4:
                replacePkgArg(args, 1);
                return false;
            default:
                setResult(result);
                return true;
        }
    }
}
