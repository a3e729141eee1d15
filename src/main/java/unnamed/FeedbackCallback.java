/*
 * Handles the server's reply to a submitted bug report for the main activity. Both paths first
 * clear feedbackSubmitting. On success with no error in the JSON, it clears the selected paths,
 * records that feedback history exists in AppConfig and Prefs, and shows a thank-you toast. An
 * error string or a network failure only shows a toast.
 */
package unnamed;

import android.content.pm.PackageInfo;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;

/** The server's answer to a clone's bug report: thanks and the sheet closes, or the error shows. */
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
        // Cleared first so that an error below still allows a new submission.
        activity.feedbackSubmitting = false;
        // errorOf gives the server's error text, or null when there is none.
        String error = SubscriptionCallback.errorOf((org.json.JSONObject) value);
        if (error != null) {
            ToastUtil2.show(error);
            return;
        }
        activity.selectedPaths.clear();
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
