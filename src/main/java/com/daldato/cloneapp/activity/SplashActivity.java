/*
 * Decides at startup between the first-run agreement flow and a direct config fetch, and gets the
 * host service ready in the background. A worker thread calls HostReadyHelper.ensureHostReady and
 * then opens hostReady. When the stored FIRST_RUN flag is 0, the start button is hidden and the
 * config is fetched at once. Otherwise the button opens the new-user dialog. Once the agreement
 * box is ticked, confirming there stores FIRST_RUN as 0, fetches the config and dismisses the
 * dialog. The agreement links in that dialog are rewritten to open the agreement page in
 * WebViewActivity.
 */
package com.daldato.cloneapp.activity;

import base.util.BrowserUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Process;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.android.common.text.StringFormatUtil;
import lib.core.plugin.service.remote.HostReadyHelper;
import lib.host.app.action.SplashConfigCallback;
import lib.host.app.config.AppGlobals;
import lib.ui.statusbar.StatusBarHelper;

import com.welrovex.capp.helper.utils.LanguageUtil;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.base.BaseActivity;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_start)
    public TextView ivBtnStart;

    public long startTime = System.currentTimeMillis();
    public Dialog newUserDialog;
    public boolean fromCharge = false;
    public Handler mainHandler = new Handler();
    public boolean dialogShowing = true;
    /**
     * Toggled by the agree row. onClick checks it again before accepting tv_start.
     */
    public boolean agreeChecked = false;
    /**
     * Opened by the background thread once ensureHostReady returns. If that call throws, it stays
     * closed.
     */
    public ConditionVariable hostReady;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        StatusBarHelper.setTranslucent(this, Color.TRANSPARENT);
        StatusBarHelper.setLightMode(this);

        // The default of 1 means that with no stored value, the app treats this as a first run.
        int firstRun = BrowserUtils.getInt("FIRST_RUN", 1);
        hostReady = new ConditionVariable();
        new Thread(new Runnable() {
            public void run() {
                try {
                    HostReadyHelper.ensureHostReady();
                    hostReady.open();
                    hostReady = null;
                } catch (Exception e) {
                    Log.e("测试", " ensureHostReady run exception", e);
                }
            }
        }).start();
        if (firstRun == 0) {
            ivBtnStart.setVisibility(View.GONE);
            dialogShowing = false;
            // The "charge" extra is read only on runs after the first. On a first run it stays
            // false.
            fromCharge = getIntent().getBooleanExtra("charge", false);
            fetchConfig();
        } else {
            ivBtnStart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both paths end here. The first run calls it only after the agreement is confirmed, and
     * SplashConfigCallback handles the response.
     */
    public final void fetchConfig() {
        AppGlobals.instance.attach(this);
        AppGlobals.instance.createRequest("https://app-backend.example/Server?fn=it")
                .b()
                .a(new SplashConfigCallback(this));
    }


    @Override
    public void onBackPressed() {
        // dialogShowing starts true and is cleared when the new-user dialog is dismissed or on runs
        // after the first. On the first run, Back does nothing here until the dialog is dismissed.
        if (!dialogShowing) {
            super.onBackPressed();
            try {
                // Ends the whole process instead of only this activity, so the next start begins
                // fresh.
                System.exit(0);
                Process.killProcess(Process.myPid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @OnClick({R.id.btn_start})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                showDialogNewUser();
                return;
            // tv_start only gets this listener while the agree box is ticked. The agreeChecked
            // test guards against a click landing after it was unticked.
            case R.id.tv_start:
                if (agreeChecked) {
                    // Storing 0 makes later starts skip the dialog and go straight to fetchConfig.
                    BrowserUtils.putInt("FIRST_RUN", 0);
                    fetchConfig();
                    newUserDialog.dismiss();
                }
                return;
        }
    }


    public void showDialogNewUser() {
        try {
            if (newUserDialog != null) {
                newUserDialog.dismiss();
            }
            newUserDialog = new Dialog(this, R.style.Translucent_NoTitle);
            newUserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_new_user, null, false);
            final TextView agreement = inflate.findViewById(R.id.tv_hint);
            String hint = getString(R.string.hint_2);
            agreement.setText(Html.fromHtml(hint));
            // After 100 ms the HTML links are rebuilt on a copy with all spans cleared. Each
            // URLSpan is replaced at the same range by a MyURLSpan plus a colour span, so clicks
            // go to MyURLSpan.onClick.
            agreement.postDelayed(new Runnable() {
                @Override
                public void run() {
                    agreement.setMovementMethod(LinkMovementMethod.getInstance());
                    CharSequence text = agreement.getText();

                    if (text instanceof Spannable) {
                        int end = text.length();
                        Spannable sp = (Spannable) agreement.getText();
                        URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                        SpannableStringBuilder style = new SpannableStringBuilder(text);
                        style.clearSpans();//should clear old spans
                        for (URLSpan url : urls) {
                            MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                            int start = sp.getSpanStart(url);
                            int end2 = sp.getSpanEnd(url);
                            style.setSpan(myURLSpan, start, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dialog_value)), start, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        agreement.setText(style);

                    }
                }
            }, 100);

            final ImageView checkIcon = inflate.findViewById(R.id.iv_agree);
            final TextView agreeButton = inflate.findViewById(R.id.tv_start);
            final TextView confirmText = inflate.findViewById(R.id.tv_agree);

            inflate.findViewById(R.id.layout_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Ticking enables the confirm button by giving it this activity as its click
                    // listener. Unticking removes the listener and restores the grey style.
                    agreeChecked = !agreeChecked;
                    if (agreeChecked){
                        checkIcon.setImageResource(R.drawable.ic_new_user_agree_selected);
                        agreeButton.setBackgroundResource(R.drawable.bg_0f);
                        agreeButton.setOnClickListener(SplashActivity.this);
                        confirmText.setTextColor(getResources().getColor(R.color.dialog_value));
                    }else{
                        confirmText.setTextColor(getResources().getColor(R.color.dialog_help));
                        checkIcon.setImageResource(R.drawable.ic_new_user_agree_unselect);
                        agreeButton.setBackgroundResource(R.drawable.bg_13);
                        agreeButton.setOnClickListener(null);
                    }
                }
            });

            newUserDialog.setContentView(inflate);
            android.view.WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = newUserDialog.getWindow();
            // Clearing dialogShowing here lets onBackPressed exit once the dialog is gone.
            newUserDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogShowing = false;

                }
            });
            window.setGravity(Gravity.CENTER);
            // Back cannot close the dialog, so confirming the agreement is the only way it is
            // dismissed.
            newUserDialog.setCancelable(false);
            params.copyFrom(window.getAttributes());
            // -1 is MATCH_PARENT, so the dialog spans the full width and wraps its height.
            params.width = -1;
            params.height = -2;
            params.dimAmount = 0.5f;
            newUserDialog.show();
            window.setAttributes(params);
        } catch (Exception e) {
            StringFormatUtil.logError("restDialog ", e);
        }
    }


    /**
     * Opens the agreement page in WebViewActivity instead of the span's own URL. The saved
     * language "zh-TW" selects the Chinese page, and every other language gets the default one.
     */
    public class MyURLSpan extends URLSpan {
        public MyURLSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            WebViewActivity.startWebview(SplashActivity.this, getString(R.string.hint_5),
                    LanguageUtil.getSavedLanguage(SplashActivity.this).equals("zh-TW") ?
                            "https://app-backend.example/page/v60/agreement_gp_cn.html" :
                            "https://app-backend.example/page/v60/agreement_gp.html");
        }
    }

}
