/*
 * Holds the three views of the free-code screen: the root layout, the text field for the code and
 * the submit button. The activity reads the field's text and sets the button's listener through
 * these public fields.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of FreeActivity, found by its inflateBinding. */
public final class FreeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText codeInput;
    public final TextView submitButton;

    public FreeBinding(LinearLayout rootView, EditText codeInput, TextView submitButton) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
