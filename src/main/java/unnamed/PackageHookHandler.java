package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.VersionedPackage;
import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

import com.welrovex.chaos.os.CRuntime;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PackageHookHandler extends BaseHookHandler {
    public final byte type;

    public PackageHookHandler(byte b) {
        this.type = b;
    }

    @Override
    public Object afterCall(Object obj, Method method, Object[] objArr, Object obj2) {
        switch (this.type) {
            case 1:
                if (obj2 instanceof PackageInfo) {
                    PackageInfo packageInfo = (PackageInfo) obj2;
                    if (!FilterUtils.isHidden(packageInfo.packageName)) {
                        HostPolicyManager.getInstance().applyPackageInfo(CRuntime.userId, packageInfo);
                        return packageInfo;
                    }
                }
                return null;
            case 2:
                if (obj2 instanceof IInterface) {
                    return Proxy.newProxyInstance(obj2.getClass().getClassLoader(), new Class[]{PackageInstallerRef.TYPE}, new BinderProxyHandler((IInterface) obj2, "PackageInstaller", 0));
                }
                return obj2;
            case 5: {
                String[] packageNames = (String[]) obj2;
                if (packageNames != null) {
                    HostPolicyManager manager = HostPolicyManager.getInstance();
                    manager.ensureLoaded();
                    HashSet hashSet = new HashSet();
                    for (String packageName : packageNames) {
                        if (!manager.packagesByUser.containsKey(packageName)) {
                            hashSet.add(packageName);
                        }
                    }
                    packageNames = (String[]) hashSet.toArray(new String[0]);
                }
                return packageNames;
            }
            case 6: {
                String[] permissions = (String[]) objArr[0];
                Object obj3 = objArr[1];
                int intValue = obj3 instanceof Long ? ((Long) obj3).intValue() : ((Integer) obj3).intValue();
                if (CRuntime.servicesAvailable) {
                    ServiceClient client = HostPolicyManager.getInstance();
                    List packages;
                    try {
                        packages = ((PackageService) client.getService()).getPackagesHoldingPermissions(CRuntime.packageName, CRuntime.userId, intValue, permissions);
                    } catch (Exception e) {
                        e.printStackTrace();
                        packages = new ArrayList();
                    }
                    if (packages != null) {
                        if (obj2 != null) {
                            List existing = (List) ListFactory.getList.invoke(obj2);
                            if (existing != null) {
                                packages.addAll(existing);
                            }
                        }
                        obj2 = ListFactory.ctor.newInstance(packages);
                    }
                }
                return obj2;
            }
            case 7:
                if (obj2 == null && CRuntime.servicesAvailable) {
                    ServiceClient client = HostPolicyManager.getInstance();
                    String name = (String) objArr[0];
                    try {
                        obj2 = ((PackageService) client.getService()).lookupByName(CRuntime.userId, CRuntime.packageName, name);
                    } catch (Exception e) {
                        e.printStackTrace();
                        obj2 = null;
                    }
                }
                return obj2;
            case 9: {
                List list = ServiceProxyHook.toList(obj2);
                if (obj2 != null && list == null) {
                    return obj2;
                }
                ArrayList packages = list == null ? new ArrayList() : new ArrayList(list);
                HostPolicyManager.getInstance().addPackages(packages, CRuntime.userId);
                return ServiceProxyHook.replaceList(obj2, method, packages);
            }
            case 15: {
                List list = ServiceProxyHook.toList(obj2);
                String group = (String) objArr[0];
                List permissions = null;
                if (CRuntime.servicesAvailable) {
                    ServiceClient client = HostPolicyManager.getInstance();
                    try {
                        permissions = ((PackageService) client.getService()).queryPermissionsByGroup(CRuntime.userId, CRuntime.packageName, group);
                    } catch (Exception e) {
                        e.printStackTrace();
                        permissions = new ArrayList();
                    }
                }
                if (list == null) {
                    list = permissions;
                } else if (permissions != null && permissions.size() > 0) {
                    HashMap hashMap = new HashMap();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        PermissionInfo permissionInfo = (PermissionInfo) it.next();
                        hashMap.put(permissionInfo.name, permissionInfo);
                    }
                    Iterator it2 = permissions.iterator();
                    while (it2.hasNext()) {
                        PermissionInfo permissionInfo2 = (PermissionInfo) it2.next();
                        if (!hashMap.containsKey(permissionInfo2.name)) {
                            hashMap.put(permissionInfo2.name, permissionInfo2);
                        }
                    }
                    list = new ArrayList(hashMap.values());
                }
                return ServiceProxyHook.replaceList(obj2, method, list);
            }
            default:
                return obj2;
        }
    }

    @Override
    public boolean beforeCall(Object obj, Method method, Object[] objArr) {
        switch (this.type) {
            case 0:
                if (objArr != null && objArr.length > 0 && (objArr[0] instanceof String)) {
                    HostPolicyManager manager = HostPolicyManager.getInstance();
                    String str = (String) objArr[0];
                    Map packages = (Map) manager.packagesByUser.get(CRuntime.userId);
                    PackageSetting setting = packages != null ? (PackageSetting) packages.get(str) : null;
                    if (setting != null && setting.sharedWithHost) {
                        objArr[0] = CRuntime.hostPackageName;
                    }
                }
                return false;
            case 1: {
                Object obj2 = objArr[0];
                String str2;
                if (obj2 instanceof String) {
                    str2 = (String) obj2;
                } else if (RuntimeFeatures.isAtLeastO() && (objArr[0] instanceof VersionedPackage)) {
                    str2 = ((VersionedPackage) objArr[0]).getPackageName();
                } else {
                    str2 = null;
                }
                Object obj3 = objArr[1];
                if (FilterUtils.isHidden(str2)) {
                    setResult(null);
                } else {
                    int flags;
                    Number newFlags;
                    if (obj3 instanceof Long) {
                        long value = ((Long) obj3).longValue();
                        if ((value & 4194304) != 0) {
                            value &= -4194305;
                        }
                        value |= 512;
                        newFlags = Long.valueOf(value);
                        flags = (int) value;
                    } else {
                        int value = ((Integer) obj3).intValue();
                        if ((value & 4194304) != 0) {
                            value &= -4194305;
                        }
                        value |= 512;
                        newFlags = Integer.valueOf(value);
                        flags = value;
                    }
                    if (WhiteListUtils.isWhiteListed(str2)) {
                        setResult(HostPolicyManager.getInstance().getPackageInfo(CRuntime.userId, flags, str2));
                    } else {
                        objArr[1] = newFlags;
                        if (!CRuntime.servicesAvailable) {
                            return false;
                        }
                        PackageSetting setting = HostPolicyManager.getInstance().getPackageSetting(CRuntime.userId, str2);
                        if (setting == null || !setting.sharedWithHost) {
                            return false;
                        }
                        PackageInfo packageInfo = HostPolicyManager.getInstance().getPackageInfo(CRuntime.userId, flags, str2);
                        if (packageInfo == null) {
                            return false;
                        }
                        HostPolicyManager.getInstance().applyPackageInfo(CRuntime.userId, packageInfo);
                        setResult(packageInfo);
                    }
                }
                return true;
            }
            case 3:
                if (objArr != null && objArr.length > 0 && (objArr[0] instanceof String)) {
                    String str4 = (String) objArr[0];
                    IPackageStatsObserver iPackageStatsObserver = (IPackageStatsObserver) objArr[2];
                    if (BaseHookHandler.isVirtualPackage(str4) && iPackageStatsObserver != null) {
                        ServiceClient client = HostPolicyManager.getInstance();
                        try {
                            ((PackageService) client.getService()).getPackageSizeInfo(CRuntime.userId, str4, iPackageStatsObserver);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        setResult(null);
                        return true;
                    }
                }
                return false;
            case 4:
                if (objArr != null && objArr.length > 0 && (objArr[0] instanceof String)) {
                    String str5 = (String) objArr[0];
                    if (BaseHookHandler.isSelfPackage(str5)) {
                        setResult(Integer.valueOf(CRuntime.uid));
                    } else if (FilterUtils.isHidden(str5)) {
                        setResult(Integer.valueOf(-1));
                    }
                    return true;
                }
                return false;
            case 5:
                if (((Integer) objArr[0]).intValue() == android.os.Process.myUid()) {
                    ArrayList packageList = new ArrayList();
                    HostPolicyManager manager = HostPolicyManager.getInstance();
                    int userId = CRuntime.userId;
                    manager.ensureLoaded();
                    String[] packageNames;
                    if (WhiteListUtils.fullAccessPackages.containsKey(CRuntime.packageName)) {
                        // Packages of every user are visible
                        HashSet hashSet = new HashSet();
                        synchronized (manager.packagesByUser) {
                            Iterator it = manager.packagesByUser.values().iterator();
                            while (it.hasNext()) {
                                for (PackageSetting setting : (Collection<PackageSetting>) ((Map) it.next()).values()) {
                                    hashSet.add(setting.packageName);
                                }
                            }
                            packageNames = (String[]) hashSet.toArray(new String[0]);
                        }
                    } else {
                        synchronized (manager.packagesByUser) {
                            Map userPackages = (Map) manager.packagesByUser.get(userId);
                            packageNames = userPackages != null ? (String[]) userPackages.keySet().toArray(new String[0]) : new String[0];
                        }
                    }
                    for (String packageName : packageNames) {
                        packageList.add(packageName);
                    }
                    int callingPid = Binder.getCallingPid();
                    if (callingPid != 0) {
                        ServiceClient client = ProcessClient.getInstance();
                        String[] callerPackages = null;
                        try {
                            callerPackages = ((ProcessService) client.getService()).getPackagesForPid(callingPid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callerPackages != null) {
                            // Move the caller's packages to the front
                            for (String packageName : callerPackages) {
                                packageList.remove(packageName);
                            }
                            for (String packageName : callerPackages) {
                                packageList.add(0, packageName);
                            }
                        }
                    }
                    Iterator it2 = packageList.iterator();
                    while (it2.hasNext()) {
                        if (FilterUtils.isHidden((String) it2.next())) {
                            it2.remove();
                        }
                    }
                    String selfPackage = CRuntime.packageName;
                    if (packageList.contains(selfPackage)) {
                        packageList.remove(selfPackage);
                        packageList.add(0, selfPackage);
                    }
                    setResult(packageList.toArray(new String[packageList.size()]));
                    return true;
                }
                return false;
            case 10:
                return false;
            case 12:
                if (BaseHookHandler.isVirtualPackage((String) objArr[0])) {
                    setResult(Boolean.TRUE);
                    return true;
                }
                return false;
            case 13:
                if (BaseHookHandler.isVirtualPackage((String) objArr[0])) {
                    setResult(Boolean.FALSE);
                    return true;
                }
                return false;
            case 14:
                if (objArr != null && objArr.length > 1 && (objArr[0] instanceof String) && BaseHookHandler.isVirtualPackage((String) objArr[0])) {
                    setResult(ListFactory.ctor.newInstance(new ArrayList()));
                    return true;
                }
                return false;
            case 16: {
                Intent intent = (Intent) objArr[0];
                String str6 = (String) objArr[1];
                Object obj4 = objArr[2];
                if (str6 != null) {
                    intent.setDataAndType(intent.getData(), str6);
                }
                List<ResolveInfo> list;
                if (RuntimeFeatures.isAtLeastT()) {
                    list = CRuntime.context.getPackageManager().queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(((Long) obj4).longValue()));
                } else {
                    list = CRuntime.context.getPackageManager().queryIntentActivities(intent, ((Integer) obj4).intValue());
                }
                if (list != null && list.size() > 0) {
                    Iterator<ResolveInfo> it = list.iterator();
                    while (it.hasNext()) {
                        ResolveInfo resolveInfo = it.next();
                        if (!BaseHookHandler.isVirtualPackage(resolveInfo.activityInfo.packageName) && !resolveInfo.activityInfo.exported) {
                            it.remove();
                        }
                    }
                }
                setResult((list == null || list.size() <= 0) ? null : list.get(0));
                return true;
            }
            case 17: {
                Intent intent2 = (Intent) objArr[0];
                String str7 = (String) objArr[1];
                Object obj5 = objArr[2];
                if (str7 != null) {
                    intent2.setDataAndType(intent2.getData(), str7);
                }
                if (FilterUtils.isHiddenIntent(intent2)) {
                    setResult(null);
                } else {
                    List<ResolveInfo> list2;
                    if (RuntimeFeatures.isAtLeastT()) {
                        list2 = CRuntime.context.getPackageManager().queryIntentServices(intent2, PackageManager.ResolveInfoFlags.of(((Long) obj5).longValue()));
                    } else {
                        list2 = CRuntime.context.getPackageManager().queryIntentServices(intent2, ((Integer) obj5).intValue());
                    }
                    setResult((list2 == null || list2.size() <= 0) ? null : list2.get(0));
                }
                return true;
            }
            case 18: {
                ComponentName componentName = (ComponentName) objArr[0];
                int intValue2 = ((Integer) objArr[1]).intValue();
                int intValue3 = ((Integer) objArr[2]).intValue();
                if (BaseHookHandler.isVirtualPackage(componentName.getPackageName())) {
                    ServiceClient client = HostPolicyManager.getInstance();
                    try {
                        ((PackageService) client.getService()).setComponentEnabledSetting(CRuntime.userId, componentName, intValue2, intValue3);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                setResult(null);
                return true;
            }
            case 19: {
                String str8 = (String) objArr[0];
                if (BaseHookHandler.isVirtualPackage(str8)) {
                    ServiceClient client = HostPolicyManager.getInstance();
                    try {
                        ((PackageService) client.getService()).clearApplicationUserData(CRuntime.userId, str8);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                Object obj6 = objArr[1];
                if (obj6 != null) {
                    PackageDataObserverRef.onRemoveCompleted.invoke(obj6, str8, Boolean.TRUE);
                }
                setResult(null);
                return true;
            }
            case 22:
                if (objArr != null && objArr.length == 3) {
                    String str9 = (String) objArr[0];
                    String str10 = (String) objArr[1];
                    if (BaseHookHandler.isSelfPackage(str10)) {
                        setResult(HostPolicyManager.getInstance().checkPermission(str9, str10));
                        return true;
                    }
                } else if (objArr != null && objArr.length == 4) {
                    String str11 = (String) objArr[0];
                    String str12 = (String) objArr[1];
                    if (BaseHookHandler.isSelfPackage(str11)) {
                        setResult(HostPolicyManager.getInstance().checkPermission(str12, str11));
                        return true;
                    }
                }
                return false;
            case 23: {
                ServiceClient client = StorageClient.getInstance();
                int size = -1;
                try {
                    size = ((StorageService) client.getService()).getSize();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                setResult(Integer.valueOf(size));
                return true;
            }
            case 24: {
                ServiceClient client = StorageClient.getInstance();
                long maxSize;
                try {
                    maxSize = ((StorageService) client.getService()).getMaxSize();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    maxSize = -1L;
                }
                setResult(Long.valueOf(maxSize));
                return true;
            }
            case 25: {
                ServiceClient client = StorageClient.getInstance();
                boolean enabled = false;
                try {
                    enabled = ((StorageService) client.getService()).isEnabled();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                setResult(Boolean.valueOf(enabled));
                return true;
            }
            case 26: {
                ServiceClient client = StorageClient.getInstance();
                Object data = null;
                try {
                    data = ((StorageService) client.getService()).read();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                setResult(data);
                return true;
            }
            case 27:
                if (objArr != null && objArr.length > 0 && (objArr[0] instanceof Boolean)) {
                    ServiceClient client = StorageClient.getInstance();
                    boolean booleanValue = ((Boolean) objArr[0]).booleanValue();
                    try {
                        ((StorageService) client.getService()).setEnabled(booleanValue);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    setResult(null);
                    return true;
                }
                return false;
            case 28: {
                ServiceClient client = StorageClient.getInstance();
                try {
                    ((StorageService) client.getService()).wipe();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                setResult(null);
                return true;
            }
            case 29:
                if (objArr != null && objArr.length > 0) {
                    ServiceClient client = StorageClient.getInstance();
                    byte[] data = (byte[]) objArr[0];
                    int written = -1;
                    try {
                        written = ((StorageService) client.getService()).write(data);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    setResult(Integer.valueOf(written));
                    return true;
                }
                return false;
            default:
                return super.beforeCall(obj, method, objArr);
        }
    }

    @Override
    public Object call(Object obj, Method method, Object[] objArr) {
        if (this.type != 21) {
            return super.call(obj, method, objArr);
        }
        synchronized (this) {
            Object obj2 = objArr[1];
            if (RuntimeFeatures.isAtLeastT()) {
                if ((((Long) obj2).longValue() & 4194304) != 0) {
                    obj2 = Long.valueOf(((Long) obj2).longValue() & (-4194305));
                }
            } else if ((((Integer) obj2).intValue() & 4194304) != 0) {
                obj2 = Integer.valueOf(((Integer) obj2).intValue() & (-4194305));
            }
            objArr[1] = obj2;
            if (RuntimeFeatures.shouldUseHostPackage()) {
                objArr[0] = CRuntime.hostPackageName;
            }
            return super.call(obj, method, objArr);
        }
    }
}
