/*
 * Holder for the nine views of OneKeyRepairActivity's layout. They are set once through the
 * constructor and, being final, never change. getRoot narrows the ViewBinding root to
 * LinearLayout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of OneKeyRepairActivity, found by its inflateBinding. */
public final class OneKeyRepairBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btn;
    public final LinearLayout llProgress;
    public final ProgressBar pbSpinner;
    public final TextView tvComplete;
    public final TextView tvProgressText;
    public final TextView tvStateDesc;
    public final TextView tvStateTitle;
    /**
     * Typed as a plain View, unlike pbSpinner, so it has no progress API of its own.
     */
    public final View vProgressFill;

    /**
     * The arguments are matched by position only, so swapping two TextView arguments still
     * compiles but wires the wrong views.
     */
    public OneKeyRepairBinding(LinearLayout rootView, TextView btn, LinearLayout llProgress, ProgressBar pbSpinner, TextView tvComplete, TextView tvProgressText, TextView tvStateDesc, TextView tvStateTitle, View vProgressFill) {
        this.rootView = rootView;
        this.btn = btn;
        this.llProgress = llProgress;
        this.pbSpinner = pbSpinner;
        this.tvComplete = tvComplete;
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
