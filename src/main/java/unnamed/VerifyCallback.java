package unnamed;

import com.android.billingclient.api.Purchase;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SubVipActivity;

import org.json.JSONObject;

/**
 * The server's check of a Google Play purchase (GPay?fn=ck). A clean answer ("err" empty) carries
 * the user's new config, which is applied; then the purchase is acknowledged (with a toast unless
 * it is a restore). An error text is shown as it is.
 */
public final class VerifyCallback extends ResponseCallback {
    public final SubVipActivity activity;
    public final Purchase purchase;
    public final boolean restore;

    public VerifyCallback(SubVipActivity activity, Purchase purchase, boolean restore) {
        this.activity = activity;
        this.purchase = purchase;
        this.restore = restore;
    }

    @Override
    public void onSuccess(Object value) {
        JSONObject answer = (JSONObject) value;
        String err = ToastUtil2.optString(answer, "err");
        if (err != null && !err.isEmpty()) {
            ToastUtil.show(err);
            return;
        }
        AppConfig.INSTANCE.applyServerConfig(answer);
        activity.acknowledgePurchase(purchase, !restore, !restore);
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtil.show(activity.getString(R.string.network_err));
    }
}
