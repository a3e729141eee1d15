/*
 * Answers whether an activity or window theme makes it floating or translucent by reading the
 * theme's Window attributes from the target package's own Resources. Each package's Resources are
 * built once, through the host PackageManager or the container's package records. They are kept in
 * a per-instance cache, together with every TypedArray already styled from them. The static
 * helpers go through the shared instance from getInstance, and every cache access happens inside
 * one lock on that instance.
 */
package com.welrovex.chaos.host.am;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.SparseArray;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CPackageLite;
import com.welrovex.chaos.plugin.hook.thridparty.GmsSupport;
import com.welrovex.chaos.plugin.ipc.CPackageManager;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.util.HashMap;
import java.util.WeakHashMap;

import ref.com.android.internal.R_Hide;

public class CResourcesCache {

    /**
     * Maps package name to CResources. Because the map is weak, an entry can vanish once its name
     * string is no longer strongly referenced, and the next lookup then rebuilds it.
     */
    private final WeakHashMap resourcesByPackage;
    private final Configuration configuration;
    private static CResourcesCache instance;

    public CResourcesCache() {
        resourcesByPackage = new WeakHashMap();
        configuration = new Configuration();
    }

    /**
     * Lazily creates one shared instance under the class lock; both static window checks go
     * through it.
     */
    public static CResourcesCache getInstance() {
        synchronized (CResourcesCache.class) {
            if (instance == null) {
                instance = new CResourcesCache();
            }
        }

        return instance;
    }
    /**
     * Checks the activity's own theme, keyed by its package and class, with the translucency
     * attribute included.
     */
    public static boolean isActivityFloatingOrTranslucent(int userId, ActivityInfo activityInfo) {
        return isWindowFloatingOrTranslucent(userId, activityInfo.packageName,
                new ComponentName(activityInfo.packageName, activityInfo.name), activityInfo.theme, false);
    }

    /**
     * Returns false when no styled array can be obtained. Passing checkWindowTranslucent as true
     * skips reading windowIsTranslucent entirely, so then only floating or the swipe-to-dismiss
     * case can make the result true. The ComponentName argument is not read here.
     */
    public static boolean isWindowFloatingOrTranslucent(int userId, String packageName,
                                                        ComponentName cn, int theme, boolean checkWindowTranslucent) {
        TypedArray array = CResourcesCache.getInstance().obtainStyledAttributes(userId,
                packageName, theme, R_Hide.styleable.Window.get());
        if (array == null) {
            return false;
        }
        boolean windowIsFloating = array.getBoolean(R_Hide.styleable.Window_windowIsFloating.get(),
                false);
        boolean windowIsTranslucent = !checkWindowTranslucent && array.getBoolean(R_Hide.styleable.Window_windowIsTranslucent.get(), false);
        boolean windowDisablePreview = false;
        // This check runs only when the attribute index exists and BuildCompat.isNewApi() is
        // false, and it only counts when the theme leaves windowIsTranslucent unset. For example,
        // a theme with swipe-to-dismiss true and translucency explicitly false yields false here.
        if(R_Hide.styleable.Window_windowSwipeToDismiss != null && !BuildCompat.isNewApi()){
            //当 windowSwipeToDismiss 生效的时候默认就是透明的activity
            if(!array.hasValue(R_Hide.styleable.Window_windowIsTranslucent.get())){
                windowDisablePreview = array.getBoolean(R_Hide.styleable.Window_windowSwipeToDismiss.get(), false);
            }
        }

        return windowIsFloating || windowIsTranslucent || windowDisablePreview;
    }

    /**
     * On a cache miss it resolves the package's Resources, stores them and calls itself again,
     * which then takes the cached branch; the monitor is reentrant, so the nested lock succeeds.
     * It returns null when no Resources can be found or any exception is thrown, and nothing is
     * cached then, so a later call retries.
     */
    public TypedArray obtainStyledAttributes(int userId, String packageName, int id, int[] attrs) {
        synchronized (this) {
            try {
                CResources res = (CResources) resourcesByPackage.get(packageName);
                if (res == null) {
                    PackageManager pm = CRuntime.context.getPackageManager();
                    Resources resource = null;
                    // For packages matched by isGmsPackage, the host lookup by name is not tried.
                    // Resources come only from the container's record, and only when that record
                    // is independent.
                    if(GmsSupport.isGmsPackage(packageName)){
                        CPackageLite p = CPackageManager.getPackageManager().findPackage(userId, packageName);
                        if (p != null) {
                            if(p.independent) {
                                ApplicationInfo applicationInfo = CPackageManager.getPackageManager()
                                        .getApplicationInfoForUser(userId, packageName, 1024);
                                if (applicationInfo != null) {
                                    resource = pm.getResourcesForApplication(applicationInfo);
                                }
                            }
                        }
                    }else {
                        try {
                            resource = pm.getResourcesForApplication(packageName);
                        } catch (PackageManager.NameNotFoundException ee) {
                            CPackageLite p = CPackageManager.getPackageManager().findPackage(userId, packageName);
                            if (p != null) {
                                if(p.independent) {
                                    ApplicationInfo applicationInfo = CPackageManager.getPackageManager()
                                            .getApplicationInfoForUser(userId, packageName, 1024);
                                    if (applicationInfo != null) {
                                        resource = pm.getResourcesForApplication(applicationInfo);
                                    }
                                }
                            }
                        }
                    }

                    if (resource == null) {
                        return null;
                    }

                    res = new CResources(resource);
                    resourcesByPackage.put(packageName, res);
                    return obtainStyledAttributes(userId, packageName, id, attrs);
                } else {
                    // get the specific themed attributes for this table
                    HashMap themedArrays = (HashMap) res.themedArrays.get(id);
                    if (themedArrays == null) {
                        themedArrays = new HashMap();
                        res.themedArrays.put(id, themedArrays);
                        // Each array comes from a fresh Theme with only the requested style
                        // applied, so the result reflects that style alone and not any theme the
                        // app already uses.
                        Resources.Theme theme = res.resources.newTheme();
                        TypedArray array = theme.obtainStyledAttributes(id, attrs);
                        // The same TypedArray is handed to every later caller with this style and
                        // attribute array, so callers must not recycle it.
                        themedArrays.put(attrs, array);
                        return array;
                    } else {
                        // attrs is an int[] key and arrays compare by identity, so a hit needs the
                        // very same array instance; an equal but separate array creates and stores
                        // another TypedArray.
                        TypedArray array = (TypedArray) themedArrays.get(attrs);
                        if (array == null) {
                            array = res.resources.newTheme().obtainStyledAttributes(id, attrs);
                            themedArrays.put(attrs, array);
                        }
                        return array;
                    }
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Per-package holder for the package's Resources and a SparseArray that maps a style resource
     * id to a HashMap of attribute array to TypedArray.
     */
    public static final class CResources {
        public final Resources resources;
        public final SparseArray themedArrays;//style arrays themedArrays

        public CResources(Resources resources) {
            super();
            this.themedArrays = new SparseArray();
            this.resources = resources;
        }
    }
}
