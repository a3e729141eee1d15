package com.welrovex.chaos.tools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CWebPlug {
    Map infoMap = new HashMap();
    Map<Integer, String> urlMap = new HashMap();
    static CWebPlug instance;

    /**
     * Lazily created once under the class lock.
     */
    public static CWebPlug getInstance() {
        synchronized (CWebPlug.class) {
            if (instance == null) {
                instance = new CWebPlug();
            }
            return instance;
        }
    }

    public static String getWebApkPath(Context context) {
        File apkFile = new File(context.getCacheDir(), "cweb.apk");
        // A cached APK is reused only when its versionCode is 16. Otherwise, or if it cannot be
        // parsed, it is deleted and copied again from the asset.
        if (apkFile.exists()) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
                if (packageInfo.versionCode == 16) {
                    return apkFile.getAbsolutePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            apkFile.delete();
        }
        InputStream inputStream = null;
        try {
            if (!apkFile.getParentFile().exists()) {
                apkFile.getParentFile().mkdirs();
            }
            inputStream = CRuntime.hostContext.getAssets().open("cweb.pkg");
            FileUtils.writeStreamToFile(inputStream, apkFile);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeQuietly(inputStream);
        }
        // The path is returned even when the copy failed.
        return apkFile.getAbsolutePath();
    }

    public CWebPlug() {
        // Each id here must match a urlMap key and a case in getWebPluginPackage. Ids currently
        // run from 0 to 10.
        infoMap.put("com.whatsapp", new CWebInfo(0, "WA web"));
        urlMap.put(0, "https://web.whatsapp.com/");
        infoMap.put("com.whatsapp.w4b", new CWebInfo(1, "WAB web"));
        urlMap.put(1, "https://web.whatsapp.com/");
        infoMap.put("com.google.android.youtube", new CWebInfo(2, "Youtube web"));
        urlMap.put(2, "https://m.youtube.com/");
        infoMap.put("com.snapchat.android", new CWebInfo(3, "Snapchat web"));
        urlMap.put(3, "https://www.snapchat.com/spotlight");
        infoMap.put("com.google.android.gm", new CWebInfo(4, "Gmail web"));
        urlMap.put(4, "https://www.gmail.com");
        infoMap.put("com.taobao.taobao", new CWebInfo(5, "淘宝Web版"));
        urlMap.put(5, "https://www.taobao.com");
        infoMap.put("com.xingin.xhs", new CWebInfo(6, "小红书Web版"));
        urlMap.put(6, "https://www.xiaohongshu.com");
        infoMap.put("com.instagram.android", new CWebInfo(7, "Instagram web"));
        urlMap.put(7, "https://www.instagram.com/");
        infoMap.put("com.facebook.katana", new CWebInfo(8, "Facebook web"));
        urlMap.put(8, "https://www.facebook.com/");
        infoMap.put("com.instagram.barcelona", new CWebInfo(9, "Threads web"));
        urlMap.put(9, "https://www.threads.com/");
        infoMap.put("com.twitter.android", new CWebInfo(10, "X web"));
        urlMap.put(10, "https://x.com/");
    }

    public CWebInfo getInfo(String packageName) {
        return (CWebInfo) infoMap.get(packageName);
    }

    /**
     * Performs a linear scan in HashMap order. Returns null for an unknown id.
     */
    public String getPackageByWebId(int webId) {
        for (Map.Entry entry : (Set<Map.Entry>) infoMap.entrySet()) {
            CWebInfo webInfo = (CWebInfo) entry.getValue();
            if (webInfo != null && webId == webInfo.id) {
                return (String) entry.getKey();
            }
        }
        return null;
    }

    public String getWebUrl(int id) {
        // Null for an unknown id.
        return urlMap.get(id);
    }

    public String getWebPluginPackage(int webId) {
        switch (webId) {
            case 0:
                return "com.py.wa";
            case 1:
                return "com.py.wab";
            case 2:
                return "com.py.youtube";
            case 3:
                return "cweb.snapchat";
            case 4:
                return "cweb.gm";
            case 5:
                return "cweb.taobao";
            case 6:
                return "cweb.xhs";
            case 7:
                return "cweb.instagram";
            case 8:
                return "cweb.facebook";
            case 9:
                return "cweb.threads";
            case 10:
                return "cweb.x";
        }
        // Any id without a case falls back to this package.
        return "com.py.cweb";
    }


    /**
     * This is an inner class, so instances are tied to a CWebPlug.
     */
    public class CWebInfo {
        public int id;
        public String title;

        public CWebInfo(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }
}
