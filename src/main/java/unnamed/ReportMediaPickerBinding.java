/*
 * Holds the found views of the report media picker screen, and getRoot returns the outer
 * LinearLayout. The fields loadingView, emptyView and listView are second names for llLoading,
 * llEmpty and recyclerView, so code using either name works on the same view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of ReportMediaPickerActivity, found by its inflateBinding. */
public final class ReportMediaPickerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivLoading;
    public final LinearLayout llEmpty;
    public final LinearLayout llLoading;
    public final RecyclerView recyclerView;
    public final TextView tvBtnConfirm;
    public final TextView tvSelectedCount;
    public final LinearLayout loadingView;
    public final LinearLayout emptyView;
    public final RecyclerView listView;

    public ReportMediaPickerBinding(LinearLayout rootView, ImageView ivBack, ImageView ivLoading, LinearLayout llEmpty, LinearLayout llLoading, RecyclerView recyclerView, TextView tvBtnConfirm, TextView tvSelectedCount) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivLoading = ivLoading;
        this.llEmpty = llEmpty;
        this.llLoading = llLoading;
        this.recyclerView = recyclerView;
        this.tvBtnConfirm = tvBtnConfirm;
        this.tvSelectedCount = tvSelectedCount;
        // These take the same references as the constructor arguments, so a visibility change made
        // through one name shows through the other.
        this.loadingView = llLoading;
        this.emptyView = llEmpty;
        this.listView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
