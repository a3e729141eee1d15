/*
 * Mutable holder for one badge update: package name, class name and count. OemBader.parseIntent
 * fills it and BadgeProxy.updateBadge reads it; fields stay null and 0 when the intent lacked
 * them.
 */
package com.welrovex.chaos.plugin.hook.android.content.badge;

public class CBadgeInfo {
    private String packageName;
    private String className;
    private int count;

    public int getCount() {
        return count;
    }

    public String getClassName() {
        return className;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
