package com.welrovex.chaos.tools.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.welrovex.chaos.os.CStub;

import java.util.Collection;

public class ProcessUtil {
    /** Stub processes declared in the manifest (ProviderStub/ActivityStub P0 .. P(n-1)). */
    public static int STUB_COUNT = 100;

    public static boolean isValidStubIndex(int index) {
        return index >= 0 && index < STUB_COUNT;
    }

    public static boolean isValidPid(int pid) {
        return isValidStubIndex(pid);
    }

    /** A process name beginning with ':' is private to the package. */
    public static String resolveProcessName(String processName, String packageName) {
        if (TextUtils.isEmpty(processName)) return packageName;
        if (processName.startsWith(":")) return packageName + processName;
        return processName;
    }

    public static String fixProcessName(String processName, String packageName) {
        return resolveProcessName(processName, packageName);
    }

    /** Starts the stub process of slot cPid by calling its provider; its reply carries stub.pid and stub.plugin.client. */
    public static Bundle startProcess(Context context, int userId, int cPid, String packageName, String processName) {
        String authority = CStub.getPluginProviderAuthority(cPid);
        if (authority == null) return null;
        Bundle extras = new Bundle();
        extras.putInt("stub.userId", userId);
        extras.putInt("stub.cpid", cPid);
        extras.putString("stub.plugin.package", packageName);
        extras.putString("stub.plugin.process", processName);
        try {
            return context.getContentResolver().call(Uri.parse("content://" + authority), "stub.init.process", null, extras);
        } catch (Exception e) {
            return null;
        }
    }

    /** The stub processes whose tasks are all gone are no longer kept in the foreground. */
    public static void onTasksRemoved(Collection<?> pids) {
    }
}
