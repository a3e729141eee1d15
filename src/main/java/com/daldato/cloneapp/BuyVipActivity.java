/*
 * Lets the user pick a yearly or monthly VIP plan, shows the expiry date that plan would give, and
 * buys it through Google Play Billing. initViews selects the yearly plan and starts the billing
 * connection. Once connected, past in-app purchases are replayed to the server, and the details of
 * both SKUs are fetched into skuDetailsList, which the buy button searches by selectedPlan. Every
 * purchase, new or from history, is posted to the server for checking. On status 0 it is consumed,
 * and when the reply's d field is 1 the VIP info is reloaded and MainActivity is opened.
 */
package com.daldato.cloneapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import androidx.viewbinding.ViewBinding;

import com.daldato.cloneapp.entity.UserCache;
import com.daldato.cloneapp.net.JsonCallback;
import unnamed.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtil;
import unnamed.StringUtils;

import unnamed.Preconditions2;
import unnamed.JsonUtils;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import okhttp3.Call;

/**
 * 购买界面
 */
public class BuyVipActivity extends BaseActivity {

    /**
     * Built and connected in initBillingClient. onBuyClick, queryPurchaseHistory and
     * consumePurchase use it, so they rely on initViews having run first.
     */
    private BillingClient billingClient;

    @BindView(R.id.tv_buy_after_et)
    TextView tvBuyAfterEt;
    @BindView(R.id.ll_month)
    LinearLayout llMonth;
    @BindView(R.id.tv_us_month)
    TextView tvUsMonth;
    @BindView(R.id.tv_money_month)
    TextView tvMoneyMonth;
    @BindView(R.id.tv_1_month)
    TextView tv1Month;
    @BindView(R.id.ll_year)
    LinearLayout llYear;
    @BindView(R.id.tv_us_year)
    TextView tvUsYear;
    @BindView(R.id.tv_money_year)
    TextView tvMoneyYear;
    @BindView(R.id.tv_1_year)
    TextView tv1Year;
    @BindView(R.id.ll_discount_year)
    LinearLayout llDiscountYear;
    String tag = "";

    //buy
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            LogUtil.d("谷歌支付", "onPurchasesUpdated billingResult=" + billingResult + ",purchases = " + (purchases != null ? Arrays.toString(purchases.toArray()) : purchases));
            // Receives the results of flows started by launchBillingFlow. Purchases are sent on
            // only for an OK code with a non-null list, and each goes with isShowError true so
            // server failures are shown to the user.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    processPurchaseToServer(purchase, true);
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user cancelling the purchase flow.
                Log.e("谷歌支付", "onPurchasesUpdated Handle an error caused by a user cancelling the purchase flow.");
            } else {
                // Handle any other error codes.
                Log.e("谷歌支付", "onPurchasesUpdated Handle any other error codes.");
            }
        }
    };

    /**
     * Replaced wholesale by the SKU details callback and empty until then, so a buy tapped before
     * that callback returns finds no SKU and shows the init error toast. The callback may also set
     * it to null, which findSelectedSkuDetails checks for.
     */
    List<SkuDetails> skuDetailsList = new ArrayList<>();
    /**
     * 0 picks the yearly SKU and any other value the monthly one, in findSelectedSkuDetails,
     * selectPlan and updateExpireText alike.
     */
    int selectedPlan = 0;//0 年，1 月

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_buy_vip, null, false);
        // The lambda returns the same inflated view each time, so binding.getRoot() is always this
        // root.
        return () -> root;
    }

    @Override
    public void initViews() {
        // Binds the @BindView fields and the @OnClick handler to views under the root. It must run
        // before selectPlan, which styles those fields.
        new BuyVipActivity_ViewBinding(this, binding.getRoot());
        setLightStatusBar();
        // Starts on the yearly plan, which also fills in the expiry text.
        selectPlan(0);
        initBillingClient();
    }

    /**
     * The two plan cards only switch selectedPlan and restyle; only the buy button starts a
     * purchase.
     */
    @OnClick({R.id.fl_month, R.id.fl_year, R.id.tv_btn_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_month:
                selectPlan(1);
                break;
            case R.id.fl_year:
                selectPlan(0);
                break;
            case R.id.tv_btn_buy:
                onBuyClick();
                break;
        }
    }

    /**
     * select the sku details by plan
     */
    private SkuDetails findSelectedSkuDetails() {
        // Linear scan for the SKU id of the current plan. For example, selectedPlan 1 returns the
        // entry with the monthly id, or null when the query has not returned or that SKU was not
        // in the result.
        if (skuDetailsList != null) {
            synchronized (skuDetailsList) {
                for (SkuDetails details : skuDetailsList) {
                    if (selectedPlan == 0) {
                        if ("one_year_vip_2022".equals(details.getSku())) {
                            return details;
                        }
                    } else {// 月 one_month_vip_2022
                        if ("one_month_vip_2022".equals(details.getSku())) {
                            return details;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * step buy
     */
    private void onBuyClick() {

        // A purchase is refused while the cached IMEI is empty, before any billing call is made.
        if (StringUtils.isEmpty(UserCache.getInstance().getImei())) {
            ToastUtil.show("imei can not be null");
            return;
        }

        SkuDetails selectedSkuDetails = findSelectedSkuDetails();

        if (selectedSkuDetails != null) {
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(selectedSkuDetails)
                    .build();
            // Opens the Play purchase UI. Only the immediate launch code is logged here; the
            // purchase outcome arrives later in purchasesUpdatedListener.
            BillingResult billingResult = billingClient.launchBillingFlow(this, billingFlowParams);
            Log.e("谷歌支付", "onBtnBuyClick responseCode = " + billingResult.getResponseCode());
        } else {
            ToastUtil.show(getString(R.string.google_paly_init_error));
        }

    }

    /**
     * 月/年
     */
    private void selectPlan(int plan) {
        // The plan is stored before restyling so that updateExpireText computes the date for the
        // new plan.
        selectedPlan = plan;
        // Highlights the chosen card in orange and greys out the other. The yearly discount badge
        // switches between its selected and unselected drawables.
        if (plan == 0) {  // select year

            llYear.setBackgroundResource(R.drawable.bg_buy_price_bg);
            llDiscountYear.setBackgroundResource(R.drawable.buy_select);

            tv1Year.setTextColor(getResources().getColor(R.color.orange));
            tvMoneyYear.setTextColor(getResources().getColor(R.color.orange));
            tvUsYear.setTextColor(getResources().getColor(R.color.orange));


            llMonth.setBackgroundResource(R.drawable.bg_round_border_gray);
            tv1Month.setTextColor(getResources().getColor(R.color.orange_dis));
            tvMoneyMonth.setTextColor(getResources().getColor(R.color.orange_dis));
            tvUsMonth.setTextColor(getResources().getColor(R.color.orange_dis));
        } else {   // select month

            llYear.setBackgroundResource(R.drawable.bg_round_border_gray);
            llDiscountYear.setBackgroundResource(R.drawable.buy_unselect);


            tv1Year.setTextColor(getResources().getColor(R.color.orange_dis));
            tvMoneyYear.setTextColor(getResources().getColor(R.color.orange_dis));
            tvUsYear.setTextColor(getResources().getColor(R.color.orange_dis));


            llMonth.setBackgroundResource(R.drawable.bg_buy_price_bg);
            tv1Month.setTextColor(getResources().getColor(R.color.orange));
            tvMoneyMonth.setTextColor(getResources().getColor(R.color.orange));
            tvUsMonth.setTextColor(getResources().getColor(R.color.orange));
        }

        updateExpireText();
    }

    /**
     * 查询历史交易记录
     */
    private void queryPurchaseHistory() {
        // Asks for the in-app purchase history. Each record is rebuilt as a Purchase from its JSON
        // and signature so it can go through the same server check as a new purchase.
        billingClient.queryPurchaseHistoryAsync("inapp", new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                Log.e("谷歌支付", "onPurchaseHistoryResponse " + billingResult.getResponseCode() + "," + list);
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    for (PurchaseHistoryRecord purchase : list) {
                        try {
                            Purchase purchase1 = new Purchase(purchase.getOriginalJson(), purchase.getSignature());
                            // Only records in PURCHASED state are sent, with isShowError false so
                            // failures during replay stay silent.
                            if (purchase1.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                LogUtil.d("谷歌支付", "历史交易 " + purchase1.getPurchaseState() + "," + purchase.getOriginalJson());
                                processPurchaseToServer(purchase1, false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 校验服务端数据
     */

    private void processPurchaseToServer(Purchase purchase, boolean isShowError) {
        // For a completed purchase with no cached IMEI, the user is sent back to SplashActivity
        // with isBuy set and this screen closes, without contacting the server. Purchases in other
        // states skip this check.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (StringUtils.isEmpty(UserCache.getInstance().getImei())) {
                ToastUtil.show(getString(R.string.init_error));
                Intent intent = new Intent(this, SplashActivity.class);
                intent.putExtra("isBuy", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            }
        }

        // Posts the signature, order id and original JSON for the server check. A reply status of
        // 0 means the purchase was accepted.
        UserCache.getInstance().newPostForm("https://server.example/GPay?fn=ck").addParams("sign", purchase.getSignature()).addParams("orderId", purchase.getOrderId()).addParams("oriJson", purchase.getOriginalJson()).build().execute(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject, int what) {
                Log.e("谷歌支付", "processPurchaseToServer onResponse " + jsonObject);
                if (JsonUtils.getInt(jsonObject, "status", -1) == 0) {

                    // The purchase is consumed as soon as the server accepts it, before d is
                    // checked, so the one-time product can be bought again.
                    consumePurchase(purchase);

                    // Only d equal to 1 shows success and reloads the VIP info. Otherwise an
                    // accepted purchase is consumed with no message.
                    if (1 == JsonUtils.getInt(jsonObject, "d", 0)) {
                        ToastUtil.show(getString(R.string.pay_succeeded), Gravity.BOTTOM);
                        refreshVipInfo();
                    }
                } else if (isShowError) {
                    ToastUtil.show(getString(R.string.pay_error_tip));
                }
            }

            @Override
            public void onError(Call request, Exception e, int what) {
                super.onError(request, e, what);
                // Network errors are toasted only for live purchases; history replay just logs
                // them.
                if (isShowError) {
                    ToastUtil.show(getString(R.string.network_err));
                }
                Log.e("谷歌支付", "processPurchaseToServer onError ", e);
            }
        });
    }

    /**
     * 刷新vip
     */
    private void refreshVipInfo() {
        // Reloads the user config. An empty err field counts as success: the config is applied to
        // UserCache, and MainActivity is brought to the front with vip set to 1, clearing the
        // activities above it.
        UserCache.getInstance().newGetBuilder("https://server.example/Server?fn=it").build().execute(new JsonCallback() {

            @Override
            public void onError(Call request, Exception e, int what) {
                super.onError(request, e, what);
                // On failure this calls ToastUtil.dismiss, and the user stays on this screen.
                ToastUtil.dismiss();
            }

            @Override
            public void onSuccess(JSONObject jsonObject, int what) {
                LogUtil.d("谷歌支付", "" + jsonObject);
                String errMsg = JsonUtils.getString(jsonObject, "err");
                if (StringUtils.isEmpty(errMsg)) {
                    UserCache.getInstance().applyConfig(jsonObject);
                    Intent intent = new Intent(BuyVipActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("vip", 1);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show(JsonUtils.getString(jsonObject, errMsg));
                }
            }
        });
    }

    /**
     * 计算vip过期时间
     */
    private void updateExpireText() {
        // Starts from the cached expiry when UserCache is loaded, otherwise from now, then adds
        // one year or one month by plan. An expiry already in the past is still used as the base.
        long curTime = System.currentTimeMillis();
        long vipTime = curTime;
        if (UserCache.getInstance().isLoaded()) {
            vipTime = UserCache.getInstance().getExpireTime();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(vipTime);
        if (selectedPlan == 0) {
            // Calendar.add clamps the day of the month, so day 31 plus one month lands on the last
            // day of a shorter month.
            calendar.add(Calendar.YEAR, 1);
        } else {
            calendar.add(Calendar.MONTH, 1);
        }
        // The shown date is the computed expiry formatted as year-month-day after the pay_after_et
        // label.
        tvBuyAfterEt.setText(getString(R.string.pay_after_et) + Preconditions2.format(calendar.getTimeInMillis(), "yyyy-MM-dd"));
    }

    /**
     * 消耗购买
     */
    void consumePurchase(Purchase purchase) {
        // Generating Consume Response listener
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        // Consumption runs asynchronously, and the purchase token picks which purchase is
        // consumed.
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String s) {
                billingResult.getResponseCode();
            }
        };
        // at last consume this
        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * init the billingClient
     */
    void initBillingClient() {
        Log.e("谷歌支付", "initGooglePay run here");

        // Pending purchases are enabled. A pending purchase reaching processPurchaseToServer is
        // still posted, but it skips the IMEI check, which applies only to the PURCHASED state.
        billingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener).enablePendingPurchases().build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.e("谷歌支付", "onBillingSetupFinished " + billingResult.getDebugMessage() + "," + billingResult.getResponseCode());

                // History and SKU details are queried only after a successful setup. A failed
                // setup leaves skuDetailsList empty, so the buy button shows the init error.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchaseHistory();
                    List<String> skus = new ArrayList<>();
                    skus.add("one_year_vip_2022");
                    skus.add("one_month_vip_2022");
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // Both SKUs are queried as one-time in-app products, the same inapp type used
                    // for the history query and for consumption after the server accepts a
                    // purchase.
                    params.setSkusList(skus).setType(BillingClient.SkuType.INAPP);
                    billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                            // Overwrites the list whatever the response code is. A null list makes
                            // findSelectedSkuDetails return null.
                            skuDetailsList = list;
                            Log.e("谷歌支付", "onSkuDetailsResponse " + billingResult + "," + (list != null ? Arrays.toString(list.toArray()) : list));
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped connection is only logged.
                Log.e("谷歌支付", "onBillingServiceDisconnected");
            }

        });
    }

}
