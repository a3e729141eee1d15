package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of HowToImportObbActivity, found by its inflateBinding. */
public final class HowToImportObbBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView button;
    public final TextView step1Text;
    public final TextView step2Text;

    public HowToImportObbBinding(LinearLayout rootView, TextView button, TextView step1Text, TextView step2Text) {
        this.rootView = rootView;
        this.button = button;
        this.step1Text = step1Text;
        this.step2Text = step2Text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
