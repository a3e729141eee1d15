package unnamed;

import android.text.TextUtils;

/** Key of per-package bookkeeping of one virtual user (start and access times). */
public final class UserPackageKey {
    public final int userId;
    public final String packageName;

    public UserPackageKey(int userId, String packageName) {
        this.userId = userId;
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserPackageKey)) {
            return false;
        }
        UserPackageKey other = (UserPackageKey) o;
        return userId == other.userId && TextUtils.equals(packageName, other.packageName);
    }

    @Override
    public int hashCode() {
        return 31 * userId + (packageName != null ? packageName.hashCode() : 0);
    }

    @Override
    public String toString() {
        return userId + "#" + packageName;
    }
}
