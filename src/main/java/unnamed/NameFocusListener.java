package unnamed;

import android.view.View;

import com.daldato.cloneapp.CustomCreateAppActivity;

/** The clone-count field: when it loses focus its text is brought back into 1..10. */
public final class NameFocusListener implements View.OnFocusChangeListener {
    public final CustomCreateAppActivity activity;
    public final byte kind;

    public NameFocusListener(CustomCreateAppActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.clampCount();
        }
    }
}
