package com.welrovex.chaos.tools.utils;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaosapp.application.BLYApplication;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import ref.android.content.pm.ApplicationInfoL;

public class AbiUtil {

    /**
     * Result [0] is 32-bit ARM (armeabi or armeabi-v7a) and [1] is arm64-v8a. Both are false when
     * the APK has no native libs or cannot be read.
     */
    public static boolean[] getAbiSupport(String apkPath) {
        boolean[] res = new boolean[2];
        Set<String> archList = collectLibAbis(apkPath);
        if (archList != null) {
            boolean is32 = archList.contains("armeabi");
            res[0] = is32 || archList.contains("armeabi-v7a");
            res[1] = archList.contains("arm64-v8a");
        }
        return res;
    }

    /**
     * Returns the ABI folder names under lib/, or null if the zip cannot be read.
     */
    private static Set<String> collectLibAbis(String path) {
        try {
            ZipFile zipFile = new ZipFile(path);
            Enumeration e = zipFile.entries();
            Set<String> libAbis = new HashSet<String>();
            while (e.hasMoreElements()) {
                ZipEntry ze = (ZipEntry) e.nextElement();
                String name = ze.getName();
                // Entries containing "../" are never counted.
                boolean validLibPath = name.contains("../") ? false
                        : (name.startsWith("lib/") && !ze.isDirectory() && name
                        .endsWith(".so"));
                if (validLibPath) {
                    // Example: "lib/arm64-v8a/libfoo.so" yields "arm64-v8a".
                    String abi = name.substring(name.indexOf("/") + 1,
                            name.lastIndexOf("/"));
                    libAbis.add(abi);
                }
            }

            return libAbis;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * A non-empty pkg is returned as the only entry. Otherwise the device ABIs are used, and
     * before Lollipop a fixed 32-bit ARM pair.
     */
    public static String[] getAbiList(String pkg, boolean is64) {
        if (StringUtils.isNotEmpty(pkg)) {
            return new String[]{pkg};
        }
        if (BuildCompat.isLollipop()) {
            if (is64) {
                return Build.SUPPORTED_64_BIT_ABIS;
            } else {
                return Build.SUPPORTED_32_BIT_ABIS;
            }
        }
        return new String[]{"armeabi", "armeabi-v7a"};
    }

    public static String[] getSupportedAbis(boolean is64) {
        if (BuildCompat.isLollipop()) {
            if (is64) {
                return Build.SUPPORTED_64_BIT_ABIS;
            } else {
                return Build.SUPPORTED_32_BIT_ABIS;
            }
        }
        // Returns null before Lollipop.
        return null;
    }

    /**
     * True only when the app's primary ABI is one of the device's 64-bit ABIs.
     */
    public static boolean isAbiSupported(ApplicationInfo ai) {
        try {
            if (BuildCompat.isLollipop()) {
                HashSet<String> abiSupports = new HashSet<>(Arrays.asList(Build.SUPPORTED_64_BIT_ABIS));
                String abi = ApplicationInfoL.primaryCpuAbi.get(ai);
                if (abi == null) {
                    boolean[] abiSplit = getAbiSupport(ai.publicSourceDir);
                    // When the APK ships both ARM widths or neither, the host application's
                    // primary ABI is used instead.
                    if ((abiSplit[0] && abiSplit[1]) || (!abiSplit[0] && !abiSplit[1]) ) {
                        abi = ApplicationInfoL.primaryCpuAbi.get(BLYApplication.getInstance().getApplicationInfo());
                    } else {
                        if (abiSplit[0]) {
                            return false;
                        }
                        if (abiSplit[1]) {
                            return true;
                        }
                    }
                }
                if (abiSupports.contains(abi)) {
                    return true;
                }
            }
        } catch (NoSuchFieldError ignored) {
        }
        return false;
    }
}
