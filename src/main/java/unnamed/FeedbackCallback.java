package unnamed;

import android.content.pm.PackageInfo;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;

/**
 * The server's answer to a clone's bug report: thanks and the sheet closes (the APK chosen on it is
 * queued for upload with the report's id), or the error shows.
 */
public final class FeedbackCallback extends ResponseCallback {
    public final MainActivity activity;
    public final PackageInfo packageInfo;
    public final ChaosPlugInfo plugInfo;

    public FeedbackCallback(MainActivity activity, PackageInfo packageInfo, ChaosPlugInfo plugInfo) {
        this.activity = activity;
        this.packageInfo = packageInfo;
        this.plugInfo = plugInfo;
    }

    @Override
    public void onSuccess(Object value) {
        activity.feedbackSubmitting = false;
        String error = SubscriptionCallback.errorOf((org.json.JSONObject) value);
        if (error != null) {
            ToastUtil2.show(error);
            return;
        }
        activity.selectedPaths.clear();
        if (activity.feedbackDialog != null) {
            activity.feedbackDialog.dismiss();
        }
        if (activity.uploadingFlag && packageInfo != null) {
            // the APK chosen on the sheet waits in the upload queue under the report's id
            activity.uploadingFlag = false;
            ApkUploadQueue task = ApkUploadQueue.getInstance(activity);
            task.dbHelper.insert(((org.json.JSONObject) value).optInt("id"), packageInfo.packageName, plugInfo.appName,
                    packageInfo.getLongVersionCode(), packageInfo.versionName, packageInfo.applicationInfo.sourceDir);
            task.startNextTask();
        }
        AppConfig.INSTANCE.hasFeedbackHistory = true;
        Prefs.putInt(1, "HAS_FEEDBACK");
        ToastUtil2.show(activity.getString(R.string.feedback_submit_ok));
    }

    @Override
    public void onFailure(Exception e) {
        activity.feedbackSubmitting = false;
        ToastUtil2.show(activity.getString(R.string.network_err));
    }
}
