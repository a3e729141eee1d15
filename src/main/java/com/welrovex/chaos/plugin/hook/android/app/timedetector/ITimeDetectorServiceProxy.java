/*
 * Wraps the "time_detector" service and replaces getCapabilitiesAndConfig with a locally built
 * result. That result is assembled by reflection from TimeCapabilities and TimeConfiguration
 * builders for the calling process's user, with automatic detection switched off.
 * updateConfiguration is registered with ResultProxy(null). isVerbose returns true for this proxy.
 */
package com.welrovex.chaos.plugin.hook.android.app.timedetector;

import android.os.IBinder;
import android.os.Process;
import android.os.UserHandle;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;

import java.lang.reflect.Method;

import ref.android.app.time.TimeCapabilities;
import ref.android.app.time.TimeCapabilitiesAndConfig;
import ref.android.app.time.TimeConfiguration;
import ref.android.app.timedetector.ITimeDetectorService;
import ref.android.os.ServiceManager;

@RequiresApi
public class ITimeDetectorServiceProxy extends BinderProxy {


  public ITimeDetectorServiceProxy() {
    super(ITimeDetectorService.Stub.asInterface, "time_detector");
  }

  public static void register() {
    new ITimeDetectorServiceProxy();
    IBinder service = ServiceManager.checkService.invoke("time_detector");
  }

  @Override
  public String getServiceName() {
    return "time_detector";
  }

  @Override
  public boolean isVerbose() {
    return true;
  }

  @Override
  public void addMethodProxies() {
    putMethodProxy("getCapabilitiesAndConfig", new GetCapabilitiesAndConfig());
    putMethodProxy("updateConfiguration", new ResultProxy(null));
  }

  /**
   * Builds the whole answer in beforeInvoke and hands back whatever setResult returns.
   */
  private class GetCapabilitiesAndConfig extends MethodProxy {
    @Override
    public boolean beforeInvoke(Object proxy, Method method, Object[] args) {
      try {
        // The user handle comes from this process's own uid, so the capabilities describe the
        // current user.
        Object mBuilder = TimeCapabilities.Builder.ctor.newInstance(UserHandle.getUserHandleForUid(Process.myUid()));
        // Both capability fields are written straight into the builder's fields with the value 1,
        // not through builder setters.
        TimeCapabilities.Builder.mConfigureAutoDetectionEnabledCapability.set(mBuilder, 1);
        TimeCapabilities.Builder.mSetManualTimeCapability.set(mBuilder, 1);
        Object mCap = TimeCapabilities.Builder.build.invoke(mBuilder);

        Object mBuilderConfig = TimeConfiguration.Builder.ctor.newInstance();
        // The configuration reports automatic time detection as disabled.
        TimeConfiguration.Builder.setAutoDetectionEnabled.invoke(mBuilderConfig, false);
        Object mConfig = TimeConfiguration.Builder.build.invoke(mBuilderConfig);

        return setResult(TimeCapabilitiesAndConfig.ctor.newInstance(mCap, mConfig));
      } catch (Exception e) {
        // If any reflective step fails, the result is set to null instead of letting the exception
        // escape.
        return setResult(null);
      }
    }
  }
}
