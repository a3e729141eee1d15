package unnamed;

import android.app.Dialog;
import android.content.Context;

/** A plain dialog made with the theme its caller names (e.g. R.style.DialogNoAnimation). */
public class StyledDialog extends Dialog {
    public StyledDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
