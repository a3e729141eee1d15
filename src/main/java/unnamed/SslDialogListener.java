package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/** The SSL error dialog's buttons: an even tag ("continue") proceeds, an odd one ("cancel") cancels the load. */
public final class SslDialogListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;
    public final byte tag;

    public SslDialogListener(SslErrorHandler handler, byte tag) {
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (tag % 2 == 0) {
            handler.proceed();
        } else {
            handler.cancel();
        }
    }
}
