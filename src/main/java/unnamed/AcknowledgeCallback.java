package unnamed;

import com.android.billingclient.api.Purchase;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SubVipActivity;

import org.json.JSONObject;

/**
 * The server's answer to a purchase being acknowledged (GPay?fn=cs). A clean answer carries the
 * user's config, which is applied and shown on the screen; a new purchase says so with a toast.
 */
public final class AcknowledgeCallback extends ResponseCallback {
    public final SubVipActivity activity;
    public final Purchase purchase;
    public final boolean showToast;
    public final boolean isNew;

    public AcknowledgeCallback(SubVipActivity activity, Purchase purchase, boolean showToast, boolean isNew) {
        this.activity = activity;
        this.purchase = purchase;
        this.showToast = showToast;
        this.isNew = isNew;
    }

    @Override
    public void onSuccess(Object value) {
        JSONObject answer = (JSONObject) value;
        String err = ToastUtil2.optString(answer, "err");
        if (err != null && !err.isEmpty()) {
            if (showToast) {
                ToastUtil.show(err);
            }
            return;
        }
        AppConfig.INSTANCE.applyServerConfig(answer);
        if (showToast && isNew) {
            ToastUtil.show(activity.getString(R.string.pay_succeeded));
        }
        if (!activity.isFinishing()) {
            activity.refreshPayButton();
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (showToast) {
            ToastUtil.show(activity.getString(R.string.pay_error_tip));
        }
    }
}
