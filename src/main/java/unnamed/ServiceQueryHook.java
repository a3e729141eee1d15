/*
 * Intercepts a service query. beforeInvoke records the intent, the resolved type and the flags,
 * and widens the flags to match disabled components. afterInvoke edits the returned ResolveInfo
 * list: it may replace or merge it with ConfigManager's own query, then filters it through
 * SandboxPolicy, updates it through ConfigManager and drops disabled entries unless the caller
 * asked for them. The fields carry state from beforeInvoke to afterInvoke, so both must run in
 * that order on the same instance.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ServiceQueryHook extends BaseMethodHook {
    public boolean includeDisabled;
    public int userId;
    public Intent intent;
    public String resolvedType;

    @Override
    public final Object afterInvoke(final Object receiver, final Method method, Object[] args, Object result) {
        // If a result is present but no list can be extracted from it, it is passed through
        // untouched.
        List<ResolveInfo> appResultList = ViewFinder.extractList(result);
        if (result != null && appResultList == null) {
            return result;
        }

        // Works on a copy so that edits don't touch the list held by the original result.
        ArrayList<ResolveInfo> resultList;
        if (appResultList == null) {
            resultList = new ArrayList<>();
        } else {
            resultList = new ArrayList<>(appResultList);
        }

        final Intent intent = this.intent;
        final String resolvedType = this.resolvedType;
        final int userId = this.userId;
        if (intent != null) {
            String packageName = intent.getPackage();
            // Falls back to the component's package when the intent names no package.
            if (PathUtils.isBlank(packageName) && intent.getComponent() != null) {
                packageName = intent.getComponent().getPackageName();
            }
            boolean isGoogleServices = StringUtils.isValid(packageName) && GoogleServicesFilter.isActiveGms(packageName);
            // ConfigManager is queried only under flagO or for an active Google services package,
            // and only when the intent carries a component, action, categories, package or extras.
            if ((CRuntime.flagO || isGoogleServices) && (intent.getComponent() != null || intent.getAction() != null || intent.getCategories() != null || intent.getPackage() != null || intent.getExtras() != null)) {
                final List<ResolveInfo> systemList = ConfigManager.getInstance().queryServices(userId, intent, resolvedType);
                // For Google services, the system list replaces the result outright.
                if (isGoogleServices) {
                    resultList.clear();
                    if (systemList != null) {
                        resultList.addAll(systemList);
                    }
                } else {
                    if (systemList != null && systemList.size() > 0) {
                        HashSet<String> uniquePackageNames = new HashSet<>();
                        // Drop packages present in both lists from one side before merging them.
                        if (CRuntime.flagO) {
                            // Under flagO, result entries whose package is also in the system list
                            // are removed, so the system entries win. Otherwise, system entries
                            // already present in the result are dropped. Example: result {a,b} and
                            // system {b,c} give {a,b,c} either way, with b taken from the system
                            // list under flagO and from the result otherwise.
                            for (ResolveInfo resolveInfo : systemList) {
                                uniquePackageNames.add(resolveInfo.serviceInfo.packageName);
                            }

                            Iterator<ResolveInfo> iterator = resultList.iterator();
                            while (iterator.hasNext()) {
                                String pkgName = iterator.next().serviceInfo.packageName;
                                if (uniquePackageNames.contains(pkgName)) {
                                    iterator.remove();
                                }
                            }
                        } else {
                            for (ResolveInfo resolveInfo : resultList) {
                                uniquePackageNames.add(resolveInfo.serviceInfo.packageName);
                            }

                            // This removes entries from the list returned by ConfigManager itself.
                            Iterator<ResolveInfo> iterator = systemList.iterator();
                            while (iterator.hasNext()) {
                                String pkgName = iterator.next().serviceInfo.packageName;
                                if (uniquePackageNames.contains(pkgName)) {
                                    iterator.remove();
                                }
                            }
                        }

                        if (!systemList.isEmpty()) {
                            resultList.addAll(systemList);
                        }
                    }
                }
            }
        }

        if (resultList.size() > 0) {

            Iterator<ResolveInfo> iterator = resultList.iterator();
            while (iterator.hasNext()) {
                ServiceInfo serviceInfo = iterator.next().serviceInfo;
                // Entries without a serviceInfo are kept as they are.
                if (serviceInfo == null) continue;

                // Policy Check
                if (SandboxPolicy.isPackageAllowed(serviceInfo.packageName)) {
                    iterator.remove();
                    continue;
                }
                // The entry is removed if either SandboxPolicy check returns true; this check uses
                // the intent stored by beforeInvoke.
                if (SandboxPolicy.isActionAllowed(this.intent, serviceInfo.packageName)) {
                    iterator.remove();
                }
            }

            // Runs on the filtered list, and only when the list was non-empty before filtering.
            ConfigManager.getInstance().updateResolveInfos(resultList, CRuntime.rangeStart);

            Intent intentRequest = (Intent) args[0];

            for (Iterator<ResolveInfo> iterator1 = resultList.iterator(); iterator1.hasNext(); ) {
                ResolveInfo resolveInfo = iterator1.next();
                ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                if (serviceInfo == null) continue;
                // An entry counts as enabled only if both the service and its application are
                // enabled. Since beforeInvoke always adds MATCH_DISABLED_COMPONENTS, this step
                // restores the caller's original choice.
                boolean installed = serviceInfo.enabled && serviceInfo.applicationInfo.enabled;
                if (!includeDisabled && !installed) {
                    iterator1.remove();
                }
            }
        }

        // Wraps the edited list back into the shape of the original result for this method.
        return ViewFinder.rebuildResult(result, method, resultList);
    }

    @Override
    public final boolean beforeInvoke(Object receiver, Method method, Object[] args) {
        // build up flags
        includeDisabled = false;

        // Expects args[0] to be the Intent, args[1] the resolved type and args[2] the flags, boxed
        // as Long or Integer.
        final Intent intent = this.intent = (Intent) args[0];
        final String resolvedType = this.resolvedType = (String) args[1];

        Object convert2Flags = args[2];

        // The caller's Intent is modified in place, so both the real call and afterInvoke see the
        // type.
        if (resolvedType != null) {
            // Set the data so that the resolved type is used
            intent.setDataAndType(intent.getData(), resolvedType);
        }

        // Both branches apply the same logic, once at long width and once at int width.
        if (convert2Flags instanceof Long) {
            if ((((long) convert2Flags & PackageManager.MATCH_DISABLED_COMPONENTS) != 0)) {
                includeDisabled = true;
            }

            // Example: with flags 0, includeDisabled stays false and args[2] becomes
            // MATCH_DISABLED_COMPONENTS.
            long flags = (long) convert2Flags | PackageManager.MATCH_DISABLED_COMPONENTS;
            args[2] = flags;
            // userId is taken from the original flags value (truncated for a Long) and is later
            // passed to ConfigManager.queryServices.
            userId = (int) (long) convert2Flags;

        } else {
            if ((((int) convert2Flags & PackageManager.MATCH_DISABLED_COMPONENTS) != 0)) {
                includeDisabled = true;
            }

            int flags = (int) convert2Flags | PackageManager.MATCH_DISABLED_COMPONENTS;
            args[2] = flags;
            userId = (int) convert2Flags;
        }

        return false;
    }
}
