/*
 * Hosts plugin services inside this process and tracks their lifecycle. Stop, connect, unbind,
 * foreground and client-death events are posted as messages to a main-looper handler, so they are
 * processed in order on the main thread. createService loads, attaches and creates the Service,
 * while getOrCreateService keeps its CService record and shared RunningServiceInfo. clientBindings
 * maps each client binder to its components and their connection binders, and dead clients are
 * reported through a RemoteCallbackList. After an unbind or a client death, cleanupUnusedServices
 * stops every service that has no connections, is not started and has a bindCount of zero, and
 * stopping the last service stops the host service.
 */
package com.welrovex.chaos.plugin.stub.service;

import android.app.ActivityManager;
import android.app.Application;
import android.app.IServiceConnection;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.IPlugClient;
import com.welrovex.chaos.plugin.PlugClient;
import com.welrovex.chaos.plugin.ipc.CActivityManager;
import com.welrovex.chaos.plugin.ipc.CNotificationManager;
import com.welrovex.chaos.tools.utils.ContextUtil;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ref.android.app.ActivityManagerNative;
import ref.android.app.ActivityThread;
import ref.android.app.ContextImpl;
import ref.android.app.LoadedApk;

public class CServiceManager {
   final String tag = "ServiceManager";
   /**
    * Created on the first getInstance call, under the class lock.
    */
   public static CServiceManager instance;
   public BackGroundHandler handler;
   /**
    * True while at least one service is foreground; it is updated only when a host service is set.
    */
   boolean hasForeground;
   private Service hostService;
   /**
    * Maps a CBinder (component plus interface descriptor) to the factory that wraps binders
    * matching it.
    */
   private Map binderFactories = new HashMap();
   /**
    * Keyed by the caller's IServiceConnection, so the same connection keeps getting the same proxy
    * until removeConnectionProxy.
    */
   private HashMap connectionProxies = new HashMap();
   /**
    * ComponentName to CService record.
    */
   private Map services = new HashMap();
   /**
    * ComponentName to the RunningServiceInfo object that the CService record also holds.
    */
   private Map runningInfos = new HashMap();
   private Map startTimes = new HashMap();


   /**
    * Client binder to a map from ComponentName to the set of connection binders that client holds
    * for that component.
    */
   private Map clientBindings = new HashMap();
   private Set foregroundServices;
   private RemoteDiedCallback diedCallback;

   public CServiceManager() {
      handler = new BackGroundHandler(Looper.getMainLooper());
      foregroundServices = new HashSet();
      diedCallback = new RemoteDiedCallback();
   }


   public static CServiceManager getInstance() {
      synchronized (CServiceManager.class) {
         if (instance == null) {
            instance = new CServiceManager();
         }
      }
      return instance;
   }

   /**
    * Adds up the set sizes across all clients; for example, two clients holding 2 and 1
    * connections to cn give 3.
    */
   private int countConnections(ComponentName cn) {
      int size = 0;
      for (Object conObj : clientBindings.values()) {
         Map connections = (Map) conObj;
         Set set = (Set) connections.get(cn);
         if (set != null) {
            size += set.size();
         }
      }
      return size;
   }

   class ContextAndClassLoader {
      Context context;
      ClassLoader classLoader;

      public ContextAndClassLoader(Context context, ClassLoader classLoader) {
         this.context = context;
         this.classLoader = classLoader;
      }
   }

   /**
    * Reads the ServiceDispatcher behind the proxy's delegate to find the caller's context and the
    * class loader of its ServiceConnection.
    */
   private ContextAndClassLoader resolveContextAndLoader(IServiceConnectionProxy proxy) {

      Object dispatcher = LoadedApk.ServiceDispatcher.InnerConnection.mDispatcher.get(proxy.delegate);
      if (dispatcher != null) {
         // The dispatcher is held through a Reference that may already be cleared, which leads to
         // the fallback below.
         Object dispatchObj = ((Reference) dispatcher).get();
         if (dispatchObj != null) {
            Context context = LoadedApk.ServiceDispatcher.mContext.get(dispatchObj);
            ServiceConnection conn = LoadedApk.ServiceDispatcher.mConnection.get(dispatchObj);


            if (context != null && conn != null) {
               // Uses the loader of the caller's ServiceConnection class, so a wrapped binder's
               // classes resolve against the caller's code.
               return new ContextAndClassLoader(context, conn.getClass().getClassLoader());
            }
         }
      }

      // fall back to the initial application
      Application application = ActivityThread.mInitialApplication.get(CRuntime.mainThread);
      return new ContextAndClassLoader(application, application.getClassLoader());
   }

   public void putStartTime(ComponentName cn, long time) {
      synchronized (startTimes) {
         // Null names are ignored.
         if (cn != null) startTimes.put(cn, time);
      }
   }

   /**
    * Posted with code 4 so clientBindings is changed only while handler messages are processed.
    */
   public void addConnection(final ComponentName name, final IPlugClient client, IBinder binder) {
      // 4: add service connection
      handler.obtainMessage(4,
            new AddServiceConnectionMsg(name, client, binder)).sendToTarget();
   }

   /**
    * A real startId delays the stop by 2000 ms, and handleStopService drops it if a newer start
    * changed startId in the meantime. For example, a stop for id 3 is posted, a new start makes
    * startId 4, and the stop is ignored. With -1 the stop is posted at once and is not checked
    * against startId. The method always returns true.
    */
   public boolean stopService(ComponentName name, int startId) {
      // 1: stop service
      if (startId != -1) {
         handler.sendMessageDelayed(handler.obtainMessage(1,
               new StopServiceMsg(name, startId, StopServiceMsg.STOP_MODE_CMD)), 2000);
      } else {
         handler.obtainMessage(1,
               new StopServiceMsg(name, startId, StopServiceMsg.STOP_MODE_CMD)).sendToTarget();
      }
      return true;
   }

   public Service createService(int userId, ServiceInfo si, ComponentName cn,
                                CService howToInvoke, int clientId) {
      Context creatorContext;

      // Returns the plugin application's context, or null, in which case no service is created.
      creatorContext = CActivityManager.getInstance().prepareServiceApplication(userId, si, cn.getPackageName());

      if (creatorContext != null) {
         Service svc = null;
         Class<?> serviceClass;
         ClassLoader loader;
         try {
            // Prefers the context's loader and falls back to the loader of the context's own
            // class.
            if (creatorContext.getClassLoader() != null)
               loader = creatorContext.getClassLoader();
            else
               loader = creatorContext.getClass().getClassLoader();
            serviceClass = loader.loadClass(cn.getClassName());
            // Needs a public no-argument constructor; any failure from here through onCreate makes
            // the method return null.
            svc = (Service) serviceClass.newInstance();
            // The record gets the instance before attach and onCreate.
            howToInvoke.setService(svc);
            // Builds a separate ContextImpl from the plugin's package context, sets its package
            // name, and makes the service its outer context.
            Context newContext = (Context) ContextImpl.getImpl.invoke(CRuntime.getPackageContext(cn.getPackageName()));
            ContextUtil.fixPackageName(newContext, cn.getPackageName());
            ContextImpl.setOuterContext.invoke(newContext, svc);
            // Passes the main thread, the class name, the CService record as token, the creator
            // context in the application position, and the default activity manager.
            ref.android.app.Service.attach.invoke(svc, newContext, CRuntime.mainThread, cn.getClassName(),
                  howToInvoke,
                  creatorContext, ActivityManagerNative.getDefault.invoke());
            // Called last, so onCreate sees a fully attached context.
            svc.onCreate();
         } catch (ClassNotFoundException e) {
            // A missing class is rethrown unchecked instead of being turned into null.
            throw sneakyThrow(e);
         } catch (Exception e) {
            return null;
         }

         return svc;
      }
      return null;
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public long getStartTime(ComponentName componentName) {
      synchronized (startTimes) {
         Long time = (Long) startTimes.get(componentName);
         if (time == null) {
            // An unknown component reports 1 rather than 0.
            time = 1L;
         }
         return time;
      }
   }

   public BinderProxyFactory findBinderFactory(ComponentName component, String descriptor) {
      synchronized (binderFactories) {
         for (Object entryObj : binderFactories.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            CBinder binder = (CBinder) entry.getKey();
            // A CBinder with no component matches any component with an equal descriptor; when
            // several entries match, the one returned depends on HashMap order.
            if (binder.matches(component, descriptor)) {
               return (BinderProxyFactory) entry.getValue();
            }
         }
      }

      return null;
   }

   public CService getOrCreateService(ComponentName name, boolean create) {
      synchronized (services) {
         CService locals = (CService) services.get(name);
         // With create false this is only a lookup and may return null.
         if (create && locals == null) {
            ActivityManager.RunningServiceInfo info
                  = new ActivityManager.RunningServiceInfo();
            locals = new CService(info);
            // One timestamp fills activeSince and lastActivityTime in both the record and the
            // info.
            long time = locals.activeSince = locals.lastActivityTime = System.currentTimeMillis();
            info.activeSince = time;
            // At creation the foreground and started flags are still false, and those values are
            // copied.
            info.foreground = locals.foreground;
            info.lastActivityTime = time;
            info.pid = android.os.Process.myPid();
            info.process = CRuntime.processName;
            info.service = name;
            info.started = locals.started;
            info.uid = android.os.Process.myUid();
            services.put(name, locals);
            // The lock order here is services then runningInfos.
            synchronized (runningInfos) {
               runningInfos.put(name, locals.info);
            }
         }
         return locals;
      }
   }

   public IServiceConnectionProxy getConnectionProxy(IServiceConnection con) {
      synchronized (connectionProxies) {
         IServiceConnectionProxy p = (IServiceConnectionProxy) connectionProxies.get(con);
         if (p == null) {
            // The proxy is tied to the userId current at creation.
            p = new IServiceConnectionProxy(CRuntime.userId, con);
            connectionProxies.put(con, p);
         }
         return p;
      }
   }

   public List getRunningServices() {
      ArrayList<ActivityManager.RunningServiceInfo> result = new ArrayList<>();
      synchronized (runningInfos) {
         for (Object objInfo : runningInfos.values()) {
            ActivityManager.RunningServiceInfo info = (ActivityManager.RunningServiceInfo) objInfo;
            result.add(info);
         }
      }
      // The list is new, but its elements are the same RunningServiceInfo objects that the records
      // update.
      return result;
   }

   public IBinder wrapBinder(IServiceConnectionProxy connProxy, ComponentName component,
                             IBinder binder) {
      try {
         // The factory is chosen by the binder's own interface descriptor.
         String descriptor = binder.getInterfaceDescriptor();
         BinderProxyFactory factory = findBinderFactory(component, descriptor);
         if (factory != null) {
            ContextAndClassLoader result = resolveContextAndLoader(connProxy);
            Context context = result.context;
            ClassLoader loader = result.classLoader;
            return factory.wrap(context, loader, binder);

         }
      } catch (Exception e) {
      }
      return binder;
   }

   /**
    * The first connection from a client creates its map and registers the client for death
    * notification; the set ignores a binder that was already added.
    */
   public void handleAddConnection(AddServiceConnectionMsg msg) {
      IBinder client = msg.client.asBinder();
      Map conn = (Map) clientBindings.get(client);
      if (conn == null) {
         conn = new HashMap();
         clientBindings.put(client, conn);
         // register client
         diedCallback.register(msg.client);
      }
      Set binders = (Set) conn.get(msg.name);
      if (binders == null) {
         binders = new HashSet();
         conn.put(msg.name, binders);
      }
      binders.add(msg.binder);
   }

   public void handleBinderDied(IBinder binder) {
      // Drops every binding of the dead client at once before the idle services are checked.
      Map conn = (Map) clientBindings.remove(binder);

      cleanupUnusedServices();
   }

   public void handleSetForeground(SetForegroundMsg msg) {
      // Requests for components without a record are ignored.
      CService service = (CService) services.get(msg.name);
      if (service != null) {
         updateForeground(msg.name, service, msg.foreground, msg.id,
               msg.notification, msg.removeNotification);
      }
   }

   private void updateForeground(ComponentName name, CService service, boolean fg, int id, Notification notification, boolean removeNotification) {
      service.touchActivityTime();
      service.foreground = fg;
      if (fg) {
         // Going foreground posts a stub notification under the plugin's package with the given
         // id, tied to this client's binder.
         CNotificationManager.getInstance().createStubNotification(name.getPackageName(), id, null, notification,
               name, PlugClient.getInstance().asBinder());
      } else {
         // Otherwise only the listener state for this component is updated, passing the
         // removeNotification choice.
         CNotificationManager.getInstance().setListenerState(name, removeNotification);
      }

      if (service.foreground) {
         foregroundServices.add(name);
      } else {
         foregroundServices.remove(name);
      }

      if (hostService != null) {
         boolean canFg = foregroundServices.size() != 0;

         if (hasForeground != canFg) {
            hasForeground = canFg;
         }
      }

      // Locks services while updating the shared info, so the foreground flag and activity time
      // seen through getRunningServices stay in step.
      synchronized (services) {
         ActivityManager.RunningServiceInfo info = (ActivityManager.RunningServiceInfo) runningInfos.get(name);
         if (info != null) {
            info.foreground = service.foreground;
            info.lastActivityTime = service.lastActivityTime;
         }
      }

   }

   public void handleStopService(StopServiceMsg msg) {
      if (msg.service == null) {
         // Messages from stopService carry only a name, so the record is looked up here.
         msg.service = (CService) services.get(msg.name);
      }

      if (msg.service == null) return;

      // A stale startId means a newer start happened after this stop was requested.
      if (msg.startId != -1 && msg.service.startId != msg.startId) {
         return;
      }
      // The started flag is cleared even in the unbind mode, which returns just below.
      msg.service.started = false;
      Service svc = msg.service.service;
      int bindCount = msg.service.bindCount;
      int connCount = countConnections(msg.name);
      if (msg.mode == StopServiceMsg.STOP_MODE_CONN) {
         return;
      }
      // A stop request for a service that is still bound only clears started; the service is
      // destroyed later, when cleanup finds it unbound and idle.
      if (msg.service != null && msg.service.service != null && msg.service.bindCount == 0) {
         if (countConnections(msg.name) != 0) return;
         svc = msg.service.service;
         msg.service.foreground = false;

         // The foreground state is dropped and its notification removed before onDestroy.
         updateForeground(msg.name, msg.service, false, 0, null, true);

         startTimes.remove(msg.name);
         try {
            // An exception from onDestroy is printed, and the record is still removed below.
            msg.service.service.onDestroy();
            msg.service.service = null;
         } catch (Exception e) {
            e.printStackTrace();
         }

         services.remove(msg.name);
         synchronized (runningInfos) {
            runningInfos.remove(msg.name);
         }

         // Removing the last hosted service stops the host service.
         if (services.size() == 0 && hostService != null) {
            hostService.stopSelf();
         }
      }
   }

   private static class StopServiceMsg {
      // 0: stop request, 1: unbind (only clears the started flag), 2: cleanup of an unused service
      public static final int STOP_MODE_CMD = 0;
      public static final int STOP_MODE_CONN = 1;
      public static final int STOP_MODE_IDLE = 2;
      public ComponentName name;
      public CService service;
      public int startId;
      public int mode;

      public StopServiceMsg(ComponentName name, int startId, int mode) {
         this.name = name;
         this.startId = startId;
         this.mode = mode;
      }

      /**
       * Copies the record's current startId, so the stale-id check in handleStopService always
       * passes.
       */
      public StopServiceMsg(CService service, ComponentName name, int mode) {
         this.service = service;
         this.startId = service.startId;
         this.name = name;
         this.mode = mode;
      }
   }

   private static class UnbindServiceData {
      public IPlugClient client;
      public IBinder binder;

      public UnbindServiceData(IPlugClient client, IBinder binder) {
         this.client = client;
         this.binder = binder;
      }
   }

   private static class SetForegroundMsg {
      public ComponentName name;
      public boolean foreground;
      public int id;
      public Notification notification;
      public boolean removeNotification;

      public SetForegroundMsg(ComponentName name, boolean fg,
                              int id, Notification notification, boolean removeNotification) {
         this.name = name;
         this.foreground = fg;
         this.id = id;
         this.notification = notification;
         this.removeNotification = removeNotification;
      }
   }

   private static class CBinder {
      public ComponentName component;
      public String descriptor;

      public boolean matches(ComponentName component, String descriptor) {
         // TextUtils.equals treats two null descriptors as equal.
         if (!TextUtils.equals(descriptor, this.descriptor)) {
            return false;
         }
         if (this.component == null) {
            return true;
         }
         return this.component.equals(component);
      }
   }

   public interface BinderProxyFactory {
      public IBinder wrap(Context context, ClassLoader loader, IBinder binder);
   }

   /**
    * Runs on the main looper; codes it does not know are ignored.
    */
   private class BackGroundHandler extends Handler {
      public BackGroundHandler(Looper loop) {
         super(loop);
      }

      @Override
      public void handleMessage(Message msg) {
         switch (msg.what) {
            case 1: // stop service
               handleStopService((StopServiceMsg) msg.obj);
               break;

            case 4: // add service connection
               handleAddConnection((AddServiceConnectionMsg) msg.obj);

               break;

            case 2: // set foreground
               handleSetForeground((SetForegroundMsg) msg.obj);
               break;

            case 5: // unbind service
               handleUnbind((UnbindServiceData) msg.obj);
               break;

            case 6: // client binder died
               handleBinderDied((IBinder) msg.obj);
               break;
         }
      }
   }

   private static class AddServiceConnectionMsg {
      public ComponentName name;
      public IPlugClient client;
      public IBinder binder;

      public AddServiceConnectionMsg(ComponentName name, IPlugClient client, IBinder binder) {
         this.name = name;
         this.client = client;
         this.binder = binder;
      }
   }

   /**
    * Turns a client's death into message 6 carrying the client binder, which is the key used in
    * clientBindings.
    */
   private class RemoteDiedCallback extends RemoteCallbackList<IPlugClient> {

      @Override
      public void onCallbackDied(IPlugClient callback) {
         // 6: client binder died
         handler.obtainMessage(6, callback.asBinder()).sendToTarget();
      }
   }

   /**
    * Removes the binder from each of the client's component sets and drops sets that become empty;
    * a client left with nothing is unregistered and forgotten. Cleanup runs even for an unknown
    * client.
    */
   public void handleUnbind(UnbindServiceData data) {
      Map conn = (Map) clientBindings.get(data.client.asBinder());
      if (conn != null) {
         Iterator<Map.Entry<ComponentName, Set<IBinder>>> iterator = conn.entrySet().iterator();
         while (iterator.hasNext()) {
            Map.Entry<ComponentName, Set<IBinder>> entry = iterator.next();
            ComponentName key = entry.getKey();
            Set<IBinder> value = entry.getValue();
            if (value.remove(data.binder)) {
               if (value.size() == 0) {
                  iterator.remove();
               }
            }
         }
         if (conn.size() == 0) {
            diedCallback.unregister(data.client);
            clientBindings.remove(data.client.asBinder());
         }
      }
      cleanupUnusedServices();
   }

   /**
    * Counts connections per component, then stops services with no connections that are not
    * started and have a bindCount of zero. For example, with bindings {c1: {A: {b1}}} and an
    * unstarted, unbound B, only B is stopped.
    */
   private void cleanupUnusedServices() {
      Map bindStates = new HashMap();
      synchronized (connectionProxies) {
         for (Object bindObj : clientBindings.values()) {
            Map conn = (Map) bindObj;
            for (Object connObj : conn.entrySet()) {
               Map.Entry<ComponentName, Set<IBinder>> entry = (Map.Entry<ComponentName, Set<IBinder>>) connObj;
               ComponentName key = entry.getKey();
               Integer oldValue = (Integer) bindStates.get(key);
               if (oldValue == null) {
                  oldValue = 0;
               }
               Set<IBinder> value = entry.getValue();
               bindStates.put(key, oldValue + value.size());
            }
         }
      }

      // Idle services are collected first because handleStopService removes entries from services,
      // which would break the iteration below.
      ArrayList unBindServices = new ArrayList();
      synchronized (services) {
         for (Object bindObj : services.entrySet()) {
            Map.Entry<ComponentName, CService> entry = (Map.Entry<ComponentName, CService>) bindObj;
            ComponentName key = entry.getKey();
            Integer count = (Integer) bindStates.get(key);
            if (count == null || count == 0) {
               CService bindService = entry.getValue();
               if (bindService.service != null && !bindService.started
                     && bindService.bindCount == 0) {
                  unBindServices.add(new StopServiceMsg(bindService, key, StopServiceMsg.STOP_MODE_IDLE));
               }
            }
         }
      }
      for (int i = 0; i < unBindServices.size(); i++) {
         handleStopService((StopServiceMsg) unBindServices.get(i));
      }

      // Counts connections again from the bindings as they are after the first stops.
      Map startSatatus = new HashMap();
      synchronized (clientBindings) {
         for (Object bindObj : clientBindings.values()) {
            Map conn = (Map) bindObj;
            for (Object connObj : conn.entrySet()) {
               Map.Entry<ComponentName, Set<IBinder>> entry = (Map.Entry<ComponentName, Set<IBinder>>) connObj;
               ComponentName key = entry.getKey();
               Integer oldValue = (Integer) startSatatus.get(key);
               if (oldValue == null) {
                  oldValue = 0;
               }
               Set<IBinder> value = entry.getValue();
               startSatatus.put(key, oldValue + value.size());
            }
         }
      }

      unBindServices.clear();
      synchronized (services) {
         for (Object bindObj : services.entrySet()) {
            Map.Entry<ComponentName, CService> entry = (Map.Entry<ComponentName, CService>) bindObj;
            ComponentName key = entry.getKey();
            Integer count = (Integer) startSatatus.get(key);
            if (count == null || count == 0) {
               CService bindService = entry.getValue();
               if (bindService.service != null && !bindService.started
                     && bindService.bindCount == 0) {
                  unBindServices.add(new StopServiceMsg(bindService, key, StopServiceMsg.STOP_MODE_IDLE));
               }
            }
         }
      }

      for (int i = 0; i < unBindServices.size(); i++) {
         handleStopService((StopServiceMsg) unBindServices.get(i));
      }
   }

   /**
    * Returns the registered proxy if there is one, otherwise the connection itself, so the caller
    * always has something to pass on.
    */
   public IServiceConnection removeConnectionProxy(IServiceConnection serviceConnection) {
      synchronized (connectionProxies) {
         IServiceConnectionProxy proxy = (IServiceConnectionProxy) connectionProxies.remove(serviceConnection);
         if (proxy == null) {
            return serviceConnection;
         }
         return proxy;
      }
   }


   public void requestUnbind(IPlugClient client, IBinder binder) {
      // 5: unbind service
      handler.obtainMessage(5, new UnbindServiceData(client, binder)).sendToTarget();
   }


   /**
    * Only looks the record up; after unbindClient, the unbind-mode stop clears the started flag
    * and returns without destroying the service.
    */
   public void unbindService(String uid, ComponentName componentName, Intent intent) {
      CService locals = getOrCreateService(componentName, false);
      if (locals != null) {
         if (locals.service != null) {
            locals.unbindClient(uid, intent);
            handleStopService(new StopServiceMsg(locals, componentName, StopServiceMsg.STOP_MODE_CONN));
         }
      }
   }

   public void dispatchConfigurationChanged(Configuration newConfig) {
      synchronized (services) {
         // The callback reaches only records that have a live instance, and the services lock is
         // held throughout.
         for (Object runningServiceObj : services.values()) {
            CService rs = (CService) runningServiceObj;
            Service service = rs.service;
            if (service != null) {
               service.onConfigurationChanged(newConfig);
            }
         }
      }
   }

   public void dispatchLowMemory() {
      synchronized (services) {
         for (Object runningServiceObj : services.values()) {
            CService rs = (CService) runningServiceObj;
            Service service = rs.service;
            if (service != null) {
               service.onLowMemory();
            }
         }
      }
   }

   public void dispatchTrimMemory(int level) {
      synchronized (services) {
         for (Object runningServiceObj : services.values()) {
            CService rs = (CService) runningServiceObj;
            Service service = rs.service;
            if (service != null) {
               service.onTrimMemory(level);
            }
         }
      }
   }


   public void setHostService(Service service) {
      hostService = service;

   }

   public void setForeground(ComponentName componentName, boolean foreground, int id, Notification notification, boolean removeNotification) {
      SetForegroundMsg msg = new SetForegroundMsg(componentName, foreground, id, notification, removeNotification);
      // 2: set foreground
      handler.obtainMessage(2, msg).sendToTarget();
   }

}
