/*
 * Intercepts calls to the "slice" system service through a BinderProxy subclass whose
 * addMethodProxies registers one anonymous MethodProxy per interface method name. Each handler
 * checks the argument array for a String at a fixed index. When one is present, the handler
 * answers locally with a canned value: null, false, an empty Uri array, a one-element SliceSpec
 * array or PERMISSION_GRANTED. Otherwise it falls through to super.invokeMethod. register builds
 * the proxy only when BuildCompat.isPie() is true.
 */
package com.welrovex.chaos.plugin.hook.android.app.slice;

import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.tools.compat.BuildCompat;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;

import ref.android.app.slice.ISliceManager;

@RequiresApi
public class ISliceManagerProxy extends BinderProxy {
  public ISliceManagerProxy() {
    super(ISliceManager.Stub.asInterface, "slice");
  }

  @Override
  public String getServiceName() {
    return "slice";
  }

  @Override
  public void addMethodProxies() {
    // pinSlice is answered with null only when there are at least two arguments and the first is a
    // String; a null or shorter args array, or a non-String first argument, reaches
    // super.invokeMethod unchanged.
    putMethodProxy("pinSlice", new MethodProxy() {
      @Override
      public synchronized Object invokeMethod(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
        if (args != null && args.length > 1 && args[0] instanceof String) {
          return null;
        }
        return super.invokeMethod(proxy, method, args);
      }
    });

    putMethodProxy("unpinSlice", new MethodProxy() {
      @Override
      public synchronized Object invokeMethod(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
        if (args != null && args.length > 1 && args[0] instanceof String) {
          return null;
        }
        return super.invokeMethod(proxy, method, args);
      }
    });

    // Unlike the pin handlers, this check needs only one argument, and the local answer is a boxed
    // false rather than null.
    putMethodProxy("hasSliceAccess", new MethodProxy() {
      @Override
      public synchronized Object invokeMethod(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
        if (args != null && args.length > 0 && args[0] instanceof String) {
          return false;
        }
        return super.invokeMethod(proxy, method, args);
      }
    });

    putMethodProxy("getPinnedSpecs", new MethodProxy() {
      @Override
      public synchronized Object invokeMethod(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
        // The String tested here sits at index 1, not 0, and becomes the spec's type name: for
        // args {x, "a"} the result is a SliceSpec array of length 1 holding SliceSpec("a", 0).
        if (args != null && args.length > 1 && args[1] instanceof String) {
          try {
            Class sliceSpecClass = Class.forName("android.app.slice.SliceSpec");
            Constructor constructor = sliceSpecClass.getDeclaredConstructor(String.class, int.class);
            // The constructor is looked up reflectively and made accessible so it can be called
            // whatever its declared visibility; any exception during lookup or construction lands
            // in the catch, and the handler then returns null instead of delegating.
            constructor.setAccessible(true);
            Object specV = constructor.newInstance(args[1], 0);
            Object array = Array.newInstance(sliceSpecClass, 1);
            Array.set(array, 0, specV);
            return array;
          } catch (Exception e) {
          }
          return null;
        }
        return super.invokeMethod(proxy, method, args);
      }
    });

    putMethodProxy("getPinnedSlices", new MethodProxy() {
      @Override
      public synchronized Object invokeMethod(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
        if (args != null && args.length > 0 && args[0] instanceof String) {
          // An empty Uri array is returned, not null, so the caller receives zero pinned slices
          // rather than a missing result.
          return new Uri[]{};
        }
        return super.invokeMethod(proxy, method, args);
      }
    });

    // grantSlicePermission and revokeSlicePermission follow the same rule as pinSlice (at least
    // two arguments, String first), and both return null when it matches.
    putMethodProxy("grantSlicePermission", new MethodProxy() {
      @Override
      public synchronized Object invokeMethod(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
        if (args != null && args.length > 1 && args[0] instanceof String) {
          return null;
        }
        return super.invokeMethod(proxy, method, args);
      }
    });

    putMethodProxy("revokeSlicePermission", new MethodProxy() {
      @Override
      public synchronized Object invokeMethod(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
        if (args != null && args.length > 1 && args[0] instanceof String) {
          return null;
        }
        return super.invokeMethod(proxy, method, args);
      }
    });

    putMethodProxy("checkSlicePermission", new MethodProxy() {
      @Override
      public synchronized Object invokeMethod(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
        // checkSlicePermission needs at least three arguments and tests index 1; when it matches,
        // the boxed int PackageManager.PERMISSION_GRANTED is returned without consulting the
        // service.
        if (args != null && args.length > 2 && args[1] instanceof String) {
          return PackageManager.PERMISSION_GRANTED;
        }
        return super.invokeMethod(proxy, method, args);
      }
    });

    putMethodProxy("grantPermissionFromUser", new MethodProxy() {
      @Override
      public synchronized Object invokeMethod(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
        // Uses the same three-argument, String-at-index-1 test as checkSlicePermission, but
        // returns null.
        if (args != null && args.length > 2 && args[1] instanceof String) {
          return null;
        }
        return super.invokeMethod(proxy, method, args);
      }
    });
  }

  public static void register() {
    // Below Pie the constructor is never run, so no proxy object exists for this service.
    if (BuildCompat.isPie()) {
      new ISliceManagerProxy();
    }
  }
}
