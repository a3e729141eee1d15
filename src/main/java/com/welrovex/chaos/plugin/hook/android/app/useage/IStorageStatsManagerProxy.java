/*
 * Intercepts the "storagestats" service. Most query methods map to ReplacePosPkgProxy or
 * ReplaceMutiPosPkgProxy with argument positions, and isQuotaSupported maps to a ResultProxy built
 * with false. queryStatsForUid gets its own subclass that overwrites the uid argument at index 1
 * with CRuntime.hostUid before delegating. If the call throws, that subclass falls back to an
 * empty StorageStats. register builds the proxy only when the
 * IStorageStatsManager.Stub.asInterface wrapper is non-null.
 */
package com.welrovex.chaos.plugin.hook.android.app.useage;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceMutiPosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;

import ref.android.app.usage.IStorageStatsManager;
import ref.android.app.usage.StorageStats;

/**
 * Description: Storage Manager 接管
 */
@RequiresApi
public class IStorageStatsManagerProxy extends BinderProxy {

  public IStorageStatsManagerProxy() {
    super(IStorageStatsManager.Stub.asInterface, "storagestats");
  }

  public static void register() {
    if (IStorageStatsManager.Stub.asInterface != null) {
      new IStorageStatsManagerProxy();
    }
  }

  @Override
  public String getServiceName() {
    return "storagestats";
  }

  @Override
  public void addMethodProxies() {
    putMethodProxy("queryStatsForPackage", new ReplaceMutiPosPkgProxy(1, 3));
    putMethodProxy("isQuotaSupported", new ResultProxy(false));
    putMethodProxy("getTotalBytes", new ReplacePosPkgProxy(1));
    putMethodProxy("getFreeBytes", new ReplacePosPkgProxy(1));
    putMethodProxy("getCacheBytes", new ReplacePosPkgProxy(1));
    putMethodProxy("getCacheQuotaBytes", new ReplacePosPkgProxy(2));
    putMethodProxy("queryStatsForUid", new ReplacePosPkgProxy(2) {

      @Override
      public synchronized Object invokeMethod(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
        try {
          // When index 1 holds an Integer it is replaced in place by CRuntime.hostUid, e.g. {a,
          // 10123, b} becomes {a, hostUid, b}, so the query runs against the host's uid before the
          // position-based handling in super.
          if (args.length > 0 && args[1] instanceof Integer) {
            args[1] = CRuntime.hostUid;
          }
          return super.invokeMethod(proxy, method, args);
        } catch (Exception e) {
          e.printStackTrace();
          // On any failure the stack trace is printed and a StorageStats from the no-argument
          // constructor wrapper is returned; only when that wrapper is null is the original
          // exception rethrown.
          if (StorageStats.ctor != null) {
            return StorageStats.ctor.newInstance();
          }
          throw e;
        }
      }
    });
    putMethodProxy("queryStatsForUser", new ReplacePosPkgProxy(2));
    putMethodProxy("queryExternalStatsForUser", new ReplacePosPkgProxy(2));
    putMethodProxy("isReservedSupported", new ReplacePosPkgProxy(1));
  }
}
