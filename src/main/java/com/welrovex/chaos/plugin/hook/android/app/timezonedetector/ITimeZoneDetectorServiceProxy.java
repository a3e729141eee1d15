/*
 * Intercepts the "time_zone_detector" service. updateConfiguration is handed to a ResultProxy
 * built with null, and getCapabilitiesAndConfig is answered by a locally built
 * TimeZoneCapabilitiesAndConfig. That object is assembled through ref.* reflection wrappers from
 * three parts: capabilities for the current process's user, a configuration with auto and geo
 * detection off, and a detector status. The result is then passed to setResult.
 */
package com.welrovex.chaos.plugin.hook.android.app.timezonedetector;

import android.os.IBinder;
import android.os.Process;
import android.os.UserHandle;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;

import java.lang.reflect.Method;

import ref.android.app.time.LocationTimeZoneAlgorithmStatus;
import ref.android.app.time.TelephonyTimeZoneAlgorithmStatus;
import ref.android.app.time.TimeZoneCapabilities;
import ref.android.app.time.TimeZoneCapabilitiesAndConfig;
import ref.android.app.time.TimeZoneConfiguration;
import ref.android.app.time.TimeZoneDetectorStatus;
import ref.android.app.timezonedetector.ITimeZoneDetectorService;
import ref.android.os.ServiceManager;

@RequiresApi
public class ITimeZoneDetectorServiceProxy extends BinderProxy {

  public ITimeZoneDetectorServiceProxy() {
    super(ITimeZoneDetectorService.Stub.asInterface, "time_zone_detector");
  }

  public static void register() {
    new ITimeZoneDetectorServiceProxy();
    IBinder service = ServiceManager.checkService.invoke("time_zone_detector");
  }

  @Override
  public String getServiceName() {
    return "time_zone_detector";
  }

  @Override
  public void addMethodProxies() {
    putMethodProxy("getCapabilitiesAndConfig", new GetCapabilitiesAndConfig());
    putMethodProxy("updateConfiguration", new ResultProxy(null));
  }

  /**
   * beforeInvoke returns whatever setResult returns. It passes either the built object or, when
   * any reflective step throws, null, so a failure in any wrapper yields a null result instead of
   * propagating to the caller.
   */
  private class GetCapabilitiesAndConfig extends MethodProxy {
    @Override
    public boolean beforeInvoke(Object proxy, Method method, Object[] args) {
      try {
        // The builder is keyed to UserHandle.getUserHandleForUid(Process.myUid()), the user of the
        // calling process; the three capability fields are then written directly through field
        // wrappers rather than through builder setters.
        Object mBuilder = TimeZoneCapabilities.Builder.ctor.newInstance(UserHandle.getUserHandleForUid(Process.myUid()));
        TimeZoneCapabilities.Builder.mConfigureAutoDetectionEnabledCapability.set(mBuilder, 1);
        TimeZoneCapabilities.Builder.mConfigureGeoDetectionEnabledCapability.set(mBuilder, 1);
        TimeZoneCapabilities.Builder.mSetManualTimeZoneCapability.set(mBuilder, 1);
        TimeZoneCapabilities.Builder.setUseLocationEnabled.invoke(mBuilder, false);
        Object mCap = TimeZoneCapabilities.Builder.build.invoke(mBuilder);

        Object mBuilderConfig = TimeZoneConfiguration.Builder.ctor.newInstance();
        TimeZoneConfiguration.Builder.setAutoDetectionEnabled.invoke(mBuilderConfig, false);
        TimeZoneConfiguration.Builder.setGeoDetectionEnabled.invoke(mBuilderConfig, false);
        Object mConfig = TimeZoneConfiguration.Builder.build.invoke(mBuilderConfig);

        Object status = TimeZoneDetectorStatus.ctor.newInstance(3,
                TelephonyTimeZoneAlgorithmStatus.ctor.newInstance(3),
                LocationTimeZoneAlgorithmStatus.ctor.newInstance(
                        3,
                        2,
                        null,
                        1,
                        null));
         // The wrapper constructor takes its parts positionally: status first, then capabilities,
         // then configuration.
         return setResult(TimeZoneCapabilitiesAndConfig.ctor.newInstance(status, mCap, mConfig));
      } catch (Exception e) {
        return setResult(null);
      }
    }
  }
}
