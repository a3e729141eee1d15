/*
 * Keeps the views of an account switching screen in final fields so the activity reaches them
 * directly: an action button, containers for the account list, notice, progress and signed-in
 * section, a spinner, several text views and a plain View for the progress fill. The constructor
 * only assigns its thirteen arguments, and getRoot returns the outer LinearLayout as the screen's
 * root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of SwitchGoogleAccountActivity, found by its inflateBinding. */
public final class SwitchGoogleAccountBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btn;
    public final LinearLayout llAccounts;
    public final LinearLayout llNotice;
    public final LinearLayout llProgress;
    public final LinearLayout llSignedSection;
    public final ProgressBar pbSpinner;
    public final TextView tvComplete;
    public final TextView tvFoot;
    public final TextView tvProgressText;
    public final TextView tvStateDesc;
    public final TextView tvStateTitle;
    public final View vProgressFill;

    /**
     * Arguments must come in field order; with five LinearLayouts counting the root and six
     * TextViews, a swapped pair still compiles.
     */
    public SwitchGoogleAccountBinding(LinearLayout rootView, TextView btn, LinearLayout llAccounts, LinearLayout llNotice, LinearLayout llProgress, LinearLayout llSignedSection, ProgressBar pbSpinner, TextView tvComplete, TextView tvFoot, TextView tvProgressText, TextView tvStateDesc, TextView tvStateTitle, View vProgressFill) {
        this.rootView = rootView;
        this.btn = btn;
        this.llAccounts = llAccounts;
        this.llNotice = llNotice;
        this.llProgress = llProgress;
        this.llSignedSection = llSignedSection;
        this.pbSpinner = pbSpinner;
        this.tvComplete = tvComplete;
        this.tvFoot = tvFoot;
        this.tvProgressText = tvProgressText;
        this.tvStateDesc = tvStateDesc;
        this.tvStateTitle = tvStateTitle;
        this.vProgressFill = vProgressFill;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
