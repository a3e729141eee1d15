/*
 * Shows the user account screen: VIP or free styling with days left, the saved language name, a
 * feedback dot, and a menu of entries. onResume reads AppGlobals.userState each time the screen
 * comes back to the front. Changes made to that state elsewhere therefore show up without
 * recreating the activity. onClick, wired through UserActivity_ViewBinding, sends each menu id to
 * another activity, a web page, the share dialog or the store rating flow.
 */
package com.daldato.cloneapp.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.engine.core.helper.utils.Logger;
import lib.ui.statusbar.StatusBarUtil;
import lib.main.app.config.AppGlobals;
import lib.main.app.util.ShareDialogHelper;

import com.welrovex.capp.helper.utils.LanguageUtil;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.base.BaseActivity;

public class UserActivity extends BaseActivity {

    /**
     * These fields are filled by UserActivity_ViewBinding; ivFdDot is typed as a plain View, so
     * only its visibility is used.
     */
    @BindView(R.id.fl_main)
    public FrameLayout flMain;
    @BindView(R.id.ll_vip)
    public LinearLayout llVip;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    @BindView(R.id.tv_vip)
    public TextView tvVip;
    @BindView(R.id.tv_btn_vip)
    public TextView tvBtnVip;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_language)
    public TextView tvLanguage;
    @BindView(R.id.iv_fd_dot)
    public View ivFdDot;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("IMEIUtils", "isVip = " + AppGlobals.userState.isVip + "," + AppGlobals.userState.vipExpireTime);
        // Both branches set the same views and a status bar mode, so a change of VIP state on a
        // later resume fully replaces the earlier styling.
        if (AppGlobals.userState.isVip) {
            flMain.setBackgroundResource(R.drawable.air_detection_pro_bg);
            ivVip.setImageResource(R.drawable.air_ic_pro);
            // whole days left: expiry plus one day minus 10 hours, never below zero
            long remainDay = (AppGlobals.userState.vipExpireTime + 24 * 60 * 60 * 1000 - 10 * 60 * 60 * 1000 - System.currentTimeMillis()) / (24 * 60 * 60 * 1000);
            if (remainDay < 0) {
                remainDay = 0;
            }
            tvVip.setText((int) remainDay + " " + getString(R.string.days));
            tvVip.setTextColor(getResources().getColor(R.color.color_5B8BFC));
            tvBtnVip.setBackgroundResource(R.drawable.renew_now);
            tvBtnVip.setTextColor(getResources().getColor(R.color.color_5B8BFC));
            llVip.setBackgroundResource(R.drawable.bg_rectangle11);
            ivBack.setImageResource(R.drawable.icon_back_light);
            StatusBarUtil.setLightStatusBar(this);
        } else {
            flMain.setBackgroundResource(R.drawable.bg_user);
            ivVip.setImageResource(R.drawable.air_ic_free);
            tvVip.setText(getString(R.string.free_version));
            tvVip.setTextColor(getResources().getColor(R.color.color_9E9EB2));
            tvBtnVip.setBackgroundResource(R.drawable.air_buy_now);
            tvBtnVip.setTextColor(getResources().getColor(R.color.white));
            llVip.setBackgroundResource(R.drawable.bg_rectangle2);
            ivBack.setImageResource(R.drawable.icon_back_dark);
            StatusBarUtil.setDarkStatusBar(this);
        }
        // Set after either branch has chosen light or dark status bar mode.
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        // Only the saved code "zh-TW" shows the Traditional Chinese label; any other value,
        // including null, shows English.
        tvLanguage.setText("zh-TW".equals(LanguageUtil.getSavedLanguage(this)) ? "繁體中文" : "English");
        if (AppGlobals.userState.feedbackDot) {
            ivFdDot.setVisibility(View.VISIBLE);
        } else {
            ivFdDot.setVisibility(View.GONE);
        }
    }

    /**
     * All ten ids share this handler, and each is registered by UserActivity_ViewBinding through a
     * debouncing listener.
     */
    @OnClick({R.id.ll_task_manager, R.id.ll_permission, R.id.ll_notification_manager, R.id.ll_setting, R.id.ll_conact, R.id.ll_feedback, R.id.ll_rate, R.id.ll_invite, R.id.ll_about, R.id.tv_btn_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_task_manager:
                startActivity(TaskManagerActivity.class);
                break;
            case R.id.ll_permission:
                startActivity(PermissionActivity.class);
                break;
            case R.id.ll_notification_manager:
                startActivity(NotificationManagerActivity.class);
                break;
            case R.id.ll_setting:
                // The ll_setting entry opens the FAQ page in WebViewActivity, with the saved
                // language code appended as the lan query parameter.
                WebViewActivity.startWebview(this, getString(R.string.faq), "https://help.example/page/v60/faq_gp.html?lan=" + LanguageUtil.getSavedLanguage(this));
                break;
            case R.id.ll_conact:
                // The ll_conact entry leads to LanguageActivity; onResume refreshes tvLanguage on
                // return.
                startActivity(LanguageActivity.class);
                break;
            case R.id.ll_feedback:
                startActivity(FeedbackActivity.class);
                // Clearing the global flag as well as hiding the dot keeps it hidden when onResume
                // runs after returning from feedback.
                AppGlobals.userState.feedbackDot = false;
                ivFdDot.setVisibility(View.GONE);
                break;
            case R.id.ll_rate:
                rateNow(this);
                break;
            case R.id.ll_invite:
                ShareDialogHelper.share(this);
                break;
            case R.id.ll_about:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.tv_btn_vip:
                startActivity(BuyVipActivity.class);
                break;
        }
    }

    /**
     * Opens this app's store listing. It first tries a market URI limited to the Google Play Store
     * app. If no activity resolves that, it tries the https store page in any handler. If neither
     * resolves, nothing happens, and an ActivityNotFoundException thrown by a launch is caught and
     * ignored.
     */
    public static void rateNow(Context context) {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName()));
            rateIntent.setPackage("com.android.vending");
            // resolveActivity checks that a handler exists before launching, so a device without
            // the store app takes the web fallback instead of throwing.
            if (rateIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(rateIntent);
            } else {
                rateIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                if (rateIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(rateIntent);
                }
            }
        } catch (ActivityNotFoundException anfe) {
        }
    }
}
