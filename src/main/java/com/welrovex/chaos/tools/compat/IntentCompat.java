/*
 * Gathers intent, uri, filter and component-info helpers that rewrite or describe intents as they
 * pass between plugin and host. Most methods forward to one IntentUtils or StubIntents call, and
 * several public names share the same target. Callers may use any alias, but changing a target
 * changes every name that uses it. Uri rewriting goes through the user id passed in, or through
 * CRuntime.userId for chooser and selector intents.
 */
package com.welrovex.chaos.tools.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import unnamed.IntentUtils;
import unnamed.StubIntents;

/**
 * The engine's intent helpers under the names its host and plugin sides call; the work is done by
 * IntentUtils and StubIntents.
 */
public final class IntentCompat {

    /**
     * This class is never instantiated; it only holds static helpers.
     */
    private IntentCompat() {
    }

    public static void addFlags(Intent intent, int flags) {
        intent.addFlags(flags);
    }

    /** The launch argument startService logs for a process started for an activity. */
    public static String describeActivity(ActivityInfo info, Intent intent) {
        return IntentUtils.describeActivityIntent(info, intent);
    }

    /**
     * getLaunchInfo gives the same string as describeActivity.
     */
    public static String getLaunchInfo(ActivityInfo info, Intent intent) {
        return IntentUtils.describeActivityIntent(info, intent);
    }

    public static String describeService(ServiceInfo info, Intent intent) {
        return IntentUtils.describeService(info, intent);
    }

    public static String getServiceLaunchArg(ServiceInfo info, Intent intent) {
        return IntentUtils.describeService(info, intent);
    }

    /**
     * toServiceIntent and getServiceLaunchArg both give the same description string as
     * describeService.
     */
    public static String toServiceIntent(ServiceInfo info, Intent intent) {
        return IntentUtils.describeService(info, intent);
    }

    public static String describeProvider(ProviderInfo info) {
        return IntentUtils.describeProvider(info);
    }

    public static String getProviderLaunchArg(ProviderInfo info) {
        return IntentUtils.describeProvider(info);
    }

    public static String describeReceiver(ComponentName receiver, Intent intent) {
        // Unlike the other describe methods, this one builds its text here from the short
        // component name and the intent's toString.
        return "Receiver " + receiver.flattenToShortString() + " intent=" + intent;
    }

    public static ActivityInfo findActivityInfo(ComponentName component) {
        // The three activity lookups here all give null when the component is unknown.
        return IntentUtils.getActivityInfoOrNull(component);
    }

    public static ActivityInfo getActivityInfo(ComponentName component) {
        return IntentUtils.getActivityInfoOrNull(component);
    }

    public static ActivityInfo resolveActivityInfo(ComponentName component) {
        return IntentUtils.getActivityInfoOrNull(component);
    }

    public static ServiceInfo getServiceInfo(ComponentName component) {
        return IntentUtils.getServiceInfoOrNull(component);
    }

    /** An activity alias resolves to its target activity. */
    public static ActivityInfo resolveActivityInfo(Context context, Intent intent, ActivityInfo info) {
        return IntentUtils.resolveTargetActivity(context, intent, info);
    }

    public static void applyResolveInfo(Context context, Intent intent, ResolveInfo ri) {
        // This replaces the activityInfo of the given ResolveInfo in place, so an alias entry ends
        // up describing its target activity.
        ri.activityInfo = IntentUtils.resolveTargetActivity(context, intent, ri.activityInfo);
    }

    public static boolean isSameComponent(ComponentName a, ComponentName b) {
        return IntentUtils.objectsEqual(a, b);
    }

    public static boolean isSameIntent(Intent a, Intent b) {
        // filterEquals compares action, data, type, identity, class, package and categories, and
        // ignores extras.
        return a.filterEquals(b);
    }

    /** A stub intent names the host's own components, which need no extra query flags. */
    public static boolean keepsQueryFlags(Intent intent) {
        return StubIntents.isStubComponent(intent);
    }

    public static Uri wrapUri(int userId, Uri uri) {
        // Unlike convertUri, wrapUri passes a null uri straight to redirectUri.
        return IntentUtils.redirectUri(uri, userId);
    }

    public static Uri convertUri(int userId, Uri uri) {
        // convertUri and convertUriForUser behave the same, returning null for a null uri.
        return uri == null ? null : IntentUtils.redirectUri(uri, userId);
    }

    public static Uri convertUriForUser(int userId, Uri uri) {
        return uri == null ? null : IntentUtils.redirectUri(uri, userId);
    }

    public static void fixFileUris(int userId, Intent intent) {
        IntentUtils.redirectIntentUris(intent, userId);
    }

    /** Merges the stub bundles back into the extras, read with the plugin's class loader. */
    public static Intent fixIntent(Intent intent, ClassLoader loader) {
        // The same intent is returned after it is changed in place, so callers can chain.
        IntentUtils.restoreStubExtras(intent, loader);
        return intent;
    }

    public static void prepareActivityIntent(Intent intent) {
        StubIntents.redirectFileUri(intent);
    }

    /** An intent that leaves the engine carries no stub extras and redirected uris. */
    public static void prepareIntent(int userId, Intent intent) {
        // The stub extras are removed before uri redirection, so the copy that leaves has neither.
        stripPluginExtras(intent);
        IntentUtils.redirectIntentUris(intent, userId);
    }

    public static void adjustChooserIntent(Intent intent) {
        // Only chooser intents are touched. The wrapped target is redirected for the current user
        // and then put back, because the extra read out is not necessarily the one stored in the
        // intent.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            Intent target = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (target != null) {
                IntentUtils.redirectIntentUris(target, com.welrovex.chaos.os.CRuntime.userId);
                intent.putExtra(Intent.EXTRA_INTENT, target);
            }
        }
    }

    public static void adjustSelector(Intent intent) {
        // The selector is set back after redirection, so the rewrite reaches the outer intent.
        Intent selector = intent.getSelector();
        if (selector != null) {
            IntentUtils.redirectIntentUris(selector, com.welrovex.chaos.os.CRuntime.userId);
            intent.setSelector(selector);
        }
    }

    /** An implicit intent is bound to the package it was resolved to. */
    public static void adjustForPackage(String packageName, Intent intent) {
        // The package is set only when the intent has neither a component nor a package. An
        // explicit intent, or one already scoped to a package, is left as it is.
        if (packageName != null && intent.getComponent() == null && intent.getPackage() == null) {
            intent.setPackage(packageName);
        }
    }

    /** A result can't be forwarded through a stub, so that flag is dropped. */
    public static void adjustLaunchFlags(Intent intent) {
        intent.removeFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
    }

    public static void stripPluginFlags(Intent intent) {
        // Both flags are cleared with one mask. This only removes them and sets nothing else.
        intent.removeFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS);
    }

    public static void stripPluginExtras(Intent intent) {
        Bundle extras;
        try {
            // Reading the extras unparcels them and can throw for classes this loader doesn't
            // know. In that case nothing is stripped.
            extras = intent.getExtras();
        } catch (Throwable e) {
            return;
        }
        if (extras == null) {
            return;
        }
        // The loop walks a copy of the key set, so removing extras can't disturb it. Every key
        // starting with "stub.", such as "stub.userId", is removed, and all other keys stay.
        for (String key : new ArrayList<>(extras.keySet())) {
            if (key.startsWith("stub.")) {
                intent.removeExtra(key);
            }
        }
    }

    public static void fixIntentFilter(IntentFilter filter) {
        // fixIntentFilter and restoreFilter both call the same IntentUtils helper and do nothing
        // else.
        IntentUtils.dumpIntentFilterActions(filter);
    }

    public static void restoreFilter(IntentFilter filter) {
        IntentUtils.dumpIntentFilterActions(filter);
    }

    /** The filter's actions, as the dumps print them. */
    public static String normalizeFilter(IntentFilter filter) {
        ArrayList<String> actions = new ArrayList<>();
        if (filter != null) {
            Iterator<String> it = filter.actionsIterator();
            // The null check on the iterator covers a filter that holds no action list.
            while (it != null && it.hasNext()) {
                actions.add(it.next());
            }
        }
        // For a filter with actions A and B the result is "[A, B]", and a null or empty filter
        // gives "[]".
        return Arrays.toString(actions.toArray());
    }
}
