/*
 * Shows one video, named by the extra_video_path intent extra, and lets the user choose one of
 * three compression presets before starting. initViews reads the file's metadata into videoInfo
 * and fills in the cover, the file name and a duration, resolution and size line. It also writes
 * an estimated output size under each preset. presetMode holds the current choice, which starts at
 * 2. setPresetMode redraws backgrounds, radio icons and estimate colors, and getPresetColorRes
 * picks each estimate's color from the choice and from how the estimate compares with the source
 * size. Taps on the presets and the start button go to CompressModeClickListener instances with
 * codes 0 to 3.
 */
package com.daldato.cloneapp.videotools;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import java.io.File;

import unnamed.ColorResolver;
import unnamed.CompressModeBinding;
import unnamed.CompressModeClickListener;
import unnamed.DecorViewHolder;
import unnamed.ErrorReporter;
import unnamed.VideoFileInfo;
import unnamed.GifSizeHelper;
import unnamed.StatusBarHelperApi26;
import unnamed.StatusBarHelperBase;
import unnamed.InsetsListener;
import unnamed.MediaUtils;
import unnamed.TranscodeOptions;
import unnamed.ToastUtil2;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class CompressModeActivity extends BaseActivity<CompressModeBinding> {

    /**
     * Values 1, 2 and 3 select the small, balanced and high rows in setPresetMode. Any other value
     * leaves every row unselected.
     */
    public int presetMode = 2;
    /**
     * Null until initViews reads the metadata. setPresetMode(2) runs before that read, which is
     * why getPresetColorRes checks for null.
     */
    public VideoFileInfo videoInfo;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // Uses the same lookup chain as other bindings: i tracks the ID being sought so the report
        // names the first missing view. The root is cast to LinearLayout, and ll_mode_content is
        // only checked for presence, not stored.
        View view = inflater.inflate(R.layout.activity_compress_mode, null, false);
        int i = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewFinder.findView(R.id.iv_back, view);
        if (ivBack != null) {
            i = R.id.iv_cover;
            ImageView ivCover = (ImageView) ViewFinder.findView(R.id.iv_cover, view);
            if (ivCover != null) {
                i = R.id.iv_radio_balanced;
                ImageView ivRadioBalanced = (ImageView) ViewFinder.findView(R.id.iv_radio_balanced, view);
                if (ivRadioBalanced != null) {
                    i = R.id.iv_radio_high;
                    ImageView ivRadioHigh = (ImageView) ViewFinder.findView(R.id.iv_radio_high, view);
                    if (ivRadioHigh != null) {
                        i = R.id.iv_radio_small;
                        ImageView ivRadioSmall = (ImageView) ViewFinder.findView(R.id.iv_radio_small, view);
                        if (ivRadioSmall != null) {
                            i = R.id.ll_mode_content;
                            LinearLayout llModeContent = (LinearLayout) ViewFinder.findView(R.id.ll_mode_content, view);
                            if (llModeContent != null) {
                                i = R.id.ll_preset_balanced;
                                LinearLayout llPresetBalanced = (LinearLayout) ViewFinder.findView(R.id.ll_preset_balanced, view);
                                if (llPresetBalanced != null) {
                                    i = R.id.ll_preset_high;
                                    LinearLayout llPresetHigh = (LinearLayout) ViewFinder.findView(R.id.ll_preset_high, view);
                                    if (llPresetHigh != null) {
                                        i = R.id.ll_preset_small;
                                        LinearLayout llPresetSmall = (LinearLayout) ViewFinder.findView(R.id.ll_preset_small, view);
                                        if (llPresetSmall != null) {
                                            i = R.id.tv_estimate_balanced;
                                            TextView tvEstimateBalanced = (TextView) ViewFinder.findView(R.id.tv_estimate_balanced, view);
                                            if (tvEstimateBalanced != null) {
                                                i = R.id.tv_estimate_high;
                                                TextView tvEstimateHigh = (TextView) ViewFinder.findView(R.id.tv_estimate_high, view);
                                                if (tvEstimateHigh != null) {
                                                    i = R.id.tv_estimate_small;
                                                    TextView tvEstimateSmall = (TextView) ViewFinder.findView(R.id.tv_estimate_small, view);
                                                    if (tvEstimateSmall != null) {
                                                        i = R.id.tv_file_info;
                                                        TextView tvFileInfo = (TextView) ViewFinder.findView(R.id.tv_file_info, view);
                                                        if (tvFileInfo != null) {
                                                            i = R.id.tv_file_name;
                                                            TextView tvFileName = (TextView) ViewFinder.findView(R.id.tv_file_name, view);
                                                            if (tvFileName != null) {
                                                                i = R.id.tv_preset_small_desc;
                                                                TextView tvPresetSmallDesc = (TextView) ViewFinder.findView(R.id.tv_preset_small_desc, view);
                                                                if (tvPresetSmallDesc != null) {
                                                                    i = R.id.tv_quota_tip;
                                                                    TextView tvQuotaTip = (TextView) ViewFinder.findView(R.id.tv_quota_tip, view);
                                                                    if (tvQuotaTip != null) {
                                                                        i = R.id.tv_start_compress;
                                                                        TextView tvStartCompress = (TextView) ViewFinder.findView(R.id.tv_start_compress, view);
                                                                        if (tvStartCompress != null) {
                                                                            return new CompressModeBinding((LinearLayout) view, ivBack, ivCover, ivRadioBalanced, ivRadioHigh, ivRadioSmall, llPresetBalanced, llPresetHigh, llPresetSmall, tvEstimateBalanced, tvEstimateHigh, tvEstimateSmall, tvFileInfo, tvFileName, tvPresetSmallDesc, tvQuotaTip, tvStartCompress);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void initViews() {
        // 12 dp converted to pixels for the insets listener. At density 2.0 this is 24 px; the
        // cast truncates any fraction.
        int paddingPx = (int) (12.0f * getResources().getDisplayMetrics().density);
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.root, new InsetsListener(this, paddingPx));
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // The status bar helper is chosen by API level. Android 11 and above, and versions below
        // 8.0, both use StatusBarHelperBase with different codes; 8.0 to 10 use
        // StatusBarHelperApi26. Every branch then calls setLightStatusBar(false).
        DecorViewHolder decorViewHolder = new DecorViewHolder(decorView);
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new StatusBarHelperBase(window, decorViewHolder, (byte)1) : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new StatusBarHelperApi26(window, decorViewHolder, (byte)0) : new StatusBarHelperBase(window, decorViewHolder, (byte)0)).setLightStatusBar(false);

        String stringExtra = getIntent().getStringExtra("extra_video_path");
        // A null or empty path finishes the activity before any listener is set or any metadata is
        // read.
        if (TextUtils.isEmpty(stringExtra)) {
            finish();
            return;
        }

        this.binding.llPresetSmall.setOnClickListener(new CompressModeClickListener(this, (byte)0));
        this.binding.llPresetBalanced.setOnClickListener(new CompressModeClickListener(this, (byte)1));
        this.binding.llPresetHigh.setOnClickListener(new CompressModeClickListener(this, (byte)2));
        this.binding.tvStartCompress.setOnClickListener(new CompressModeClickListener(this, (byte)3));

        // The argument 1 fills the placeholder in the quota tip string.
        this.binding.tvQuotaTip.setText(getString(R.string.compress_free_quota_tip, 1));
        setPresetMode(2);

        this.videoInfo = MediaUtils.readMediaMetadata(stringExtra);
        // A non-positive duration, width or height means the file is not a usable video. The user
        // gets a toast and the activity finishes before any view is filled.
        if (this.videoInfo.durationMs <= 0 || this.videoInfo.width <= 0 || this.videoInfo.height <= 0) {
            ToastUtil2.show(getString(R.string.select_video));
            finish();
            return;
        }

        Glide.with(this).load(new File(stringExtra)).centerCrop().placeholder(R.drawable.browser_video_default_43).into(this.binding.ivCover);
        this.binding.tvFileName.setText(new File(stringExtra).getName());

        // Dividing by 1e3f turns milliseconds into seconds, so 83500 ms becomes 83.5 before
        // formatting. The full line reads duration, then width*height such as 1920*1080, then the
        // formatted size, separated by vertical bars.
        StringBuilder info = new StringBuilder(GifSizeHelper.formatTimestamp(this.videoInfo.durationMs / 1e3f));
        info.append(" | ");
        info.append(this.videoInfo.width).append("*").append(this.videoInfo.height);
        info.append(" | ");
        info.append(MediaUtils.formatSize(this.videoInfo.fileSize));
        this.binding.tvFileInfo.setText(info.toString());

        if (this.videoInfo == null) return;

        // Modes 1, 2 and 3 feed the small, balanced and high estimates. Each call also sets that
        // row's color, now against the real metadata.
        setEstimateText(this.binding.tvEstimateSmall, 1);
        setEstimateText(this.binding.tvEstimateBalanced, 2);
        setEstimateText(this.binding.tvEstimateHigh, 3);

        TextView textView = this.binding.tvPresetSmallDesc;
        // The small preset's caption comes from the mode-1 transcode options. It uses the same
        // text when width or height is not positive, or when width equals height and bitrate
        // equals targetBitrate. Otherwise it uses the text formatted with 720.
        TranscodeOptions options = MediaUtils.buildTranscodeOptions(this.videoInfo, 1);
        String desc = (options.width <= 0 || options.height <= 0 ||
                (options.width == options.height && options.bitrate == options.targetBitrate)) ?
                getString(R.string.preset_small_desc_same) : getString(R.string.preset_small_desc, 720);
        textView.setText(desc);
    }

    /**
     * The mode is stored first so the getPresetColorRes calls below see the new choice. Only the
     * row matching the mode gets the selected background and the on radio icon.
     */
    public final void setPresetMode(int mode) {
        this.presetMode = mode;
        this.binding.llPresetSmall.setBackgroundResource(mode == 1 ? R.drawable.bg_compress_preset_selected : R.drawable.bg_compress_preset_normal);
        this.binding.llPresetBalanced.setBackgroundResource(mode == 2 ? R.drawable.bg_compress_preset_selected : R.drawable.bg_compress_preset_normal);
        this.binding.llPresetHigh.setBackgroundResource(mode == 3 ? R.drawable.bg_compress_preset_selected : R.drawable.bg_compress_preset_normal);
        this.binding.ivRadioSmall.setImageResource(mode == 1 ? R.drawable.ic_radio_on : R.drawable.ic_radio_off);
        this.binding.ivRadioBalanced.setImageResource(mode == 2 ? R.drawable.ic_radio_on : R.drawable.ic_radio_off);
        this.binding.ivRadioHigh.setImageResource(mode == 3 ? R.drawable.ic_radio_on : R.drawable.ic_radio_off);
        this.binding.tvEstimateSmall.setTextColor(ColorResolver.resolve(this, getPresetColorRes(1)));
        this.binding.tvEstimateBalanced.setTextColor(ColorResolver.resolve(this, getPresetColorRes(2)));
        this.binding.tvEstimateHigh.setTextColor(ColorResolver.resolve(this, getPresetColorRes(3)));
    }

    public final void setEstimateText(TextView textView, int mode) {
        // Estimates for the given mode are computed from videoInfo each time, not cached.
        long estimatedBytes = MediaUtils.estimateOutputBytes(this.videoInfo, mode);
        textView.setText(getString(R.string.compress_estimated, MediaUtils.formatSize(estimatedBytes)));
        textView.setTextColor(ColorResolver.resolve(this, getPresetColorRes(mode)));
    }

    /**
     * The selected preset is always blue. Otherwise, an estimate within 3 percent of the source
     * size is grayed. Example: a 100 MB source with a 98 MB estimate gives 100.94 MB, which is at
     * least 100, so black20; a 90 MB estimate gives 92.7 MB, so black666. With no videoInfo or a
     * source size of zero or less, the test is skipped and black666 is returned.
     */
    public final int getPresetColorRes(int mode) {
        if (this.presetMode == mode) return R.color.blue;
        // Presets whose estimate is not meaningfully smaller than the source are greyed out
        if (this.videoInfo != null && this.videoInfo.fileSize > 0 &&
                MediaUtils.estimateOutputBytes(this.videoInfo, mode) * 1.03d >= this.videoInfo.fileSize) {
            return R.color.black20;
        }
        return R.color.black666;
    }
}
