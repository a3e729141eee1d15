package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog whose outside area cancels it (ActionClickListener2 kind 4 is the touch-outside
 * click): messageHandler is whether it is cancelable; inDispatch records that the theme's
 * windowCloseOnTouchOutside has been read into cancelResolved.
 */
public class AppSelectionHost extends Dialog {
    public boolean messageHandler = true;
    public boolean inDispatch;
    public boolean cancelResolved;

    public AppSelectionHost(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.messageHandler = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !this.messageHandler) {
            this.messageHandler = true;
        }
        this.cancelResolved = cancel;
        this.inDispatch = true;
    }
}
