package unnamed;

import android.app.Dialog;
import android.view.View;

/** kind 0: the favourites list's edit dialog is cancelled and goes. */
public final class HostDismissListener implements View.OnClickListener {
    public final FavouriteHost host;
    public final byte kind;

    public HostDismissListener(FavouriteHost host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = (Dialog) host.editDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
