package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** kind 0: a dialog's first field takes the focus and the keyboard opens for it. */
public final class FocusRunnable implements Runnable {
    public final Object host;
    public final EditText field;
    public final byte kind;

    public FocusRunnable(Object host, EditText field, byte kind) {
        this.host = host;
        this.field = field;
        this.kind = kind;
    }

    @Override
    public void run() {
        field.requestFocus();
        InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
