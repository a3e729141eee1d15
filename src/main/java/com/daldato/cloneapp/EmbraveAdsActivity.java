/*
 * Screen where the user watches ads to earn points and trades them for VIP time. onCreate shows a
 * spinner and calls loadPoints, whose response fills the counters, enables the ad button and picks
 * an option through selectType, which also turns the exchange button on or off. After an ad is
 * shown, the handler or onAdCompleted calls loadPoints again so the new balance appears.
 * tryExchange sends option 0 through a confirmation dialog and option 1 straight to
 * submitExchange; on success that calls grantVipDays, which saves the user info and returns to
 * MainActivity. The points, selectedType and exchanging fields are shared by all these callbacks.
 */
package com.daldato.cloneapp;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONObject;

import ads.AdsManager;
import callback.RequestCallback;
import dialog.PopupDialog;
import http.HttpCall;
import json.JsonUtils;
import network.AppSettings;
import text.StringUtils;
import ui.ProgressHelper;
import ui.ToastUtils;

/**
 * Implements OnClickListener so loadPoints and selectType can attach this same onClick again when
 * they re-enable a button.
 */
public class EmbraveAdsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "EmbraveAdsActivity";

    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_max_points)
    TextView tvMaxPoints;
    @BindView(R.id.tv_btn_ads)
    TextView tvBtnAds;
    @BindView(R.id.tv_btn_exchange)
    TextView tvBtnExchange;
    @BindView(R.id.iv_reddem3)
    ImageView ivReddem3;
    @BindView(R.id.iv_reddem6)
    ImageView ivReddem6;
    @BindView(R.id.tv_reddem3)
    TextView tvReddem3;
    @BindView(R.id.tv_reddem6)
    TextView tvReddem6;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    /**
     * Kept so hideLoading can stop the spinner; set back to null once it is stopped.
     */
    AnimationDrawable loadingAnimation = null;
    /**
     * Becomes true only when a response has a positive lt, and nothing here sets it back to false.
     */
    boolean adsLoaded = false;
    /**
     * Balance read from jf; selectType and submitExchange compare it with 3 and 6.
     */
    int points = 0;
    /**
     * Held so a second call to showExchangeDialog dismisses the old dialog before it builds a new
     * one.
     */
    PopupDialog exchangeDialog = null;
    /**
     * True from the moment an exchange request is sent until either callback runs, so tryExchange
     * ignores repeated taps.
     */
    boolean exchanging = false;
    /**
     * -1 until the first successful loadPoints; 0 is the three-point option (ll_reddem3) and 1 is
     * the six-point option (ll_reddem6).
     */
    int selectedType = -1;

    /**
     * Both delayed sends use this what value, so removeMessages in onAdCompleted can cancel a
     * pending reload.
     */
    final int adsMessageWhat = 888;
    /**
     * Milliseconds after onAdShown before the points are reloaded.
     */
    final int adsDelay = 3000;
    // Reloads the points once an ad has been showing long enough
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages with any other what value are ignored.
            if (msg.what == adsMessageWhat) {
                loadPoints();
            }
        }
    };

    /**
     * Reset at the start of each showAds and set only in onAdShown; it decides whether onAdClosed
     * dismisses the progress and whether onAdCompleted moves the reload.
     */
    boolean adShowing = false;
    long adStartTime = 0;

    /**
     * The two option rows have no fields and are reached only through this listener binding.
     */
    @OnClick({R.id.tv_btn_ads, R.id.tv_btn_exchange, R.id.ll_reddem3, R.id.ll_reddem6})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_reddem3: {
                selectType(0);
            }
            break;
            case R.id.ll_reddem6: {
                selectType(1);
            }
            break;
            case R.id.tv_btn_ads: {
                showAds();
            }
            break;
            case R.id.tv_btn_exchange: {
                tryExchange();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_embrave_ads);

        // The spinner stays visible until a loadPoints response with status 0 calls hideLoading.
        showLoading();
        loadPoints();
        AdsManager.init(this);
    }

    private void loadPoints() {
        AppSettings.getInstance().get("https://server.example/Server?fn=gem").build().execute(new RequestCallback() {
            @Override
            public void onError(HttpCall httpCall, Exception e, int code) {
                super.onError(httpCall, e, code);

                ProgressHelper.dismiss();
                ToastUtils.show(getString(R.string.network_err));
                // The one-second delay leaves the error toast on screen before the screen closes.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 1000);
            }

            @Override
            public void onResponse(JSONObject response, int code) {
                // A missing status defaults to 1, so it counts as a failure; only 0 is success.
                if (JsonUtils.getInt(response, "status", 1) == 0) {
                    hideLoading();
                    // lt, mt and jf all default to 0 when absent.
                    int lt = JsonUtils.getInt(response, "lt", 0);
                    int mt = JsonUtils.getInt(response, "mt", 0);
                    points = JsonUtils.getInt(response, "jf", 0);

                    tvPoints.setText(points + "");
                    // Shown after the balance, for example "4" and "/6" when jf is 4 and mt is 6.
                    tvMaxPoints.setText("/" + mt);

                    // A null listener makes the ad button untappable; adsLoaded also guards
                    // showAds.
                    if (lt > 0) {
                        adsLoaded = true;
                        tvBtnAds.setBackground(getResources().getDrawable(R.drawable.bg_round_blue_watch_video));
                        tvBtnAds.setOnClickListener(EmbraveAdsActivity.this);
                    } else {
                        tvBtnAds.setBackground(getResources().getDrawable(R.drawable.bg_round_blue_watch_video_disable));
                        tvBtnAds.setOnClickListener(null);
                    }

                    // A balance of exactly 6 forces the six-point option; otherwise the last
                    // choice is kept, or 0 on the first load. Example: points 4, selectedType -1
                    // gives selectType(0), which enables exchange because 4 >= 3.
                    if (points == 6) {
                        selectType(1);
                    } else {
                        selectType(selectedType == -1 ? 0 : selectedType);
                    }
                } else {
                    ToastUtils.show(getString(R.string.init_error));
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    }, 1000);
                }

                // Runs on both branches, so the progress shown by showAds or submitExchange is
                // cleared here too.
                ProgressHelper.dismiss();
            }
        });
    }

    /**
     * Updates the radio icons and label colours, then enables exchange only if the balance covers
     * the option.
     */
    private void selectType(int type) {
        selectedType = type;
        if (type == 0) {
            ivReddem3.setImageResource(R.drawable.radio_selected);
            ivReddem6.setImageResource(R.drawable.radio_unselect);
            tvReddem3.setTextColor(getResources().getColor(R.color.blue_embrave));
            tvReddem6.setTextColor(getResources().getColor(R.color.black666));
        } else {
            ivReddem3.setImageResource(R.drawable.radio_unselect);
            ivReddem6.setImageResource(R.drawable.radio_selected);
            tvReddem3.setTextColor(getResources().getColor(R.color.black666));
            tvReddem6.setTextColor(getResources().getColor(R.color.blue_embrave));
        }

        // && binds tighter than ||: option 0 needs at least 3 points and option 1 needs at least
        // 6. Example: points 5 with type 1 disables the button.
        if (points >= 3 && type == 0 || points >= 6 && type == 1) {
            tvBtnExchange.setOnClickListener(this);
            tvBtnExchange.setBackgroundResource(R.drawable.bg_round_blue_exchange);
        } else {
            tvBtnExchange.setOnClickListener(null);
            tvBtnExchange.setBackgroundResource(R.drawable.bg_round_blue_exchange_disable);
        }
    }

    private void showAds() {
        if (!adsLoaded) return;

        // Cleared before each ad so a leftover true from a previous ad does not change how
        // onAdClosed and onAdCompleted act.
        adShowing = false;
        ProgressHelper.show(this, true);
        AdsManager.show(this, new AdsManager.AdsListener() {
            @Override
            public void onAdShown() {
                adShowing = true;
                adStartTime = System.currentTimeMillis();
                // If the ad runs the full 3000 ms, the handler calls loadPoints, which also
                // dismisses the progress.
                handler.sendEmptyMessageDelayed(adsMessageWhat, adsDelay);
            }

            @Override
            public void onAdFailed() {
                ProgressHelper.dismiss();
                ToastUtils.show(getString(R.string.request_ads_failure));
            }

            @Override
            public void onAdCompleted() {
                // Completion before 3000 ms cancels the pending reload. After more than 1000 ms it
                // reloads at once; otherwise it waits out the rest of the first second. Example:
                // done at 400 ms, reload 600 ms later. At 3000 ms or more nothing changes.
                if (adShowing) {
                    long now = System.currentTimeMillis();
                    long use = now - adStartTime;
                    if (use < adsDelay) {
                        handler.removeMessages(adsMessageWhat);
                        if (use > 1000) {
                            loadPoints();
                        } else {
                            handler.sendEmptyMessageDelayed(adsMessageWhat, 1000 - use);
                        }
                    }
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // If the ad was never shown, no reload will dismiss the progress, so it is
                // dismissed here.
                if (!adShowing) {
                    ProgressHelper.dismiss();
                }
            }
        });
    }

    private void tryExchange() {
        if (exchanging) return;

        // Option 0 asks for confirmation first; every other value goes straight to submitExchange.
        if (selectedType == 0) {
            showExchangeDialog();
        } else {
            submitExchange();
        }
    }

    private void showExchangeDialog() {
        // Dismissing first keeps more than one dialog from stacking on screen.
        if (exchangeDialog != null) {
            exchangeDialog.dismiss();
        }

        exchangeDialog = new PopupDialog(this, R.style.DialogNoAnimation);
        exchangeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_exchange_tip, null, false);
        exchangeDialog.setContentView(view);

        view.findViewById(R.id.tv_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request so the progress from submitExchange is
                // not covered.
                exchangeDialog.dismiss();

                submitExchange();
            }
        });

        // Gravity is set before copyFrom, so the copy keeps it centred, with wrap-content size and
        // 0.6 dim; the attributes are applied after show().
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Window win = exchangeDialog.getWindow();
        win.setGravity(Gravity.CENTER);
        exchangeDialog.setCancelable(true);
        wmlp.copyFrom(win.getAttributes());
        wmlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wmlp.dimAmount = 0.6f;
        exchangeDialog.show();
        win.setAttributes(wmlp);
    }

    private void submitExchange() {
        // The balance is checked again because this is also reached from the dialog's OK button.
        if (selectedType == 0 && points < 3
                || selectedType == 1 && points < 6) return;

        exchanging = true;
        ProgressHelper.show(this, true);
        AppSettings.getInstance().post("https://server.example/Server?fn=uem")
                .addParam("emt", selectedType + "").build().execute(new RequestCallback() {
            @Override
            public void onError(HttpCall httpCall, Exception e, int code) {
                exchanging = false;
                super.onError(httpCall, e, code);
                ProgressHelper.dismiss();
                ToastUtils.show(getResources().getString(R.string.network_err));
            }

            @Override
            public void onResponse(JSONObject response, int code) {
                exchanging = false;
                ProgressHelper.dismiss();

                // A missing status defaults to 1, so only an explicit 0 grants the days and
                // anything else shows err.
                int exstatus = JsonUtils.getInt(response, "status", 1);
                if (exstatus == 0) {
                    // selectedType is passed as days: 0 leads to the one-day message and 1 to the
                    // three-day message.
                    grantVipDays(selectedType);
                } else {
                    ToastUtils.show(JsonUtils.getString(response, "err"));
                }
            }
        });
    }

    /**
     * Reads the user record; an empty err means success. The ## in the message becomes 1 or 3, and
     * for 1 the plural words become singular.
     */
    private void grantVipDays(final int days) {

        AppSettings.getInstance().get("https://server.example/Server?fn=it").build().execute(new RequestCallback() {

            @Override
            public void onError(HttpCall httpCall, Exception e, int code) {
                super.onError(httpCall, e, code);
                // On failure the toast is only cancelled; there is no retry and the screen stays
                // open.
                ToastUtils.cancel();
            }

            @Override
            public void onResponse(JSONObject response, int code) {
                Log.e(TAG, "" + response);
                String err = JsonUtils.getString(response, "err");
                if (StringUtils.isEmpty(err)) {
                    String tip = getString(R.string.exchange_ok_add_days);
                    if (days == 0) {
                        tip = tip.replace("##", "1")
                                .replace("days", "day")
                                .replace("días", "día")
                                .replace("dias", "dia");
                        ToastUtils.show(tip);
                    } else if (days == 1) {
                        tip = tip.replace("##", "3");
                        ToastUtils.show(tip);
                    }
                    // The one-second delay shows the message first; then the response is saved as
                    // user info and MainActivity opens with CLEAR_TOP and vip=1, and this screen
                    // finishes.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppSettings.getInstance().saveUserInfo(response);

                            Intent intent = new Intent(EmbraveAdsActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("vip", 1);
                            startActivity(intent);
                            finish();
                        }
                    }, 1000);
                } else {
                    ToastUtils.show(err);
                }
            }
        });
    }

    private void showLoading() {
        // load_cycler must be an AnimationDrawable or this cast throws.
        loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.load_cycler);
        ivLoading.setImageDrawable(loadingAnimation);
        loadingAnimation.start();
    }

    private void hideLoading() {
        // Safe to call more than once: the animation is stopped only while it is set, and is then
        // set to null.
        if (llLoading.isShown()) {
            llLoading.setVisibility(View.GONE);
        }
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
    }
}
