/*
 * Listener contract for package lifecycle events; every callback receives only the affected
 * package name.
 */
package com.welrovex.chaos.host.pm;

public interface CPackageObserver {
    void onPackageAdded(String packagename);

    void onPackageRemoved(String packagename);

    void onPackageReplaced(String packagename);

    void onPackageChanged(String packagename);

    void onPackageInstalled(String packagename);
}
