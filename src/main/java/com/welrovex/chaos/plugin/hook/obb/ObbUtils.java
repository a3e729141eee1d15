/*
 * Checks whether an app's OBB folder exists and opens a file manager or picker so the user can
 * browse files. hasObbFolder finds the shared obb root from the caller's own obb directory.
 * openObbFolder asks the package manager which activities handle a GET_CONTENT intent for any
 * type. It prefers launching a file manager or the documents UI app and falls back to the generic
 * intent.
 */
package com.welrovex.chaos.plugin.hook.obb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ObbUtils {
    /**
     * Package set filled once by the static block when the class loads.
     */
    static Set<String> knownPackages = new HashSet<>();
   static{
       knownPackages.add("com.facebook.katana");
       knownPackages.add("com.android.vending");
       knownPackages.add("com.google.android.gsf");
       knownPackages.add("com.google.android.gms");
   }


   public static boolean hasObbFolder(Context context,String packageName) {
       File obbDir = context.getObbDir();// /Android/obb/xxxx
       // Going up one level turns the caller's own obb dir, e.g. Android/obb/com.caller, into the
       // shared root Android/obb, so any package's folder can be checked from it.
       obbDir = obbDir.getParentFile();
       boolean exists = obbDir.exists();
       if (exists) {
           File targetObbDir = new File(obbDir,packageName);
          // True only when an entry named packageName exists under the root and is a directory; a
          // plain file with that name gives false.
          return targetObbDir.exists() && targetObbDir.isDirectory();
       }

       return false;
   }

   public static void openObbFolder(Activity context){
       try {
           Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
           intent.setType("*/*");
           // Every activity able to handle the intent; the loop acts on those whose package name
           // contains "filemanager" or is the documents UI app.
           List<ResolveInfo> infoList = context.getPackageManager().queryIntentActivities(intent, 0);
           if (infoList != null) {
               for (ResolveInfo resolveInfo : infoList) {
                   new StringBuilder().append("openObbFolder ").append(resolveInfo.activityInfo.packageName);
                   if (resolveInfo.activityInfo.packageName.contains("filemanager") ||
                           "com.google.android.documentsui".equals(resolveInfo.activityInfo.packageName)) {
                       // This also pins the fallback intent to the matched package, so if no match
                       // yields a launch intent, the intent started at the end targets the last
                       // match.
                       intent.setPackage(resolveInfo.activityInfo.packageName);
                       Intent newIntent = context.getPackageManager().getLaunchIntentForPackage(resolveInfo.activityInfo.packageName);
                       if (newIntent != null) {
                           // Opens the app's own main screen instead of the picker and returns, so
                           // at most one activity is started.
                           context.startActivity(newIntent);
                           return;
                       }
                   }
               }
           }
           context.startActivity(intent);
       }catch (Exception e){
           // Failures such as no activity to start are printed and swallowed, so the caller never
           // sees an exception.
           e.printStackTrace();
       }

   }
}
