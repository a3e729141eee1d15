/*
 * Answers launcher badge content-provider calls with synthetic results and turns the badge counts
 * the hosted process posts into CActivityManager.updateComponentState calls. The authority given
 * at construction decides how arguments are read. Query returns an empty MatrixCursor, and update
 * always reports one row. Insert and call parse the key names each authority uses for package,
 * class and count. Each recognised count is recorded against CRuntime.userId and getProcessName().
 * The public static authority strings are the values the Insert and Call branches compare the
 * authority against.
 */
package com.welrovex.chaos.plugin.hook.android.content.provider;

import android.content.ContentValues;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.IInterface;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.ipc.CActivityManager;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.Method;

public class BadgeProviderProxy extends IExternalProviderProxy {

    /**
     * These are public, non-final statics; the handlers compare against their current values with
     * TextUtils.equals.
     */
    public static String badgeAuthority = "com.android.badge";
    public static String huaweiAuthority = "com.huawei.android.launcher.settings";
    public static String honorAuthority = "com.hihonor.android.launcher.settings";
    public static String dLauncherAuthority = "com.android.dlauncher.badge";
    public static String samsungAuthority = "com.sec.badge";
    public static String sonyAuthority = "com.sonymobile.home.resourceprovider";
    public static String teslaCoilAuthority = "com.teslacoilsw.notifier";

    public BadgeProviderProxy(IInterface delegateObj, String authority) {
        super(delegateObj, authority, "BadgeProviderProxy");
    }

    @Override
    public void addMethodProxies() {
        // The inherited proxies are registered first and the four badge handlers after them, so on
        // a map these replace any same-named entry.
        super.addMethodProxies();
        methodProxies.put("query", new Query());
        methodProxies.put("update", new Update());
        methodProxies.put("insert", new Insert());
        methodProxies.put("call", new Call());
    }

    private class Query extends ProviderCommonProxy {
        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
            boolean ret = super.beforeInvoke(receiver, method, args);
            // With at least three arguments the real query is not used. args[2] is read as the
            // projection, and a missing, non-array or empty projection falls back to a single _id
            // column.
            if (args != null && args.length >= 3) {
                ret = true;
                String[] projection = null;
                Object object = args[2];
                if (object != null && object instanceof String[]) {
                    projection = (String[]) object;
                    if (projection.length == 0) {
                        projection = new String[]{"_id"};
                    }
                }
                if (projection == null) {
                    projection = new String[]{"_id"};
                }
                // Example: a projection of {"_id","count"} gives a cursor with those two columns
                // and zero rows; the 1 is only the initial capacity.
                MatrixCursor cursor = new MatrixCursor(projection, 1);
                setResult(cursor);
            }
            // With fewer than three arguments, the superclass decision is returned unchanged.
            return ret;
        }
    }

    private class Update extends ProviderCommonProxy {
        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
            // No argument is inspected; every update reports one affected row, so the caller sees
            // success without any provider behind it.
            setResult(1);
            return true;
        }
    }

    private class Insert extends ProviderCommonProxy {
        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
            super.beforeInvoke(receiver, method, args);
            // ContentValues is expected at args[2]; fewer arguments or another type make the
            // insert a no-op that still ends with setResult(null).
            if (args != null && args.length > 2) {
                Object object = args[2];
                if (object != null && object instanceof ContentValues) {
                    try {
                        ContentValues contentValues = (ContentValues) object;
                        // The branches keyed by package/badgecount and by package_name/badge_count
                        // record only when the package equals getProcessName(), so counts posted
                        // for another package are dropped. The count-only branches record for the
                        // current process regardless.
                        if (TextUtils.equals(huaweiAuthority, authority)) {
                            String pkgName = contentValues.getAsString("package");
                            String className = contentValues.getAsString("class");
                            Integer number = contentValues.getAsInteger("badgecount");
                            // Example: package equal to the process name and badgecount 5 records
                            // 5 for that class. getAsInteger yields null when the key is absent or
                            // not convertible, and then nothing is recorded.
                            if (number != null && TextUtils.equals(pkgName, getProcessName())) {
                                getProcessName();
                                CActivityManager.getInstance().updateComponentState(CRuntime.userId, getProcessName(),
                                        className, number);
                            }
                        } else if (TextUtils.equals(teslaCoilAuthority, authority)) {
                            // The tag value goes in the argument position where other branches
                            // pass a class name.
                            String tag = contentValues.getAsString("tag");
                            Integer number = contentValues.getAsInteger("count");
                            if (number != null) {
                                getProcessName();
                                CActivityManager.getInstance().updateComponentState(CRuntime.userId, getProcessName(),
                                        tag, number);
                            }
                        } else if (TextUtils.equals(dLauncherAuthority, authority)) {
                            String pkgName = contentValues.getAsString("package");
                            Integer number = contentValues.getAsInteger("count");
                            if (number != null) {
                                getProcessName();
                                // No class name is available in this layout, so null is passed in
                                // that position.
                                CActivityManager.getInstance().updateComponentState(CRuntime.userId, getProcessName(),
                                        null, number);
                            }
                        } else if (TextUtils.equals(samsungAuthority, authority)) {
                            String pkgName = contentValues.getAsString("package");
                            String className = contentValues.getAsString("class");
                            Integer number = contentValues.getAsInteger("badgecount");
                            if (number != null && TextUtils.equals(pkgName, getProcessName())) {
                                getProcessName();
                                CActivityManager.getInstance().updateComponentState(CRuntime.userId, getProcessName(),
                                        className, number);
                            }
                        } else if (TextUtils.equals(sonyAuthority, authority)) {
                            String pkgName = contentValues.getAsString("package_name");
                            Integer number = contentValues.getAsInteger("badge_count");
                            if (number != null && TextUtils.equals(pkgName, getProcessName())) {
                                getProcessName();
                                CActivityManager.getInstance().updateComponentState(CRuntime.userId, getProcessName(),
                                        null, number);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // Whatever setResult returns is passed back as this handler's answer.
            return setResult(null);
        }
    }

    private class Call extends MethodProxy {
        @Override
        public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
            try {
                // Position of the method name argument differs between platform versions
                int extraIndex;
                // Example: on S the method name is args[2], on R args[3], and below R args[1]. A
                // non-String there leaves methodName null, which matches none of the named checks
                // below.
                if (BuildCompat.isS()) {
                    extraIndex = 2;
                } else if (BuildCompat.isR()) {
                    extraIndex = 3;
                } else {
                    extraIndex = 1;
                }
                String methodName = null;
                if (args.length > extraIndex && args[extraIndex] instanceof String) {
                    methodName = (String) args[extraIndex];
                }
                // The extras Bundle is always taken from the last argument; a non-Bundle there
                // throws and ends in the catch.
                Bundle extra = (Bundle) args[args.length - 1];

                String useAuthority = authority;
                // For this authority only setAppBadgeCount is honoured, and it is skipped whenever
                // app_shortcut_custom_id maps to a non-null value.
                if (TextUtils.equals(authority, badgeAuthority)) {
                    if (TextUtils.equals(methodName, "setAppBadgeCount") && extra != null) {
                        Object miuiNoBadge = null;
                        if (extra.containsKey("app_shortcut_custom_id")) {
                            miuiNoBadge = extra.get("app_shortcut_custom_id");
                        }
                        if (miuiNoBadge == null) {
                            if (extra.containsKey("app_badge_count")) {
                                // getInt returns 0 if the value is not an int, and an absent class
                                // name becomes an empty string rather than null.
                                int cnt = extra.getInt("app_badge_count");
                                String className = extra.getString("app_shortcut_class_name", "");
                                getProcessName();
                                CActivityManager.getInstance().updateComponentState(CRuntime.userId, getProcessName(),
                                        className, cnt);
                            }
                        }
                    }
                } else if (TextUtils.equals(authority, huaweiAuthority) || TextUtils.equals(authority, honorAuthority)) {
                    if (TextUtils.equals(methodName, "change_badge")) {
                        String pkgName = extra.getString("package");
                        // -1 doubles as the "not present" marker, so a badgenumber of -1 is also
                        // ignored.
                        int badgeCount = extra.getInt("badgenumber", -1);
                        String className = extra.getString("class");
                        if (badgeCount != -1) {
                            getProcessName();
                            CActivityManager.getInstance().updateComponentState(CRuntime.userId, getProcessName(),
                                    className, badgeCount);
                        }
                    }
                } else if (TextUtils.equals(authority, dLauncherAuthority)) {
                    // This branch does not look at the method name; any call whose extras carry a
                    // count updates the badge.
                    int badgeCount = extra.getInt("count", -1);
                    if (badgeCount != -1) {
                        getProcessName();
                        CActivityManager.getInstance().updateComponentState(CRuntime.userId, getProcessName(),
                                null, badgeCount);
                    }
                }
                // Every call that gets here, including unmatched authorities and method names,
                // receives an empty Bundle as its result.
                return setResult(new Bundle());
            } catch (Exception e) {
            }
            // Reached only after an exception in the block above, which hands the call to the
            // inherited MethodProxy handling.
            return super.beforeInvoke(receiver, method, args);
        }
    }
}
