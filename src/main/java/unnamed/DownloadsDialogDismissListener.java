package unnamed;

import android.content.DialogInterface;

/** kind 1: the browser's downloads dialog closed: its list presenter and view are let go. */
public final class DownloadsDialogDismissListener implements DialogInterface.OnDismissListener {
    public final BrowserHomeFragment fragment;
    public final byte kind;

    public DownloadsDialogDismissListener(BrowserHomeFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.downloadPresenter = null;
        fragment.downloadingView = null;
    }
}
