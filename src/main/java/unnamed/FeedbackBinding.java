/*
 * Holds the feedback screen's views: title, email and description inputs, a back button in a nav
 * bar, the submit button and an email label. Each input has two names, because desc, email and
 * title are assigned the same objects as descInput, emailInput and titleInput.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of FeedbackActivity, found by its inflateBinding. */
public final class FeedbackBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText descInput;
    public final EditText emailInput;
    public final EditText titleInput;
    public final ImageView backButton;
    public final LinearLayout navLayout;
    public final TextView submitButton;
    public final TextView emailText;
    public final EditText desc;
    public final EditText email;
    public final EditText title;

    public FeedbackBinding(LinearLayout rootView, EditText descInput, EditText emailInput, EditText titleInput, ImageView backButton, LinearLayout navLayout, TextView submitButton, TextView emailText) {
        this.rootView = rootView;
        this.descInput = descInput;
        this.emailInput = emailInput;
        this.titleInput = titleInput;
        this.backButton = backButton;
        this.navLayout = navLayout;
        this.submitButton = submitButton;
        this.emailText = emailText;
        // These aliases come from the same constructor arguments, so either name yields the same
        // EditText.
        this.desc = descInput;
        this.email = emailInput;
        this.title = titleInput;
    }

    /**
     * Narrowed to LinearLayout, the type of rootView, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
