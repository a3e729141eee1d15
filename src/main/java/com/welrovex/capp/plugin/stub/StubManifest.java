package com.welrovex.capp.plugin.stub;

import com.welrovex.capp.core.ChaosCore;
import com.welrovex.capp.inner.CRuntime;

import java.util.Locale;

public class StubManifest {

    /**
     * 32位进程使用的 stub 包名
     */
    public static String STUB_32BIT_SUPPORT_PKG = "com.py.zebra32";

    public static String STUB_CP_PROXY_AUTHORITY;

    /**
     * Other stub class
     */
    public static String STUB_ACTIVITY = StubActivity.class.getName();
    public static String STUB_DIALOG = StubDialog.class.getName();
    public static String STUB_JOB = StubJob.class.getName();
    public static String RESOLVER_ACTIVITY = ResolverActivity.class.getName();


    public static String STUB_CP_AUTHORITY = "plugin_provider_";
    public static String STUB_CP_AUTHORITY_32BIT = STUB_32BIT_SUPPORT_PKG + ".plugin_provider_";
    public static String STUB_CP_ASSIST_32BIT = STUB_32BIT_SUPPORT_PKG + ".AssistProvider";
    public static int STUB_COUNT = 100;


    public static String getFakeActivityName(int index, int format, int process) {
        if ((((index >= 20) || !CRuntime.is64BitProcess || process == 1) && (CRuntime.is64BitProcess || process == 0)) || ((format != '\u0000') && (format != '\006'))) {
            return String.format(Locale.ENGLISH, "%s$C%d", new Object[] {STUB_ACTIVITY, index});//使用 StubActivityC slot
        } else {//其他情况，使用StubActivityL slot
            return String.format(Locale.ENGLISH, "%s$L%d", new Object[]{STUB_ACTIVITY, index});
        }
    }

    public static String getFakeAuthority(int index, int process, boolean launchFromChaos) {
        if (launchFromChaos && process == 1) {
            return String.format(Locale.ENGLISH, "%s%d", new Object[]{"com.py.zebra32.plugin_provider_", index});//使用 com.py.zebra32.plugin_provider_index
        }
        return String.format(Locale.ENGLISH, "%s%d", new Object[]{STUB_CP_AUTHORITY, index});//其他情况，使用 plugin_provider_index
    }

    public static String getFakeDialogName(int index) {
        return String.format(Locale.ENGLISH, "%s$C%d", new Object[]{STUB_DIALOG, index});
    }

    public static String getStubPkgName(int process, boolean launchFromChaos) {
        if ((process == 1) && launchFromChaos) {//32位进程 && launchFromChaos
            return "com.py.zebra32";
        } else {
            return ChaosCore.instance.hostPackageName;
        }
    }
}
