package unnamed;

import android.content.ComponentName;
import android.content.Intent;

/**
 * A small holder the engine fills in three ways: the caller of an account chooser (uid, binder),
 * a resolver's caller (pluginClient, resultTo), an unwrapped stub intent (target package/component/intent and user), and a task summary
 * (primary = base activity, secondary = top activity, payload = root intent, count).
 */
public final class FlowParams {
    public int userId;
    public int uid;
    public int count;
    public String pluginPackage;
    public Object pluginClient;
    public Object binder;
    public Object resultTo;
    public Object targetPackage;
    public Object targetComponent;
    public Object targetIntent;
    public Object primary;
    public Object secondary;
    public Object payload;

    public FlowParams(byte kind) {
    }

    public FlowParams(String targetPackage, ComponentName targetComponent, Intent targetIntent, int userId) {
        this.targetPackage = targetPackage;
        this.targetComponent = targetComponent;
        this.targetIntent = targetIntent;
        this.userId = userId;
    }
}
