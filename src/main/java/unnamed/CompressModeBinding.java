/*
 * Carries the views of the compression options screen as final fields, filled once by the
 * constructor and read directly by the code that drives the screen; getRoot hands back the root
 * LinearLayout, which is what the ViewBinding interface asks of it.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

/**
 * Views of CompressModeBinding, found by the screen's inflateBinding; the first one is the root.
 */
public final class CompressModeBinding implements ViewBinding {
    /**
     * The only field exposed through the ViewBinding interface, via getRoot.
     */
    public final LinearLayout root;
    public final ImageView ivBack;
    public final ImageView ivCover;
    public final ImageView ivRadioBalanced;
    public final ImageView ivRadioHigh;
    public final ImageView ivRadioSmall;
    /**
     * Preset rows that share a suffix (High, Balanced, Small) with a radio image and an estimate
     * text; the pairing is by name only, and this class links none of them.
     */
    public final LinearLayout llPresetBalanced;
    public final LinearLayout llPresetHigh;
    public final LinearLayout llPresetSmall;
    public final TextView tvEstimateBalanced;
    public final TextView tvEstimateHigh;
    public final TextView tvEstimateSmall;
    public final TextView tvFileInfo;
    public final TextView tvFileName;
    public final TextView tvPresetSmallDesc;
    public final TextView tvQuotaTip;
    public final TextView tvStartCompress;

    /**
     * Stores the arguments in the order given, with no null checks, so a missing view simply stays
     * null in its field.
     */
    public CompressModeBinding(LinearLayout root, ImageView ivBack, ImageView ivCover, ImageView ivRadioBalanced, ImageView ivRadioHigh, ImageView ivRadioSmall, LinearLayout llPresetBalanced, LinearLayout llPresetHigh, LinearLayout llPresetSmall, TextView tvEstimateBalanced, TextView tvEstimateHigh, TextView tvEstimateSmall, TextView tvFileInfo, TextView tvFileName, TextView tvPresetSmallDesc, TextView tvQuotaTip, TextView tvStartCompress) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.ivRadioBalanced = ivRadioBalanced;
        this.ivRadioHigh = ivRadioHigh;
        this.ivRadioSmall = ivRadioSmall;
        this.llPresetBalanced = llPresetBalanced;
        this.llPresetHigh = llPresetHigh;
        this.llPresetSmall = llPresetSmall;
        this.tvEstimateBalanced = tvEstimateBalanced;
        this.tvEstimateHigh = tvEstimateHigh;
        this.tvEstimateSmall = tvEstimateSmall;
        this.tvFileInfo = tvFileInfo;
        this.tvFileName = tvFileName;
        this.tvPresetSmallDesc = tvPresetSmallDesc;
        this.tvQuotaTip = tvQuotaTip;
        this.tvStartCompress = tvStartCompress;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
