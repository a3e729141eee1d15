package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.daldato.cloneapp.AboutUsActivity;

/**
 * Shows on the About screen that a newer version exists (kind 0); when the user asked (or the
 * update is forced) the store page opens.
 */
public final class ShowUpdateResultTask implements Runnable {
    public final AboutUsActivity activity;
    public final boolean isForce;
    public final boolean showDialog;
    public final byte kind;

    public ShowUpdateResultTask(AboutUsActivity activity, boolean isForce, boolean showDialog, byte kind) {
        this.activity = activity;
        this.isForce = isForce;
        this.showDialog = showDialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.binding.llUpdateNew.setVisibility(View.VISIBLE);
        activity.binding.vUpdateDot.setVisibility(View.VISIBLE);
        if (showDialog || isForce) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
