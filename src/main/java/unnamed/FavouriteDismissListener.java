package unnamed;

import android.app.Dialog;
import android.view.View;

/** kind 1: "cancel" of the add-favourite dialog: the dialog the favourites list holds closes. */
public final class FavouriteDismissListener implements View.OnClickListener {
    public final FavouriteHost host;
    public final byte kind;

    public FavouriteDismissListener(FavouriteHost host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = (Dialog) host.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
