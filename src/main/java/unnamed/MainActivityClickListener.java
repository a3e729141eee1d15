/*
 * Handles clicks on the main screen and its dialogs, with the byte passed at construction choosing
 * one branch in onClick. Tool entries log a named analytics event, open a feature activity on the
 * host MainActivity and usually close its tools dialog. Other codes close one of the host's
 * dialogs, update a preference and refresh the app list, request the notification permission, or
 * open the store page for the running package. The host's dialog fields must be non-null for
 * whichever branch runs.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.welrovex.chaos.os.CRuntime;
import com.daldato.cloneapp.AppLockActivity;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.OneKeyRepairActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.filetransfer.FileTransferActivity;
import com.daldato.cloneapp.filetransfer.FileTransferGuideActivity;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;
import com.daldato.cloneapp.linkopener.LinkOpenerActivity;
import com.daldato.cloneapp.privacyspace.photo.PhotoMainActivity;
import com.daldato.cloneapp.videotools.GifMakeActivity;
import com.daldato.cloneapp.videotools.VideoCompressActivity;

import java.util.HashMap;
import java.util.HashSet;

public final class MainActivityClickListener implements View.OnClickListener {
   public final MainActivity activity;
   /**
    * Codes 0 to 23 select specific branches; any other value falls through to the default branch.
    */
   public final byte action;

   /**
    * The plugin info argument is ignored, so this constructor always produces the code 10
    * behaviour.
    */
   public MainActivityClickListener(MainActivity activity, ChaosPlugInfo pi) {
      this.action = (byte)10;
      this.activity = activity;
   }

   public MainActivityClickListener(MainActivity activity, byte action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      // Starts as true so the permission request is skipped on platforms where SdkVersions reports
      // that the check is unsupported.
      boolean notificationsEnabled = true;
      MainActivity host = this.activity;
      switch(this.action) {
      case 0: {
         HashMap pendingCache = MainActivity.pendingCacheUnused;
         host.openHideApp();
         host.toolsDialog.dismiss();
         break;
      }
      case 1: {
         HashMap pendingCache = MainActivity.pendingCacheUnused;
         FirebaseAnalyticsBridge.logFirebaseEvent("App_Lock");
         // Request code 666 routes the result back to the host's onActivityResult.
         host.startActivityForResult(new Intent(host, AppLockActivity.class), 666);
         FeatureUsage.markUsed(3);
         host.toolsDialog.dismiss();
         break;
      }
      case 2:
         host.openDownloadVideo(true);
         host.toolsDialog.dismiss();
         break;
      case 3: {
         HashMap pendingCache = MainActivity.pendingCacheUnused;
         FirebaseAnalyticsBridge.logFirebaseEvent("Click_Album");
         host.openActivity(PhotoMainActivity.class, false);
         FeatureUsage.markUsed(2);
         host.toolsDialog.dismiss();
         break;
      }
      case 4: {
         HashMap pendingCache = MainActivity.pendingCacheUnused;
         int tipState = AppUiHelper.DEFAULT_TAG;
         // The preference defaults to 1, so the guide screen opens until some other value is
         // stored; any value other than 1 goes straight to the transfer screen.
         tipState = Prefs.getInt("GUIDE_TIP_WJCS", 1);
         FirebaseAnalyticsBridge.logFirebaseEvent("File_Transfer");
         if(1 == tipState) {
            host.openActivity(FileTransferGuideActivity.class, false);
         } else {
            host.openActivity(FileTransferActivity.class, false);
         }

         host.toolsDialog.dismiss();
         break;
      }
      case 5: {
         HashMap pendingCache = MainActivity.pendingCacheUnused;
         // Unlike most tool entries, this branch leaves the tools dialog open.
         host.showCleanDialog();
         break;
      }
      case 6:
         FirebaseAnalyticsBridge.logFirebaseEvent("Link_Opener");
         host.openActivity(LinkOpenerActivity.class, false);
         host.toolsDialog.dismiss();
         break;
      case 7:
         host.openActivity(JiFenWebViewActivity.class, false);
         break;
      case 8:
         FirebaseAnalyticsBridge.logFirebaseEvent("Video_Compress");
         host.openActivity(VideoCompressActivity.class, false);
         host.toolsDialog.dismiss();
         break;
      case 9:
         FirebaseAnalyticsBridge.logFirebaseEvent("Video_Gif");
         host.openActivity(GifMakeActivity.class, false);
         host.toolsDialog.dismiss();
         break;
      case 10: {
         HashMap pendingCache = MainActivity.pendingCacheUnused;
         // The list is refreshed after the preference is written so that it reflects the new
         // value, and the toast then tells the user where to turn the feature back on.
         Prefs.setInt(0, "DESK_Accessibility");
         host.refreshAppList();
         ToastUtil.showMessage(host.getString(R.string.turn_on_by_usercenter));
         host.loadingDialog.dismiss();
         break;
      }
      case 11:
         host.loadingDialog.dismiss();
         break;
      case 12:
         host.appMenuDialog.dismiss();
         host.openActivity(OneKeyRepairActivity.class, false);
         break;
      case 13:
         host.appMenuDialog.dismiss();
         host.setLocationEditMode(true);
         host.setSearchMode(false);
         break;
      case 14:
         host.appMenuDialog.dismiss();
         break;
      case 15:
         host.cloneDialog.dismiss();
         break;
      case 16:
         host.confirmDialog.dismiss();
         break;
      case 17: {
         if(SdkVersions.supportsNotificationCheck()) {
            // A disabled result from the system NotificationManager clears the flag and triggers
            // the request below.
            if(!((NotificationManager)host.getSystemService("notification")).areNotificationsEnabled()) {
               notificationsEnabled = false;
            } else {
               notificationsEnabled = true;
            }
         }

         HashMap pendingCache = MainActivity.pendingCacheUnused;
         if(!notificationsEnabled) {
            String[] permissions = new String[]{"android.permission.POST_NOTIFICATIONS"};
            // The result arrives in the host's permission callback under request code 111.
            PermissionCompat.requestPermissions(host, permissions, 111);
         }

         host.confirmDialog.dismiss();
         break;
      }
      case 18:
         host.dialogD.dismiss();
         break;
      case 19:
         host.currentDialog.dismiss();
         break;
      case 20:
         host.currentDialog.dismiss();
         break;
      case 21:
         host.currentDialog.dismiss();
         AppUiHelper.openAppDetails(host, host.getPackageName());
         break;
      case 22:
         host.updateTipDialog.dismiss();
         break;
      case 23:
         host.updateTipDialog.dismiss();
         String packageName = CRuntime.packageName;
         HashSet ignored = AppUtils.ignoredPackages;

         try {
            // An empty or null package name skips the store launch entirely.
            if(!TextUtils.isEmpty(packageName)) {
               Uri uri = Uri.parse("market://details?id=" + packageName);
               Intent intent = new Intent("android.intent.action.VIEW", uri);
               if(!TextUtils.isEmpty("com.android.vending")) {
                  intent.setPackage("com.android.vending");
               }

               // Adds a new-task flag to the VIEW intent that targets the com.android.vending app.
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               host.startActivity(intent);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      default:
         // The clean dialog is dismissed only while cleanShowing is false.
         if(!host.cleanShowing) {
            host.cleanDialog.dismiss();
         }
      }

   }
}
