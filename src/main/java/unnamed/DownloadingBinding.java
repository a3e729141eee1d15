/*
 * Holds the views of the downloads screen layout, all set once in the constructor. getRoot returns
 * the outer LinearLayout, the view that ViewBinding hands over as the screen's content.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_downloading: the download list and its empty notice.
 */
public final class DownloadingBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout llDownloadManager;
    public final RelativeLayout llEmpty;
    public final RecyclerView recyclerView;
    public final TextView tvBtnHowToDownload;

    /**
     * Arguments are assigned to the fields in declaration order; the numeric suffixes on the
     * parameter names only mark that order.
     */
    public DownloadingBinding(LinearLayout rootView0, LinearLayout llDownloadManager1, RelativeLayout llEmpty2, RecyclerView recyclerView3, TextView tvBtnHowToDownload4) {
        this.rootView = rootView0;
        this.llDownloadManager = llDownloadManager1;
        this.llEmpty = llEmpty2;
        this.recyclerView = recyclerView3;
        this.tvBtnHowToDownload = tvBtnHowToDownload4;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
