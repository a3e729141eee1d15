package unnamed;

import android.widget.EditText;

/** Keeps an edit text and the watcher that re-processes its text when enabled. */
public final class EditTextHelper {
    public final EditText editText;
    public final EnabledTextWatcher watcher;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
        this.watcher = new EnabledTextWatcher(editText);
        editText.addTextChangedListener(this.watcher);
    }
}
