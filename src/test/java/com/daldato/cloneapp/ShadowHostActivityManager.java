package com.daldato.cloneapp;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * The host's ActivityManager as a phone's answers getProcessMemoryInfo, which Robolectric answers
 * with null: one Debug.MemoryInfo per pid asked. Every process of this host is this JVM, so each
 * gets the heap the JVM uses (in kB, as private dirty pages). Registered for the start command and
 * every test in robolectric.properties; the rest is Robolectric's own shadow.
 */
@Implements(ActivityManager.class)
public class ShadowHostActivityManager extends ShadowActivityManager {
    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Runtime jvm = Runtime.getRuntime();
        int usedKb = (int) ((jvm.totalMemory() - jvm.freeMemory()) / 1024);
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            infos[i].dalvikPrivateDirty = usedKb;
        }
        return infos;
    }
}
