// Stand-in for Pine (top.canyie.pine), the ART method-hooking library, which Maven Central does not
// serve. Hooking a method needs ART and Pine's native part, neither of which exists on this host:
// hook() accepts the callback and the method keeps running unhooked.
package top.canyie.pine;

import java.lang.reflect.Member;

import top.canyie.pine.callback.MethodHook;

public final class Pine {

    private Pine() {
    }

    public static MethodHook.Unhook hook(Member method, MethodHook callback) {
        return callback.new Unhook(method);
    }

    public static void setJitCompilationAllowed(boolean allowed) {
    }

    public static void disableJitInline() {
    }

    public static void disableHiddenApiPolicy(boolean application, boolean platform) {
    }

    /** The state of one call of a hooked method, as the callbacks see it. */
    public static class CallFrame {
        public final Member method;
        public Object thisObject;
        public Object[] args;
        private Object result;
        private Throwable throwable;
        private boolean returnEarly;

        public CallFrame(Member method, Object thisObject, Object[] args) {
            this.method = method;
            this.thisObject = thisObject;
            this.args = args;
        }

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
            this.throwable = null;
            this.returnEarly = true;
        }

        public Throwable getThrowable() {
            return throwable;
        }

        public void setThrowable(Throwable throwable) {
            this.throwable = throwable;
            this.result = null;
            this.returnEarly = true;
        }

        public boolean isReturnEarly() {
            return returnEarly;
        }
    }
}
