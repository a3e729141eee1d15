package unnamed;

import android.content.DialogInterface;

/**
 * When the "remember your password" tip closes without the code being confirmed (the screen is
 * not locked yet), the typed code is cleared so it can be entered again.
 */
public final class HideDismissListener implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final com.daldato.cloneapp.hide.HidePwdActivity activity;
    public final byte kind;

    public HideDismissListener(Object owner, com.daldato.cloneapp.hide.HidePwdActivity activity, byte kind) {
        this.owner = owner;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.locked && !activity.isFinishing()) {
            activity.binding.pwdInput.setText("");
        }
    }
}
