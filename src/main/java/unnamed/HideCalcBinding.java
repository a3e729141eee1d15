/*
 * Holds the disguise calculator's views: the root, the calculator pad layout, a scroll view and
 * two text views.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of HideCalcActivity, found by its inflateBinding. */
public final class HideCalcBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout llCalc;
    public final ScrollView scrooView;
    public final TextView tvCalc;
    public final TextView tvResult;
    /**
     * The last three fields hold the same objects as tvCalc, tvResult and scrooView under second
     * names, so a change made through either name affects the same view.
     */
    public final TextView inputText;
    public final TextView resultText;
    public final ScrollView inputScroll;

    /**
     * Only five views are passed in; the aliases are set from them below.
     */
    public HideCalcBinding(LinearLayout rootView, LinearLayout llCalc, ScrollView scrooView, TextView tvCalc, TextView tvResult) {
        this.rootView = rootView;
        this.llCalc = llCalc;
        this.scrooView = scrooView;
        this.tvCalc = tvCalc;
        this.tvResult = tvResult;
        this.inputText = tvCalc;
        this.resultText = tvResult;
        this.inputScroll = scrooView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
