/*
 * Builds fixed sets once, at class load, of package names, system broadcast actions, a service
 * intent action and component names, so that other code can test membership against them. The
 * public sets are appPackages, packageActions, wakefulIntents, componentNames, socialPackages and
 * the two sets filled from HookClassNames.decode. They are mutable HashSets shared by all callers.
 */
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
    HashSet apps = new HashSet();
    // Ten messaging, social and shopping package names, added in two batches of four and two
    // single adds.
    appPackages = apps;
    Collections.addAll(apps, "com.facebook.katana", "com.tencent.mobileqq", "com.tencent.mm", "com.immomo.momo");
    Collections.addAll(apps, "com.tencent.qqlite", "com.whatsapp", "com.tencent.minihd.qq", "jp.naver.line.android");
    apps.add("com.alibaba.android.rimet");
    apps.add("com.xiaomi.shop");
    HashSet whatsappPackages = new HashSet();
    HashSet whatsappPickers = new HashSet();
    whatsappPackages.add("com.whatsapp");
    whatsappPackages.add("");
    whatsappPackages.add("com.whatsapp.w4b");
    whatsappPickers.add("com.whatsapp.CapturePhoto");
    whatsappPickers.add("com.whatsapp.gallerypicker.GalleryPickerLauncher");
    whatsappPickers.add("");
    whatsappPickers.add("com.gbwhatsapp.gallerypicker.GalleryPickerLauncher");
    HashSet actions = new HashSet();
    // Four broadcast actions: package added, package removed, first launch and proxy change.
    packageActions = actions;
    actions.add("android.intent.action.PACKAGE_ADDED");
    actions.add("android.intent.action.PACKAGE_REMOVED");
    actions.add("android.intent.action.PACKAGE_FIRST_LAUNCH");
    actions.add("android.intent.action.PROXY_CHANGE");
    HashSet mediaApps = new HashSet();
    Collections.addAll(mediaApps, "com.bilibili.app.in", "tv.danmaku.bili", "com.bilibili.app.blue", "com.instagram.android");
    Collections.addAll(mediaApps, "com.facebook.katana", "com.facebook.orca", "com.facebook.lite", "com.facebook.mlite");
    mediaApps.add("com.tencent.mm");
    HashSet wakeful = new HashSet();
    wakefulIntents = wakeful;
    wakeful.add("com.google.android.chimera.container.IntentOperationService.WAKEFUL_INTENT");
    HashSet components = new HashSet();
    // Each entry pairs a package with a service class name, so a match needs both parts to agree.
    componentNames = components;
    components.add(new ComponentName("com.google.android.gms", "com.google.android.gms.nearby.exposurenotification.service.ExposureNotificationInternalService"));
    components.add(new ComponentName("com.facebook.katana", "com.facebook.analytics2.logger.LollipopUploadService"));
    components.add(new ComponentName("com.facebook.orca", "com.facebook.analytics2.logger.LollipopUploadService"));
    HashSet videoLineApps = new HashSet();
    videoLineApps.add("com.aniversary.videoline");
    HashSet social = new HashSet();
    // Two packages, one of which is also in appPackages.
    socialPackages = social;
    social.add("com.twitter.android");
    social.add("jp.naver.line.android");
    HashSet twitterApps = new HashSet();
    twitterApps.add("com.twitter.android");
    HashSet encodedA = new HashSet();
    encodedPackagesA = encodedA;
    HashSet encodedB = new HashSet();
    encodedPackagesB = encodedB;
    // Each set takes four decoded names; because these are HashSets, equal results collapse into
    // one entry.
    encodedA.add(HookClassNames.decode(""));
    encodedA.add(HookClassNames.decode(""));
    encodedA.add(HookClassNames.decode(""));
    encodedA.add(HookClassNames.decode(""));
    encodedB.add(HookClassNames.decode(""));
    encodedB.add(HookClassNames.decode(""));
    encodedB.add(HookClassNames.decode(""));
    encodedB.add(HookClassNames.decode(""));
  }
}
