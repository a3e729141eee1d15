package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The confirm control of a confirmation: the dialog (target or argument) goes, then the confirmed
 * step (a Runnable target or argument) runs.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final byte kind;

    public DispatchClickListener(Object target, Object argument, byte kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (target instanceof Dialog) {
            ((Dialog) target).dismiss();
        }
        if (argument instanceof Dialog) {
            ((Dialog) argument).dismiss();
        }
        if (kind == 12 && target instanceof android.app.Activity) {
            // The overlay permission tip: its OK opens the system page for this app.
            android.app.Activity activity = (android.app.Activity) target;
            activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    android.net.Uri.parse("package:" + activity.getPackageName())));
            return;
        }
        if (argument instanceof Runnable) {
            ((Runnable) argument).run();
        } else if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }
}
