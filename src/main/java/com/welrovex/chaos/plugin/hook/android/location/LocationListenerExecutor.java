package com.welrovex.chaos.plugin.hook.android.location;

import android.location.Location;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.ipc.CDkplatManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class LocationListenerExecutor {
    Set disabledListeners = new HashSet();
    private static LocationListenerExecutor instance;

    public static LocationListenerExecutor getInstance() {
      if (instance == null) {
          instance = new LocationListenerExecutor();
      }
      return instance;
    }

    final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(10);
    final Map futures = new HashMap();

    class ListenerConfig {
      Object listener;
      long interval;
      String provider;
      long expireTime;
      int maxCount;

      @Override
      public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{Provider=");
        sb.append(this.provider);
        sb.append(", 失效=");
        sb.append(this.expireTime);
        sb.append(", 间隔=");
        sb.append(this.interval);
        sb.append(", 次数=");
        sb.append(this.maxCount);
        sb.append(", listener=");
        sb.append(this.listener);
        sb.append('}');
        return sb.toString();
      }
    }

    class LocationListenerThread extends Thread {
      public ListenerConfig config;

      public Object listener;
      public int count;
      LocationListenerExecutor executor;

      @Override
      public void run() {
        try {
          int maxCount = this.config.maxCount;
          if (maxCount != Integer.MAX_VALUE && this.count >= maxCount) {
            this.executor.removeListener(this.listener);
            return;
          }
          long expireTime = this.config.expireTime;
          if (expireTime != Long.MAX_VALUE && System.currentTimeMillis() >= expireTime) {
            this.executor.removeListener(this.listener);
            return;
          }
          Location location = CDkplatManager.getInstance().getLastLocation();
          if (location == null) {
            return;
          }
          LocationHelper.notifyLocationListener(this.listener, location);
          this.count ++;
        } catch (Exception ignored) {
        }
      }
    }

    public static Object unwrapListener(Object obj) {
      if (ref.android.location.LocationManager.LocationListenerTransportS.onLocationChanged != null &&
        ref.android.location.LocationManager.LocationListenerTransportS.TYPE.isInstance(obj)) {
        return ( ref.android.location.LocationManager.LocationListenerTransportS.mListener.get(obj) );
      }
      if (ref.android.location.LocationManager.LocationListenerTransport.onLocationChanged != null &&
        ref.android.location.LocationManager.LocationListenerTransport.TYPE.isInstance(obj)) {
      return ( ref.android.location.LocationManager.LocationListenerTransport.mListener.get(obj) );
      }
      if (ref.android.location.LocationManager.ListenerTransport.TYPE != null && ref.android.location.LocationManager.ListenerTransport.TYPE.isInstance(obj)) {
        return ref.android.location.LocationManager.ListenerTransport.mListener.get(obj);
      }
    return null;
  }

  public void removeListener(Object listener) {
    if ("com.google.android.gms".equals(CRuntime.packageName)) {
      Set set = this.disabledListeners;
      set.remove(listener);
    }
    Future future = (ScheduledFuture) this.futures.get(listener);
    if ( future != null ) {
      unwrapListener(listener);
      future.cancel(true);
      return;
    }
    unwrapListener(listener);
  }
}
