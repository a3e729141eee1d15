/*
 * Edits one cloned-app entry (ChaosPlugInfo) received in the "CPlugApp" extra: its display name
 * and icon, plus three bit-flag switches for independent entries. The icon can come from the
 * app-pick result (a package icon or a bitmap) or from a gallery pick that is sent on to a 256x256
 * crop and decoded. iconBitmap holds the pending icon between those steps. On OK the old icon file
 * is deleted and iconBitmap, if set, is written in its place. The name and flags then go to the
 * entry, the plugin service gets checkOperation, and the updated entry is returned as the result.
 * Entries that are not independent may show a native ad, which onDestroy releases.
 */
package com.daldato.cloneapp;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.content.pm.PackageManager;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AppConfig;
import unnamed.CloneIconLoader;
import unnamed.AppUtils;
import unnamed.ChaosPlugInfo;
import unnamed.CompatUtils2;
import unnamed.DialogDismissListener;
import unnamed.DialogOptionListener;
import unnamed.ScreenTask;
import unnamed.IChaosManager;
import unnamed.KeyTextWatcher;
import unnamed.NativeAdHolder;
import unnamed.PermissionCompat;
import unnamed.PlugAppEditBinding;
import unnamed.ErrorReporter;
import unnamed.ServiceConnector;
import unnamed.PluginManagerClient;
import unnamed.StoragePaths;
import unnamed.UiUtils;
import unnamed.StyledDialog;
import unnamed.ToastUtil;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;
import unnamed.VersionUtils;

public class PlugAppEditActivity extends BaseActivity<PlugAppEditBinding> implements View.OnClickListener {
    /**
     * This is the default for the "type" extra, and it equals 0, so a result without a type is
     * treated as a package pick.
     */
    public static final int NO_REQUEST = 0;
    private static final int REQUEST_CODE_PICK_APP = 890;
    private static final int REQUEST_CODE_PICK_IMAGE = 1024;
    private static final int REQUEST_CODE_CROP_IMAGE = 1080;
    private static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 110;
    private static final int PERMISSION_REQUEST_READ_MEDIA_IMAGES = 111;
    /**
     * This stays null until initViews reads the intent. The click and result handlers dereference
     * it.
     */
    public ChaosPlugInfo plugApp = null;
    /**
     * null means no custom icon file is written on save. initViews preloads any existing file, so
     * an unchanged icon is rewritten.
     */
    public Bitmap iconBitmap;
    /**
     * The crop writes its output here: to a MediaStore row when the insert succeeds, otherwise to
     * a plain file path.
     */
    public Uri cropOutputUri;
    public Bitmap sourceBitmap;
    /**
     * This is created only for entries that are not independent, and only when an ad is due.
     */
    public NativeAdHolder nativeAdHolder;

    /**
     * Returns a recoloured copy of src using one combined ColorMatrix. postConcat applies the
     * steps in order: the hue rotation around the luminance weights first, then setSaturation (1
     * keeps colours, 0 gives grey), then a brightness offset on R, G and B. A hue of 0 gives cos 1
     * and sin 0, which makes the hue matrix the identity.
     */
    public static Bitmap adjustColor(Bitmap src, float hueDegrees, float saturation, float brightnessStep) {
        Bitmap dst = src.copy(src.getConfig(), true);  // 创建可变副本
        Canvas canvas = new Canvas(dst);
        Paint paint = new Paint();
        ColorMatrix finalMatrix = new ColorMatrix();

        // 色调调整
        final double rDegrees = Math.toRadians(hueDegrees);
        final float lumR = 0.213f;
        final float lumG = 0.715f;
        final float lumB = 0.072f;
        final float cos = (float) Math.cos(rDegrees);
        final float sin = (float) Math.sin(rDegrees);

        ColorMatrix hueMatrix = new ColorMatrix(new float[]{
                (((1 - lumR) * cos) + lumR) - (lumR * sin),
                (lumG - (lumG * cos)) - (lumG * sin),
                ((1 - lumB) * sin) + (lumB - (lumB * cos)), 0, 0,
                (0.143f * sin) + (lumR - (lumR * cos)),
                (0.140f * sin) + (((1 - lumG) * cos) + lumG),
                (lumB - (lumB * cos)) - (0.283f * sin), 0, 0,
                (lumR - (lumR * cos)) - ((1 - lumR) * sin),
                (lumG - (lumG * cos)) + (lumG * sin),
                (lumB * sin) + (((1 - lumB) * cos) + lumB), 0, 0,
                0f, 0f, 0f, 1f, 0f
        });

        finalMatrix.postConcat(hueMatrix);

        // 饱和度调整
        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(saturation);

        finalMatrix.postConcat(saturationMatrix);

        // 亮度调整
        float brightness = 80.0f * brightnessStep;
        ColorMatrix brightnessMatrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, brightness, // R通道亮度调整
                0, 1, 0, 0, brightness, // G通道亮度调整
                0, 0, 1, 0, brightness, // B通道亮度调整
                0, 0, 0, 1, 0           // A通道保持不变
        });

        finalMatrix.postConcat(brightnessMatrix);

        // 应用最终的颜色矩阵
        ColorMatrixColorFilter finalFilter = new ColorMatrixColorFilter(finalMatrix);
        paint.setColorFilter(finalFilter);
        canvas.drawBitmap(src, 0, 0, paint);

        return dst;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as a cancelled pick or crop, are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_PICK_APP) {
            if (data == null) {
                return;
            }
            final int type = data.getIntExtra("type", NO_REQUEST);
            if (type == 0) {
                final String pkg = data.getStringExtra("pkg");
                if (pkg != null && !pkg.isEmpty()) {
                    Drawable drawable = AppUtils.getAppIcon(this, pkg);
                    binding.ivIcon.setImageDrawable(drawable);
                    // Choosing the clone's own package clears iconBitmap, so no custom icon file
                    // is saved; any other package's icon is converted to a bitmap.
                    if (pkg.equals(plugApp.packageName)) {
                        iconBitmap = null;
                    } else {
                        iconBitmap = ViewFinder.drawableToBitmap(drawable);
                    }
                }
            } else if (type == 1) {
                // Type 1 carries a ready-made bitmap in the "bitmap" extra.
                iconBitmap = data.getParcelableExtra("bitmap");
                binding.ivIcon.setImageBitmap(iconBitmap);
            }
        } else if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (data == null) {
                return;
            }
            // Crop the picked image to a square 256x256 icon.
            Uri srcUri = data.getData();
            // This file path under external storage is the fallback output, used when the
            // MediaStore insert below fails.
            this.cropOutputUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + File.separator + "Android" + File.separator + "xx.jpg");
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(srcUri, "image/*");
            // Lets the crop app read the picked image.
            cropIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            cropIntent.putExtra("outputX", 256);
            cropIntent.putExtra("outputY", 256);
            cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            cropIntent.putExtra("noFaceDetection", true);
            cropIntent.putExtra("return-data", false);
            Uri insertedUri = null;
            try {
                ContentValues values = new ContentValues();
                // Timestamps are given in seconds, which is why the millisecond clock is divided
                // by 1000.
                values.put("_display_name", "clm.jpg");
                values.put("mime_type", "image/jpeg");
                values.put("date_added", System.currentTimeMillis() / 1000);
                values.put("date_modified", System.currentTimeMillis() / 1000);
                insertedUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The inserted content URI is preferred over the file path whenever the insert
            // returned one.
            if (insertedUri != null) {
                this.cropOutputUri = insertedUri;
            }
            cropIntent.putExtra("output", this.cropOutputUri);
            try {
                // If no activity handles the crop action, the error is only logged and the picked
                // image is dropped.
                startActivityForResult(cropIntent, REQUEST_CODE_CROP_IMAGE);
            } catch (android.content.ActivityNotFoundException e) {
                Log.e("换图标", "exception", e);
            }
        } else if (requestCode == REQUEST_CODE_CROP_IMAGE) {
            if (data == null) {
                return;
            }
            try {
                Bitmap croppedBitmap = null;
                // On Android 11 and later, a URI returned in the result takes precedence over the
                // planned output. The output entry is deleted after decoding, since the bitmap is
                // already held in memory.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (data.getData() != null) {
                        croppedBitmap = decodeUri(data.getData());
                    } else {
                        croppedBitmap = decodeUri(this.cropOutputUri);
                    }
                    Uri cropUri = this.cropOutputUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        getContentResolver().delete(cropUri, null, null);
                    }
                } else {
                    croppedBitmap = decodeUri(this.cropOutputUri);
                }
                // A null decode leaves the previous icon and iconBitmap unchanged.
                if (croppedBitmap != null) {
                    iconBitmap = croppedBitmap;
                    binding.ivIcon.setImageBitmap(croppedBitmap);
                }
            } catch (Exception ex) {
                // Any failure while decoding or deleting is logged, and the current icon is kept.
                Log.e("换图标", "exception", ex);
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tv_btn_select_icon) {
            StyledDialog dialog = new StyledDialog(this, R.style.DialogNoAnimation);
            // Window features must be requested before
            // setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View root = LayoutInflater.from(this).inflate(R.layout.dialog_change_icon, null, false);
            dialog.setContentView(root);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            dialog.setCancelable(true);
            layoutParams.copyFrom(window.getAttributes());
            // With a density of 3.0, dp20 is 60, so a 1080 px screen gives a dialog 960 px wide.
            final int dp20 = (int) (getResources().getDisplayMetrics().density * 20.0f);
            layoutParams.width = getResources().getDisplayMetrics().widthPixels - (dp20 * 2);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = 0.6f;
            dialog.show();
            // The attributes were copied before show and are applied after it, which sets the
            // width, wrap-content height and 0.6 dim.
            window.setAttributes(layoutParams);
            ImageView ivPreviewIcon = root.findViewById(R.id.iv_preview_icon);
            Drawable currentDrawable = binding.ivIcon.getDrawable();
            if (currentDrawable != null) {
                // The preview starts from the icon currently shown, when there is one.
                ivPreviewIcon.setImageDrawable(currentDrawable);
            }
            root.findViewById(R.id.iv_close).setOnClickListener(new DialogDismissListener(dialog, (byte) 6));
            // Each option row gets a DialogOptionListener with its own selector, and the close
            // icon gets a DialogDismissListener.
            root.findViewById(R.id.ll_from_app).setOnClickListener(new DialogOptionListener(this, dialog, (byte) 0));
            root.findViewById(R.id.ll_from_album).setOnClickListener(new DialogOptionListener(this, dialog, (byte) 1));
            root.findViewById(R.id.ll_change_color).setOnClickListener(new DialogOptionListener(this, dialog, (byte) 2));
            return;
        }
        if (id == R.id.iv_btn_clear_name) {
            binding.etName.setText("");
            binding.etName.requestFocus();
            return;
        }
        if (id == R.id.tv_btn_ok) {
            String appName = binding.etName.getText().toString();
            // An empty name shows a toast and puts focus back on the field, and nothing is saved.
            if (UiUtils.isEmpty(appName)) {
                ToastUtil.show("名称不能为空");
                binding.etName.requestFocus();
                return;
            }
            File iconFile = StoragePaths.getIconFile(plugApp.userId, plugApp.packageName, true);
            // The old file is deleted first, so a null iconBitmap leaves the clone without a
            // custom icon file.
            if (iconFile.exists()) {
                iconFile.delete();
            }
            if (iconBitmap != null) {
                try {
                    // A failed write is only printed, and saving continues.
                    VersionUtils.saveBitmap(iconBitmap, iconFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            plugApp.appName = appName;
            // Flags are rebuilt only for independent entries. scFzfk sets bit 1, scNotz bit 2 and
            // scNoTask bit 4, so turning on scFzfk and scNoTask gives 1|4=5.
            if (plugApp.independent) {
                CompatUtils2.logFirebaseEvent("Hide_Select_App");
                int flags = 0;
                if (binding.scFzfk.isChecked()) {
                    flags = (byte) 1;
                }
                if (binding.scNotz.isChecked()) {
                    flags = (byte) (flags | 2);
                }
                if (binding.scNoTask.isChecked()) {
                    flags = (byte) (flags | 4);
                }
                plugApp.flags = (byte) flags;
            }
            ServiceConnector connector = PluginManagerClient.getInstance();
            final ChaosPlugInfo appItem = plugApp;
            try {
                IChaosManager octopusManager = (IChaosManager) connector.getService();
                // Service failures are only printed, and the edited entry is still returned.
                octopusManager.checkOperation(appItem.flags, appItem.userId, appItem.packageName, appItem.appName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent resultIntent = new Intent();
            // The updated entry is returned under the same "CPlugApp" key it arrived with.
            resultIntent.putExtra("CPlugApp", plugApp);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (nativeAdHolder != null) {
            final NativeAd nativeAd = nativeAdHolder.nativeAd;
            // The ad is destroyed once and the reference cleared, so a later pass does nothing.
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAdHolder.nativeAd = null;
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A value of 0 is PERMISSION_GRANTED. Either storage request code that is granted retries
        // the gallery pick.
        if (PERMISSION_REQUEST_READ_EXTERNAL_STORAGE == requestCode && grantResults.length > 0 && grantResults[0] == 0) {
            pickImageFromGallery();
            return;
        }
        if (PERMISSION_REQUEST_READ_MEDIA_IMAGES == requestCode && grantResults.length > 0 && grantResults[0] == 0) {
            pickImageFromGallery();
            return;
        }
        // Denials, empty results and any other request code all end in this toast.
        ToastUtil.show(getString(R.string.no_storage_permission));
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_plug_app_edit, null, false);
        // missingId tracks the view being looked up, so the report names the first one that is
        // missing.
        int missingId = R.id.et_name;
        EditText etName = (EditText) ViewFinder.findChildViewById(R.id.et_name, view);
        if (etName != null) {
            missingId = R.id.iv_back;
            // iv_back must be present, but it is not stored in the binding.
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_back, view) != null) {
                missingId = R.id.iv_btn_clear_name;
                ImageView ivBtnClearName = (ImageView) ViewFinder.findChildViewById(R.id.iv_btn_clear_name, view);
                if (ivBtnClearName != null) {
                    missingId = R.id.iv_icon;
                    ImageView ivIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_icon, view);
                    if (ivIcon != null) {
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
                                                    return new PlugAppEditBinding((LinearLayout) view, etName, ivBtnClearName,
                                                            ivIcon, llHideAppConfig, nativeAdContainer, scFzfk, scNoTask,
                                                            scNotz, tvBtnOk, tvBtnSelectIcon);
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
        // A missing view is reported, and null is returned in place of a binding.
        ErrorReporter.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        binding.tvBtnSelectIcon.setOnClickListener(this);
        binding.tvBtnOk.setOnClickListener(this);
        binding.ivBtnClearName.setOnClickListener(this);

        plugApp = getIntent().getParcelableExtra("CPlugApp");
        // Without an entry, a toast is shown and a ScreenTask with selector 23 is posted on the
        // inherited handler after 1000 ms. The rest of the setup is skipped.
        if (plugApp == null) {
            ToastUtil.show(getString(R.string.init_error));
            handler.postDelayed(new ScreenTask(this, (byte) 23), 1000);
            return;
        }

        binding.etName.setText(plugApp.appName);
        // The name field gets a KeyTextWatcher with selector 2.
        binding.etName.addTextChangedListener(new KeyTextWatcher(this, (byte) 2));

        File iconFile = StoragePaths.getIconFile(plugApp.userId, plugApp.packageName, true);
        if (iconFile.exists()) {
            // Loading the saved icon means that pressing OK without changes writes the same icon
            // back.
            iconBitmap = BitmapFactory.decodeFile(iconFile.getAbsolutePath());
        }

        Glide
                .with(getApplicationContext())
                .load(CloneIconLoader.model(this, plugApp))
                .into(binding.ivIcon);

        if (plugApp.independent) {
            binding.llHideAppConfig.setVisibility(View.VISIBLE);
            // The switches mirror the flag bits, so flags 6 turns on scNotz and scNoTask and
            // leaves scFzfk off.
            binding.scFzfk.setChecked((plugApp.flags & 1) != 0);
            binding.scNotz.setChecked((plugApp.flags & 2) != 0);
            binding.scNoTask.setChecked((plugApp.flags & 4) != 0);
        } else {
            binding.llHideAppConfig.setVisibility(View.GONE);
            // The hide options are hidden for entries that are not independent, and an ad loads
            // into its container only when one is due.
            if (AppConfig.INSTANCE.isOtherAdDue()) {
                nativeAdHolder = new NativeAdHolder(this);
                nativeAdHolder.load(binding.nativeAdContainer);
            }
        }
    }

    private Bitmap decodeUri(Uri uri) throws IOException {
        // try-with-resources closes the stream even if decoding fails. decodeStream returns null
        // for data it cannot decode.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    public final void pickImageFromGallery() {
        // Android 13 and later need READ_MEDIA_IMAGES, and earlier versions need
        // READ_EXTERNAL_STORAGE. A missing permission is requested, and onRequestPermissionsResult
        // calls back here once it is granted.
        if (VersionUtils.isAtLeastAndroid13()) {
            if (PermissionCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                PermissionCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, PERMISSION_REQUEST_READ_MEDIA_IMAGES);
                return;
            }
        } else if (PermissionCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_READ_EXTERNAL_STORAGE);
            return;
        }
        // The picked image comes back under request code 1024, which starts the crop step.
        Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, REQUEST_CODE_PICK_IMAGE);
    }
}
