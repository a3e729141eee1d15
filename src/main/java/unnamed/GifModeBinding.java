/*
 * Holds the views of the GIF making screen: the back, fullscreen and play icons, the generate
 * button, the size, frame-rate and speed rows, the preview player, the range bar and the text
 * labels for times, the estimate and the summary. Every view arrives through the constructor and
 * is kept in a final public field for the screen to read. getRoot gives the outer layout for the
 * screen to set as its content.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import com.daldato.cloneapp.videotools.widget.GifRangeBarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.daldato.cloneapp.videotools.widget.VideoPlayerView;
import android.view.View;

/**
 * Views of GifModeBinding, found by the screen's inflateBinding; the first one is the root.
 */
public final class GifModeBinding implements ViewBinding {
    /**
     * The outer layout; getRoot returns this one.
     */
    public final LinearLayout root;
    public final ImageView ivBack;
    public final ImageView ivFullscreen;
    public final ImageView ivPlay;
    /**
     * The generate button is a LinearLayout, so its click listener goes on the layout itself.
     */
    public final LinearLayout llBtnGenerate;
    /**
     * The three setting rows are LinearLayouts whose taps open the option pickers; their current
     * values show in tvSizeValue, tvFpsValue and tvSpeedValue.
     */
    public final LinearLayout llFpsRow;
    public final LinearLayout llSizeRow;
    public final LinearLayout llSpeedRow;
    /**
     * The preview player and the range bar are the app's own widget classes, not platform views.
     */
    public final VideoPlayerView previewPlayer;
    public final GifRangeBarView rangeBar;
    /**
     * The remaining fields are plain TextViews, each named after the text it carries.
     */
    public final TextView tvEstimate;
    public final TextView tvFpsValue;
    public final TextView tvPreviewTime;
    public final TextView tvQualityTag;
    public final TextView tvQuotaTip;
    public final TextView tvSelectedDuration;
    public final TextView tvSizeValue;
    public final TextView tvSpeedValue;
    public final TextView tvSummary;
    public final TextView tvTrackEnd;
    public final TextView tvTrackStart;

    /**
     * All arguments are positional and many share a type, so swapping two TextViews still compiles
     * and silently binds the wrong label.
     */
    public GifModeBinding(LinearLayout root, ImageView ivBack, ImageView ivFullscreen, ImageView ivPlay, LinearLayout llBtnGenerate, LinearLayout llFpsRow, LinearLayout llSizeRow, LinearLayout llSpeedRow, VideoPlayerView previewPlayer, GifRangeBarView rangeBar, TextView tvEstimate, TextView tvFpsValue, TextView tvPreviewTime, TextView tvQualityTag, TextView tvQuotaTip, TextView tvSelectedDuration, TextView tvSizeValue, TextView tvSpeedValue, TextView tvSummary, TextView tvTrackEnd, TextView tvTrackStart) {
        this.root = root;
        this.ivBack = ivBack;
        this.ivFullscreen = ivFullscreen;
        this.ivPlay = ivPlay;
        this.llBtnGenerate = llBtnGenerate;
        this.llFpsRow = llFpsRow;
        this.llSizeRow = llSizeRow;
        this.llSpeedRow = llSpeedRow;
        this.previewPlayer = previewPlayer;
        this.rangeBar = rangeBar;
        this.tvEstimate = tvEstimate;
        this.tvFpsValue = tvFpsValue;
        this.tvPreviewTime = tvPreviewTime;
        this.tvQualityTag = tvQualityTag;
        this.tvQuotaTip = tvQuotaTip;
        this.tvSelectedDuration = tvSelectedDuration;
        this.tvSizeValue = tvSizeValue;
        this.tvSpeedValue = tvSpeedValue;
        this.tvSummary = tvSummary;
        this.tvTrackEnd = tvTrackEnd;
        this.tvTrackStart = tvTrackStart;
    }

    @Override
    public View getRoot() {
        // The return type is the wider View, though the field is a LinearLayout.
        return root;
    }
}
