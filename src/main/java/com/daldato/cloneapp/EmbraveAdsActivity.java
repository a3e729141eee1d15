/*
 * Lets the user watch rewarded ads to earn points and trade them for one of two VIP options, with
 * option 0 costing 3 points and option 1 costing 6. initViews starts the first points request and
 * preloads an ad. Each successful loadPoints reply refreshes the counters and re-enables or
 * disables the ad and exchange buttons. Watching an ad schedules another loadPoints through a
 * delayed message. An exchange posts the selected option, then requests fn=it, applies its reply
 * through UserCache and returns to MainActivity.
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

import androidx.viewbinding.ViewBinding;

import com.daldato.cloneapp.ads.EmbraveAdsUtil;
import com.daldato.cloneapp.entity.UserCache;
import com.daldato.cloneapp.net.JsonCallback;

import okhttp3.Call;

import unnamed.AppLogger;
import unnamed.JsonUtils;
import unnamed.StringUtils;
import unnamed.StyledDialog;
import unnamed.ToastUtil;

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
     * Set by showLoading and cleared by hideLoading, so a second hideLoading call does not stop
     * the animation again.
     */
    AnimationDrawable loadingAnimation = null;
    /**
     * Set only when a points reply has lt above zero; showAds returns early until then.
     */
    boolean adsLoaded = false;
    int points = 0;
    StyledDialog exchangeDialog = null;
    /**
     * True while an exchange request is in flight, so that tryExchange ignores repeated clicks;
     * both callbacks clear it.
     */
    boolean exchanging = false;
    /**
     * -1 means no option has been chosen yet; the first successful loadPoints replaces it with 0
     * or 1.
     */
    int selectedType = -1;

    final int adsMessageWhat = 888;
    /**
     * Milliseconds an ad must have been showing before the points are reloaded; onUserEarnedReward
     * also compares against it.
     */
    final int adsDelay = 3000;
    // Reloads the points once an ad has been showing long enough
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == adsMessageWhat) {
                loadPoints();
            }
        }
    };

    // Posts the delayed leave/open steps on the main thread
    Handler uiHandler = new Handler();

    /**
     * Lets the ad callbacks tell whether this attempt reached onAdShowed; showAds resets it for
     * every attempt.
     */
    boolean adShowing = false;
    long adStartTime = 0;

    @OnClick({R.id.tv_btn_ads, R.id.tv_btn_exchange, R.id.ll_reddem3, R.id.ll_reddem6})
    @Override
    public void onClick(View view) {
        // The ad and exchange buttons only reach this method while selectType or loadPoints have
        // set this activity as their listener; a null listener leaves the button inert.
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
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        // The layout is inflated without a parent, and the returned lambda acts as the
        // ViewBinding, with getRoot handing back that view.
        View root = inflater.inflate(R.layout.activity_embrave_ads, null, false);
        return () -> root;
    }

    @Override
    public void initViews() {
        // Binds the annotated view fields and click handlers to the inflated root; it must run
        // before any method below touches them.
        new EmbraveAdsActivity_ViewBinding(this, binding.getRoot());

        showLoading();
        loadPoints();
        EmbraveAdsUtil.preloadRewarded(this);
    }

    private void loadPoints() {
        UserCache.getInstance().newGetBuilder("https://server.example/Server?fn=gem").build().execute(new JsonCallback() {
            @Override
            public void onError(Call httpCall, Exception e, int code) {
                super.onError(httpCall, e, code);

                AppLogger.dismiss();
                ToastUtil.show(getString(R.string.network_err));
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onBackPressed();
                    }
                }, 1000);
            }

            @Override
            public void onSuccess(JSONObject response, int code) {
                // A reply without a status counts as a failure, because the default is 1.
                if (JsonUtils.getInt(response, "status", 1) == 0) {
                    hideLoading();
                    int lt = JsonUtils.getInt(response, "lt", 0);
                    int mt = JsonUtils.getInt(response, "mt", 0);
                    points = JsonUtils.getInt(response, "jf", 0);

                    tvPoints.setText(points + "");
                    tvMaxPoints.setText("/" + mt);

                    // lt only decides whether the watch-video button is clickable, and a value of
                    // 0 or less disables it.
                    if (lt > 0) {
                        adsLoaded = true;
                        tvBtnAds.setBackground(getResources().getDrawable(R.drawable.bg_round_blue_watch_video));
                        tvBtnAds.setOnClickListener(EmbraveAdsActivity.this);
                    } else {
                        tvBtnAds.setBackground(getResources().getDrawable(R.drawable.bg_round_blue_watch_video_disable));
                        tvBtnAds.setOnClickListener(null);
                    }

                    // A balance of exactly 6 preselects option 1. Any other balance keeps the
                    // previous choice, or option 0 on the first load.
                    if (points == 6) {
                        selectType(1);
                    } else {
                        selectType(selectedType == -1 ? 0 : selectedType);
                    }
                } else {
                    ToastUtil.show(getString(R.string.init_error));
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    }, 1000);
                }

                // Runs for every reply, so the indicator started by showAds or submitExchange is
                // closed here once the points are back.
                AppLogger.dismiss();
            }
        });
    }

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

        // && binds tighter than ||, so the button is enabled for option 0 with at least 3 points
        // or for option 1 with at least 6. For example, 4 points with option 1 stays disabled.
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

        // Reset for each attempt; onAdDismissed depends on it to know whether this activity has to
        // close the indicator itself.
        adShowing = false;
        AppLogger.show(this, null, true);
        EmbraveAdsUtil.loadAndShowRewarded(this, new EmbraveAdsUtil.SimpleAdMobCallback() {
            @Override
            public void onAdShowed() {
                adShowing = true;
                adStartTime = System.currentTimeMillis();
                // Reloads the points 3 s after the ad appears, even if no reward callback arrives.
                handler.sendEmptyMessageDelayed(adsMessageWhat, adsDelay);
            }

            @Override
            public void onAdUnavailable() {
                AppLogger.dismiss();
                ToastUtil.show(getString(R.string.request_ads_failure));
            }

            @Override
            public void onUserEarnedReward() {
                if (adShowing) {
                    long now = System.currentTimeMillis();
                    long use = now - adStartTime;
                    // A reward inside the 3 s window replaces the pending message. After 1500 ms
                    // the reload happens at once; after 400 ms it is rescheduled for 600 ms later,
                    // so the reload never comes sooner than 1 s after onAdShowed. From 3 s on, the
                    // original message is left alone.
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
            public void onAdDismissed() {
                super.onAdDismissed();

                // If the ad was never shown, no loadPoints is pending to close the indicator, so
                // it is closed here.
                if (!adShowing) {
                    AppLogger.dismiss();
                }
            }
        });
    }

    private void tryExchange() {
        if (exchanging) return;

        // Only option 0 asks for confirmation first; any other selection is submitted directly.
        if (selectedType == 0) {
            showExchangeDialog();
        } else {
            submitExchange();
        }
    }

    private void showExchangeDialog() {
        // Closes an earlier dialog before its reference is overwritten.
        if (exchangeDialog != null) {
            exchangeDialog.dismiss();
        }

        exchangeDialog = new StyledDialog(this, R.style.DialogNoAnimation);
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
                exchangeDialog.dismiss();

                submitExchange();
            }
        });

        // The copied window attributes are set to wrap content and a 0.6 dim, and they are applied
        // after show().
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
        // Repeats the balance rule of selectType, so a call that gets past the button state still
        // sends nothing without enough points.
        if (selectedType == 0 && points < 3
                || selectedType == 1 && points < 6) return;

        exchanging = true;
        // Keeps the option in effect when the request was made.
        final int sentType = selectedType;
        AppLogger.show(this, null, true);
        UserCache.getInstance().newPostForm("https://server.example/Server?fn=uem")
                .addParams("emt", selectedType + "").build().execute(new JsonCallback() {
            @Override
            public void onError(Call httpCall, Exception e, int code) {
                exchanging = false;
                super.onError(httpCall, e, code);
                AppLogger.dismiss();
                ToastUtil.show(getResources().getString(R.string.network_err));
            }

            @Override
            public void onSuccess(JSONObject response, int code) {
                exchanging = false;
                AppLogger.dismiss();

                int exstatus = JsonUtils.getInt(response, "status", 1);
                if (exstatus == 0) {
                    // The option is the one sent with the request, not the one selected when the
                    // response arrives.
                    grantVipDays(sentType);
                } else {
                    ToastUtil.show(JsonUtils.getString(response, "err"));
                }
            }
        });
    }

    /**
     * days holds the option index, not a count: 0 is announced as 1 day and 1 as 3 days.
     */
    private void grantVipDays(final int days) {

        UserCache.getInstance().newGetBuilder("https://server.example/Server?fn=it").build().execute(new JsonCallback() {

            @Override
            public void onError(Call httpCall, Exception e, int code) {
                super.onError(httpCall, e, code);
                // A failure here only calls ToastUtil.dismiss; the user stays on this screen and
                // no error toast is shown.
                ToastUtil.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response, int code) {
                Log.e(TAG, "" + response);
                String err = JsonUtils.getString(response, "err");
                // An empty err means success, even though the reply carries no status check.
                if (StringUtils.isEmpty(err)) {
                    String tip = getString(R.string.exchange_ok_add_days);
                    if (days == 0) {
                        // "##" in the string resource is the placeholder for the count. The word
                        // replacements make the text singular for a single day in English, Spanish
                        // and Portuguese.
                        tip = tip.replace("##", "1")
                                .replace("days", "day")
                                .replace("días", "día")
                                .replace("dias", "dia");
                        ToastUtil.show(tip);
                    } else if (days == 1) {
                        tip = tip.replace("##", "3");
                        ToastUtil.show(tip);
                    }
                    // The 1 s delay lets the toast appear before this activity finishes. With
                    // CLEAR_TOP, an existing MainActivity instance is brought forward and handed
                    // vip=1.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UserCache.getInstance().applyConfig(response);

                            Intent intent = new Intent(EmbraveAdsActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("vip", 1);
                            startActivity(intent);
                            finish();
                        }
                    }, 1000);
                } else {
                    ToastUtil.show(err);
                }
            }
        });
    }

    private void showLoading() {
        // R.drawable.load_cycler has to be an animation-list, or this cast fails.
        loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.load_cycler);
        ivLoading.setImageDrawable(loadingAnimation);
        loadingAnimation.start();
    }

    private void hideLoading() {
        // isShown also checks the parent views, so the layout is only hidden when it is actually
        // on screen.
        if (llLoading.isShown()) {
            llLoading.setVisibility(View.GONE);
        }
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
    }
}
