/*
 * Keeps the root layout and single button of the Google account guide screen for the activity to
 * reach. getRoot returns the LinearLayout type itself.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of GoogleAccountManageGuideActivity, found by its inflateBinding. */
public final class GoogleAccountManageGuideBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView button;

    public GoogleAccountManageGuideBinding(LinearLayout rootView, TextView button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
