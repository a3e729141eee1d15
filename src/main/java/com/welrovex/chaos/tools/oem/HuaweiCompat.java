package com.welrovex.chaos.tools.oem;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.utils.Reflect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ref.android.app.ContextImpl;
import ref.android.app.LoadedApkHuaWei;
import ref.android.rms.resource.ReceiverResourceLP;
import ref.android.rms.resource.ReceiverResourceM;
import ref.android.rms.resource.ReceiverResourceN;

/**
 * Puts the host package on the receiver-resource whitelist kept on the host's loaded APK. It
 * returns without change when the reflected field is absent or the host context has no package
 * info.
 */
public class HuaweiCompat {
    public static void applyWhiteList() {
        if (LoadedApkHuaWei.mReceiverResource == null) {
            return;
        }
        Object loadedApk = ContextImpl.mPackageInfo.get(CRuntime.hostContext);
        String packageName = CRuntime.hostPackageName;
        if (loadedApk == null || LoadedApkHuaWei.mReceiverResource == null) {
            return;
        }
        Object mReceiverResource = LoadedApkHuaWei.mReceiverResource.get(loadedApk);
        if (mReceiverResource != null) {
            if (BuildCompat.isPie()) {
                Reflect on = Reflect.on(mReceiverResource);
                // The map is keyed by integer, and key 0 is the list used here. A missing list is
                // created and stored so the add below takes effect.
                Map<Integer, List<String>> whiteListMap = (Map) on.get("mWhiteListMap");
                if (whiteListMap != null) {
                    List<String> whiteList = whiteListMap.get(0);
                    if (whiteList == null) {
                        whiteList = new ArrayList<>();
                        whiteListMap.put(0, whiteList);
                    }
                    // There is no duplicate check, so each call adds the host package again.
                    whiteList.add(packageName);
                }
            } else if (BuildCompat.isNougat()) {
                if (ReceiverResourceN.mWhiteList != null) {
                    List<String> whiteList = (List<String>) ReceiverResourceN.mWhiteList.get(mReceiverResource);
                    // A fresh list replaces the field. The host package comes first, followed by
                    // any existing entries.
                    List<String> mWhiteListHook = new ArrayList<>();
                    mWhiteListHook.add(packageName);
                    if (whiteList != null) {
                        mWhiteListHook.addAll(whiteList);
                    }
                    ReceiverResourceN.mWhiteList.set(mReceiverResource, mWhiteListHook);
                }
            } else if (ReceiverResourceM.mWhiteList != null) {
                String[] whiteList = (String[]) ReceiverResourceM.mWhiteList.get(mReceiverResource);
                List<String> mWhiteListn = new LinkedList<>();
                Collections.addAll(mWhiteListn, whiteList);
                mWhiteListn.add(packageName);
                // The field holds a String[], so the grown list is turned back into an array and
                // written back.
                String[] newWhiteList = mWhiteListn.toArray(new String[mWhiteListn.size()]);
                ReceiverResourceM.mWhiteList.set(mReceiverResource, newWhiteList);
            } else if (ReceiverResourceLP.mResourceConfig != null) {
                // On this path the resource config is cleared rather than whitelisted.
                ReceiverResourceLP.mResourceConfig.set(mReceiverResource, null);
            }
        }
    }
}
