package unnamed;

import android.content.ComponentName;

import java.util.Collections;
import java.util.HashSet;

public abstract class PackageFilterLists {
  public static final HashSet appPackages;
  public static final HashSet packageActions;
  public static final HashSet wakefulIntents;
  public static final HashSet componentNames;
  public static final HashSet socialPackages;
  public static final HashSet encodedPackagesA;
  public static final HashSet encodedPackagesB;

  static {
    HashSet hashSet = new HashSet();
    appPackages = hashSet;
    Collections.addAll(hashSet, "com.facebook.katana", "com.tencent.mobileqq", "com.tencent.mm", "com.immomo.momo");
    Collections.addAll(hashSet, "com.tencent.qqlite", "com.whatsapp", "com.tencent.minihd.qq", "jp.naver.line.android");
    hashSet.add("com.alibaba.android.rimet");
    hashSet.add("com.xiaomi.shop");
    HashSet hashSet2 = new HashSet();
    HashSet hashSet3 = new HashSet();
    hashSet2.add("com.whatsapp");
    hashSet2.add("");
    hashSet2.add("com.whatsapp.w4b");
    hashSet3.add("com.whatsapp.CapturePhoto");
    hashSet3.add("com.whatsapp.gallerypicker.GalleryPickerLauncher");
    hashSet3.add("");
    hashSet3.add("com.gbwhatsapp.gallerypicker.GalleryPickerLauncher");
    HashSet hashSet4 = new HashSet();
    packageActions = hashSet4;
    hashSet4.add("android.intent.action.PACKAGE_ADDED");
    hashSet4.add("android.intent.action.PACKAGE_REMOVED");
    hashSet4.add("android.intent.action.PACKAGE_FIRST_LAUNCH");
    hashSet4.add("android.intent.action.PROXY_CHANGE");
    HashSet hashSet5 = new HashSet();
    Collections.addAll(hashSet5, "com.bilibili.app.in", "tv.danmaku.bili", "com.bilibili.app.blue", "com.instagram.android");
    Collections.addAll(hashSet5, "com.facebook.katana", "com.facebook.orca", "com.facebook.lite", "com.facebook.mlite");
    hashSet5.add("com.tencent.mm");
    HashSet hashSet6 = new HashSet();
    wakefulIntents = hashSet6;
    hashSet6.add("com.google.android.chimera.container.IntentOperationService.WAKEFUL_INTENT");
    HashSet hashSet7 = new HashSet();
    componentNames = hashSet7;
    hashSet7.add(new ComponentName("com.google.android.gms", "com.google.android.gms.nearby.exposurenotification.service.ExposureNotificationInternalService"));
    hashSet7.add(new ComponentName("com.facebook.katana", "com.facebook.analytics2.logger.LollipopUploadService"));
    hashSet7.add(new ComponentName("com.facebook.orca", "com.facebook.analytics2.logger.LollipopUploadService"));
    HashSet hashSet8 = new HashSet();
    hashSet8.add("com.aniversary.videoline");
    HashSet hashSet9 = new HashSet();
    socialPackages = hashSet9;
    hashSet9.add("com.twitter.android");
    hashSet9.add("jp.naver.line.android");
    HashSet hashSet10 = new HashSet();
    hashSet10.add("com.twitter.android");
    HashSet hashSet11 = new HashSet();
    encodedPackagesA = hashSet11;
    HashSet hashSet12 = new HashSet();
    encodedPackagesB = hashSet12;
    hashSet11.add(HookClassNames.decode(""));
    hashSet11.add(HookClassNames.decode(""));
    hashSet11.add(HookClassNames.decode(""));
    hashSet11.add(HookClassNames.decode(""));
    hashSet12.add(HookClassNames.decode(""));
    hashSet12.add(HookClassNames.decode(""));
    hashSet12.add(HookClassNames.decode(""));
    hashSet12.add(HookClassNames.decode(""));
  }
}
