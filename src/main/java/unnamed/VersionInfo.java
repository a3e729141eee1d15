/*
 * Comparable version value with a shared CURRENT instance; ordering, equality and hashing all use
 * only versionCode, while toString returns a fixed display string.
 */
package unnamed;

public final class VersionInfo implements Comparable {
    public static final VersionInfo CURRENT = new VersionInfo();
    public final int versionCode;

    public VersionInfo() {
        this.versionCode = 131594;
    }

    @Override
    public final String toString() {
        return "2.2.10";
    }

    @Override
    public final int compareTo(Object obj) {
        VersionInfo versionInfo = (VersionInfo) obj;
        // getClass forces a NullPointerException on a null argument before the subtraction.
        versionInfo.getClass();
        // The sign of the difference gives the order; since the constructor always sets the same
        // code, any two instances compare as 0.
        return this.versionCode - versionInfo.versionCode;
    }

    @Override
    public final int hashCode() {
        return this.versionCode;
    }

    @Override
    public final boolean equals(Object obj) {
        VersionInfo versionInfo;
        if (this == obj) {
            return true;
        }
        if (obj instanceof VersionInfo) {
            versionInfo = (VersionInfo) obj;
        } else {
            versionInfo = null;
        }
        if (versionInfo == null || this.versionCode != versionInfo.versionCode) {
            return false;
        }
        return true;
    }
}
