/*
 * Pine method hook that, after a hooked call on a ClassLoader returns, starts a named thread that
 * runs a type-18 task with that loader.
 */
package unnamed;

import top.canyie.pine.Pine;
import top.canyie.pine.callback.MethodHook;

public final class ClassLoaderHook extends MethodHook {
    @Override  // top.canyie.pine.callback.MethodHook
    public final void afterCall(Pine.CallFrame frame) throws Throwable {
        try {
            Object thisObject = frame.thisObject;
            if(thisObject instanceof ClassLoader) {
                Thread thread = new Thread(new TaskRunnable3(((ClassLoader)thisObject), ((byte)18)), "dexguard-fix");
                thread.start();
            }
        }
        catch(Throwable ignored) {
        }
        // Errors while starting the thread are swallowed, so super.afterCall still runs.
        super.afterCall(frame);
    }
}
