/*
 * Installs a wrapper around the process's ActivityThread Instrumentation so that application and
 * activity lifecycle calls pass through it before reaching the instrumentation it wraps. Each
 * override picks a delegate through getInstrumentation: either the instrumentation captured at
 * construction or hook(), or another instance later found installed over this one. Most lifecycle
 * overrides then call ensureInstrumentation, which puts this object back into
 * ActivityThread.mInstrumentation if anything replaced it. Around activity creation it strips a
 * UI-callback binder from the launch intent, clears parcelled saved state, runs activity fixers,
 * applies the manifest theme and orientation, and afterwards notifies that callback with the
 * plugin package name. Pause, resume and stop report to a host service and update a shared
 * foreground flag, and resume also updates a badge and sends a broadcast.
 */
package com.welrovex.capp.plugin.hook.delegate;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.TestLooperManager;
import android.os.UserHandle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import engine.client.core.constant.ChaosConstants;
import engine.client.core.util.state.ActivityStateFixer;
import engine.client.core.util.fix.ActivityFixer;
import engine.client.core.util.log.Logger;
import engine.client.core.feature.hook.impl.install.HookInstaller;
import engine.client.core.feature.hook.api.HookProvider;
import engine.client.core.feature.badge.BadgeManager;

import com.welrovex.capp.core.ChaosCore;
import com.welrovex.capp.helper.compat.BuildCompat;
import com.welrovex.capp.host.interfaces.IUiCallback;
import com.welrovex.capp.inner.CRuntime;
import com.welrovex.capp.plugin.PluginImpl;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import ref.Reflect;
import ref.android.app.ActivityThread;

/**
 * Extends Instrumentation so it can be stored in ActivityThread.mInstrumentation in place of the
 * platform object. Implements HookProvider so a hook installer can install it with hook() and
 * check it with isHookFailed().
 */
public final class AppInstrumentation extends Instrumentation implements HookProvider {

    /**
     * Default delegate, set by the constructor and refreshed by hook(). When it is null and no
     * replacement applies, each override falls back to the Instrumentation base class behaviour
     * through super.
     */
    public Instrumentation origInstrumention = null;

    /**
     * Another Instrumentation that ensureInstrumentation found in ActivityThread in place of this
     * object. It becomes the preferred delegate, but only while getInstrumentation detects no
     * re-entry into this class.
     */
    public Instrumentation replaceOrigInstrumention = null;

    /**
     * Names of every method declared on Instrumentation, filled once by the constructor.
     * checkInstrumentMethodIsOrig counts only stack frames of this class whose method name is in
     * this set, so helpers such as getInstrumentation are ignored.
     */
    public HashSet<String> origInstrumentMethodSet;


    /**
     * Plugin package names for which the no-argument ensureInstrumentation does nothing. For these
     * plugins the lifecycle overrides stop re-installing this object and stop calling the hook
     * installer.
     */
    public static Set<String> ignoreSet = new HashSet<>();

    static {
        // The single listed plugin package is filled in when the class loads, before any instance
        // exists.
        ignoreSet.add("com.jingdong.app.mall");
    }


    /**
     * Lazily built shared instance, returned by getDefault and used by newApplication to
     * re-install itself.
     */
    public static AppInstrumentation gDefault = null;
    public static final String TAG = AppInstrumentation.class.getSimpleName();
    /**
     * Static and shared by all instances. Set to true in callActivityOnResume, and to false in
     * callActivityOnPause and callActivityOnStop, so it reflects the latest of those calls for any
     * activity.
     */
    public static boolean isForground = false;
    /**
     * The method-name set must be filled here, before any override runs, because
     * getInstrumentation reads it through checkInstrumentMethodIsOrig on every call.
     */
    public AppInstrumentation(Instrumentation origInstrumention) {
        this.origInstrumention = origInstrumention;
        origInstrumentMethodSet = new HashSet();
        getOrigInstrumentMethod();
    }

    /**
     * Detects re-entry by walking the current stack from the innermost frame outward. It remembers
     * the first Instrumentation-named frame of this class and returns true when a later such frame
     * has the same name. Example: frames callActivityOnStart (this), a replacement's
     * callActivityOnStart, then callActivityOnStart (this) again give first=callActivityOnStart,
     * and the second match is equal, so the result is true. On a non-matching second name the
     * count drops back to 1, but firstMethodName stays fixed.
     */
    private boolean checkInstrumentMethodIsOrig() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        String firstMethodName = null;
        int count = 0;
        for (StackTraceElement traceElement : trace) {
            if (traceElement.getClassName().equals(AppInstrumentation.class.getName())) {
                String methodName = traceElement.getMethodName();
                // A null set would make every frame of this class count. In practice the
                // constructor always creates the set, so only names declared on Instrumentation
                // are counted.
                if (origInstrumentMethodSet == null || origInstrumentMethodSet.contains(methodName)) {
                    if (firstMethodName == null) {
                        firstMethodName = methodName;
                    }
                    count++;
                    if (count >= 2) {
                        if (firstMethodName.equals(methodName)) {
                            return true;
                        }
                        count = 1;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Prefers the replacement, unless this call is already nested inside the same Instrumentation
     * method of this class. That nesting means the replacement forwarded back into this object,
     * and handing it the call again would recurse without end, so the original is used instead.
     * The result can be null, which makes callers use super.
     */
    private Instrumentation getInstrumentation() {
        if (replaceOrigInstrumention != null) {
            if (!checkInstrumentMethodIsOrig()) {
                return replaceOrigInstrumention;
            }
        }
        return origInstrumention;
    }

    /**
     * Only the names are needed. If reflection throws part way through, the set stays partly
     * filled and frames with missing names are skipped by the re-entry check.
     */
    private void getOrigInstrumentMethod() {
        try {
            Method[] methods = Instrumentation.class.getDeclaredMethods();
            if (methods != null) {
                for (Method method : methods) {
                    method.setAccessible(true);
                    origInstrumentMethodSet.add(method.getName());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Extracts an IUiCallback proxy from the binder stored inside the EXTRA_UI_CALLBACK_BUNDLE
     * extra, and returns null when there is no intent, no bundle or no binder. The finally block
     * removes the bundle extra whenever it was present, even if no binder was found or an
     * exception escapes. As a result each launch intent yields the callback at most once, and the
     * activity never sees the extra.
     */
    private IUiCallback removeUiCallBack(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Bundle bundle = null;
            try {
                bundle = intent.getBundleExtra(ChaosConstants.EXTRA_UI_CALLBACK_BUNDLE);
                if (bundle != null) {
                    IBinder iBinder = BuildCompat.getBinderCompat(bundle, ChaosConstants.EXTRA_UI_CALLBACK_BINDER);
                    if (iBinder != null) {
                        return IUiCallback.Stub.asInterface(iBinder);
                    }
                }
            } finally {
                if (bundle != null) {
                    intent.removeExtra(ChaosConstants.EXTRA_UI_CALLBACK_BUNDLE);
                }
            }
        }
        return null;
    }


    /**
     * Looks for a declared method, including non-public ones, starting at the object's runtime
     * class and moving up through its superclasses. The first match is made accessible. Example:
     * if a delegate subclass does not override execStartActivity, the lookup fails on the subclass
     * and then succeeds on Instrumentation. After the search runs past the top of the hierarchy it
     * throws NoSuchMethodException, listing the parameter types.
     */
    public static Method findDeclaredMethod(Object obj, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        Class clazz = obj.getClass();
        while (clazz != null) {
            try {
                Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method;
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchMethodException("Method " + methodName + " with parameters " +
                Arrays.asList(parameterTypes) + " not found in " + obj.getClass());
    }

    /**
     * A null plugin package name is not in ignoreSet, so in that case the hooks are still
     * re-installed.
     */
    public void ensureInstrumentation() {
        String packageName = PluginImpl.get().getPluginPkgName();
        if (packageName == null || !ignoreSet.contains(packageName)) {
            ensureInstrumentation(true);
        }
    }

    /**
     * When hook is true, it first runs the hook installer. It then makes sure
     * ActivityThread.mInstrumentation is an AppInstrumentation. If it is not, this object becomes
     * the outer wrapper and the displaced instance becomes replaceOrigInstrumention. Any exception
     * is printed and swallowed, so a failure can leave the field unchanged.
     */
    public void ensureInstrumentation(boolean hook) {
        try {
            if (hook) {
                // The installer is created on first use and install() runs on every call with hook
                // true, which includes every no-argument ensureInstrumentation call made by the
                // lifecycle overrides.
                if (HookInstaller.instance == null) {
                    HookInstaller.instance = new HookInstaller();
                }
                HookInstaller.instance.install();
            }
            Class clazz = AppInstrumentation.class;
            Instrumentation curInstrument = ActivityThread.mInstrumentation.get(ChaosCore.instance.activityThread);
            // The check passes for any AppInstrumentation instance, not only this one, and leaves
            // the field untouched.
            if (clazz.isInstance(curInstrument)) {
                return;
            }
            // Only fields declared directly on the current instrumentation's own class are
            // scanned, not fields inherited from its superclasses.
            Field[] declaredFields = curInstrument.getClass().getDeclaredFields();
            Reflect reflect = Reflect.on(curInstrument);
            for (int i = 0; i < declaredFields.length; i++) {
                Object field = reflect.get(declaredFields[i].getName());
                // A field that holds this object means the other instrumentation wraps it.
                // Pointing that field at origInstrumention instead prevents a loop once this
                // object starts delegating to that instrumentation. Only the first such field is
                // rewritten.
                if (field == this) {
                    if (Logger.enabled) {
                        Logger.i(TAG, "AppInstrumentation 重新替换自身");
                    }
                    reflect.set(declaredFields[i].getName(), origInstrumention);
                    break;
                }
            }
            //记录替换了原始Instrumentation的其他实例
            if (origInstrumention != curInstrument) {
                // An earlier replacement is overwritten by the newest one found. If the field
                // holds the original again, the previous replacement is kept.
                replaceOrigInstrumention = curInstrument;
            }
            // This runs after the replacement is recorded, so the first call through this object
            // can already delegate to the replacement.
            ActivityThread.mInstrumentation.set(ChaosCore.instance.activityThread, this);
            if (Logger.enabled) {
                Logger.i(TAG, "AppInstrumentation 重新替换");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers share one
     * instance. create() may hand back an instance that is already installed.
     */
    public static AppInstrumentation getDefault() {
        if (gDefault == null) {
            synchronized (AppInstrumentation.class) {
                if (gDefault == null) {
                    gDefault = create();
                }
            }
        }
        return gDefault;
    }

    /**
     * Returns the installed AppInstrumentation when there is one. Otherwise it wraps the current
     * instrumentation without installing the wrapper, which is left to hook() or
     * ensureInstrumentation.
     */
    public static AppInstrumentation create() {
        Instrumentation base = ActivityThread.mInstrumentation.get(ChaosCore.instance.activityThread);
        if (base instanceof AppInstrumentation) {
            return (AppInstrumentation) base;
        }
        return new AppInstrumentation(base);
    }

    /**
     * 清理Bundle并修正Activity，需要时应用清单中的主题和屏幕方向
     */
    private void fixActivityAndBundle(Activity activity, Bundle bundle, boolean needFixTheme) {
        if (bundle != null) {
            // The saved-state bundle is passed to BuildCompat.clearParcelledData before the
            // delegate or the activity reads it.
            BuildCompat.clearParcelledData(bundle);
        }
        // Each fixer runs in its own try block, so a failure in ActivityFixer still lets
        // ActivityStateFixer and the theme step run.
        try {
            ActivityFixer.fix(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ActivityStateFixer.fix(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the two-argument callActivityOnCreate passes true, so that the theme is set before
        // the activity's onCreate runs.
        if (needFixTheme) {
            ActivityInfo activityInfo = ref.android.app.Activity.mActivityInfo.get(activity);
            if (Logger.enabled) {
                Logger.d(TAG, "fixActivityAndBundle info = " + activityInfo + ",theme=" + (activityInfo != null ? activityInfo.theme : 0));
            }
            if (activityInfo != null) {
                try {
                    // A theme value of 0 means no resource id, so the activity keeps its current
                    // theme.
                    if (activityInfo.theme != 0)
                        activity.setTheme(activityInfo.theme);

                    // The manifest orientation is applied only when the activity has not requested
                    // one itself. Example: a manifest value of SCREEN_ORIENTATION_LANDSCAPE (0)
                    // with a requested value of UNSPECIFIED (-1) leads to
                    // setRequestedOrientation(0).
                    if (activityInfo.screenOrientation != -1 &&
                            activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                        if (activityInfo.screenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                            activity.setRequestedOrientation(activityInfo.screenOrientation);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className,
            Intent intent)
            throws InstantiationException, IllegalAccessException,
            ClassNotFoundException {
        // Re-installs before choosing the delegate, so a replacement that was put in place since
        // the last call is picked up. The finally block re-installs again in case the delegate
        // swapped the field while it was creating the activity.
        ensureInstrumentation();
        Instrumentation instrumentation = getInstrumentation();
        if (Logger.enabled) {
            Logger.d(TAG, "newActivity 1 " + intent + "," + className + "," + cl + "," + instrumentation);
        }
        try{
            if (instrumentation != null) {
                 return instrumentation.newActivity(cl, className, intent);
            }
            return  super.newActivity(cl, className, intent);
        } finally{
            ensureInstrumentation();
        }
    }

    @Override
    public Activity newActivity(Class<?> clazz, Context context,
            IBinder token, Application application, Intent intent, ActivityInfo info, CharSequence title,
            Activity parent, String id, Object lastNonConfigurationInstance)
            throws InstantiationException, IllegalAccessException {
        // Unlike the class-loader overload, this overload neither checks nor re-installs the hook.
        Instrumentation instrumentation = getInstrumentation();
        if (Logger.enabled) {
            Logger.d(TAG, "newActivity 2" + intent + "," + clazz + "," + clazz.getClassLoader() + "," + instrumentation);
        }
        if (instrumentation != null) {
            return instrumentation.newActivity(clazz, context, token, application,
                    intent, info, title, parent, id, lastNonConfigurationInstance);
        }
        return super.newActivity(clazz, context, token, application,
                intent, info, title, parent, id, lastNonConfigurationInstance);
    }

    @Override
    public Application newApplication(ClassLoader cl, String className, Context context)
            throws InstantiationException, IllegalAccessException,
            ClassNotFoundException {
        // The finally block re-installs through the shared getDefault() instance rather than this
        // object. That ensures an AppInstrumentation is installed even if the application's
        // construction replaced it.
        Instrumentation instrumentation = getInstrumentation();
        if (Logger.enabled) {
            Logger.d(TAG, "newApplication " + className + "," + context + "," + cl + "," + instrumentation);
        }
        try {
            if (instrumentation != null) {
                return instrumentation.newApplication(cl, className, context);
            }
            return super.newApplication(cl, className, context);
        } finally {
            getDefault().ensureInstrumentation();
        }
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        // If the delegate or super throws, onException is asked first; a true result swallows the
        // error. Otherwise the error is rethrown wrapped in a RuntimeException that names the
        // application class.
        Instrumentation instrumentation = getInstrumentation();
        try {
            if (instrumentation != null) {
                instrumentation.callApplicationOnCreate(app);
                return;
            }
            super.callApplicationOnCreate(app);
        } catch (Exception e) {
            if (instrumentation != null ? instrumentation.onException(app, e) : super.onException(app, e)) {
                return;
            }
            throw new RuntimeException("Unable to create application " + app
                    .getClass().getName() + ": " + e.toString(), e);
        } finally {
            // In the finally block, the calling thread gets a StrictMode policy that permits
            // everything, on every SDK level above 9, whether or not onCreate succeeded.
            if (CRuntime.SDK_INT > 9) {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            }
            ensureInstrumentation();
        }
    }

    public Instrumentation.ActivityResult execStartActivity(
            Context who, IBinder contextThread, IBinder token, Activity target,
            Intent intent, int requestCode, Bundle options)
            throws Throwable {
        // execStartActivity is hidden from the public SDK, so it cannot be overridden or called
        // directly; it is found and called on the delegate by reflection. An
        // InvocationTargetException is unwrapped so that the delegate's own error reaches the
        // caller. Other reflection errors are printed and turn into a null result.
        try {
            ensureInstrumentation();
            if (Logger.enabled) {
                Logger.d(TAG, "getCalling execStartActivity who=" + who + ",contextThread=" + contextThread
                        + ",token=" + token + ",target=" + target + ",intent=" + intent
                        + ",requestCode=" + requestCode + ",options=" + options);
            }
           return   (Instrumentation.ActivityResult) findDeclaredMethod(getInstrumentation(), "execStartActivity", Context.class, IBinder.class, IBinder.class, Activity.class,
                    Intent.class, int.class, Bundle.class).invoke(getInstrumentation(), who, contextThread, token, target, intent, requestCode, options);

        } catch (InvocationTargetException invocationTargetException) {
            if (invocationTargetException.getCause() != null) {
                throw invocationTargetException.getCause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Instrumentation.ActivityResult execStartActivity(
            Context who, IBinder contextThread, IBinder token, String target,
            Intent intent, int requestCode, Bundle options)
            throws Throwable {
        // Same reflective forwarding as the Activity-target overload, but for a String target, and
        // it also re-installs the hook first.
        try {
            ensureInstrumentation();
            if (Logger.enabled) {
                Logger.d(TAG, "execStartActivity 2" + intent);
            }
            return (Instrumentation.ActivityResult) findDeclaredMethod(getInstrumentation(), "execStartActivity", Context.class, IBinder.class, IBinder.class, String.class,
                    Intent.class, int.class, Bundle.class).invoke(getInstrumentation(), who, contextThread, token, target, intent, requestCode, options);
        } catch (InvocationTargetException invocationTargetException) {
            if (invocationTargetException.getCause() != null) {
                throw invocationTargetException.getCause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Instrumentation.ActivityResult execStartActivity(
            Context who, IBinder contextThread, IBinder token, Fragment target,
            Intent intent, int requestCode)
            throws Throwable {
        // Fragment-target overload without options. Unlike the first two overloads, it does not
        // call ensureInstrumentation before forwarding.
        try {
            if (Logger.enabled) {
                Logger.d(TAG, "execStartActivity 3" + intent);
            }
            return (Instrumentation.ActivityResult) findDeclaredMethod(getInstrumentation(), "execStartActivity", Context.class, IBinder.class, IBinder.class, Fragment.class,
                    Intent.class, int.class).invoke(getInstrumentation(), who, contextThread, token, target, intent, requestCode);
        } catch (InvocationTargetException invocationTargetException) {
            if (invocationTargetException.getCause() != null) {
                throw invocationTargetException.getCause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Instrumentation.ActivityResult execStartActivity(
            Context who, IBinder contextThread, IBinder token, Activity target,
            Intent intent, int requestCode)
            throws Throwable {
        // Activity-target overload without an options bundle. The lookup matches the six-parameter
        // signature exactly, so a delegate without it ends in NoSuchMethodException and a null
        // result.
        try {
            if (Logger.enabled) {
                Logger.d(TAG, "execStartActivity 4" + target);
            }
            return (Instrumentation.ActivityResult) findDeclaredMethod(getInstrumentation(), "execStartActivity", Context.class, IBinder.class, IBinder.class, Activity.class,
                    Intent.class, int.class).invoke(getInstrumentation(), who, contextThread, token, target, intent, requestCode);
        } catch (InvocationTargetException invocationTargetException) {
            if (invocationTargetException.getCause() != null) {
                throw invocationTargetException.getCause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Instrumentation.ActivityResult execStartActivity(
            Context who, IBinder contextThread, IBinder token, Fragment target,
            Intent intent, int requestCode, Bundle options)
            throws Throwable {
        // Fragment-target overload with options, forwarded the same way without re-installing the
        // hook.
        try {
            if (Logger.enabled) {
                Logger.d(TAG, "execStartActivity 5" + intent);
            }
            return (Instrumentation.ActivityResult) findDeclaredMethod(getInstrumentation(), "execStartActivity", Context.class, IBinder.class, IBinder.class, Fragment.class,
                    Intent.class, int.class, Bundle.class).invoke(getInstrumentation(), who, contextThread, token, target, intent, requestCode, options);
        } catch (InvocationTargetException invocationTargetException) {
            if (invocationTargetException.getCause() != null) {
                throw invocationTargetException.getCause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @TargetApi(17)
    public Instrumentation.ActivityResult execStartActivity(
            Context who, IBinder contextThread, IBinder token, Activity target,
            Intent intent, int requestCode, Bundle options, UserHandle user)
            throws Throwable {
        // User-targeted overload, annotated for API 17. The UserHandle is passed through
        // unchanged.
        try {
            if (Logger.enabled) {
                Logger.d(TAG, "execStartActivity 6" + target);
            }
            return (Instrumentation.ActivityResult) findDeclaredMethod(getInstrumentation(), "execStartActivity", Context.class, IBinder.class, IBinder.class, Activity.class,
                    Intent.class, int.class, Bundle.class, UserHandle.class).invoke(getInstrumentation(), who, contextThread, token, target, intent, requestCode, options, user);
        } catch (InvocationTargetException invocationTargetException) {
            if (invocationTargetException.getCause() != null) {
                throw invocationTargetException.getCause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /*call backs */
    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        // The order matters. The callback is removed and the activity is fixed, including its
        // theme, before the delegate runs onCreate. Re-installing and notifying the callback
        // happen in finally, so the host hears onAppOpened even if onCreate throws. Errors raised
        // by the callback are printed and never reach the caller.
        ensureInstrumentation();
        Instrumentation instrumentation = getInstrumentation();
        if (Logger.enabled) {
            Logger.d(TAG, "callActivityOnCreate 2 " + activity + "," + instrumentation);
        }
        IUiCallback callback = removeUiCallBack(activity);
        fixActivityAndBundle(activity, icicle, true);
        try {
            if (instrumentation != null) {
                instrumentation.callActivityOnCreate(activity, icicle);
                return;
            }
            super.callActivityOnCreate(activity, icicle);
        } finally {
            ensureInstrumentation();
            if (callback != null) {
                try {
                    if (Logger.enabled) {
                        Logger.d(TAG, "callActivityOnStart,call self callbakc ");
                    }
                    callback.onAppOpened(PluginImpl.get().getPluginPkgName());
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @TargetApi(21)
    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        // callback is declared outside the try block so that finally can notify it. The theme is
        // not applied in this overload, and the finally block relaxes StrictMode before
        // re-installing the hook.
        IUiCallback callback = null;
        try {
            ensureInstrumentation();
            Instrumentation instrumentation = getInstrumentation();
            if (Logger.enabled) {
                Logger.d(TAG, "callActivityOnCreate 1 " + activity + "," + instrumentation);
            }
            callback = removeUiCallBack(activity);
            fixActivityAndBundle(activity, icicle, false);
            if (instrumentation != null) {
                instrumentation.callActivityOnCreate(activity, icicle, persistentState);
                return;
            }
            super.callActivityOnCreate(activity, icicle, persistentState);
        } finally {
            if (CRuntime.SDK_INT > 9) {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            }
            ensureInstrumentation();
            if (callback != null) {
                try {
                    if (Logger.enabled) {
                        Logger.d(TAG, "callActivityOnStart,call self callbakc ");
                    }
                    callback.onAppOpened(PluginImpl.get().getPluginPkgName());
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        // The token is read from the activity in finally, after the delegate's onDestroy, and is
        // used only for the log line.
        Instrumentation instrumentation = getInstrumentation();
        try {
            if (instrumentation != null) {
                instrumentation.callActivityOnDestroy(activity);
                return;
            }
            super.callActivityOnDestroy(activity);
        } finally {
            IBinder token = ref.android.app.Activity.mToken.get(activity);
            if (Logger.enabled) {
                Logger.d(TAG, "chaoslifecycle callActivityOnDestroy token=" + token + "," + activity + "," + instrumentation);
            }
            ensureInstrumentation();
        }
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        // Any exception from the delegate skips the re-install that follows, because it is not in
        // a finally block.
        Instrumentation instrumentation = getInstrumentation();
        if (Logger.enabled) {
            Logger.d(TAG, "callActivityOnNewIntent " + activity + "," + instrumentation);
        }
        if (instrumentation != null) {
            instrumentation.callActivityOnNewIntent(activity, intent);
        } else {
            super.callActivityOnNewIntent(activity, intent);
        }
        ensureInstrumentation();
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        // The host is told about the pause before the delegate runs, and only while the plugin is
        // bound to it. A RemoteException is printed and does not stop the pause.
        isForground = false;
        Instrumentation instrumentation = getInstrumentation();
        ChaosCore core = ChaosCore.instance;
        if (PluginImpl.get().isBound()) {
            try {
                core.getHostService().onPluginPause(PluginImpl.get().getPluginPkgName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (Logger.enabled) {
            Logger.d(TAG, "callActivityOnPause  " + activity + "," + instrumentation);
        }
        if (instrumentation != null) {
            instrumentation.callActivityOnPause(activity);
        } else {
            super.callActivityOnPause(activity);
        }
        ensureInstrumentation();
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        // Restart is forwarded without calling ensureInstrumentation.
        Instrumentation instrumentation = getInstrumentation();
        if (Logger.enabled) {
            Logger.d(TAG, "callActivityOnRestart  " + activity + "," + instrumentation);
        }
        if (instrumentation != null) {
            instrumentation.callActivityOnRestart(activity);
        } else {
            super.callActivityOnRestart(activity);
        }
    }


    @Override
    public void callActivityOnResume(Activity activity) {
        // The foreground flag and the host notification come before the delegate, and errors from
        // the delegate's onResume are printed and swallowed. The badge update and the broadcast of
        // chaos.ACTION_BADAGE_UPDATE, with the activity's package name in the extra "pkg", run
        // only when that name is non-null.
        isForground = true;
        ChaosCore core = ChaosCore.instance;
        if (PluginImpl.get().isBound()) {
            try {
                core.getHostService().onPluginResume(PluginImpl.get().getPluginPkgName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Instrumentation instrumentation = getInstrumentation();
        try {
            if (instrumentation != null) {
                instrumentation.callActivityOnResume(activity);
            } else {
                super.callActivityOnResume(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ensureInstrumentation();
        IBinder token = ref.android.app.Activity.mToken.get(activity);
        if (Logger.enabled) {
            Logger.d(TAG, "callActivityOnResume token=" + token + "," + activity + "," + instrumentation);
        }
        String packageName = activity.getPackageName();
        if(packageName != null) {
            BadgeManager.updateBadge(packageName);
            Intent intent = new Intent("chaos.ACTION_BADAGE_UPDATE");
            intent.putExtra("pkg",packageName);
            activity.sendBroadcast(intent);
        }
    }


    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        // Restoring state is forwarded unchanged; unlike post-create, the bundle is not passed to
        // fixActivityAndBundle.
        Instrumentation instrumentation = getInstrumentation();
        if (Logger.enabled) {
            Logger.d(TAG, "callActivityOnRestoreInstanceState  " + activity + "," + savedInstanceState + "," + instrumentation);
        }
        if (instrumentation != null) {
            instrumentation.callActivityOnRestoreInstanceState(activity, savedInstanceState);
        } else {
            super.callActivityOnRestoreInstanceState(activity, savedInstanceState);
        }
        ensureInstrumentation();
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        // outState is filled by the delegate, and the hook is re-installed afterwards.
        Instrumentation instrumentation = getInstrumentation();
        if (Logger.enabled) {
            Logger.d(TAG, "callActivityOnSaveInstanceState  " + activity + "," + outState + "," + instrumentation);
        }
        if (instrumentation != null) {
            instrumentation.callActivityOnSaveInstanceState(activity, outState);
        } else {
            super.callActivityOnSaveInstanceState(activity, outState);
        }
        ensureInstrumentation();
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        // Like callActivityOnCreate, it re-installs both before choosing the delegate and after it
        // returns.
        ensureInstrumentation();
        Instrumentation instrumentation = getInstrumentation();
        if (Logger.enabled) {
            Logger.d(TAG, "callActivityOnStart  " + activity + "," + instrumentation);
        }
        if (instrumentation != null) {
            instrumentation.callActivityOnStart(activity);
        } else {
            super.callActivityOnStart(activity);
        }
        ensureInstrumentation();
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        // Stopping any activity clears the shared foreground flag, even if another activity has
        // already resumed.
        isForground = false;
        Instrumentation instrumentation = getInstrumentation();
        if (Logger.enabled) {
            Logger.d(TAG, "callActivityOnStop  " + activity + "," + instrumentation);
        }
        if (instrumentation != null) {
            instrumentation.callActivityOnStop(activity);
        } else {
            super.callActivityOnStop(activity);
        }
        ensureInstrumentation();
    }

    @Override
    public void callActivityOnUserLeaving(Activity activity) {
        // Forwarded, then followed by a re-install.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.callActivityOnUserLeaving(activity);
        } else {
            super.callActivityOnUserLeaving(activity);
        }
        ensureInstrumentation();
    }

    @TargetApi(21)
    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        // The persistable overload runs the fixers without a theme change and does not re-install
        // the hook before choosing the delegate.
        Instrumentation instrumentation = getInstrumentation();
        if (Logger.enabled) {
            Logger.d(TAG, "callActivityOnPostCreate 1  " + activity + "," + savedInstanceState + "," + persistentState + "," + instrumentation);
        }
        fixActivityAndBundle(activity, savedInstanceState, false);
        if (instrumentation != null) {
            instrumentation.callActivityOnPostCreate(activity, savedInstanceState, persistentState);
        } else {
            super.callActivityOnPostCreate(activity, savedInstanceState, persistentState);
        }
        ensureInstrumentation();
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle savedInstanceState) {
        // The fixers run again here without a theme change, so state changed during onCreate is
        // corrected before onPostCreate.
        ensureInstrumentation();
        Instrumentation instrumentation = getInstrumentation();
        if (Logger.enabled) {
            Logger.d(TAG, "callActivityOnPostCreate  " + activity + "," + savedInstanceState + "," + instrumentation);
        }
        fixActivityAndBundle(activity, savedInstanceState, false);
        if (instrumentation != null) {
            instrumentation.callActivityOnPostCreate(activity, savedInstanceState);
        } else {
            super.callActivityOnPostCreate(activity, savedInstanceState);
        }
        ensureInstrumentation();
    }
    /*call backs */

    @TargetApi(26)
    @Override
    public void addResults(Bundle results) {
        // From here on, the overrides only forward to the delegate, or to super when there is
        // none, and none of them re-install the hook.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.addResults(results);
        } else {
            super.addResults(results);
        }
    }

    @Override
    public Instrumentation.ActivityMonitor addMonitor(String cls, Instrumentation.ActivityResult result, boolean block) {
        // A monitor added through a delegate is registered on that delegate, not on this object's
        // own base-class state.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.addMonitor(cls, result, block);
        }
        return super.addMonitor(cls, result, block);
    }

    @TargetApi(18)
    @Override
    public UiAutomation getUiAutomation() {
        // On API 18 and above, the UI automation object comes from the delegate when there is one.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.getUiAutomation();
        }
        return super.getUiAutomation();
    }

    @Override
    public Instrumentation.ActivityMonitor addMonitor(IntentFilter filter, Instrumentation.ActivityResult result, boolean block) {
        // IntentFilter monitors are forwarded the same way as class-name monitors.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.addMonitor(filter, result, block);
        }
        return super.addMonitor(filter, result, block);
    }

    @Override
    public void sendKeySync(KeyEvent event) {
        // Key events are sent through the delegate when there is one.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.sendKeySync(event);
        } else {
            super.sendKeySync(event);
        }
    }

    @TargetApi(26)
    @Override
    public String getProcessName() {
        // On API 26 and above, the process name is taken from the delegate.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.getProcessName();
        }
        return super.getProcessName();
    }

    @Override
    public boolean invokeMenuActionSync(Activity targetActivity, int id, int flag) {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.invokeMenuActionSync(targetActivity, id, flag);
        }
        return super.invokeMenuActionSync(targetActivity, id, flag);
    }

    @Override
    public void runOnMainSync(Runnable runner) {
        // Runs the runnable through the delegate, which decides how it reaches the main thread.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.runOnMainSync(runner);
        } else {
            super.runOnMainSync(runner);
        }
    }

    @Override
    public void setInTouchMode(boolean inTouch) {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.setInTouchMode(inTouch);
        } else {
            super.setInTouchMode(inTouch);
        }
    }

    @Override
    public void startPerformanceSnapshot() {
        // Performance snapshots are started on the delegate's state.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.startPerformanceSnapshot();
        } else {
            super.startPerformanceSnapshot();
        }
    }

    @Override
    public void startProfiling() {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.startProfiling();
        } else {
            super.startProfiling();
        }
    }

    @Override
    public void onStart() {
        // The delegate's onStart runs in place of the base one.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.onStart();
        } else {
            super.onStart();
        }
    }

    @Override
    public Bundle getAllocCounts() {
        // The returned counts come from the delegate.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.getAllocCounts();
        }
        return super.getAllocCounts();
    }

    @Override
    public void removeMonitor(Instrumentation.ActivityMonitor monitor) {
        // The monitor must be removed from the same delegate it was added to; if
        // getInstrumentation now picks another object, the removal goes there.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.removeMonitor(monitor);
        } else {
            super.removeMonitor(monitor);
        }
    }

    @Override
    public void sendCharacterSync(int keyCode) {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.sendCharacterSync(keyCode);
        } else {
            super.sendCharacterSync(keyCode);
        }
    }

    @Override
    public void sendStringSync(String text) {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.sendStringSync(text);
        } else {
            super.sendStringSync(text);
        }
    }

    @Override
    public void sendTrackballEventSync(MotionEvent event) {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.sendTrackballEventSync(event);
        } else {
            super.sendTrackballEventSync(event);
        }
    }

    @Override
    public boolean invokeContextMenuAction(Activity targetActivity, int id, int flag) {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.invokeContextMenuAction(targetActivity, id, flag);
        }
        return super.invokeContextMenuAction(targetActivity, id, flag);
    }

    @Override
    public void startAllocCounting() {
        // Allocation counting is switched on through the delegate.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.startAllocCounting();
        } else {
            super.startAllocCounting();
        }
    }

    @Override
    public boolean isProfiling() {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.isProfiling();
        }
        return super.isProfiling();
    }

    @Override
    public void sendKeyDownUpSync(int key) {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.sendKeyDownUpSync(key);
        } else {
            super.sendKeyDownUpSync(key);
        }
    }

    @Override
    public ComponentName getComponentName() {
        // The component name reported is the delegate's.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.getComponentName();
        }
        return super.getComponentName();
    }

    @Override
    public void stopAllocCounting() {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.stopAllocCounting();
        } else {
            super.stopAllocCounting();
        }
    }

    @Override
    public Bundle getBinderCounts() {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.getBinderCounts();
        }
        return super.getBinderCounts();
    }

    @Override
    public void sendPointerSync(MotionEvent event) {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.sendPointerSync(event);
        } else {
            super.sendPointerSync(event);
        }
    }

    @Override
    public void stopProfiling() {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.stopProfiling();
        } else {
            super.stopProfiling();
        }
    }

    @Override
    public boolean checkMonitorHit(Instrumentation.ActivityMonitor monitor, int minHits) {
        // The hit check reads the monitor through the delegate.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.checkMonitorHit(monitor, minHits);
        }
        return super.checkMonitorHit(monitor, minHits);
    }

    @Override
    public void waitForIdle(Runnable recipient) {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.waitForIdle(recipient);
        } else {
            super.waitForIdle(recipient);
        }
    }

    @Override
    public Context getTargetContext() {
        // The target context is the delegate's, so code asking this object gets the wrapped
        // instrumentation's context.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.getTargetContext();
        }
        return super.getTargetContext();
    }

    @Override
    public void waitForIdleSync() {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.waitForIdleSync();
        } else {
            super.waitForIdleSync();
        }
    }

    @TargetApi(24)
    @Override
    public UiAutomation getUiAutomation(int flags) {
        // Flag-taking variant for API 24 and above, forwarded the same way.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.getUiAutomation(flags);
        }
        return super.getUiAutomation(flags);
    }

    @Override
    public void endPerformanceSnapshot() {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.endPerformanceSnapshot();
        } else {
            super.endPerformanceSnapshot();
        }
    }

    @Override
    public void start() {
        // start() on the delegate decides whether a separate instrumentation thread is created.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.start();
        } else {
            super.start();
        }
    }

    @Override
    public Context getContext() {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.getContext();
        }
        return super.getContext();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is decided by the delegate: with identity equality, this object equals its
        // current delegate rather than itself.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.equals(obj);
        }
        return super.equals(obj);
    }

    @Override
    public void addMonitor(Instrumentation.ActivityMonitor monitor) {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.addMonitor(monitor);
        } else {
            super.addMonitor(monitor);
        }
    }

    @Override
    public Activity startActivitySync(Intent intent) {
        // Synchronous launches are run by the delegate.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.startActivitySync(intent);
        }
        return super.startActivitySync(intent);
    }

    @Override
    public Activity waitForMonitorWithTimeout(Instrumentation.ActivityMonitor monitor, long timeOut) {
        // The timeout is passed to the delegate unchanged.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.waitForMonitorWithTimeout(monitor, timeOut);
        }
        return super.waitForMonitorWithTimeout(monitor, timeOut);
    }

    @Override
    public Activity waitForMonitor(Instrumentation.ActivityMonitor monitor) {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.waitForMonitor(monitor);
        }
        return super.waitForMonitor(monitor);
    }

    @TargetApi(26)
    @Override
    public TestLooperManager acquireLooperManager(Looper looper) {
        // On API 26 and above, the looper manager is acquired from the delegate.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.acquireLooperManager(looper);
        }
        return super.acquireLooperManager(looper);
    }

    @Override
    public void setAutomaticPerformanceSnapshots() {
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.setAutomaticPerformanceSnapshots();
        } else {
            super.setAutomaticPerformanceSnapshots();
        }
    }

    @Override
    public boolean onException(Object obj, Throwable e) {
        // callApplicationOnCreate asks the delegate directly, so this override is reached only by
        // other callers. Its boolean result tells the caller whether the error was handled.
        if (Logger.enabled) {
            Logger.d(TAG, "onException " + obj + "," + e);
        }
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            return instrumentation.onException(obj, e);
        }
        return super.onException(obj, e);
    }

    @Override
    public void onCreate(Bundle arguments) {
        // Arguments for the instrumentation's own onCreate go to the delegate.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.onCreate(arguments);
        } else {
            super.onCreate(arguments);
        }
    }

    @Override
    public void sendStatus(int resultCode, Bundle results) {
        // Status reports go through the delegate.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.sendStatus(resultCode, results);
        } else {
            super.sendStatus(resultCode, results);
        }
    }

    @Override
    public void onDestroy() {
        // The delegate's onDestroy runs in place of the base one.
        Instrumentation instrumentation = getInstrumentation();
        if (instrumentation != null) {
            instrumentation.onDestroy();
        } else {
            super.onDestroy();
        }
    }

    /**
     * Captures the current ActivityThread instrumentation as the default delegate and then
     * installs this object. When the field is null, the previous origInstrumention is kept.
     */
    @Override
    public void hook() throws Throwable {
        Instrumentation curInstrument = ActivityThread.mInstrumentation.get(ChaosCore.instance.activityThread);
        if (curInstrument != null) {
            origInstrumention = curInstrument;
        }
        ActivityThread.mInstrumentation.set(ChaosCore.instance.activityThread, this);
    }

    /**
     * Has no method hooks to register; installing the field in hook() is all this provider does.
     */
    @Override
    public void registerHookMethods() {
    }

    /**
     * Reports failure whenever the field holds anything other than an AppInstrumentation,
     * including null.
     */
    @Override
    public boolean isHookFailed() {
        return !(ActivityThread.mInstrumentation.get(ChaosCore.instance.activityThread) instanceof AppInstrumentation);
    }
}
