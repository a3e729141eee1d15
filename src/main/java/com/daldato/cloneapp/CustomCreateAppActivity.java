/*
 * Lets the user adjust an app clone before it is created: its name, its icon, how many copies to
 * make and, in privacy mode, a set of switch flags. initViews reads the AppCloneInfo from the
 * "apkInfo" intent extra and sets up the views, then shows either the hide-app switches or, when
 * an ad is due, a native ad. Icon changes come back through onActivityResult (890 from the icon
 * dialog flow, 1024 from the gallery, 1080 from the crop) and are stored in iconBitmap.
 * finishWithResult writes the edits into that same apkInfo object, saves any custom icon as a
 * cache PNG, and returns the object with RESULT_OK. cloneCount is kept within 1..10 by clampCount,
 * and refreshCount copies it back into the count field.
 */
package com.daldato.cloneapp;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import unnamed.FeatureKey;
import unnamed.UiUtils;
import unnamed.AppUiHelper;
import unnamed.ViewFinder;
import com.welrovex.chaos.plugin.ipc.CPackageManager;
import unnamed.AppUtils;
import unnamed.VersionUtils;
import androidx.viewbinding.ViewBinding;
import unnamed.IconOptionClickListener;
import unnamed.AppConfig;
import unnamed.DialogDismissListener;
import unnamed.NativeAdHolder;
import unnamed.NameFocusListener;
import unnamed.InputTextWatcher;
import unnamed.AppCloneInfo;
import unnamed.PermissionCompat;
import unnamed.CustomCreateAppBinding;
import unnamed.ToastUtil;
import unnamed.ErrorReporter;
import unnamed.StyledDialog;
import unnamed.CompatUtils2;

public class CustomCreateAppActivity extends BaseActivity<CustomCreateAppBinding> implements View.OnClickListener {

    /**
     * Crop destination. The 1024 branch sets it and the 1080 branch reads it, and on API 30+
     * deletes it, so it must keep its value between those two results.
     */
    public Uri outputUri;
    /**
     * Null until initViews reads the extra. If the extra is absent the activity finishes, so the
     * click and result handlers rely on it being set.
     */
    public AppCloneInfo apkInfo = null;
    /**
     * Custom icon chosen by the user. While iconBitmap is null, finishWithResult writes no
     * iconPath and the clone keeps its default icon.
     */
    public Bitmap iconBitmap, cachedBitmap;
    /**
     * Read from the intent. When true, the hide-app switches are shown and finishWithResult builds
     * flags from them.
     */
    public boolean isPrivacy = false;
    /**
     * Set in initViews only when a config exists for the package, which is also the only case that
     * shows the web button. finishWithResult(true) dereferences it.
     */
    public WebCloneConfig cloneConfig;

    /**
     * A package that can also be cloned as its web version (e.g. WhatsApp Web): the name the web
     * clone gets by default and the address it opens.
     */
    public static final class WebCloneConfig {
        public String defaultName;
        /**
         * Copied into apkInfo.target when the web version is created.
         */
        public String target;
    }

    /**
     * Web-version configs by package name. The original read them from a registry
     * (TaggedHolder2.configMap) that nothing in the recovered code fills, so this starts empty
     * and the web-version button stays hidden until an entry is put here.
     */
    public static final java.util.HashMap<String, WebCloneConfig> WEB_CLONE_CONFIGS = new java.util.HashMap<>();
    /**
     * Number of copies to create. After clampCount it is always between 1 and 10.
     */
    public int cloneCount = 1;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created only on the non-privacy path when an ad is due. onDestroy releases its ad.
     */
    public NativeAdHolder adHolder;
    /**
     * True only while setCountText is writing the count field.
     */
    public boolean isUpdatingText = false;

    /**
     * Looks up every required child in a fixed order. missingId is updated before each lookup, so
     * when a lookup returns null it names the first view that was not found. iv_back is checked
     * here but not passed to the binding. When a view is missing, the error is reported and null
     * is returned.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_custom_create_app, null, false);
        int missingId = R.id.et_count;
        EditText etCount = (EditText) ViewFinder.findChildViewById(R.id.et_count, view);
        if (etCount != null) {
            missingId = R.id.et_name;
            EditText etName = (EditText) ViewFinder.findChildViewById(R.id.et_name, view);
            if (etName != null) {
                missingId = R.id.iv_back;
                if ((ImageView) ViewFinder.findChildViewById(R.id.iv_back, view) != null) {
                    missingId = R.id.iv_btn_clear_name;
                    ImageView ivBtnClearName = (ImageView) ViewFinder.findChildViewById(R.id.iv_btn_clear_name, view);
                    if (ivBtnClearName != null) {
                        missingId = R.id.iv_count_minus;
                        ImageView ivCountMinus = (ImageView) ViewFinder.findChildViewById(R.id.iv_count_minus, view);
                        if (ivCountMinus != null) {
                            missingId = R.id.iv_count_plus;
                            ImageView ivCountPlus = (ImageView) ViewFinder.findChildViewById(R.id.iv_count_plus, view);
                            if (ivCountPlus != null) {
                                missingId = R.id.iv_icon;
                                ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_icon, view);
                                if (ivIcon != null) {
                                    missingId = R.id.ll_create_count;
                                    LinearLayout llCreateCount = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_create_count, view);
                                    if (llCreateCount != null) {
                                        missingId = R.id.ll_hide_app_config;
                                        LinearLayout llHideAppConfig = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_hide_app_config, view);
                                        if (llHideAppConfig != null) {
                                            missingId = R.id.native_ad_container;
                                            FrameLayout nativeAdContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.native_ad_container, view);
                                            if (nativeAdContainer != null) {
                                                missingId = R.id.sc_fzfk;
                                                SwitchCompat scFzfk = (SwitchCompat) ViewFinder.findChildViewById(R.id.sc_fzfk, view);
                                                if (scFzfk != null) {
                                                    missingId = R.id.sc_no_task;
                                                    SwitchCompat scNoTask = (SwitchCompat) ViewFinder.findChildViewById(R.id.sc_no_task, view);
                                                    if (scNoTask != null) {
                                                        missingId = R.id.sc_notz;
                                                        SwitchCompat scNotz = (SwitchCompat) ViewFinder.findChildViewById(R.id.sc_notz, view);
                                                        if (scNotz != null) {
                                                            missingId = R.id.tv_btn_ok;
                                                            TextView tvBtnOk = (TextView) ViewFinder.findChildViewById(R.id.tv_btn_ok, view);
                                                            if (tvBtnOk != null) {
                                                                missingId = R.id.tv_btn_select_icon;
                                                                TextView tvBtnSelectIcon = (TextView) ViewFinder.findChildViewById(R.id.tv_btn_select_icon, view);
                                                                if (tvBtnSelectIcon != null) {
                                                                    missingId = R.id.tv_btn_whatsapp_web;
                                                                    TextView tvBtnWhatsappWeb = (TextView) ViewFinder.findChildViewById(R.id.tv_btn_whatsapp_web, view);
                                                                    if (tvBtnWhatsappWeb != null) {
                                                                        missingId = R.id.tv_tips_to_many;
                                                                        TextView tvTipsToMany = (TextView) ViewFinder.findChildViewById(R.id.tv_tips_to_many, view);
                                                                        if (tvTipsToMany != null) {
                                                                            // Reached only when all sixteen child views were
                                                                            // found. The root view must be a LinearLayout.
                                                                            return new CustomCreateAppBinding((LinearLayout) view, etCount, etName,
                                                                                    ivBtnClearName, ivCountMinus, ivCountPlus, ivIcon, llCreateCount,
                                                                                    llHideAppConfig, nativeAdContainer, scFzfk, scNoTask,
                                                                                    scNotz, tvBtnOk, tvBtnSelectIcon, tvBtnWhatsappWeb, tvTipsToMany);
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
        ErrorReporter.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Wires every clickable view to onClick and then fills the screen from the intent extras.
     */
    @Override
    public final void initViews() {
        binding.tvBtnSelectIcon.setOnClickListener(this);
        binding.tvBtnOk.setOnClickListener(this);
        binding.ivBtnClearName.setOnClickListener(this);
        binding.tvBtnWhatsappWeb.setOnClickListener(this);
        binding.ivCountMinus.setOnClickListener(this);
        binding.ivCountPlus.setOnClickListener(this);
        binding.etCount.setOnClickListener(this);
        // The shared listener classes choose their behaviour by the byte argument. The count field
        // uses 0 here and the name field uses 1 below.
        binding.etCount.setOnFocusChangeListener(new NameFocusListener(this, (byte) 0));
        binding.etCount.addTextChangedListener(new InputTextWatcher(this, (byte) 0));
        
        // createApk
        apkInfo = getIntent().getParcelableExtra("apkInfo");
        isPrivacy = getIntent().getBooleanExtra("isPrivacy", false);
        // In a secure environment the plain create button and the count row are hidden. The
        // web-version button can still appear.
        if(getIntent().getBooleanExtra("secureEnv", false)) {
            binding.tvBtnOk.setVisibility(View.GONE);
            binding.llCreateCount.setVisibility(View.GONE);
        }

        // Without apkInfo nothing can be shown. The toast appears, finish runs 1000 ms later
        // through the handler, and return skips the setup below, which dereferences apkInfo.
        if (apkInfo == null) {
            ToastUtil.show(getString(R.string.init_error));
            handler.postDelayed(this::finish, 1000L);
            return;
        }

        binding.etName.setText(apkInfo.name);
        // The watcher is attached after setText, so filling in the initial name does not reach it.
        binding.etName.addTextChangedListener(new InputTextWatcher(this, (byte) 1));
        Glide.with(this.getApplicationContext()).load(AppUtils.getAppIcon(this, apkInfo.packageName)).into(binding.ivIcon);

        cloneConfig = WEB_CLONE_CONFIGS.get(apkInfo.packageName);
        if (cloneConfig != null) {
            String text = binding.tvBtnWhatsappWeb.getText().toString();
            binding.tvBtnWhatsappWeb.setVisibility(View.VISIBLE);
            // The "###" placeholder in the button label becomes the app name. For example, a label
            // "Clone ### Web" with the name "Chat" becomes "Clone Chat Web".
            text = text.replace("###", apkInfo.name);
            binding.tvBtnWhatsappWeb.setText(text);
        }
        // The tip appears once more than 103 packages are installed, that is 104 or more.
        if(CPackageManager.getPackageManager().getPackageCount() > 103)
            binding.tvTipsToMany.setVisibility(View.VISIBLE);

        // Privacy mode hides the count row, so cloneCount stays at its initial 1. Ads are loaded
        // only outside privacy mode.
        if (isPrivacy) {
            binding.llHideAppConfig.setVisibility(View.VISIBLE);
            binding.llCreateCount.setVisibility(View.GONE);
        } else {
            binding.llHideAppConfig.setVisibility(View.GONE);
            if(AppConfig.INSTANCE.isOtherAdDue()) {
                adHolder = new NativeAdHolder(this);
                adHolder.load(binding.nativeAdContainer);
            }
        }

        // Writes the initial count of 1 into the field and sets button alpha and focusability to
        // match.
        refreshCount();
    }

    /**
     * Destroys a native ad that finished loading and drops the reference. If no ad was loaded,
     * nothing happens.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adHolder != null) {
            NativeAd nativeAd = adHolder.nativeAd;
            if (nativeAd != null) {
                nativeAd.destroy();
                adHolder.nativeAd = null;
            }
        }
    }

    /**
     * Clamps first so cloneCount reflects whatever was typed. It then validates the name before
     * changing apkInfo, so an empty name leaves apkInfo untouched and keeps the screen open.
     */
    public final void finishWithResult(boolean isWhatsApp) {
        clampCount();
        String newName = binding.etName.getText().toString();
        String oldName = apkInfo.name;
        
        if(UiUtils.isEmpty(newName)) {
            ToastUtil.show(getString(R.string.name_can_not_empty));
            binding.etName.requestFocus();
            return;
        }
        // Both name fields get the edited text.
        apkInfo.name = apkInfo.appName = newName;
        apkInfo.count = cloneCount;

        Intent result = new Intent();

        // The icon is read from the real package before packageName is overwritten; after that,
        // getAppIcon would look up the fixed package instead. Setting iconBitmap here makes the
        // block below save this icon, replacing any custom icon picked earlier.
        if (isWhatsApp) {
            Drawable drawable = AppUtils.getAppIcon(this, apkInfo.packageName);
            iconBitmap = ViewFinder.drawableToBitmap(drawable);
            apkInfo.packageName = "com.py.cweb";
            apkInfo.isCustom = true;
            apkInfo.target = cloneConfig.target;
            // The config's default name is used only if the prefilled name was left unchanged. For
            // example, "Chat" left as is becomes defaultName, while "Chat 2" is kept.
            if (TextUtils.equals(oldName, newName))
                apkInfo.name = apkInfo.appName = cloneConfig.defaultName;
            binding.ivIcon.setImageDrawable(drawable);
        }

        // The timestamp in the file name gives each save its own cache file, and its absolute path
        // becomes iconPath. If saving throws, the stack trace is printed and iconPath keeps its
        // earlier value.
        if (iconBitmap != null) {
            try {
                File imageFile;
                imageFile = new File(getCacheDir(), "tmpIcon_" + System.currentTimeMillis() + ".png");
                if(imageFile.getParentFile().exists()) {
                    // noinspection ResultOfMethodCallIgnored
                    imageFile.getParentFile().mkdir();
                }
                VersionUtils.saveBitmap(iconBitmap, imageFile);
                apkInfo.iconPath = imageFile.getAbsolutePath();
            } catch (Exception e) { e.printStackTrace(); }
        }
        // Each switch sets one bit: scFzfk 1, scNotz 2, scNoTask 4. For example, the first and
        // third switches on gives 1|4 = 5. Outside privacy mode flags is 0.
        byte flag = 0;
        if (isPrivacy) {
            CompatUtils2.logFirebaseEvent("Hide_Select_App");
            flag = 0;
            if (binding.scFzfk.isChecked()) {
                flag |= 1;
            }
            if (binding.scNotz.isChecked()) {
                flag |= 2;
            }
            if (binding.scNoTask.isChecked()) {
                flag |= 4;
            }
            apkInfo.isCustom = true;
        }
        apkInfo.flags = flag;

        // The edited object goes back under the same key it arrived with.
        result.putExtra("apkInfo", apkInfo);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * On Tiramisu and later it checks READ_MEDIA_IMAGES, otherwise READ_EXTERNAL_STORAGE. A
     * missing permission is requested with code 111 or 110 respectively, and
     * onRequestPermissionsResult calls pickImage again on grant. With permission held, it opens
     * the gallery picker with request code 1024.
     */
    public final void pickImage() {
        if (VersionUtils.isAtLeastTiramisu() ? 
            PermissionCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED :
            PermissionCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
             PermissionCompat.requestPermissions(this, 
                 new String[]{ VersionUtils.isAtLeastTiramisu() ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE}, 
                 VersionUtils.isAtLeastTiramisu() ? 111 : 110);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1024);
        }
    }

    /**
     * Returns early when the text already matches, so the cursor is not reset and the field's
     * watcher sees no change. Otherwise it writes the value with the cursor placed at the end.
     */
    public final void setCountText(int val) {
        String text = String.valueOf(val);
        if (text.equals(binding.etCount.getText().toString())) return;
        isUpdatingText = true;
        binding.etCount.setText(text);
        binding.etCount.setSelection(text.length());
        isUpdatingText = false;
    }

    /**
     * Text that is empty or not a number gives 1, and so does a value too large for int, because
     * parseInt then throws. Results are bounded to 1..10, for example "25" becomes 10 and "0"
     * becomes 1. refreshCount then writes the clamped value back into the field.
     */
    public final void clampCount() {
        int result;
        try {
            result = Integer.parseInt(binding.etCount.getText().toString().trim());
        } catch (Exception e) {
            result = 1;
        }
        if (result < 1) result = 1;
        if (result > 10) result = 10;
        cloneCount = result;
        refreshCount();
    }

    /**
     * The minus button is dimmed to 0.3 at 1 and the plus button at 10, matching the limits used
     * in onClick.
     */
    public final void updateButtonAlpha() {
        binding.ivCountMinus.setAlpha(cloneCount > 1 ? 1.0f : 0.3f);
        binding.ivCountPlus.setAlpha(cloneCount < 10 ? 1.0f : 0.3f);
    }

    /**
     * The count field accepts keyboard input only for new users. For everyone else, tapping it
     * opens the upgrade dialog through onClick.
     */
    public final void refreshCount() {
        setCountText(cloneCount);
        updateButtonAlpha();
        boolean isNew = AppConfig.INSTANCE.isNewUser;
        binding.etCount.setFocusable(isNew);
        binding.etCount.setFocusableInTouchMode(isNew);
        binding.etCount.setCursorVisible(isNew);
    }


    /**
     * Draws the source bitmap through one color filter into a mutable copy. The filter is a hue
     * rotation, then saturation, then a brightness offset; postConcat applies each later matrix
     * after the earlier ones. hue is in degrees, and at 0 the hue matrix is the identity: first
     * row 0.213+0.787=1, 0.715-0.715=0, 0.072-0.072=0. A saturation of 1 keeps the colors and 0
     * gives grayscale. brightness is scaled by 80 and added to R, G and B, so 0.5 adds 40 to each
     * channel.
     */
    public static Bitmap adjustBitmap(Bitmap bitmap, float hue, float saturation, float brightness) {
        android.graphics.Bitmap mutableBitmap = bitmap.copy(bitmap.getConfig(), true);
        android.graphics.Canvas canvas = new android.graphics.Canvas(mutableBitmap);
        android.graphics.Paint paint = new android.graphics.Paint();

        android.graphics.ColorMatrix colorMatrix = new android.graphics.ColorMatrix();

        double hueRadians = Math.toRadians(hue);
        float cosVal = (float) Math.cos(hueRadians);
        float sinVal = (float) Math.sin(hueRadians);
        
        float[] matrix = new float[] {
                (0.213f + cosVal * 0.787f - sinVal * 0.213f), (0.715f - cosVal * 0.715f - sinVal * 0.715f), (0.072f - cosVal * 0.072f + sinVal * 0.928f), 0, 0,
                (0.213f - cosVal * 0.213f + sinVal * 0.143f), (0.715f + cosVal * 0.285f + sinVal * 0.140f), (0.072f - cosVal * 0.072f - sinVal * 0.283f), 0, 0,
                (0.213f - cosVal * 0.213f - sinVal * 0.787f), (0.715f - cosVal * 0.715f + sinVal * 0.715f), (0.072f + cosVal * 0.928f + sinVal * 0.072f), 0, 0,
                0, 0, 0, 1, 0
        };
        android.graphics.ColorMatrix cmHue = new android.graphics.ColorMatrix(matrix);
        colorMatrix.postConcat(cmHue);

        android.graphics.ColorMatrix cmSaturation = new android.graphics.ColorMatrix();
        cmSaturation.setSaturation(saturation);
        colorMatrix.postConcat(cmSaturation);

        float brightnessValue = brightness * 80; 
        float[] brightnessMatrix = new float[] {
                1, 0, 0, 0, brightnessValue,
                0, 1, 0, 0, brightnessValue,
                0, 0, 1, 0, brightnessValue,
                0, 0, 0, 1, 0
        };
        android.graphics.ColorMatrix cmBrightness = new android.graphics.ColorMatrix(brightnessMatrix);
        colorMatrix.postConcat(cmBrightness);

        paint.setColorFilter(new android.graphics.ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return mutableBitmap;
    }

    /**
     * Closes the stream through try-with-resources. decodeStream returns null for data it cannot
     * decode, and a URI that cannot be opened throws instead.
     */
    private Bitmap decodeUri(Uri uri) throws IOException {
        try (java.io.InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Any result other than RESULT_OK is ignored, including a cancelled pick or crop.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) return;

        if (requestCode == 890) {
            if (data != null) {
                // A missing "type" extra counts as 0, the app-icon choice.
                int type = data.getIntExtra("type", 0);

                if (type == 0) {
                    // 使用所选应用的图标
                    String pkg = data.getStringExtra("pkg");
                    // The icon is taken from the package named in the result, shown in the preview
                    // and kept as a bitmap for finishWithResult.
                    if (pkg != null && !pkg.isEmpty()) {
                        Drawable drawable = AppUtils.getAppIcon(this, pkg);
                        binding.ivIcon.setImageDrawable(drawable);
                        iconBitmap = ViewFinder.drawableToBitmap(drawable);
                    }
                } else if (type == 1) {
                    // 使用调整后的 bitmap
                    Bitmap adjusted = data.getParcelableExtra("bitmap");
                        iconBitmap = adjusted;
                        binding.ivIcon.setImageBitmap(adjusted);
                }
            }
        } 
        else if (requestCode == 1024) { // 1024: 选择图库
            // A gallery pick leads straight into the system crop activity, whose result comes back
            // as 1080.
            if (data == null) return;
            Uri uri = data.getData();

            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            String path = externalStorageDirectory.getPath();
            // Fallback crop target under external storage. It is used only when the MediaStore
            // insert below fails or returns null.
            outputUri = Uri.parse("file:///" + path + File.separator + "Android" + File.separator + "xx.jpg");

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("crop", "true");
            // Asks for a square 1:1 crop scaled to 256 by 256 pixels.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 256);
            intent.putExtra("outputY", 256);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            // The crop is written to EXTRA_OUTPUT instead of being returned in the result intent.
            intent.putExtra("return-data", false);

            Uri new_uri = null;
            try {
                // Creates an empty MediaStore image entry for the crop to write into. The dates
                // are in seconds, hence the division by 1000.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "clm.jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000L);
                values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000L);
                new_uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (new_uri != null) outputUri = new_uri;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            try {
                // If no activity handles the crop action, the error is logged and the icon stays
                // as it was.
                startActivityForResult(intent, 1080);
            } catch (android.content.ActivityNotFoundException e) {
                Log.e("换图标", "exception", e);
            }
        }
        else if (requestCode == 1080) { // 1080: 裁剪完成
            if (data == null) return;

            try {
                Bitmap b = null;
                // On API 30 and later the URI in the result is preferred, with outputUri as the
                // fallback, and the outputUri entry is deleted afterwards. Older versions read
                // outputUri only.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // 新版本从 data 获取
                    Uri uri = data.getData();
                    if (uri != null) {
                        b = decodeUri(uri);
                    } else {
                        // 有时数据不在 data 中，使用已存储的 outputUri
                        b = decodeUri(outputUri);
                    }

                    // 清理临时文件
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        getContentResolver().delete(outputUri, null, null);
                    }
                } else {
                    b = decodeUri(outputUri);
                }

                // The icon is replaced only when decoding produced a bitmap. Any exception is
                // logged and the current icon is kept.
                if (b != null) {
                    iconBitmap = b;
                    binding.ivIcon.setImageBitmap(b);
                }

            } catch (Exception e) {
                Log.e("换图标", "exception", e);
            }
        }
    }

    /**
     * Dispatches on the clicked view's id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_btn_select_icon) {
            // The dialog is as wide as the screen minus 20 dp on each side. For example, density 3
            // on a 1080 px wide screen gives pad 60 and a width of 960.
            StyledDialog dl = new StyledDialog(this, R.style.DialogNoAnimation);
            dl.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View dialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_change_icon, null, false);
            dl.setContentView(dialogLayout);

            WindowManager.LayoutParams lpDialog = new WindowManager.LayoutParams();
            Window w = dl.getWindow();
            w.setGravity(Gravity.CENTER);
            dl.setCancelable(true);
            lpDialog.copyFrom(w.getAttributes());
            float density = getResources().getDisplayMetrics().density;
            int pad = (int)(20 * density);
            lpDialog.width = getResources().getDisplayMetrics().widthPixels - pad * 2;
            lpDialog.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lpDialog.dimAmount = 0.6f;
            dl.show();
            w.setAttributes(lpDialog);

            ImageView ivPreview = dialogLayout.findViewById(R.id.iv_preview_icon);
            Drawable d = binding.ivIcon.getDrawable();
            // The preview shows the current icon, including a custom one that was already picked.
            if (d != null) ivPreview.setImageDrawable(d);
            dialogLayout.findViewById(R.id.iv_close).setOnClickListener(new DialogDismissListener(dl, (byte) 1));
            // All three icon options share one listener class and are told apart by the byte
            // argument.
            dialogLayout.findViewById(R.id.ll_from_app).setOnClickListener(new IconOptionClickListener(this, dl, (byte) 1));
            dialogLayout.findViewById(R.id.ll_from_album).setOnClickListener(new IconOptionClickListener(this, dl, (byte) 2));
            dialogLayout.findViewById(R.id.ll_change_color).setOnClickListener(new IconOptionClickListener(this, dl, (byte) 0));
        } else if (id == R.id.iv_btn_clear_name) {
            // Clearing the name leaves it empty, and finishWithResult then refuses to finish until
            // a name is entered.
            binding.etName.setText("");
            binding.etName.requestFocus();
        }
        else if (id == R.id.tv_btn_ok) {
            finishWithResult(false);
        }
        else if (id == R.id.tv_btn_whatsapp_web) {
            finishWithResult(true);
        }
        else if (id == R.id.iv_count_plus) {
            // Users who are not new get the upgrade dialog and the count stays unchanged.
            // Otherwise clampCount first takes in any typed value: typing 7 and then pressing plus
            // gives 8, and at 10 nothing changes.
            if(!AppConfig.INSTANCE.isNewUser) {
                AppUiHelper.showVipUpgradeDialog(this, FeatureKey.BATCH_CLONE, null);
                return;
            }
            clampCount();
            if (cloneCount < 10) {
                cloneCount++;
                refreshCount();
            }
        } else if (id == R.id.iv_count_minus) {
            // Same clamp-then-step logic as plus, with no user check. At 1 nothing changes.
            clampCount();
            if (cloneCount > 1) {
                cloneCount--;
                refreshCount();
            }
        } else if (id == R.id.et_count) {
            // For new users the whole count is selected so that typing replaces it. Others get the
            // upgrade dialog.
            if(!AppConfig.INSTANCE.isNewUser) {
                AppUiHelper.showVipUpgradeDialog(this, FeatureKey.BATCH_CLONE, null);
                return;
            }
            binding.etCount.selectAll();
        }
    }

    /**
     * A grant under either request code calls pickImage again, which now opens the gallery. Every
     * other case shows the storage-permission toast: denial, an empty result array, or any other
     * request code.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (110 == requestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            pickImage();
        else if (111 == requestCode && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            pickImage();
        else ToastUtil.show(getString(R.string.no_storage_permission));
    }
}
