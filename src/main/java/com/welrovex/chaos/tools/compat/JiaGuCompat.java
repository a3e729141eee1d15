package com.welrovex.chaos.tools.compat;

import android.content.pm.ApplicationInfo;

/**
 * Recognises apps wrapped by a packer ("jiagu"), whose Application class is the packer's shell.
 * shellType is 0 for none; the shells are numbered in the order of SHELLS below (1-based).
 */
public class JiaGuCompat {
    public static int shellType;

    private static final String[] SHELLS = {
            "com.stub.StubApp", "com.secneo.apkwrapper.ApplicationWrapper", "com.tencent.StubShell.TxAppEntry",
            "com.baidu.protect.StubApplication", "s.h.e.l.l.S", "com.SecShell.SecShell", "com.shell.SuperApplication",
            "com.nagapt.AppWrapper", "com.shell.NativeApplication", "com.bangcle.everisk.Application",
            "com.wrapper.proxyapplication.WrapperProxyApplication", "com.edog.AppWrapper", "com.inka.appsealing.AppSealingApplication",
            "com.secshell.shellwrapper.SecAppWrapper", "com.payegis.ProxyApplication", "com.ali.mobisecenhance.StubApplication",
    };

    public static String getAppComponentName(ApplicationInfo info) {
        if (info == null) return null;
        return info.appComponentFactory != null && info.className == null ? info.appComponentFactory : info.className;
    }

    public static int detectShellType(ApplicationInfo info) {
        String cls = getAppComponentName(info);
        shellType = 0;
        for (int i = 0; cls != null && i < SHELLS.length; i++) {
            if (SHELLS[i].equals(cls)) {
                shellType = i + 1;
                break;
            }
        }
        return shellType;
    }

    /** The shell type of info, without touching shellType. */
    public static int shellTypeOf(ApplicationInfo info) {
        String cls = getAppComponentName(info);
        for (int i = 0; cls != null && i < SHELLS.length; i++) {
            if (SHELLS[i].equals(cls)) return i + 1;
        }
        return 0;
    }

    public static String[] shellClassNames() {
        return SHELLS.clone();
    }

    public static boolean isProtectedApp(ApplicationInfo info) {
        return detectShellType(info) != 0;
    }

    public static boolean isAppSealingApplication(String cls) {
        return cls != null && cls.startsWith("com.inka.appsealing.");
    }

    public static boolean matchesType16Name(String cls) {
        return SHELLS[15].equals(cls);
    }

    /** Shells that install the app's providers themselves once the real Application is loaded. */
    public static boolean skipsProviderInstall(ApplicationInfo info) {
        int t = detectShellType(info);
        return t == 9 || t == 14;
    }
}
