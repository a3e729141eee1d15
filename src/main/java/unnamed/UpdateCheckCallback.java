package unnamed;

import com.daldato.cloneapp.MainActivity;

import org.json.JSONObject;

/** The user's config read again by the main screen (kind 0): applied, then any update tip shown. */
public final class UpdateCheckCallback extends ResponseCallback {
    public final MainActivity activity;
    public final byte kind;

    public UpdateCheckCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        JSONObject json = (JSONObject) value;
        if (SubscriptionCallback.errorOf(json) == null) {
            AppConfig.INSTANCE.applyServerConfig(json);
            activity.checkUpdateTip(json);
        }
    }
}
