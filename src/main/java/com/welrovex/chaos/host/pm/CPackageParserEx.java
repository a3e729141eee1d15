/*
 * Host-side package helpers: a requested-permission check that asks either the sandbox package
 * manager or the device's, two comparators for ordering providers and resolve results, and a
 * service query through the device's package manager.
 */
package com.welrovex.chaos.host.pm;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CPackageLite;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class CPackageParserEx {
    /**
     * Taken from CRuntime.context when the instance is created, so that context must already be
     * set.
     */
    PackageManager packageManager = CRuntime.context.getPackageManager();
    private static final Comparator resolveInfoComparator = new ResolveInfoComparator();


    /**
     * An independent package is looked up in CPackageManagerService with its own userId and name,
     * and any other package by realPkgName on the device. The match is an exact string comparison,
     * and an unknown package yields false.
     */
    public boolean hasRequestedPermission(CPackageLite packageLite, String perm, String realPkgName) {
        try {
            PackageInfo packageInfo;
            if (packageLite.independent) {
                packageInfo = CPackageManagerService.getInstance().getPackageInfo(packageLite.userId, packageLite.packageName, PackageManager.GET_PERMISSIONS);
            } else {
                packageInfo = packageManager.getPackageInfo(realPkgName, PackageManager.GET_PERMISSIONS);
            }
            if (packageInfo != null && packageInfo.requestedPermissions != null) {
                for (String permission : packageInfo.requestedPermissions) {
                    if(permission.equals(perm)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sorts higher initOrder first, for example 5 before 1; equal values compare as 0.
     */
    public static class ProviderInfoComparator implements Comparator<ProviderInfo> {

        @Override
        public int compare(ProviderInfo providerInfo, ProviderInfo providerInfo2) {
            int initOrder = providerInfo.initOrder;
            int initOrder2 = providerInfo2.initOrder;
            if (initOrder != initOrder2) {
                return initOrder > initOrder2 ? -1 : 1;
            }
            return 0;
        }
    }

    /**
     * Orders by priority, then preferredOrder, both descending, then default entries first, then
     * higher match first; the first difference decides.
     */
    public static class ResolveInfoComparator implements Comparator<ResolveInfo> {

        ResolveInfoComparator() {
        }

        @Override
        public int compare(ResolveInfo resolveInfo, ResolveInfo resolveInfo2) {
            int priority = resolveInfo.priority;
            int priority2 = resolveInfo2.priority;
            if (priority != priority2) {
                return priority > priority2 ? -1 : 1;
            }
            int preferredOrder = resolveInfo.preferredOrder;
            int preferredOrder2 = resolveInfo2.preferredOrder;
            if (preferredOrder != preferredOrder2) {
                return preferredOrder > preferredOrder2 ? -1 : 1;
            }
            boolean isDefault = resolveInfo.isDefault;
            if (isDefault != resolveInfo2.isDefault) {
                return isDefault ? -1 : 1;
            }
            int match = resolveInfo.match;
            int match2 = resolveInfo2.match;
            if (match == match2) {
                return 0;
            }
            return match > match2 ? -1 : 1;
        }
    }

    /**
     * A null result from the package manager becomes an empty list, so callers can iterate without
     * a null check.
     */
    public List queryServices(Intent intent, int flag, Set disableActivityList) {
        List<ResolveInfo> list = packageManager.queryIntentServices(intent, flag);
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

}
