package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.daldato.cloneapp.CustomCreateAppActivity;

/**
 * Text watcher of the create screen: 0 the clone count (a typed number within 1..10 becomes the
 * count; other text waits for the field to lose focus), 1 the name (the clear button shows only
 * while there is text).
 */
public final class InputTextWatcher implements TextWatcher {
    public final CustomCreateAppActivity activity;
    public final byte kind;

    public InputTextWatcher(CustomCreateAppActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 1) {
            activity.binding.ivBtnClearName.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            return;
        }
        if (activity.isUpdatingText) {
            return;
        }
        try {
            int value = Integer.parseInt(s.toString().trim());
            if (value >= 1 && value <= 10) {
                activity.cloneCount = value;
                activity.updateButtonAlpha();
            }
        } catch (NumberFormatException ignored) {
        }
    }
}
