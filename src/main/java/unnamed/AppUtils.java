package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.welrovex.chaos.os.CRuntime;
import com.daldato.cloneapp.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public abstract class AppUtils {
    public static final HashSet ignoredPackages = new HashSet();

    static {
        SetUtils.addAll(ignoredPackages,
                "com.tencent.mm",
                "com.tencent.mobileqq",
                "com.sina.weibo",
                ""
        );

        SetUtils.addAll(ignoredPackages,
                "com.eg.android.AlipayGphone",
                "com.google.android.youtube",
                "com.android.vending", //谷歌商店
                "com.facebook.katana"
        );

        ignoredPackages.add("com.android.chrome");
        ignoredPackages.add("com.google.android.gm");
        ignoredPackages.add("com.google.android.apps.maps");
    }



    public static int sCachedSize = 0;

    public static int getLauncherIconSize(Context context) {
        if (sCachedSize > 0) return sCachedSize;

        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        float density = dm.density;

        int size = 0;

        // 1️⃣ 尝试取系统提供的推荐 launcher 图标大小
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                size = am.getLauncherLargeIconSize();
            }
        } catch (Throwable t) {
            t.toString();
        }

        // 2️⃣ 尝试系统 R.dimen.app_icon_size
        if (size <= 0) {
            try {
                size = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
            } catch (Throwable t) {
                t.toString();
            }
        }

        // 3️⃣ 都没有，就用 48dp → px
        if (size <= 0) {
            size = Math.round(48 * density);
        }

        // 4️⃣ 防止出现过大或过小的情况
        int min = Math.round(56 * density);  // 约 56dp
        int max = Math.round(64 * density);  // 约 64dp


        sCachedSize = Math.max(min, Math.min(max, size));
        return sCachedSize;
    }

    public static ArrayList getInstalledApps(Context context, boolean withSystem) {
        int installedPkgTip = Prefs.getInt("TIP_GET_INSTALLED_PKG", 1);
        if (installedPkgTip == 1) {
            return new ArrayList();
        }

        ArrayList appList = new ArrayList();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pakageinfos = pm.getInstalledPackages(0);

        Arrays.toString(pakageinfos.toArray());

        for (int i = 0; i < pakageinfos.size(); i++) {
            PackageInfo packageinfo = pakageinfos.get(i);
            if (!withSystem && (packageinfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 && !ignoredPackages.contains(packageinfo.packageName)) {
                continue;
            }
            try {
                if (packageinfo.packageName.equals(context.getPackageName())) {
                    continue;
                }

                if (packageinfo.packageName.equals("")) {
                    continue;
                }

                if (packageinfo.packageName.equals("")) {
                    continue;
                }

                if (packageinfo.packageName.startsWith("com.google.testing.helium.utp.android.companion.instrumentations")) {
                    continue;
                }

                if ("com.google.android.apps.adm".equals(packageinfo.packageName)) {
                    continue;
                }

                if ("com.google.android.apps.mtaas.deviceadmin".equals(packageinfo.packageName)) {
                    continue;
                }

                if (packageinfo.packageName.startsWith("dkplugin.")) {
                    continue;
                }

                if (packageinfo.packageName.startsWith("dkapp.")) {
                    continue;
                }

                if (GoogleServicesFilter.gmsWhitelist.contains(packageinfo.packageName)) {
                    continue;
                }

                AppCloneInfo appinfo = new AppCloneInfo();
                appinfo.label = appinfo.name = appinfo.appName = (packageinfo.applicationInfo.loadLabel(pm)).toString();
                appinfo.packageName = packageinfo.packageName;
                appList.add(appinfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appList;
    }

    public static Drawable getAppIcon(Context ctx, String pkg) {
        PackageManager pm = ctx.getPackageManager();
        Drawable icon = null;

        try {
            ApplicationInfo app = pm.getApplicationInfo(pkg, 0);
            boolean useUnbadgedIcon = CRuntime.sdkInt >= 22;
            if (useUnbadgedIcon) {
                icon = app.loadUnbadgedIcon(pm);
            }

            if (icon == null) {
                icon = app.loadIcon(pm);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }

    public static void openSubscriptions(BaseActivity activity)
    {
        try {
            String scheme = "https://play.google.com/store/account/subscriptions?package=com.daldato.cloneapp";
            Uri data = Uri.parse(scheme);
            final Intent intent = new Intent("android.intent.action.VIEW", data);
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
                activity.startActivity(intent);
            } else {
                AppUiHelper.openBrowser(activity, scheme);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
