/*
 * Shows a camera QR scanner built on the ZXing-based BarcodeCameraScanActivity, applying the app's
 * chosen language when the context is attached, when the configuration changes and on restart. It
 * styles the status and navigation bars, wires an optional back button, and returns the first
 * scanned text to the caller in the SCAN_RESULT extra with RESULT_OK before finishing.
 */
package com.daldato.cloneapp.filetransfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.king.zxing.BarcodeCameraScanActivity;
import com.daldato.cloneapp.R;

import unnamed.AbstractHelper;
import unnamed.BeepManager;
import unnamed.CancelClickListener;
import unnamed.CameraScanController;
import unnamed.ColorUtil;
import unnamed.DecorViewHolder;
import unnamed.DefaultSearchUrls;
import unnamed.LanguageUtils;
import unnamed.QrCodeAnalyzer;
import unnamed.ScanResult;
import unnamed.ScanDecodeHints;
import unnamed.StatusBarHelperApi26;
import unnamed.StatusBarHelperBase;

public class QRCodeScanActivity extends BarcodeCameraScanActivity {

    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context is wrapped with the app language before super, so resources load in
        // that locale. The app locale is then applied to the original context too.
        Context wrappedContext = LanguageUtils.wrapContext(newBase);
        super.attachBaseContext(wrappedContext);
        LanguageUtils.setAppLocale(newBase, LanguageUtils.getAppLanguage(newBase));
    }

    @Override
    public final int r() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        AbstractHelper.setLightStatusBar(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(ColorUtil.getColor(this, R.color.white));
        DecorViewHolder viewHolder = new DecorViewHolder(window.getDecorView());
        StatusBarHelperBase helper;
        // The bar helper depends on the API level: StatusBarHelperBase with mode 1 on Android 11
        // and later, StatusBarHelperApi26 on 8.0 to 10, and StatusBarHelperBase with mode 0 below
        // that. All three receive the same light-bar requests.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            helper = new StatusBarHelperBase(window, viewHolder, (byte) 1);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            helper = new StatusBarHelperApi26(window, viewHolder, (byte) 0);
        } else {
            helper = new StatusBarHelperBase(window, viewHolder, (byte) 0);
        }
        helper.setLightStatusBar(true);
        helper.setLightNavigationBar(true);

        View backLayout = findViewById(R.id.iv_back);
        // The layout may not contain iv_back, so the listener is attached only when the view
        // exists.
        if (backLayout != null) {
            backLayout.setOnClickListener(new CancelClickListener(this, (byte) 20));
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The app locale is written into the new configuration before super handles it, and is
        // then applied again.
        newConfig.setLocale(LanguageUtils.getLocale(this));
        super.onConfigurationChanged(newConfig);
        LanguageUtils.setAppLocale(QRCodeScanActivity.this, LanguageUtils.getAppLanguage(QRCodeScanActivity.this));
    }

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // A null override is passed through unchanged, and the app locale is still applied
        // afterwards.
        if (overrideConfiguration != null) {
            overrideConfiguration.setLocale(LanguageUtils.getLocale(this));
        }
        super.applyOverrideConfiguration(overrideConfiguration);
        LanguageUtils.setAppLocale(this, LanguageUtils.getAppLanguage(this));
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        LanguageUtils.setAppLocale(this, LanguageUtils.getAppLanguage(this));
    }

    @Override
    public final void s(CameraScanController cameraScan) {
        // Runs after the base setup and sets the helper's enabled flag only when the helper is
        // present.
        super.s(cameraScan);
        BeepManager helper = cameraScan.lightSensorHelper;
        if (helper != null) {
            helper.enabled = true;
        }
    }

    @Override
    public final void u(ScanResult result) {
        e.analyzeImage = false;
        // The decoded text goes back in the SCAN_RESULT extra with RESULT_OK, and the activity
        // then closes.
        Intent data = new Intent();
        data.putExtra("SCAN_RESULT", result.barcode.getText());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public final QrCodeAnalyzer q() {
        // The analyzer is built from decode hints created with mode 5 and the default URL.
        ScanDecodeHints store = new ScanDecodeHints((byte) 5);
        store.url = DefaultSearchUrls.DEFAULT;
        return new QrCodeAnalyzer(store);
    }
}
