/*
 * Hub screen for the hidden mode, with two actions. The close button shows a confirmation dialog
 * driven by HideCloseTipClickListener. The update-password button opens HidePwdActivity in its
 * new-password mode. A banner ad is loaded into native_ad_container only when
 * AppConfig.INSTANCE.isOtherAdDue() is true, and onDestroy releases it.
 */
package com.daldato.cloneapp.hide;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import unnamed.AppConfig;
import unnamed.BannerAdLoader;
import unnamed.ErrorReporter;
import unnamed.HideCloseTipClickListener;
import unnamed.HideMainBinding;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

/**
 * 功能：隐藏主页
 */
public class HideMainActivity extends BaseActivity<HideMainBinding> implements View.OnClickListener  {
    /**
     * Holds the latest close dialog, so that a second tap can dismiss the one still showing before
     * a new one is built.
     */
    public Dialog closeTipDialog;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_hide_main, null, false);
        // iv_back and tv_title are only checked to exist; the binding stores the ad container and
        // the two buttons, and missingId names the first child not found.
        int missingId = R.id.iv_back;
        if ((ImageView) ViewFinder.findChildViewById(R.id.iv_back, view) != null) {
            missingId = R.id.native_ad_container;
            FrameLayout nativeAdContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.native_ad_container, view);
            if (nativeAdContainer != null) {
                missingId = R.id.tv_btn_close;
                TextView tvBtnClose = (TextView) ViewFinder.findChildViewById(R.id.tv_btn_close, view);
                if (tvBtnClose != null) {
                    missingId = R.id.tv_btn_update_pwd;
                    TextView tvBtnUpdatePwd = (TextView) ViewFinder.findChildViewById(R.id.tv_btn_update_pwd, view);
                    if (tvBtnUpdatePwd != null) {
                        missingId = R.id.tv_title;
                        if ((TextView) ViewFinder.findChildViewById(R.id.tv_title, view) != null) {
                            return new HideMainBinding((LinearLayout) view, nativeAdContainer, tvBtnClose,
                                    tvBtnUpdatePwd);
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
    /**
     * Stays null when no ad was due, which is why onDestroy checks it first.
     */
    public BannerAdLoader adHelper;
    @Override
    public final void initViews() {
        binding.tvBtnClose.setOnClickListener(this);
        binding.tvBtnUpdatePwd.setOnClickListener(this);
        if (AppConfig.INSTANCE.isOtherAdDue()) {
            adHelper = new BannerAdLoader(this);
            adHelper.showBannerIn(binding.nativeAdContainer, BannerAdLoader.getAdWidth(this));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adHelper != null) {
            adHelper.destroyBanner();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_btn_close) {
            // Dismiss is wrapped in try/catch, so an error while closing the old dialog is only
            // logged and the new dialog is still created.
            if (closeTipDialog != null && closeTipDialog.isShowing()) {
                try {
                    closeTipDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            closeTipDialog = new Dialog(this, R.style.dialog_fragment_no_animation);
            closeTipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_hide_close_tip, null, false);

            view.findViewById(R.id.tv_btn_ok).setOnClickListener(new HideCloseTipClickListener(this, (byte) 0));
            view.findViewById(R.id.tv_btn_cancel).setOnClickListener(new HideCloseTipClickListener(this, (byte) 1));

            closeTipDialog.setContentView(view);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = closeTipDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // Copies the window's current attributes, then widens the dialog to the full window
            // width, sizes it to its content and dims what lies behind it by half.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = 0.5f;
            closeTipDialog.show();
            window.setAttributes(layoutParams);
        } else if (id == R.id.tv_btn_update_pwd) {
            Intent intent = new Intent(this, HidePwdActivity.class);
            // Type 2 is HidePwdActivity.TYPE_SHOW_SETUP, titled with the new-password prompt, but
            // HidePwdActivity still falls back to set mode when no password is saved.
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }
}
