package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/** The SSL error dialog's buttons: "continue" (even tag) and "cancel" (odd tag) both cancel the load. */
public final class SslDialogListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;
    public final byte tag;

    public SslDialogListener(SslErrorHandler handler, byte tag) {
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
