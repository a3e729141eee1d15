package unnamed;

import android.text.TextUtils;

/** Key of a plugin process record: user, package and process name. */
public final class PluginProcessKey {
    public final int userId;
    public final String packageName;
    public final String processName;

    public PluginProcessKey(int userId, String packageName, String processName) {
        this.userId = userId;
        this.packageName = packageName;
        this.processName = processName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PluginProcessKey)) {
            return false;
        }
        PluginProcessKey other = (PluginProcessKey) o;
        return userId == other.userId && TextUtils.equals(packageName, other.packageName)
                && TextUtils.equals(processName, other.processName);
    }

    @Override
    public int hashCode() {
        int result = userId;
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        return 31 * result + (processName != null ? processName.hashCode() : 0);
    }

    @Override
    public String toString() {
        return userId + "|" + packageName + "|" + processName;
    }
}
