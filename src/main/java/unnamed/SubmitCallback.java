package unnamed;

import com.daldato.cloneapp.FreeActivity;
import com.daldato.cloneapp.R;

/**
 * The server's answer to a redeem code (fn=ecode, kind 0). A code the server accepts reloads the
 * user's config and closes the screen; anything else shows the server's message.
 */
public final class SubmitCallback extends ResponseCallback {
    public final FreeActivity activity;
    public final byte kind;

    public SubmitCallback(FreeActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        activity.isSubmitting = false;
        AppLogger.hideLoading();
        org.json.JSONObject json = (org.json.JSONObject) value;
        String error = SubscriptionCallback.errorOf(json);
        if (error != null) {
            ToastUtil2.show(error);
            return;
        }
        ToastUtil2.show(activity.getString(R.string.exchange_ok_add_days).replace("##", String.valueOf(json.optInt("d"))));
        AppConfig.INSTANCE.applyServerConfig(json);
        activity.finish();
    }

    @Override
    public void onFailure(Exception e) {
        activity.isSubmitting = false;
        AppLogger.hideLoading();
        ToastUtil2.show(activity.getString(R.string.network_err));
    }
}
