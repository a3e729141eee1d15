package unnamed;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The package service's record of one clone: user, package, name, install time, hidden flag, the
 * enabled state of components it changed (by class name) and the activities it has launched.
 */
public final class PluginRecord {
    public int userId;
    public String pkg;
    public String name;
    public long time;
    public boolean hidden;
    public HashMap componentsState = new HashMap();
    public HashSet activities = new HashSet();

    public PluginRecord() {
    }

    public PluginRecord(PluginLiteInfo info) {
        this.userId = info.userId;
        this.pkg = info.pkg;
        this.name = info.name;
        this.time = info.time;
        this.hidden = info.hidden;
    }
}
