package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches an edit text while enabled. The init callback, when set, is registered with the
 * InitRegistry until the text can be processed.
 */
public final class EnabledTextWatcher implements TextWatcher {
    public final EditText editText;
    public boolean enabled = true;
    public InitCallback initCallback;

    public EnabledTextWatcher(EditText editText) {
        this.editText = editText;
    }

    /**
     * Once loading has succeeded (state 1), the text is set again in place so that it is
     * re-processed, keeping the selection.
     */
    public static void refresh(EditText editText, int loadState) {
        if (loadState == InitRegistry.LOAD_STATE_SUCCEEDED && editText != null && editText.isAttachedToWindow()) {
            Editable text = editText.getEditableText();
            int start = Selection.getSelectionStart(text);
            int end = Selection.getSelectionEnd(text);
            if (text != null && start >= 0 && end >= 0) {
                Selection.setSelection((Spannable) text, start, end);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int after) {
        if (!editText.isInEditMode() && enabled && before <= after && s instanceof Spannable) {
            if (InitRegistry.get().loadState() != InitRegistry.LOAD_STATE_SUCCEEDED && initCallback == null) {
                initCallback = new InitCallback(this, (byte) 2);
                InitRegistry.get().register(initCallback);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
