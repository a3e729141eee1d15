/*
 * Lets the user choose between the built-in background and a custom image picked from the gallery.
 * The choice persists through ThemeManager and is announced by a "THEME_UPDATE" broadcast.
 * initViews reads the saved type and image path into themeType and customBackgroundPath. Clicks
 * and the picker result change those two fields, then call saveThemeSelection before
 * updateThemeSelection, so the stored state and the highlighted card match. A picked image is
 * copied into app storage at a fixed path before it is used. Custom themes are offered only when
 * AppConfig.INSTANCE.isNewUser is true; otherwise an upgrade dialog is shown.
 */
package com.daldato.cloneapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import unnamed.AppConfig;
import unnamed.AppUiHelper;
import unnamed.ErrorReporter;
import unnamed.FeatureKey;
import unnamed.ThemeConfigBinding;
import unnamed.ThemeInfo;
import unnamed.ThemeManager;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

/**
 * 更换主题：支持默认主题、自定义主题（相册选图）
 */
public class ThemeConfigActivity extends BaseActivity<ThemeConfigBinding> implements View.OnClickListener {
    /** 保存状态悬浮气泡 */
    public Toast savedToast;
    /** 主题类型：0=默认主题，1=自定义主题 */
    public int themeType = 0;
    /** 自定义背景图片本地路径 */
    public String customBackgroundPath = null;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_theme_config, null, false);
        // missingId is updated before each lookup, so the failure message names the first view
        // that is missing.
        int missingId = R.id.btn_choose_album;
        LinearLayout btnChooseAlbum = (LinearLayout) ViewFinder.findChildView(R.id.btn_choose_album, view);
        if (btnChooseAlbum != null) {
            missingId = R.id.card_theme_custom;
            LinearLayout cardThemeCustom = (LinearLayout) ViewFinder.findChildView(R.id.card_theme_custom, view);
            if (cardThemeCustom != null) {
                missingId = R.id.card_theme_default;
                LinearLayout cardThemeDefault = (LinearLayout) ViewFinder.findChildView(R.id.card_theme_default, view);
                if (cardThemeDefault != null) {
                    missingId = R.id.frame_theme_custom;
                    FrameLayout frameThemeCustom = (FrameLayout) ViewFinder.findChildView(R.id.frame_theme_custom, view);
                    if (frameThemeCustom != null) {
                        missingId = R.id.frame_theme_default;
                        FrameLayout frameThemeDefault = (FrameLayout) ViewFinder.findChildView(R.id.frame_theme_default, view);
                        if (frameThemeDefault != null) {
                            missingId = R.id.indicator_theme_custom;
                            LinearLayout indicatorThemeCustom = (LinearLayout) ViewFinder.findChildView(R.id.indicator_theme_custom, view);
                            if (indicatorThemeCustom != null) {
                                missingId = R.id.indicator_theme_default;
                                LinearLayout indicatorThemeDefault = (LinearLayout) ViewFinder.findChildView(R.id.indicator_theme_default, view);
                                if (indicatorThemeDefault != null) {
                                    missingId = R.id.iv_back;
                                    // The back and check icons are only required to exist; none of
                                    // them is passed to the binding.
                                    if ((ImageView) ViewFinder.findChildView(R.id.iv_back, view) != null) {
                                        missingId = R.id.iv_check_custom;
                                        if ((ImageView) ViewFinder.findChildView(R.id.iv_check_custom, view) != null) {
                                            missingId = R.id.iv_check_default;
                                            if ((ImageView) ViewFinder.findChildView(R.id.iv_check_default, view) != null) {
                                                missingId = R.id.iv_theme_custom;
                                                ImageView ivThemeCustom = (ImageView) ViewFinder.findChildView(R.id.iv_theme_custom, view);
                                                if (ivThemeCustom != null) {
                                                    missingId = R.id.iv_theme_default;
                                                    ImageView ivThemeDefault = (ImageView) ViewFinder.findChildView(R.id.iv_theme_default, view);
                                                    if (ivThemeDefault != null) {
                                                        missingId = R.id.tv_save_status;
                                                        TextView tvSaveStatus = (TextView) ViewFinder.findChildView(R.id.tv_save_status, view);
                                                        if (tvSaveStatus != null) {
                                                            // The root view is cast to LinearLayout.
                                                            return new ThemeConfigBinding((LinearLayout) view, btnChooseAlbum,
                                                                    cardThemeCustom, cardThemeDefault, frameThemeCustom,
                                                                    frameThemeDefault, indicatorThemeCustom,
                                                                    indicatorThemeDefault, ivThemeCustom, ivThemeDefault,
                                                                    tvSaveStatus);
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
        // Reached when any required view is absent; the method then returns no binding.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        // 读取当前主题
        ThemeManager tm = ThemeManager.getInstance();
        int type;
        // Load and read happen under the manager's lock, so another holder of that lock cannot
        // change the state between the two calls.
        synchronized (tm) {
            tm.load();
            ThemeInfo info = tm.getCurrentTheme();
            // Without a saved theme the screen starts with the default theme (0).
            type = info != null ? info.type : 0;
        }
        themeType = type;
        customBackgroundPath = ThemeManager.getInstance().getCustomBackgroundPath();
        // 预览图按背景轮廓裁剪
        binding.ivThemeDefault.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        // Clipping to the background outline makes each preview follow the shape of its card's
        // background drawable.
        binding.ivThemeDefault.setClipToOutline(true);
        binding.ivThemeCustom.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        binding.ivThemeCustom.setClipToOutline(true);
        binding.ivThemeDefault.setImageResource(R.drawable.main_bg);
        // 事件绑定
        binding.cardThemeDefault.setOnClickListener(this);
        binding.cardThemeCustom.setOnClickListener(this);
        binding.btnChooseAlbum.setOnClickListener(this);
        // 隐藏保存反馈视图（改用 Toast）
        binding.tvSaveStatus.setVisibility(View.GONE);
        // 加载自定义预览图
        if (customBackgroundPath != null && new File(customBackgroundPath).exists()) {
            // The preview appears only if the file exists and decodes; otherwise the custom card
            // keeps its layout image.
            Bitmap bmp = BitmapFactory.decodeFile(customBackgroundPath);
            if (bmp != null) {
                showCustomBackground(bmp);
            }
        }
        // Runs last, after themeType and customBackgroundPath are loaded, so the highlight and the
        // album button reflect the saved state.
        updateThemeSelection();
    }

    public final void showCustomBackground(Bitmap bmp) {
        binding.ivThemeCustom.setImageBitmap(bmp);
        binding.ivThemeCustom.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Padding from the layout would leave a border around the cropped bitmap, so it is
        // cleared.
        binding.ivThemeCustom.setPadding(0, 0, 0, 0);

    }

    public final void showSavedToast() {
        // Cancels the previous toast so rapid changes do not queue up several toasts.
        if (savedToast != null) {
            savedToast.cancel();
        }
        savedToast = Toast.makeText(this, R.string.theme_saved, Toast.LENGTH_SHORT);
        savedToast.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the reference so the toast does not outlive the activity.
        if (savedToast != null) {
            savedToast.cancel();
            savedToast = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.card_theme_default) {
            // Only an actual change is saved and broadcast. The toast appears only when a custom
            // image path has been set.
            if (themeType != 0) {
                themeType = 0;
                saveThemeSelection();
                updateThemeSelection();
                if (customBackgroundPath != null && !customBackgroundPath.isEmpty()) {
                    showSavedToast();
                }
            }
        } else if (id == R.id.card_theme_custom) {
            // When isNewUser is false, the upgrade dialog replaces the custom theme flow.
            if (!AppConfig.INSTANCE.isNewUser) {
                AppUiHelper.showVipUpgradeDialog(this, FeatureKey.CUSTOM_THEME, null);
                return;
            }
            // With no usable image the gallery opens first; the switch to the custom theme then
            // happens in onActivityResult.
            if (customBackgroundPath == null || customBackgroundPath.isEmpty() || !new File(customBackgroundPath).exists()) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 1001);
            } else {
                if (themeType != 1) {
                    themeType = 1;
                    saveThemeSelection();
                    updateThemeSelection();
                    showSavedToast();
                }
            }
        } else if (id == R.id.btn_choose_album) {
            if (!AppConfig.INSTANCE.isNewUser) {
                AppUiHelper.showVipUpgradeDialog(this, FeatureKey.CUSTOM_THEME, null);
                return;
            }
            // Always opens the picker, even when an image exists; the new pick overwrites the old
            // file.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches both picker launches. A cancelled pick or an empty result changes nothing.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                String path = null;
                try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                    if (inputStream != null) {
                        File dir = new File(getFilesDir(), "theme");
                        if (!dir.exists()) dir.mkdirs();
                        // A fixed name means each pick replaces the previous image; the bytes are
                        // copied unchanged, whatever format the source has.
                        File destFile = new File(dir, "custom_bg.jpg");
                        try (FileOutputStream fileOutputStream = new FileOutputStream(destFile)) {
                            byte[] buffer = new byte[4096];
                            int len;
                            while ((len = inputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, len);
                            }
                        }
                        // Set only after the full copy succeeds. Any exception leaves path null,
                        // and nothing below runs.
                        path = destFile.getAbsolutePath();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (path != null) {
                    customBackgroundPath = path;
                    Bitmap bmp = BitmapFactory.decodeFile(customBackgroundPath);
                    if (bmp != null) {
                        showCustomBackground(bmp);
                    }
                    // A successful pick always switches to the custom theme, even if the decode
                    // fails and the preview keeps its old image.
                    themeType = 1;
                    saveThemeSelection();
                    updateThemeSelection();
                    showSavedToast();
                }
            }
        }
    }

    public final void updateThemeSelection() {
        // Any value other than 0 is treated as the custom theme.
        if (themeType == 0) {
            binding.frameThemeDefault.setBackgroundResource(R.drawable.bg_theme_card_selected);
            binding.indicatorThemeDefault.setVisibility(View.VISIBLE);
            binding.frameThemeCustom.setBackgroundResource(R.drawable.bg_theme_card_normal);
            binding.indicatorThemeCustom.setVisibility(View.GONE);
        } else {
            binding.frameThemeDefault.setBackgroundResource(R.drawable.bg_theme_card_normal);
            binding.indicatorThemeDefault.setVisibility(View.GONE);
            binding.frameThemeCustom.setBackgroundResource(R.drawable.bg_theme_card_selected);
            binding.indicatorThemeCustom.setVisibility(View.VISIBLE);
        }
        // The album button appears only once a custom image file exists on disk, so replacing the
        // image requires a first pick through the custom card.
        boolean showBtn = customBackgroundPath != null && !customBackgroundPath.isEmpty() && new File(customBackgroundPath).exists();
        binding.btnChooseAlbum.setVisibility(showBtn ? View.VISIBLE : View.GONE);
    }

    public final void saveThemeSelection() {
        // Persists first, so receivers of the broadcast read the new choice.
        ThemeManager.getInstance().save(themeType, customBackgroundPath);
        // 发送主题更新广播
        Intent intent = new Intent("THEME_UPDATE");
        // The implicit "THEME_UPDATE" action reaches any receiver registered for it.
        sendBroadcast(intent);
    }
}
