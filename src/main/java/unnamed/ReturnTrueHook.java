package unnamed;

import top.canyie.pine.Pine;
import top.canyie.pine.callback.MethodHook;

public final class ReturnTrueHook extends MethodHook {
    @Override // top.canyie.pine.callback.MethodHook
    public final void beforeCall(Pine.CallFrame callFrame) throws Throwable {
        callFrame.setResult(Boolean.TRUE);
        super.beforeCall(callFrame);
    }
}
