/*
 * Works around vivo behaviour on Android 10. One method rewrites the reported manufacturer for a
 * single SDK package running inside CRuntime. The other zeroes the hidden private flags of
 * overlay-style windows through a reflection field. clearPrivateFlags returns the params it
 * changed, or null when it changed nothing, so callers must check for null.
 */
package com.welrovex.chaos.plugin.hook.oem;

import android.view.WindowManager;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.thridparty.ThridpartySettings;
import com.welrovex.chaos.tools.compat.BuildCompat;

import ref.RefField;
import ref.android.os.Build;

public class VivoCompat {

  public static void setHuaweiManufacturer(){
    // The manufacturer changes only when the current runtime package is the vivo SDK package and
    // the device runs Android 10.
    boolean vivo = ThridpartySettings.vivoSdkPackage.equals(CRuntime.currentPackageName);
    if(vivo && BuildCompat.isAndroid10()) {
      // Written through the reflection field, so later reads of Build.MANUFACTURER in this process
      // see HUAWEI.
      Build.MANUFACTURER.set("HUAWEI");
    }

  }

  /**
   *   Clears the private flags of overlay-type windows; returns null when nothing was changed.
   */
  public static WindowManager.LayoutParams clearPrivateFlags(WindowManager.LayoutParams params) {
     boolean vivo = BuildCompat.isVivo();
     boolean android10 = BuildCompat.isAndroid10();
     if(vivo && android10){
       if(params!=null && isOverlayWindowType(params.type)){
         // Reflection handle to the hidden privateFlags field; when it could not be resolved it is
         // null and nothing is changed.
         RefField privateFlags = ref.android.view.WindowManager.LayoutParams.privateFlags;
         if(privateFlags != null){
           // Clears every private flag bit at once, not just selected ones.
           privateFlags.set(params,0);
           return params;
         }
       }
     }

     return null;
  }

  /**
   * True for exactly six types: the application overlay type plus the older system alert, error,
   * overlay and phone types.
   */
  public static boolean isOverlayWindowType(int type) {
    return type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
     || type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
     || type == WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
     || type == WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY
     || type == WindowManager.LayoutParams.TYPE_PRIORITY_PHONE
     || type == WindowManager.LayoutParams.TYPE_PHONE;
  }
}
