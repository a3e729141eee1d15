package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Clicks on a screen's dialog buttons; kind 13 is "cancel" of the hide password tip. */
public final class ActivityClickListener implements View.OnClickListener {
    public final Activity activity;
    public final byte kind;

    public ActivityClickListener(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = ((com.daldato.cloneapp.hide.HidePwdActivity) activity).dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
