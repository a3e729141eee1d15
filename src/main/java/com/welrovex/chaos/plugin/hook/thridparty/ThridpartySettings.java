/*
 * Forces an ABI choice for two specific SDK service packages on Lollipop and later. It reads
 * primaryCpuAbi through a reflection accessor and caches it per package. When the value is empty,
 * it points nativeLibraryDir at the runtime's per-package library directory and sets primaryCpuAbi
 * to the first ABI the device supports for the runtime's bitness.
 */
package com.welrovex.chaos.plugin.hook.thridparty;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.utils.StringUtils;
import com.welrovex.dkplat.Des3Utils;

import java.util.HashMap;
import java.util.Map;

import ref.android.content.pm.ApplicationInfoL;

public class ThridpartySettings {

    public static String vivoSdkPackage = "com.vivo.sdkplugin";
    /**
     * Holds the ABI first read for each package, so later calls skip the reflective read. A null
     * read is stored too, but it reads back as null and is fetched again.
     */
    static Map abiCache = new HashMap<>();
    public static final String settingsKey = Des3Utils.decode("");

    public static void applyAbiOverride(ApplicationInfo app) {
        if (("com.xiaomi.gamecenter.sdk.service".equals(app.packageName) || "com.vivo.sdkplugin".equals(app.packageName)) && BuildCompat.isAtLeastL()) {
            String abi = (String) abiCache.get(app.packageName);
            if (abi == null) {
                abi = ApplicationInfoL.primaryCpuAbi.get(app);
                abiCache.put(app.packageName, abi);
            }
            if (StringUtils.isEmpty(abi)) {
                // The 32-bit branch applies only when the ABI is exactly the empty string; any
                // empty value on a 64-bit runtime takes the second branch.
                if ("".equals(abi) && !CRuntime.is64Bit) {
                    app.nativeLibraryDir = CEnvironment.getPackageLibDir(app.packageName).getAbsolutePath();
                    ApplicationInfoL.primaryCpuAbi.set(app, Build.SUPPORTED_32_BIT_ABIS[0]);
                } else if (CRuntime.is64Bit) {
                    app.nativeLibraryDir = CEnvironment.getPackageLibDir(app.packageName).getAbsolutePath();
                    ApplicationInfoL.primaryCpuAbi.set(app, Build.SUPPORTED_64_BIT_ABIS[0]);
                }
            }
        }
    }

}
