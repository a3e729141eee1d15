package unnamed;

import android.app.Activity;

import com.daldato.cloneapp.AppLock_Pwd_Forget_Activity;
import com.daldato.cloneapp.FeedbackActivity;
import com.daldato.cloneapp.FeedbackListActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.UserActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers of the server for several screens, picked by kind. An answer whose "err" is empty is a
 * success; otherwise "msg" (or "err") is shown. 0 the temporary app-lock key (a valid key closes
 * the forget screen with RESULT_OK), 2 a playback problem report, 4 the feedback form, 5 the
 * feedback list, 10 the user's config re-read by the user centre, 11 the push token.
 */
public final class SubscriptionCallback extends ResponseCallback {
    public final Object owner;
    public final String language;
    public final byte kind;

    public SubscriptionCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
        this.language = null;
    }

    public SubscriptionCallback(Object owner, String language) {
        this.owner = owner;
        this.kind = 11;
        this.language = language;
    }

    public static String errorOf(JSONObject json) {
        String err = json.optString("err", "");
        if (err.isEmpty()) {
            return null;
        }
        String msg = json.optString("msg", "");
        return msg.isEmpty() ? err : msg;
    }

    @Override
    public void onSuccess(Object value) {
        JSONObject json = value instanceof JSONObject ? (JSONObject) value : new JSONObject();
        String error = errorOf(json);
        switch (kind) {
            case 0: {
                AppLock_Pwd_Forget_Activity activity = (AppLock_Pwd_Forget_Activity) owner;
                activity.isVerifying = false;
                if (error != null) {
                    ToastUtil2.show(error);
                    return;
                }
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
            case 4: {
                FeedbackActivity activity = (FeedbackActivity) owner;
                activity.isSubmitting = false;
                if (error != null) {
                    ToastUtil2.show(error);
                    return;
                }
                ToastUtil2.show(activity.getString(R.string.feedback_submit_ok));
                AppConfig.INSTANCE.hasFeedbackHistory = true;
                Prefs.putInt(1, "HAS_FEEDBACK");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
            case 5: {
                FeedbackListActivity activity = (FeedbackListActivity) owner;
                activity.feedbackList.clear();
                JSONArray data = json.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    if (item != null) {
                        activity.feedbackList.add(FeedbackItem.fromJson(item));
                    }
                }
                activity.adapter.notifyDataSetChanged();
                activity.hideLoading();
                return;
            }
            case 10: {
                if (error == null) {
                    AppConfig.INSTANCE.applyServerConfig(json);
                    ((UserActivity) owner).refreshVipCard();
                }
                return;
            }
            case 11:
                // The upload is over, so the next token run may pass the gate.
                ((DeviceConfigStore) ((OpcodeRunnable) owner).firstArg).tokenGate.open();
                return;
            default:
        }
    }

    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 0:
                ((AppLock_Pwd_Forget_Activity) owner).isVerifying = false;
                ToastUtil2.show(((Activity) owner).getString(R.string.network_err));
                return;
            case 4:
                ((FeedbackActivity) owner).isSubmitting = false;
                ToastUtil2.show(((Activity) owner).getString(R.string.network_err));
                return;
            case 5:
                ((FeedbackListActivity) owner).hideLoading();
                ToastUtil2.show(((Activity) owner).getString(R.string.network_err));
                return;
            case 11:
                ((DeviceConfigStore) ((OpcodeRunnable) owner).firstArg).tokenGate.open();
                return;
            default:
        }
    }
}
