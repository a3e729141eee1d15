/*
 * Hooks every declared method with a given name in a class through the Pine library. Before the
 * first hook, Pine is configured once: debugging, JIT compilation and JIT inlining are turned off
 * and the hidden API policy is disabled.
 */
package com.welrovex.chaos.plugin.hook.pine;

import java.lang.reflect.Method;

import top.canyie.pine.Pine;
import top.canyie.pine.PineConfig;
import top.canyie.pine.callback.MethodHook;

public class PineHook {
  /**
   * Cleared on the first configurePineOnce call, so later calls skip the setup.
   */
  static boolean configured = true;
  static void configurePineOnce(){
    if(configured){
      configured = false;
      PineConfig.debug = false;
      PineConfig.debuggable =false;
      Pine.setJitCompilationAllowed(false);
      Pine.disableJitInline(); // 不允许内联
      Pine.disableHiddenApiPolicy(true,true);
    }
  }


  public static boolean hookMethodsByName(Class clazz, String name, MethodHook hook) {
    configurePineOnce();
    Method methods[];
    boolean hooked = false;
    try {
      // Only methods declared by this class itself; inherited methods of the same name are not
      // hooked.
      methods = clazz.getDeclaredMethods();
      for (Method method : methods) {
        if (method.getName().equals(name)) {
          // For overloads foo(int) and foo(String), both are hooked and true is returned; with no
          // method named foo, the result is false. The flag is set before Pine.hook, so a hook
          // that throws still leaves it true.
          hooked = true;
          Pine.hook(method,hook);
        }
      }
    } catch (Exception e) {
      // stop at the first failure and report what was matched so far
    }
    return hooked;
  }

}
