package unnamed;

import android.content.Context;

/** The app's AppCompat dialog (used by its dialog fragments and the link opener's chooser). */
public class CustomDialog extends androidx.appcompat.app.AppCompatDialog {
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
