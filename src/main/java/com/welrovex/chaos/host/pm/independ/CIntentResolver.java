/*
 * Resolves an Intent against the components known to one CPackageParser, appending a ResolveInfo
 * for each match to a list the caller supplies, with separate entry points for activities,
 * providers, receivers and services. Each query first tries the intent's explicit component: if
 * the parser has an object for it, one bare entry holding only the component info is added and the
 * method returns. Otherwise it walks every component of that kind, fetches that component's intent
 * filters from the parser and matches each filter against the intent. Each matching filter, not
 * each component, yields one entry built by a private create helper. The list is only ever
 * appended to, so a caller can run several parsers into the same list.
 */
package com.welrovex.chaos.host.pm.independ;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.welrovex.chaos.host.pm.CPackageParser;

import java.util.List;

/**
 * 意图解析器
 */
public class CIntentResolver {

    /**
     * Fills a complete ResolveInfo for a matched activity or receiver filter. Label and icon come
     * from the component, priority comes from the filter, specificIndex is fixed at 1 and
     * preferredOrder at 0, so the filter priority is the only field that sets these entries apart.
     * The filter must be non-null because getPriority is called on it, and callers set match and
     * isDefault afterwards.
     */
    private static ResolveInfo createActivityResolveInfo(ActivityInfo activiyInfo, IntentFilter filter) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = activiyInfo;
        resolveInfo.filter = filter;
        resolveInfo.resolvePackageName = activiyInfo.packageName;
        resolveInfo.labelRes = activiyInfo.labelRes;
        resolveInfo.icon = activiyInfo.icon;
        resolveInfo.specificIndex = 1;
        resolveInfo.priority = filter.getPriority();
        resolveInfo.preferredOrder = 0;
        return resolveInfo;
    }

    /**
     * Same fields as the activity helper, but the component goes into providerInfo, and the
     * package, label and icon are read from the ProviderInfo.
     */
    private static ResolveInfo createProviderResolveInfo(ProviderInfo providerInfo, IntentFilter filter) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.providerInfo = providerInfo;
        resolveInfo.filter = filter;
        resolveInfo.resolvePackageName = providerInfo.packageName;
        resolveInfo.labelRes = providerInfo.labelRes;
        resolveInfo.icon = providerInfo.icon;
        resolveInfo.specificIndex = 1;
        resolveInfo.priority = filter.getPriority();
        resolveInfo.preferredOrder = 0;
        return resolveInfo;
    }

    /**
     * Same fields as the activity helper, but the component goes into serviceInfo, which the
     * sign-in check in queryServices later reads by name.
     */
    private static ResolveInfo createServiceResolveInfo(ServiceInfo serviceInfo, IntentFilter filter) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = serviceInfo;
        resolveInfo.filter = filter;
        resolveInfo.resolvePackageName = serviceInfo.packageName;
        resolveInfo.labelRes = serviceInfo.labelRes;
        resolveInfo.icon = serviceInfo.icon;
        resolveInfo.specificIndex = 1;
        resolveInfo.priority = filter.getPriority();
        resolveInfo.preferredOrder = 0;
        return resolveInfo;
    }

    /**
     * Appends matching activities for userId to resultList, which must be non-null. A null parser
     * adds nothing.
     */
    public static void queryActivities(int userId, Context context, CPackageParser pkgParser, Intent intent, int flags, List<ResolveInfo> resultList) {
        if (pkgParser == null) return;
        // 针对组件存在的情况下
        ComponentName component = intent.getComponent();
        // If the parser knows the named component, a single entry is added with only activityInfo
        // set, so it has no filter, priority or match value. If the component is unknown, control
        // falls through to the filter scan over all activities.
        if (component != null) {
            Object activityObj = pkgParser.getActivityObject(component);
            if (activityObj != null) {
                ActivityInfo activityInfo = pkgParser.getActivityInfo(userId, activityObj, flags);
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.activityInfo = activityInfo;
                resultList.add(resolveInfo);
                return;
            }
        }
        List<ActivityInfo> activities = pkgParser.getActivities();
        if (activities == null || activities.size() < 0) return;
        for (ActivityInfo activityInfo : activities) {
            // The parser keys its filters by package and class name, so the key is rebuilt from
            // each ActivityInfo.
            ComponentName comp = new ComponentName(activityInfo.packageName, activityInfo.name);
            List<IntentFilter> intentFilters = pkgParser.getActivityIntents(comp);
            if (intentFilters == null || intentFilters.size() <= 0) continue;
            for (IntentFilter intentFilter : intentFilters) {
                // With resolve set to true, the content resolver supplies the MIME type of the
                // intent's data URI. A negative result means no match, and a non-negative one is
                // the platform's match-quality value. For example, a filter with action VIEW and
                // category DEFAULT, tested against a VIEW intent with no data, gives a positive
                // category-empty match, while a different action gives a negative no-action
                // result.
                int match = intentFilter.match(context.getContentResolver(), intent, true, "");
                if (match >= 0) {
                    // The info is fetched again for each matching filter, so a component with two
                    // matching filters is added twice, each entry with its own filter and match
                    // value.
                    Object activityObj = pkgParser.getActivityObject(comp);
                    ActivityInfo info = pkgParser.getActivityInfo(userId, activityObj, flags);
                    // With MATCH_DEFAULT_ONLY, only filters that declare CATEGORY_DEFAULT are
                    // added, and they are marked isDefault. Without that flag, every matching
                    // filter is added with isDefault false, even if it declares DEFAULT.
                    if ((flags & PackageManager.MATCH_DEFAULT_ONLY) != 0) {
                        if (intentFilter.hasCategory(Intent.CATEGORY_DEFAULT)) {
                            ResolveInfo resolveInfo = createActivityResolveInfo(info, intentFilter);
                            resolveInfo.match = match;
                            resolveInfo.isDefault = true;
                            resultList.add(resolveInfo);
                        }
                    } else {
                        ResolveInfo resolveInfo = createActivityResolveInfo(info, intentFilter);
                        resolveInfo.match = match;
                        resolveInfo.isDefault = false;
                        resultList.add(resolveInfo);
                    }
                }
            }
        }
    }

    /**
     * Same flow as queryActivities, but it uses the parser's provider objects, infos and filters,
     * and the explicit-component entry carries only providerInfo.
     */
    public static void queryProviders(int userId, Context context, CPackageParser pkgParser, Intent intent, int flags, List<ResolveInfo> resultList) {
        if (pkgParser == null) return;
        ComponentName component = intent.getComponent();
        if (component != null) {
            Object providerObj = pkgParser.getProviderObject(component);
            if (providerObj != null) {
                ProviderInfo providerInfo = pkgParser.getProviderInfo(userId, providerObj, flags);
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.providerInfo = providerInfo;
                resultList.add(resolveInfo);
                return;
            }
        }
        List<ProviderInfo> providers = pkgParser.getProviders();
        if (providers == null || providers.size() < 0) return;
        for (ProviderInfo providerInfo : providers) {
            ComponentName comp = new ComponentName(providerInfo.packageName, providerInfo.name);
            List<IntentFilter> intentFilters = pkgParser.getProviderIntents(comp);
            if (intentFilters == null || intentFilters.size() <= 0) continue;
            for (IntentFilter intentFilter : intentFilters) {
                int match = intentFilter.match(context.getContentResolver(), intent, true, "");
                if (match >= 0) {
                    Object providerObj = pkgParser.getProviderObject(comp);
                    ProviderInfo info = pkgParser.getProviderInfo(userId, providerObj, flags);
                    if ((flags & PackageManager.MATCH_DEFAULT_ONLY) != 0) {
                        if (intentFilter.hasCategory(Intent.CATEGORY_DEFAULT)) {
                            ResolveInfo resolveInfo = createProviderResolveInfo(info, intentFilter);
                            resolveInfo.match = match;
                            resolveInfo.isDefault = true;
                            resultList.add(resolveInfo);
                        }
                    } else {
                        ResolveInfo resolveInfo = createProviderResolveInfo(info, intentFilter);
                        resolveInfo.match = match;
                        resolveInfo.isDefault = false;
                        resultList.add(resolveInfo);
                    }
                }
            }
        }
    }

    /**
     * Receivers are held as ActivityInfo, so both the explicit-component entry and the
     * filter-built entries store them in activityInfo through the activity helper.
     */
    public static void queryReceivers(int userId, Context context, CPackageParser pkgParser, Intent intent, int flags, List<ResolveInfo> resultList) {
        if (pkgParser == null) return;
        // 针对组件存在的情况下
        ComponentName component = intent.getComponent();
        if (component != null) {
            Object receiverObj = pkgParser.getReceiverObject(component);
            if (receiverObj != null) {
                ActivityInfo receiverInfo = pkgParser.getReceiverInfo(userId, receiverObj, flags);
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.activityInfo = receiverInfo;
                resultList.add(resolveInfo);
                return;
            }
        }
        List<ActivityInfo> receivers = pkgParser.getReceivers();
        if (receivers == null || receivers.size() < 0) return;
        for (ActivityInfo receiverInfo : receivers) {
            ComponentName comp = new ComponentName(receiverInfo.packageName, receiverInfo.name);
            List<IntentFilter> intentFilters = pkgParser.getReceiverIntents(comp);
            if (intentFilters == null || intentFilters.size() <= 0) continue;
            for (IntentFilter intentFilter : intentFilters) {
                int match = intentFilter.match(context.getContentResolver(), intent, true, "");
                if (match >= 0) {
                    Object activityObj = pkgParser.getReceiverObject(comp);
                    ActivityInfo info = pkgParser.getReceiverInfo(userId, activityObj, flags);
                    if ((flags & PackageManager.MATCH_DEFAULT_ONLY) != 0) {
                        if (intentFilter.hasCategory(Intent.CATEGORY_DEFAULT)) {
                            ResolveInfo resolveInfo = createActivityResolveInfo(info, intentFilter);
                            resolveInfo.match = match;
                            resolveInfo.isDefault = true;
                            resultList.add(resolveInfo);
                        }
                    } else {
                        ResolveInfo resolveInfo = createActivityResolveInfo(info, intentFilter);
                        resolveInfo.match = match;
                        resolveInfo.isDefault = false;
                        resultList.add(resolveInfo);
                    }
                }
            }
        }
    }


    /**
     * Same flow as queryActivities, but for services, with one extra exclusion for the sign-in
     * start action.
     */
    public static void queryServices(int userId, Context context, CPackageParser pkgParser, Intent intent, int flags, List<ResolveInfo> resultList) {
        if (pkgParser == null) return;
        // 针对组件存在的情况下
        ComponentName component = intent.getComponent();
        if (component != null) {
            Object serviceObj = pkgParser.getServiceObject(component);
            if (serviceObj != null) {
                ServiceInfo serviceInfo = pkgParser.getServiceInfo(userId, serviceObj, flags);
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.serviceInfo = serviceInfo;
                resultList.add(resolveInfo);
                return;
            }
        }
        List<ServiceInfo> services = pkgParser.getServices();
        if (services == null || services.size() < 0) return;
        for (ServiceInfo serviceInfo : services) {
            ComponentName comp = new ComponentName(serviceInfo.packageName, serviceInfo.name);
            List<IntentFilter> intentFilters = pkgParser.getServiceIntents(comp);
            if (intentFilters == null || intentFilters.size() <= 0) continue;
            for (IntentFilter intentFilter : intentFilters) {
                int match = intentFilter.match(context.getContentResolver(), intent, true, "");
                if (match >= 0) {
                    Object serviceObj = pkgParser.getServiceObject(comp);
                    ServiceInfo info = pkgParser.getServiceInfo(userId, serviceObj, flags);
                    if ((flags & PackageManager.MATCH_DEFAULT_ONLY) != 0) {
                        if (intentFilter.hasCategory(Intent.CATEGORY_DEFAULT)) {
                            ResolveInfo resolveInfo = createServiceResolveInfo(info, intentFilter);
                            resolveInfo.match = match;
                            resolveInfo.isDefault = true;
                            resultList.add(resolveInfo);
                        }
                    } else {
                        // The check below applies only in this branch, without MATCH_DEFAULT_ONLY;
                        // the default-only branch above adds every matching service, whatever the
                        // action. A component that is set but unknown to the parser also reaches
                        // this point, and it is not treated as implicit.
                        ResolveInfo resolveInfo = createServiceResolveInfo(info, intentFilter);
                        resolveInfo.match = match;
                        resolveInfo.isDefault = false;

                        // 隐式的登录启动请求不返回 microG 的 DummyService
                        if (intent.getComponent() == null
                                && "com.google.android.gms.auth.api.signin.service.START".equals(intent.getAction())) {
                            if (!"org.microg.gms.DummyService".equals(resolveInfo.serviceInfo.name)) {
                                resultList.add(resolveInfo);
                            }
                        } else {
                            resultList.add(resolveInfo);
                        }
                    }
                }
            }
        }
    }

}
