package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * What the plugin process keeps for one activity started through a stub: who started it, and,
 * once it is created, the activity itself, its info and when it was launched.
 */
public class StubActivityRecord {
    // Package and activity class of the caller; either may be null when the start came from
    // outside the plugin.
    public final String callerPackageName;
    public final String callerActivityName;
    public Activity activity;
    public ActivityInfo activityInfo;
    // System.currentTimeMillis() when the activity was created; 0 until then.
    public long launchTime;
    // Set when the system relaunches the activity (configuration change).
    public boolean relaunching;

    public StubActivityRecord(String callerPackageName, String callerActivityName) {
        this.callerPackageName = callerPackageName;
        this.callerActivityName = callerActivityName;
    }

    @Override
    public String toString() {
        return "StubActivityRecord{caller=" + callerPackageName + "/" + callerActivityName + ", activity=" + activity + "}";
    }
}
