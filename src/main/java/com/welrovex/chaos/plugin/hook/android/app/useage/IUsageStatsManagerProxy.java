/*
 * Intercepts the "usagestats" service, whose name is kept in the static serviceName shared by the
 * constructor and getServiceName. Event and stats queries go to package-replacing proxies chosen
 * by argument position (last, first, index 3, or indices 0 and 1). The per-user event queries and
 * app-usage observer registration and removal go to ResultProxy instances built with null.
 * register always builds the proxy, with no API level or null check.
 */
package com.welrovex.chaos.plugin.hook.android.app.useage;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceLastPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceMutiPosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;

import ref.android.app.IUsageStatsManager;

/**
 * Description: Usage Manager 接管
 */
@RequiresApi
public class IUsageStatsManagerProxy extends BinderProxy {

  /**
   * The field is not final, so changing it before construction would alter both the name passed to
   * BinderProxy and the name getServiceName reports.
   */
  static String serviceName = "usagestats";

  public IUsageStatsManagerProxy() {
    super(IUsageStatsManager.Stub.asInterface, serviceName);
  }

  public static void register() {
    new IUsageStatsManagerProxy();
  }

  @Override
  public String getServiceName() {
    return IUsageStatsManagerProxy.serviceName;
  }

  @Override
  public void addMethodProxies() {
    putMethodProxy("queryEvents", new ReplaceLastPkgProxy());
    putMethodProxy("queryUsageStats", new ReplacePosPkgProxy(3));
    putMethodProxy("queryConfigurationStats", new ReplacePosPkgProxy(3));
    putMethodProxy("queryEventsForPackage", new ReplaceLastPkgProxy());
    putMethodProxy("queryEventsForUser", new ResultProxy(null));
    putMethodProxy("queryEventsForPackageForUser", new ResultProxy(null));
    putMethodProxy("getAppStandbyBucket", new ReplaceMutiPosPkgProxy(0, 1));
    putMethodProxy("getAppStandbyBuckets", new ReplaceFirstPkgProxy());
    putMethodProxy("registerAppUsageObserver", new ResultProxy(null));
    putMethodProxy("unregisterAppUsageObserver", new ResultProxy(null));
  }
}
