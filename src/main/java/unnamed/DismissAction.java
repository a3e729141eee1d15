/*
 * Dialog dismiss listener whose action is fixed by a type byte given at construction: type 0 hides
 * the activity's overlay view, and any other value stops its cleaning animation.
 */
package unnamed;

import android.view.View;
import com.daldato.cloneapp.MainActivity;

public final class DismissAction implements android.content.DialogInterface.OnDismissListener {

    public final byte type;
    public final MainActivity activity;

    public DismissAction(MainActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialog) {
        switch (type) {
            case 0: {
                activity.binding.overlayView.setVisibility(View.GONE);
                break;
            }
            // Every nonzero type lands here, including negative bytes.
            default: {
                activity.cleaningAnimation.stop();
                break;
            }
        }
    }
}
