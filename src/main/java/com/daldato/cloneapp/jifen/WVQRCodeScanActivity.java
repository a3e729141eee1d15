/*
 * Scanning screen built on the com.king.zxing BarcodeCameraScanActivity, where the hooks q, r, s
 * and u supply the analyzer, the layout, camera setup and result handling. The app's chosen
 * language is applied again in attachBaseContext, applyOverrideConfiguration,
 * onConfigurationChanged and onRestart. onCreate makes the status bar transparent and the
 * navigation bar white with dark icons. A successful decode ends the activity with the text under
 * SCAN_RESULT, the extra that JiFenWebViewActivity reads.
 */
package com.daldato.cloneapp.jifen;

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

import unnamed.ActionClickListener2;
import unnamed.AppRepository;
import unnamed.DefaultSearchUrls;
import unnamed.BaseLoader;
import unnamed.QrCodeAnalyzer;
import unnamed.ScanDecodeHints;
import unnamed.CameraScanController;
import unnamed.ColorUtils;
import unnamed.Executors2;
import unnamed.InsetsController;
import unnamed.LanguageUtils;
import unnamed.ScanResult;
import unnamed.WindowInsetsLoader;
import unnamed.WindowLightLoader;

/**
 * 自定义扫码界面
 */
public class WVQRCodeScanActivity extends BarcodeCameraScanActivity {

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only a non-null configuration gets the app locale; null is passed on to super unchanged.
        if (overrideConfiguration != null) {
            overrideConfiguration.setLocale(LanguageUtils.getLocale(this));
        }
        super.applyOverrideConfiguration(overrideConfiguration);
        // 更新应用内 locale
        LanguageUtils.setAppLocale(this, LanguageUtils.getAppLanguage(this));
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // 确保应用语言被正确应用
        super.attachBaseContext(LanguageUtils.wrapContext(newBase));
        // 强制设置 locale，确保 Activity 创建前语言已应用
        LanguageUtils.setAppLocale(newBase, LanguageUtils.getAppLanguage(newBase));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The locale is set before super, so the activity handles the change with the app language
        // rather than the one in newConfig.
        newConfig.setLocale(LanguageUtils.getLocale(this));
        super.onConfigurationChanged(newConfig);
        // 配置变化时重新更新 locale
        LanguageUtils.setAppLocale(this, LanguageUtils.getAppLanguage(this));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        Executors2.configureWindow(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        // 设置导航栏为白色背景
        window.setNavigationBarColor(ColorUtils.getColor(this, R.color.white));

        // 设置导航按钮颜色：暗色按钮（深色）
        View decorView = window.getDecorView();
        // The loader class depends on the API level: WindowInsetsLoader tag 1 from API 30,
        // WindowLightLoader from API 26 to 29, and WindowInsetsLoader tag 0 below 26.
        InsetsController controller = new InsetsController(decorView);
        BaseLoader loader;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            loader = new WindowInsetsLoader(window, controller, (byte) 1);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            loader = new WindowLightLoader(window, controller, (byte) 0);
        } else {
            loader = new WindowInsetsLoader(window, controller, (byte) 0);
        }
        // Light bars ask for dark icons, which suit the transparent status bar over the layout and
        // the white navigation bar.
        loader.setLightStatusBar(true);
        loader.setLightNavigationBar(true);
        View back = findViewById(R.id.iv_back);
        // The layout may not contain iv_back, so the listener is attached only when the view
        // exists.
        if (back != null) {
            back.setOnClickListener(new ActionClickListener2(this, (byte) 25));
        }
    }

    /**
     * 兜底：Activity 重新启动时确保 locale 正确
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        LanguageUtils.setAppLocale(this, LanguageUtils.getAppLanguage(this));
    }

    /**
     * 配置扫码格式
     */
    @Override
    public final QrCodeAnalyzer q() {
        // Hints tag 5, with url set to DefaultSearchUrls.DEFAULT, are wrapped in the analyzer that
        // the base class gets from this hook.
        ScanDecodeHints builder = new ScanDecodeHints((byte) 5);
        builder.url = DefaultSearchUrls.DEFAULT;
        return new QrCodeAnalyzer(builder);
    }

    /**
     * 扫码界面布局
     */
    @Override
    public final int r() {
        return R.layout.activity_wvqrcode_scan;
    }

    @Override
    public final void s(CameraScanController cameraScan) {
        super.s(cameraScan);
        // lightSensorHelper can be null, so it is enabled only when present.
        if (cameraScan.lightSensorHelper != null) {
            cameraScan.lightSensorHelper.enabled = true;
        }
    }

    @Override
    public final void u(ScanResult result) {
        // analyzeImage is switched off before the result intent is built. JiFenWebViewActivity
        // turns the SCAN_RESULT extra into the argument of its page callback for request 1234.
        e.analyzeImage = false;
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", result.result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

}
