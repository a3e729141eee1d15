/*
 * Holds fixed sets of package names, activity names, intent actions and components, filled once
 * when the class loads, plus lookup methods over some of them. Most methods are plain set
 * membership. isJiaGuCompatible and isSpecialApplication combine membership with JiaGuCompat shell
 * detection, and isTwitterCompatible lets a BuildCompat ROM check override membership.
 */
package com.welrovex.chaos.os;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;

import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.compat.JiaGuCompat;
import com.welrovex.dkplat.Des3Utils;

import java.util.HashSet;
import java.util.Set;

public class CompatSettings {
    public static Set socialAppPackages;
    public static Set whatsappPackages;
    public static Set whatsappActivities;
    public static Set packageEventActions;
    public static Set restrictedPackages;
    public static Set uploadServiceComponents;
    /**
     * A package in this set makes isJiaGuCompatible return true whatever the detected shell type.
     */
    static Set jiaGuExemptPackages;
    static Set jiaGuSpecialPackages;
    static Set videoLinePackages;
    static Set twitterLikePackages;
    static Set twitterPackages;
    static Set wakefulIntentActions;

    static {
        socialAppPackages = new HashSet();
        socialAppPackages.add("com.facebook.katana");
        socialAppPackages.add("com.tencent.mobileqq");
        socialAppPackages.add("com.tencent.mm");
        socialAppPackages.add("com.immomo.momo");
        socialAppPackages.add("com.tencent.qqlite");
        socialAppPackages.add("com.whatsapp");
        socialAppPackages.add("com.tencent.minihd.qq");
        socialAppPackages.add("jp.naver.line.android");
        socialAppPackages.add("com.alibaba.android.rimet");
        socialAppPackages.add("com.xiaomi.shop");
        whatsappPackages = new HashSet();
        whatsappActivities = new HashSet();
        whatsappPackages.add("com.whatsapp");
        whatsappPackages.add("");
        whatsappPackages.add("com.whatsapp.w4b");
        whatsappActivities.add("com.whatsapp.CapturePhoto");
        whatsappActivities.add("com.whatsapp.gallerypicker.GalleryPickerLauncher");
        whatsappActivities.add("");
        whatsappActivities.add("com.gbwhatsapp.gallerypicker.GalleryPickerLauncher");
        packageEventActions = new HashSet();
        packageEventActions.add("android.intent.action.PACKAGE_ADDED");
        packageEventActions.add("android.intent.action.PACKAGE_REMOVED");
        packageEventActions.add("android.intent.action.PACKAGE_FIRST_LAUNCH");
        packageEventActions.add("android.intent.action.PROXY_CHANGE");
        restrictedPackages = new HashSet();
        restrictedPackages.add("com.bilibili.app.in");
        restrictedPackages.add("tv.danmaku.bili");
        restrictedPackages.add("com.bilibili.app.blue");
        restrictedPackages.add("com.instagram.android");
        restrictedPackages.add("com.facebook.katana");
        restrictedPackages.add("com.facebook.orca");
        restrictedPackages.add("com.facebook.lite");
        restrictedPackages.add("com.facebook.mlite");
        restrictedPackages.add("com.tencent.mm");
        wakefulIntentActions = new HashSet();
        wakefulIntentActions.add("com.google.android.chimera.container.IntentOperationService.WAKEFUL_INTENT");
        uploadServiceComponents = new HashSet();
        uploadServiceComponents.add(new ComponentName("com.google.android.gms", "com.google.android.gms.nearby.exposurenotification.service.ExposureNotificationInternalService"));
        uploadServiceComponents.add(new ComponentName("com.facebook.katana", "com.facebook.analytics2.logger.LollipopUploadService"));
        uploadServiceComponents.add(new ComponentName("com.facebook.orca", "com.facebook.analytics2.logger.LollipopUploadService"));
        videoLinePackages = new HashSet();
        videoLinePackages.add("com.aniversary.videoline");
        twitterLikePackages = new HashSet();
        twitterLikePackages.add("com.twitter.android");
        twitterLikePackages.add("jp.naver.line.android");
        twitterPackages = new HashSet();
        twitterPackages.add("com.twitter.android");
        jiaGuExemptPackages = new HashSet();
        jiaGuSpecialPackages = new HashSet();

        jiaGuExemptPackages.add(Des3Utils.decrypt(""));
        jiaGuExemptPackages.add(Des3Utils.decrypt(""));
        jiaGuExemptPackages.add(Des3Utils.decrypt(""));
        jiaGuExemptPackages.add(Des3Utils.decrypt(""));

        jiaGuSpecialPackages.add(Des3Utils.decrypt(""));
        jiaGuSpecialPackages.add(Des3Utils.decrypt(""));
        jiaGuSpecialPackages.add(Des3Utils.decrypt(""));
        jiaGuSpecialPackages.add(Des3Utils.decrypt(""));
    }

    /**
     * Exact string match; a null name returns false, because HashSet accepts a null lookup.
     */
    public static boolean isSocialAppPackage(String packageName) {
        return socialAppPackages.contains(packageName);
    }

    /**
     * Exempt packages pass first; every other package passes only when JiaGuCompat.shellType is 9
     * or 14. Example: shellType 3 with a package that is not exempt returns false.
     */
    public static boolean isJiaGuCompatible(String packageName) {
        if (jiaGuExemptPackages.contains(packageName)) {
            return true;
        }
        int shellType = JiaGuCompat.shellType;
        if (shellType != 9 && shellType != 14) {
            return false;
        }
        return true;
    }

    /**
     * Exact match against the single action that the static block puts in wakefulIntentActions.
     */
    public static boolean isWakefulIntentAction(String action) {
        return wakefulIntentActions.contains(action);
    }

    /**
     * Where BuildCompat.isCompatRom is true, every id returns true; elsewhere only the two names
     * in twitterLikePackages do.
     */
    public static boolean isTwitterCompatible(String someId) {
        if (BuildCompat.isCompatRom()) {
            return true;
        }
        return twitterLikePackages.contains(someId);
    }

    /**
     * The four tests short-circuit from left to right, so the JiaGuCompat checks run only when the
     * earlier tests fail. Because the literal comes first in equals, a null class name from
     * getAppComponentName gives false instead of throwing.
     */
    public static boolean isSpecialApplication(ApplicationInfo info) {
        String cls = JiaGuCompat.getAppComponentName(info);
        return "com.bfl.superapp.application.BaseApplication".equals(cls) || jiaGuSpecialPackages.contains(info.packageName) || JiaGuCompat.isAppSealingApplication(cls) || JiaGuCompat.matchesType16Name(cls);
    }
}
