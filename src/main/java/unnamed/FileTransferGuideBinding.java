package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.View;

/**
 * Views of FileTransferGuideBinding, found by the screen's inflateBinding; the first one is the root.
 */
public final class FileTransferGuideBinding implements ViewBinding {
    public final ScrollView root;
    public final TextView tvBtnLater;
    public final TextView tvBtnTryNow;

    public FileTransferGuideBinding(ScrollView root, TextView tvBtnLater, TextView tvBtnTryNow) {
        this.root = root;
        this.tvBtnLater = tvBtnLater;
        this.tvBtnTryNow = tvBtnTryNow;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
