/*
 * Runs a VIP paywall screen where the user picks one of six plans, three auto-renewing
 * subscriptions and three one-time purchases, and starts a Play Billing purchase for it. initViews
 * connects a BillingClient and reads the user's flag, expiry and subscription type from AppConfig.
 * It then calls selectTab, whose updateActionState and refreshPayButton rebuild the action button,
 * hints, discount badges and per-month prices from the selected tab and the cached price fields. A
 * tap on a buy control goes through onClick to confirmPurchase, which either shows a confirmation
 * dialog or calls startPurchase; startPurchase matches the tab to a cached ProductDetails and
 * launches the billing flow. verifyPurchase and acknowledgePurchase post a completed purchase's
 * data to a server and pass the reply to callback objects. selectedTab, actionType, offerState,
 * vipLocked and the six price fields are shared state that every refresh reads again.
 */
package com.daldato.cloneapp;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AcknowledgeCallback;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.CompatUtils2;
import unnamed.DatabaseHolder;
import unnamed.DialogButtonListener;
import unnamed.DialogCloseListener;
import unnamed.DialogUtils;
import unnamed.ErrorReporter;
import unnamed.FeatureKey;
import unnamed.HttpRequest;
import unnamed.OfferInfo;
import androidx.viewbinding.ViewBinding;
import unnamed.Preconditions2;
import unnamed.PurchaseConfig;
import unnamed.ResourceLoader2;
import unnamed.SettingsRowBinding;
import unnamed.StringUtils;
import unnamed.StyledDialog;
import unnamed.SubVipPurchaseListener;
import unnamed.ToastUtil;
import unnamed.VerifyCallback;
import unnamed.ViewFinder;
import unnamed.VipBillingListener;

/**
 * VIP subscription purchase activity.
 * Manages Google Play Billing operations: subscription, one-time purchases, and subscription management.
 */
public class SubVipActivity extends BaseActivity<SettingsRowBinding> implements View.OnClickListener {

    public static final int INITIAL_TAB = 0;

    /**
     * Set to true at the start of every onClick, before the locked-state check, so it records any
     * tap on a listened view, even one that is then ignored.
     */
    public boolean clicked;


    /** Current offer state: 0=none, 1=trial, 2=introductory discount */
    public byte offerState = 0;

    /**
     * Expiry time from AppConfig, formatted as yyyy-MM-dd once in initViews and reused by the
     * locked notice in refreshPayButton.
     */
    public String expiryDate;
    /**
     * True only when the isNewUser flag is set and subscriptionType is -1. While true,
     * subscription tabs 2, 3 and 5 show a locked card group, their clicks are dropped in onClick,
     * and the action button is disabled.
     */
    public boolean vipLocked;

    /**
     * Created and connected in initViews; startPurchase launches every purchase flow through it,
     * so no purchase can start before initViews has run.
     */
    public BillingClient billingClient;
    /**
     * volatile so a write from another thread is seen by refreshPayButton; when it is null,
     * refreshPayButton falls back to DialogUtils.defaultOffer.
     */
    public volatile OfferInfo selectedPlan;
    /**
     * Read only for tab 2 in startPurchase, where a non-null value replaces the product's first
     * offer.
     */
    public ProductDetails.SubscriptionOfferDetails selectedOffer;
    /**
     * Registered as the BillingClient's purchase listener in initViews; it is built with this
     * activity.
     */
    public final SubVipPurchaseListener purchaseListener = new SubVipPurchaseListener(this);
    /**
     * Raw list whose elements startPurchase casts to ProductDetails and scans while holding the
     * list's own monitor. Until it holds the product for the selected subscription tab,
     * startPurchase shows the init-error toast instead of a billing flow.
     */
    public List subscriptionDetails = new ArrayList<>();

    /**
     * Each price starts at -1, meaning not yet known; updateBadge treats any value of zero or
     * below as missing and computes no discount from it. volatile so values written on another
     * thread are seen by the refresh methods.
     */
    public volatile long monthlyPrice = -1L;
    public volatile long quarterlyPrice = -1L;
    public volatile long yearlyPrice = -1L;
    public volatile long monthlyOnetimePrice = -1L;
    public volatile long quarterlyOnetimePrice = -1L;
    public volatile long yearlyOnetimePrice = -1L;

    /** 0=yearlyOnetime, 1=monthlyOnetime, 2=monthlySub, 3=quarterlySub, 4=quarterlyOnetime, 5=yearlySub */
    public int selectedTab = 3;
    /**
     * Holds the database opened in initViews.
     */
    public PurchaseConfig config;
    /**
     * Set by updateActionState: "subscribe" or "cancel" on subscription tabs, null on one-time
     * tabs. confirmPurchase and startPurchase branch on it, so it must be refreshed whenever
     * selectedTab changes.
     */
    public String actionType = null;
    /**
     * One-time products, scanned under the list's own lock for tabs 0, 1 and 4 in the same way as
     * subscriptionDetails.
     */
    public List onetimeDetails = new ArrayList<>();
    /**
     * The subscribe confirmation dialog; confirmPurchase dismisses any previous one before
     * creating a new one, so repeated taps do not stack dialogs.
     */
    public StyledDialog dialog = null;

    public final ResourceLoader2 resourceLoader = new ResourceLoader2((byte) 2);


    /**
     * Builds billing and the screen state. The order matters: vipLocked and expiryDate are set
     * before any tab is selected because selectTab and refreshPayButton read both, and the tab is
     * chosen last because that chain writes to views configured above.
     */
    @Override
    public final void initViews() {
        setLightStatusBar();

        // Open database
        PurchaseConfig purchaseConfig = new PurchaseConfig();
        purchaseConfig.database = DatabaseHolder.open(this);
        this.config = purchaseConfig;

        // Initialize BillingClient

        billingClient = BillingClient.newBuilder(this)
                .setListener(purchaseListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts().enablePrepaidPlans().build())
                .build();
        // startConnection is asynchronous and VipBillingListener receives the result, so product
        // details are not yet loaded when initViews returns. Pending purchases are enabled for
        // one-time products and prepaid plans in the builder above.
        billingClient.startConnection(new VipBillingListener(this));

        // Check VIP status
        boolean isVip = AppConfig.INSTANCE.isNewUser;
        // Example: flag set and subscriptionType -1 gives true; flag set with any other
        // subscriptionType, or flag clear, gives false.
        vipLocked = isVip && AppConfig.INSTANCE.subscriptionType == -1;
        expiryDate = Preconditions2.format(AppConfig.INSTANCE.expireTime, "yyyy-MM-dd");

        // With the flag set, the detail row is swapped for the action row showing days left and
        // the valid-through date; otherwise the detail row shows.
        if (isVip) {
            binding.detailRow.setVisibility(View.GONE);
            binding.actionRow.setVisibility(View.VISIBLE);
            // Rounds the remaining time up to whole days. Example: 1.5 days left is 129,600,000
            // ms, plus 86,399,999 is 215,999,999, divided by 86,400,000 gives 2. A past expiry
            // gives zero or a negative result, which Math.max clamps to 0.
            long remainingDays = Math.max(0, (AppConfig.INSTANCE.expireTime - System.currentTimeMillis() + 86400000L - 1) / 86400000L);
            binding.hintText.setText(getString(R.string.vip_hero_days_left, (int) remainingDays));
            binding.valueText.setText(getString(R.string.vip_hero_valid_through, expiryDate));
        } else {
            binding.detailRow.setVisibility(View.VISIBLE);
            binding.actionRow.setVisibility(View.GONE);
        }

        // The label is shown only when the flag is clear, the opposite of the action row above.
        binding.labelText.setVisibility(isVip ? View.GONE : View.VISIBLE);
        // The caption text is built from FeatureKey.viewAllCount.
        binding.captionText.setText(getString(R.string.vip_hero_view_all, FeatureKey.viewAllCount));
        binding.listFrame.setBackgroundResource(R.drawable.bg_vip_hero);
        binding.labelText.setTextColor(0xFFFFFFFF);
        binding.errorText.setTextColor(0xFFFFFFFF);
        binding.captionText.setTextColor(0xFFFFFFFF);

        // Set click listeners

        binding.bottomFrame.setOnClickListener(this);
        // Every view below except footerRow routes through onClick, which dispatches on the view
        // ID.
        binding.menuFrame.setOnClickListener(this);
        binding.contentFrame.setOnClickListener(this);
        binding.summaryRow.setOnClickListener(this);
        binding.menuRow.setOnClickListener(this);
        binding.bottomRow.setOnClickListener(this);
        binding.countryText.setOnClickListener(this);
        binding.secondaryText.setOnClickListener(this);
        binding.weightText.setOnClickListener(this);
        binding.rankText.setOnClickListener(this);
        binding.styleText.setOnClickListener(this);
        binding.linkText.setOnClickListener(this);
        binding.infoRow.setOnClickListener(this);
        binding.buttonText.setOnClickListener(this);
        binding.badgeFrame.setOnClickListener(this);
        binding.couponText.setOnClickListener(this);
        binding.sizeText.setOnClickListener(this);
        binding.depthText.setOnClickListener(this);
        // footerRow uses its own DialogCloseListener built with code 29 rather than onClick.
        binding.footerRow.setOnClickListener(new DialogCloseListener(this, (byte) 29));

        // Set initial tab (VIP defaults to Quarterly One-Time, others to Quarterly Subscription)
        boolean isNewUser = AppConfig.INSTANCE.isNewUser;
        // switchTab(!isNewUser) shows the one-time list when the flag is set and the subscription
        // list otherwise; selectTab then picks tab 4 or 3, which belongs to the list just shown.
        switchTab(!isNewUser);
        selectTab(isNewUser ? 4 : 3);
    }

    /**
     * Stores the tab first, so even the locked branch records it and updateActionState sees it. In
     * the locked branch the group is painted locked and three plan cards are made unclickable; the
     * cards stay unclickable until a later unlocked call runs highlightPlan, which makes every
     * card clickable again.
     */
    public final void selectTab(int tab) {
        selectedTab = tab;
        if (vipLocked && (tab == 2 || tab == 3 || tab == 5)) {
            binding.overlayFrame.setBackgroundResource(R.drawable.bg_vip_plan_group_locked);
            binding.contentFrame.setClickable(false);
            binding.menuFrame.setClickable(false);
            binding.bottomFrame.setClickable(false);
            // Called before returning so actionType and the action button still match the locked
            // subscription tab.
            updateActionState();
            return;
        }
        // With any offer state set, the info row and its button are painted unselected and the
        // button stops taking clicks; nothing in this method restores them.
        if (offerState != 0) {
            binding.infoRow.setBackgroundResource(R.drawable.bg_round_buy_unselect);
            binding.buttonText.setBackgroundResource(R.drawable.bg_round_buy_btn_unselect);
            binding.buttonText.setTextColor(getColor(R.color.black666));
            binding.buttonText.setClickable(false);
        }
        // Resets all six cards to unselected before highlighting one, which also makes every card
        // clickable again.
        highlightPlan(false, binding.contentFrame, binding.cityText, binding.noteText, binding.zipText);
        highlightPlan(false, binding.menuFrame, binding.unitText, binding.widthText, binding.heightText);
        highlightPlan(false, binding.bottomFrame, binding.pageText, binding.badgeText, binding.tagText);
        highlightPlan(false, binding.summaryRow, binding.primaryText, binding.monthBuyPriceText, binding.tertiaryText);
        highlightPlan(false, binding.menuRow, binding.rateText, binding.countText, binding.scoreText);
        highlightPlan(false, binding.bottomRow, binding.colorText, binding.lineText, binding.fontText);

        // Tab to card mapping: 0 bottomRow, 1 summaryRow, 2 contentFrame, 3 menuFrame, 4 menuRow,
        // 5 bottomFrame.
        if (selectedTab == 0) {
            highlightPlan(true, binding.bottomRow, binding.colorText, binding.lineText, binding.fontText);
        } else if (selectedTab == 1) {
            highlightPlan(true, binding.summaryRow, binding.primaryText, binding.monthBuyPriceText, binding.tertiaryText);
        } else if (selectedTab == 2) {
            highlightPlan(true, binding.contentFrame, binding.cityText, binding.noteText, binding.zipText);
        } else if (selectedTab == 3) {
            highlightPlan(true, binding.menuFrame, binding.unitText, binding.widthText, binding.heightText);
        } else if (selectedTab == 4) {
            highlightPlan(true, binding.menuRow, binding.rateText, binding.countText, binding.scoreText);
        } else if (selectedTab == 5) {
            highlightPlan(true, binding.bottomFrame, binding.pageText, binding.badgeText, binding.tagText);
        }
        // Runs for any tab value; a value outside 0 to 5 highlights no card, but actionType and
        // the button are still refreshed.
        updateActionState();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        clicked = true;

        // Block interactions in locked VIP state
        if (vipLocked && (id == R.id.ll_pay_btn || id == R.id.ll_month_sub
                || id == R.id.ll_quarter_sub || id == R.id.ll_year_sub
                || id == R.id.tv_month_sub_btn || id == R.id.tv_quarter_sub_btn
                || id == R.id.tv_year_sub_btn)) {
            // Returns before any dispatch, so the locked subscription cards and buttons do
            // nothing.
            return;
        }

        // Both pay buttons act on the current actionType and selectedTab.
        if (id == R.id.ll_pay_btn || id == R.id.tv_pay_btn_onetime) {
            confirmPurchase();
        } else if (id == R.id.tv_tab_subscription) {
            // Switching to the subscription list keeps the current tab if it is already 2, 3 or 5,
            // and otherwise selects 3.
            switchTab(true);
            if (selectedTab != 2 && selectedTab != 3 && selectedTab != 5) {
                selectTab(3); // Default to Quarterly Subscription
            }
        } else if (id == R.id.tv_tab_onetime) {
            // Same rule for the one-time list: tabs 0, 1 and 4 are kept, anything else becomes 4.
            switchTab(false);
            if (selectedTab != 0 && selectedTab != 1 && selectedTab != 4) {
                selectTab(4); // Default to Quarterly One-Time
            }
        } else if (id == R.id.tv_month_offer_btn) {
            // Selects tab 2 before buying, so startPurchase matches the product for tab 2 and may
            // use selectedOffer.
            if (selectedTab != 2) {
                selectTab(2);
            }
            confirmPurchase();
        } else if (id == R.id.tv_quarter_sub_btn || id == R.id.tv_month_sub_btn
                || id == R.id.tv_month_buy_btn || id == R.id.tv_quarter_buy_btn
                || id == R.id.tv_year_buy_btn || id == R.id.tv_year_sub_btn) {
            // These buttons do not change selectedTab first; the purchase uses whichever tab is
            // currently selected.
            confirmPurchase();
        } else if (id == R.id.ll_month_buy) {
            selectTab(1);
        } else if (id == R.id.ll_year_buy) {
            selectTab(0);
        } else if (id == R.id.ll_month_sub) {
            selectTab(2);
        } else if (id == R.id.ll_month_offer) {
            // The month subscription card and the month offer card both map to tab 2.
            selectTab(2);
        } else if (id == R.id.ll_quarter_sub) {
            selectTab(3);
        } else if (id == R.id.ll_quarter_buy) {
            selectTab(4);
        } else if (id == R.id.ll_year_sub) {
            selectTab(5);
        }
    }

    /**
     * Inflates the layout and looks up each required view in a fixed order, then passes them in
     * order to the SettingsRowBinding constructor. Some IDs are only checked for presence and not
     * passed on.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_sub_vip, null, false);
        // Bind every view; the first missing one is reported below
        int missingId = R.id.iv_back;
        // missingId is set before each lookup, so a break out of this labeled block leaves it
        // naming the first view that was not found.
        missing:
        {
            if (ViewFinder.find(R.id.iv_back, view) == null) break missing;
            missingId = R.id.iv_pay_btn_lock;
            ImageView payBtnLock = (ImageView) ViewFinder.find(R.id.iv_pay_btn_lock, view);
            if (payBtnLock == null) break missing;
            missingId = R.id.ll_block_onetime;
            LinearLayout blockOnetime = (LinearLayout) ViewFinder.find(R.id.ll_block_onetime, view);
            if (blockOnetime == null) break missing;
            missingId = R.id.ll_block_subscription;
            LinearLayout blockSubscription = (LinearLayout) ViewFinder.find(R.id.ll_block_subscription, view);
            if (blockSubscription == null) break missing;
            missingId = R.id.ll_buy_desc;
            LinearLayout buyDesc = (LinearLayout) ViewFinder.find(R.id.ll_buy_desc, view);
            if (buyDesc == null) break missing;
            missingId = R.id.ll_hero_no_vip;
            LinearLayout heroNoVip = (LinearLayout) ViewFinder.find(R.id.ll_hero_no_vip, view);
            if (heroNoVip == null) break missing;
            missingId = R.id.ll_hero_view_all;
            LinearLayout heroViewAll = (LinearLayout) ViewFinder.find(R.id.ll_hero_view_all, view);
            if (heroViewAll == null) break missing;
            missingId = R.id.ll_is_vip;
            LinearLayout isVip = (LinearLayout) ViewFinder.find(R.id.ll_is_vip, view);
            if (isVip == null) break missing;
            missingId = R.id.ll_month_buy;
            LinearLayout monthBuy = (LinearLayout) ViewFinder.find(R.id.ll_month_buy, view);
            if (monthBuy == null) break missing;
            missingId = R.id.ll_month_offer;
            LinearLayout monthOffer = (LinearLayout) ViewFinder.find(R.id.ll_month_offer, view);
            if (monthOffer == null) break missing;
            missingId = R.id.ll_month_sub;
            FrameLayout monthSub = (FrameLayout) ViewFinder.find(R.id.ll_month_sub, view);
            if (monthSub == null) break missing;
            missingId = R.id.ll_offer_hint;
            LinearLayout offerHint = (LinearLayout) ViewFinder.find(R.id.ll_offer_hint, view);
            if (offerHint == null) break missing;
            missingId = R.id.ll_offer_hint_onetime;
            LinearLayout offerHintOnetime = (LinearLayout) ViewFinder.find(R.id.ll_offer_hint_onetime, view);
            if (offerHintOnetime == null) break missing;
            missingId = R.id.ll_pay_btn;
            FrameLayout payBtn = (FrameLayout) ViewFinder.find(R.id.ll_pay_btn, view);
            if (payBtn == null) break missing;
            missingId = R.id.ll_plan_group_sub;
            FrameLayout planGroupSub = (FrameLayout) ViewFinder.find(R.id.ll_plan_group_sub, view);
            if (planGroupSub == null) break missing;
            missingId = R.id.ll_quarter_buy;
            LinearLayout quarterBuy = (LinearLayout) ViewFinder.find(R.id.ll_quarter_buy, view);
            if (quarterBuy == null) break missing;
            missingId = R.id.ll_quarter_sub;
            FrameLayout quarterSub = (FrameLayout) ViewFinder.find(R.id.ll_quarter_sub, view);
            if (quarterSub == null) break missing;
            missingId = R.id.ll_scribe_desc;
            LinearLayout scribeDesc = (LinearLayout) ViewFinder.find(R.id.ll_scribe_desc, view);
            if (scribeDesc == null) break missing;
            missingId = R.id.ll_tab_track;
            if (ViewFinder.find(R.id.ll_tab_track, view) == null) break missing;
            missingId = R.id.ll_vip_top;
            FrameLayout vipTop = (FrameLayout) ViewFinder.find(R.id.ll_vip_top, view);
            if (vipTop == null) break missing;
            missingId = R.id.ll_year_buy;
            LinearLayout yearBuy = (LinearLayout) ViewFinder.find(R.id.ll_year_buy, view);
            if (yearBuy == null) break missing;
            missingId = R.id.ll_year_sub;
            FrameLayout yearSub = (FrameLayout) ViewFinder.find(R.id.ll_year_sub, view);
            if (yearSub == null) break missing;
            missingId = R.id.tv_block_buy_badge;
            TextView blockBuyBadge = (TextView) ViewFinder.find(R.id.tv_block_buy_badge, view);
            if (blockBuyBadge == null) break missing;
            missingId = R.id.tv_block_buy_sub;
            if (ViewFinder.find(R.id.tv_block_buy_sub, view) == null) break missing;
            missingId = R.id.tv_block_buy_title;
            if (ViewFinder.find(R.id.tv_block_buy_title, view) == null) break missing;
            missingId = R.id.tv_block_sub_badge;
            TextView blockSubBadge = (TextView) ViewFinder.find(R.id.tv_block_sub_badge, view);
            if (blockSubBadge == null) break missing;
            missingId = R.id.tv_block_sub_sub;
            if (ViewFinder.find(R.id.tv_block_sub_sub, view) == null) break missing;
            missingId = R.id.tv_block_sub_title;
            if (ViewFinder.find(R.id.tv_block_sub_title, view) == null) break missing;
            missingId = R.id.tv_expire_time;
            TextView expireTime = (TextView) ViewFinder.find(R.id.tv_expire_time, view);
            if (expireTime == null) break missing;
            missingId = R.id.tv_hero_benefits_label;
            TextView heroBenefitsLabel = (TextView) ViewFinder.find(R.id.tv_hero_benefits_label, view);
            if (heroBenefitsLabel == null) break missing;
            missingId = R.id.tv_hero_benefits_summary;
            TextView heroBenefitsSummary = (TextView) ViewFinder.find(R.id.tv_hero_benefits_summary, view);
            if (heroBenefitsSummary == null) break missing;
            missingId = R.id.tv_hero_days_left;
            TextView heroDaysLeft = (TextView) ViewFinder.find(R.id.tv_hero_days_left, view);
            if (heroDaysLeft == null) break missing;
            missingId = R.id.tv_hero_sub;
            if (ViewFinder.find(R.id.tv_hero_sub, view) == null) break missing;
            missingId = R.id.tv_hero_view_all;
            TextView heroViewAllText = (TextView) ViewFinder.find(R.id.tv_hero_view_all, view);
            if (heroViewAllText == null) break missing;
            missingId = R.id.tv_month_buy;
            AppCompatTextView monthBuyText = (AppCompatTextView) ViewFinder.find(R.id.tv_month_buy, view);
            if (monthBuyText == null) break missing;
            missingId = R.id.tv_month_buy_btn;
            TextView monthBuyBtn = (TextView) ViewFinder.find(R.id.tv_month_buy_btn, view);
            if (monthBuyBtn == null) break missing;
            missingId = R.id.tv_month_buy_per;
            TextView monthBuyPer = (TextView) ViewFinder.find(R.id.tv_month_buy_per, view);
            if (monthBuyPer == null) break missing;
            missingId = R.id.tv_month_buy_price;
            AppCompatTextView monthBuyPrice = (AppCompatTextView) ViewFinder.find(R.id.tv_month_buy_price, view);
            if (monthBuyPrice == null) break missing;
            missingId = R.id.tv_month_offer_badge;
            TextView monthOfferBadge = (TextView) ViewFinder.find(R.id.tv_month_offer_badge, view);
            if (monthOfferBadge == null) break missing;
            missingId = R.id.tv_month_offer_btn;
            TextView monthOfferBtn = (TextView) ViewFinder.find(R.id.tv_month_offer_btn, view);
            if (monthOfferBtn == null) break missing;
            missingId = R.id.tv_month_offer_desc;
            TextView monthOfferDesc = (TextView) ViewFinder.find(R.id.tv_month_offer_desc, view);
            if (monthOfferDesc == null) break missing;
            missingId = R.id.tv_month_offer_old_price;
            TextView monthOfferOldPrice = (TextView) ViewFinder.find(R.id.tv_month_offer_old_price, view);
            if (monthOfferOldPrice == null) break missing;
            missingId = R.id.tv_month_offer_per;
            TextView monthOfferPer = (TextView) ViewFinder.find(R.id.tv_month_offer_per, view);
            if (monthOfferPer == null) break missing;
            missingId = R.id.tv_month_offer_price;
            TextView monthOfferPrice = (TextView) ViewFinder.find(R.id.tv_month_offer_price, view);
            if (monthOfferPrice == null) break missing;
            missingId = R.id.tv_month_offer_title;
            if (ViewFinder.find(R.id.tv_month_offer_title, view) == null) break missing;
            missingId = R.id.tv_month_sub;
            AppCompatTextView monthSubText = (AppCompatTextView) ViewFinder.find(R.id.tv_month_sub, view);
            if (monthSubText == null) break missing;
            missingId = R.id.tv_month_sub_btn;
            TextView monthSubBtn = (TextView) ViewFinder.find(R.id.tv_month_sub_btn, view);
            if (monthSubBtn == null) break missing;
            missingId = R.id.tv_month_sub_per;
            TextView monthSubPer = (TextView) ViewFinder.find(R.id.tv_month_sub_per, view);
            if (monthSubPer == null) break missing;
            missingId = R.id.tv_month_sub_price;
            AppCompatTextView monthSubPrice = (AppCompatTextView) ViewFinder.find(R.id.tv_month_sub_price, view);
            if (monthSubPrice == null) break missing;
            missingId = R.id.tv_no_vip;
            if (ViewFinder.find(R.id.tv_no_vip, view) == null) break missing;
            missingId = R.id.tv_offer_hint_main;
            AppCompatTextView offerHintMain = (AppCompatTextView) ViewFinder.find(R.id.tv_offer_hint_main, view);
            if (offerHintMain == null) break missing;
            missingId = R.id.tv_offer_hint_sub;
            TextView offerHintSub = (TextView) ViewFinder.find(R.id.tv_offer_hint_sub, view);
            if (offerHintSub == null) break missing;
            missingId = R.id.tv_offer_onetime_main;
            AppCompatTextView offerOnetimeMain = (AppCompatTextView) ViewFinder.find(R.id.tv_offer_onetime_main, view);
            if (offerOnetimeMain == null) break missing;
            missingId = R.id.tv_offer_onetime_sub;
            TextView offerOnetimeSub = (TextView) ViewFinder.find(R.id.tv_offer_onetime_sub, view);
            if (offerOnetimeSub == null) break missing;
            missingId = R.id.tv_pay_btn;
            AppCompatTextView payBtnText = (AppCompatTextView) ViewFinder.find(R.id.tv_pay_btn, view);
            if (payBtnText == null) break missing;
            missingId = R.id.tv_pay_btn_note;
            TextView payBtnNote = (TextView) ViewFinder.find(R.id.tv_pay_btn_note, view);
            if (payBtnNote == null) break missing;
            missingId = R.id.tv_pay_btn_note_onetime;
            TextView payBtnNoteOnetime = (TextView) ViewFinder.find(R.id.tv_pay_btn_note_onetime, view);
            if (payBtnNoteOnetime == null) break missing;
            missingId = R.id.tv_pay_btn_onetime;
            AppCompatTextView payBtnOnetime = (AppCompatTextView) ViewFinder.find(R.id.tv_pay_btn_onetime, view);
            if (payBtnOnetime == null) break missing;
            missingId = R.id.tv_plan_sub;
            if (ViewFinder.find(R.id.tv_plan_sub, view) == null) break missing;
            missingId = R.id.tv_plan_title;
            if (ViewFinder.find(R.id.tv_plan_title, view) == null) break missing;
            missingId = R.id.tv_quarter_buy;
            AppCompatTextView quarterBuyText = (AppCompatTextView) ViewFinder.find(R.id.tv_quarter_buy, view);
            if (quarterBuyText == null) break missing;
            missingId = R.id.tv_quarter_buy_btn;
            TextView quarterBuyBtn = (TextView) ViewFinder.find(R.id.tv_quarter_buy_btn, view);
            if (quarterBuyBtn == null) break missing;
            missingId = R.id.tv_quarter_buy_per;
            TextView quarterBuyPer = (TextView) ViewFinder.find(R.id.tv_quarter_buy_per, view);
            if (quarterBuyPer == null) break missing;
            missingId = R.id.tv_quarter_buy_price;
            AppCompatTextView quarterBuyPrice = (AppCompatTextView) ViewFinder.find(R.id.tv_quarter_buy_price, view);
            if (quarterBuyPrice == null) break missing;
            missingId = R.id.tv_quarter_sub;
            AppCompatTextView quarterSubText = (AppCompatTextView) ViewFinder.find(R.id.tv_quarter_sub, view);
            if (quarterSubText == null) break missing;
            missingId = R.id.tv_quarter_sub_btn;
            TextView quarterSubBtn = (TextView) ViewFinder.find(R.id.tv_quarter_sub_btn, view);
            if (quarterSubBtn == null) break missing;
            missingId = R.id.tv_quarter_sub_per;
            TextView quarterSubPer = (TextView) ViewFinder.find(R.id.tv_quarter_sub_per, view);
            if (quarterSubPer == null) break missing;
            missingId = R.id.tv_quarter_sub_price;
            AppCompatTextView quarterSubPrice = (AppCompatTextView) ViewFinder.find(R.id.tv_quarter_sub_price, view);
            if (quarterSubPrice == null) break missing;
            missingId = R.id.tv_tab_onetime;
            AppCompatTextView tabOnetime = (AppCompatTextView) ViewFinder.find(R.id.tv_tab_onetime, view);
            if (tabOnetime == null) break missing;
            missingId = R.id.tv_tab_subscription;
            AppCompatTextView tabSubscription = (AppCompatTextView) ViewFinder.find(R.id.tv_tab_subscription, view);
            if (tabSubscription == null) break missing;
            missingId = R.id.tv_year_buy;
            AppCompatTextView yearBuyText = (AppCompatTextView) ViewFinder.find(R.id.tv_year_buy, view);
            if (yearBuyText == null) break missing;
            missingId = R.id.tv_year_buy_btn;
            TextView yearBuyBtn = (TextView) ViewFinder.find(R.id.tv_year_buy_btn, view);
            if (yearBuyBtn == null) break missing;
            missingId = R.id.tv_year_buy_per;
            TextView yearBuyPer = (TextView) ViewFinder.find(R.id.tv_year_buy_per, view);
            if (yearBuyPer == null) break missing;
            missingId = R.id.tv_year_buy_price;
            AppCompatTextView yearBuyPrice = (AppCompatTextView) ViewFinder.find(R.id.tv_year_buy_price, view);
            if (yearBuyPrice == null) break missing;
            missingId = R.id.tv_year_sub;
            AppCompatTextView yearSubText = (AppCompatTextView) ViewFinder.find(R.id.tv_year_sub, view);
            if (yearSubText == null) break missing;
            missingId = R.id.tv_year_sub_btn;
            TextView yearSubBtn = (TextView) ViewFinder.find(R.id.tv_year_sub_btn, view);
            if (yearSubBtn == null) break missing;
            missingId = R.id.tv_year_sub_per;
            TextView yearSubPer = (TextView) ViewFinder.find(R.id.tv_year_sub_per, view);
            if (yearSubPer == null) break missing;
            missingId = R.id.tv_year_sub_price;
            AppCompatTextView yearSubPrice = (AppCompatTextView) ViewFinder.find(R.id.tv_year_sub_price, view);
            if (yearSubPrice == null) break missing;
            // The root is cast to LinearLayout and the views are passed by position, so this
            // argument order must match the constructor's parameter order exactly.
            return new SettingsRowBinding((LinearLayout) view, payBtnLock,
                    blockOnetime, blockSubscription, buyDesc, heroNoVip,
                    heroViewAll, isVip, monthBuy, monthOffer,
                    monthSub, offerHint, offerHintOnetime, payBtn,
                    planGroupSub, quarterBuy, quarterSub, scribeDesc,
                    vipTop, yearBuy, yearSub, blockBuyBadge,
                    blockSubBadge, expireTime, heroBenefitsLabel, heroBenefitsSummary, heroDaysLeft,
                    heroViewAllText, monthBuyText, monthBuyBtn, monthBuyPer, monthBuyPrice,
                    monthOfferBadge, monthOfferBtn, monthOfferDesc, monthOfferOldPrice, monthOfferPer,
                    monthOfferPrice, monthSubText, monthSubBtn, monthSubPer, monthSubPrice,
                    offerHintMain, offerHintSub, offerOnetimeMain, offerOnetimeSub, payBtnText,
                    payBtnNote, payBtnNoteOnetime, payBtnOnetime, quarterBuyText, quarterBuyBtn,
                    quarterBuyPer, quarterBuyPrice, quarterSubText, quarterSubBtn, quarterSubPer,
                    quarterSubPrice, tabOnetime, tabSubscription, yearBuyText, yearBuyBtn,
                    yearBuyPer, yearBuyPrice, yearSubText, yearSubBtn, yearSubPer,
                    yearSubPrice);
        }
        // Reached only through a break above; getResourceName yields the full package:type/entry
        // name of the missing view for the report. null is returned after the report.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Logs an event, then either shows a confirmation dialog for a new subscription or goes
     * straight to startPurchase. The dialog's buttons carry their own listeners, built with codes
     * 0 and 1.
     */
    public final void confirmPurchase() {
        if ("subscribe".equals(actionType)) {
            CompatUtils2.logFirebaseEvent("Subscribe_Vip");
            // With the flag set, a subscription purchase is refused with a toast before any dialog
            // is built.
            if (AppConfig.INSTANCE.isNewUser) {
                ToastUtil.show(getString(R.string.subscribe_need_no_vip));
                return;
            }
            // Dismisses the previous dialog before replacing the field, so an earlier dialog left
            // open is closed rather than stacked.
            if (dialog != null) dialog.dismiss();
            dialog = new StyledDialog(this, R.style.DialogNoAnimation);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_subscribe_tip, null, false);
            TextView tipText = dialogView.findViewById(R.id.tv_tip);
            String highlight = getResources().getString(R.string.no_support_migrate);
            String fullText = getResources().getString(R.string.subscribe_dialog_tip_desc);
            SpannableStringBuilder span = new SpannableStringBuilder(fullText);
            // If the highlight text is not found, no span is applied and tipText keeps the text
            // from the layout.
            int index = StringUtils.indexOf(fullText, highlight);
            if (index != -1) {
                // Colors only the matched substring; SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from
                // spreading to text inserted at either edge.
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red1)),
                        index, index + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipText.setText(span);
            }

            dialog.setContentView(dialogView);
            dialogView.findViewById(R.id.tv_btn_cancel).setOnClickListener(new DialogButtonListener(this, (byte) 0));
            dialogView.findViewById(R.id.tv_btn_ok).setOnClickListener(new DialogButtonListener(this, (byte) 1));

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            dialog.setCancelable(true);
            // copyFrom keeps the window's other attributes; only width, height and dim amount are
            // changed, giving a full-width dialog with a 60 percent dim behind it.
            params.copyFrom(dialogWindow.getAttributes());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.6f;
            dialog.show();
            // The adjusted copy is written back after show().
            dialogWindow.setAttributes(params);
        } else {
            // Any actionType other than "subscribe", so "cancel" or null, skips the dialog.
            CompatUtils2.logFirebaseEvent("Buy_Vip");
            startPurchase();
        }
    }

    /**
     * Finds the ProductDetails for the selected tab and launches the billing flow; the outcome
     * arrives through purchaseListener, not through this method.
     */
    public final void startPurchase() {
        if (StringUtils.isEmpty(AppConfig.INSTANCE.deviceId)) {
            ToastUtil.show("imei can not be null");
            return;
        }
        if ("cancel".equals(actionType)) {
            // "cancel" opens subscription management through AppUtils and launches no billing
            // flow.
            AppUtils.openSubscriptions(this);
            return;
        }
        ProductDetails productDetail = null;
        // Find matching subscription details and build params
        if ("subscribe".equals(actionType)) {
            if (this.subscriptionDetails != null) {
                // Holds the list's monitor for the whole scan, so the iteration does not overlap
                // other code that locks the same list.
                synchronized (this.subscriptionDetails) {
                    for (Iterator iterator = this.subscriptionDetails.iterator(); iterator.hasNext(); ) {
                        ProductDetails d = (ProductDetails) iterator.next();
                        // Only tabs 2, 3 and 5 have a matching product ID here; any other tab
                        // leaves productDetail null.
                        if (selectedTab == 2) {
                            if ("subscribe_vip_discount".equals(d.getProductId())) {
                                productDetail = d;
                                break;
                            }
                        } else if (selectedTab == 3) {
                            if ("subscribe_vip_3_month_2026".equals(d.getProductId())) {
                                productDetail = d;
                                break;
                            }
                        } else if (selectedTab == 5) {
                            if ("subscribe_vip_1_year_2026".equals(d.getProductId())) {
                                productDetail = d;
                                break;
                            }
                        }
                    }
                }
            }
            // No matching product, for example because the details have not loaded yet, gives the
            // init-error toast.
            if (productDetail == null) {
                ToastUtil.show(getString(R.string.google_paly_init_error));
            } else {
                List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetail.getSubscriptionOfferDetails();
                // A null or empty offer list ends the method silently, with no toast and no flow.
                if (offerDetails != null && offerDetails.size() > 0) {
                    // Rechecks the flag, since startPurchase can also be reached without passing
                    // through the check in confirmPurchase.
                    if (AppConfig.INSTANCE.isNewUser) {
                        ToastUtil.show(getString(R.string.subscribe_need_no_vip));
                        return;
                    }
                    // A subscription needs an offer token; the product's first offer is used
                    // unless tab 2 has a selectedOffer.
                    ProductDetails.SubscriptionOfferDetails chosen = offerDetails.get(0);
                    if (selectedTab == 2 && selectedOffer != null) {
                        chosen = selectedOffer;
                    }
                    List productParamsList = java.util.Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetail).setOfferToken(chosen.getOfferToken()).build());
                    // The account ID joins deviceId and deviceModel with "#@#"; for example "abc"
                    // and "X1" give "abc#@#X1".
                    billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productParamsList)
                            .setObfuscatedAccountId(AppConfig.INSTANCE.deviceId + "#@#" + AppConfig.INSTANCE.deviceModel)
                            .build());
                }
            }
        } else {
            // One-time path, taken when actionType is null; tabs 0, 1 and 4 each match one product
            // ID.
            if (this.onetimeDetails != null) {
                synchronized (this.onetimeDetails) {
                    for (Iterator iterator = this.onetimeDetails.iterator(); iterator.hasNext(); ) {
                        ProductDetails d = (ProductDetails) iterator.next();
                        if (selectedTab == 0) {
                            if ("one_year_vip_2026".equals(d.getProductId())) {
                                productDetail = d;
                                break;
                            }
                        } else if (selectedTab == 1) {
                            if ("one_month_vip_2026".equals(d.getProductId())) {
                                productDetail = d;
                                break;
                            }
                        } else if (selectedTab == 4) {
                            if ("three_month_vip_2026".equals(d.getProductId())) {
                                productDetail = d;
                                break;
                            }
                        }
                    }
                }
            }
            if (productDetail == null) {
                ToastUtil.show(getString(R.string.google_paly_init_error));
            } else {
                // One-time products are launched without an offer token.
                List productParamsList = java.util.Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetail).build());
                BillingFlowParams billingParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productParamsList)
                        .setObfuscatedAccountId(AppConfig.INSTANCE.deviceId + "#@#" + AppConfig.INSTANCE.deviceModel)
                        .build();
                // The response code is read but not acted on; purchase results reach
                // purchaseListener.
                BillingResult result = billingClient.launchBillingFlow(this, billingParams);
                result.getResponseCode();
            }
        }
    }

    /**
     * Sends a completed purchase to the server for checking; restore is passed to VerifyCallback
     * with the purchase.
     */
    public final void verifyPurchase(Purchase purchase, boolean restore) {
        // Pending and unspecified purchases are ignored; only PURCHASED continues.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return;
        // Without a deviceId, shows an error and restarts SplashActivity with the isBuy extra and
        // FLAG_ACTIVITY_CLEAR_TOP, then finishes this activity.
        if (StringUtils.isEmpty(AppConfig.INSTANCE.deviceId)) {
            ToastUtil.show(getString(R.string.init_error));
            Intent restartIntent = new Intent(this, SplashActivity.class);
            restartIntent.putExtra("isBuy", true);
            restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(restartIntent);
            finish();
        } else {
            // Sends the signature, order ID and original JSON; "" + turns a null signature or
            // order ID into the text "null".
            HttpRequest req = AppConfig.INSTANCE.createStatRequest("https://billing.example/GPay?fn=ck");
            Map params = req.params;
            params.put("sign", "" + purchase.getSignature());
            params.put("orderId", "" + purchase.getOrderId());
            params.put("oriJson", purchase.getOriginalJson());
            req.enqueue(new VerifyCallback(this, purchase, restore));
        }
    }

    /**
     * Posts a purchase's original JSON to the server; AcknowledgeCallback handles the reply.
     */
    public final void acknowledgePurchase(Purchase purchase, boolean isNew, boolean showToast) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return;
        // Already-acknowledged purchases return here, so repeated calls for the same purchase make
        // no request.
        if (purchase.isAcknowledged()) return;
        if (StringUtils.isEmpty(AppConfig.INSTANCE.deviceId)) {
            ToastUtil.show(getString(R.string.init_error));
            Intent restartIntent = new Intent(this, SplashActivity.class);
            restartIntent.putExtra("isBuy", true);
            restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(restartIntent);
            finish();
        } else {
            // Any exception while building or enqueueing the request is swallowed, so the caller
            // gets no sign of failure and no restart happens.
            try {
                HttpRequest req = AppConfig.INSTANCE.createStatRequest("https://billing.example/GPay?fn=cs");
                String json = purchase.getOriginalJson();
                req.params.put("oriJson", json);
                // Note the argument order: showToast comes before isNew here, unlike this method's
                // parameters.
                req.enqueue(new AcknowledgeCallback(this, purchase, showToast, isNew));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Derives actionType from the tab and swaps the two description rows. Example: tab 3 with
     * subscriptionType 2 gives "cancel", with -1 gives "subscribe"; tab 4 gives null.
     */
    public final void updateActionState() {
        if (selectedTab == 2 || selectedTab == 3 || selectedTab == 5) {
            binding.listRow.setVisibility(View.VISIBLE);
            binding.sectionRow.setVisibility(View.GONE);
            if (AppConfig.INSTANCE.subscriptionType != -1) {
                actionType = "cancel";
            } else {
                actionType = "subscribe";
            }
        } else {
            actionType = null;
            binding.listRow.setVisibility(View.GONE);
            binding.sectionRow.setVisibility(View.VISIBLE);
        }
        // Always ends with refreshPayButton, so the button text matches the new actionType.
        refreshPayButton();
    }

    /**
     * Returns the whole-number saving of actualPrice against basePrice, or 0 when either price is
     * missing or the result is not between 1 and 99.
     */
    public static int discountPercent(long basePrice, long actualPrice) {
        if (basePrice <= 0 || actualPrice <= 0) return 0;
        // Integer division truncates. Example: base 3000, actual 2400 gives 100 - 80 = 20; actual
        // 2500 gives 100 - 83 = 17.
        long discount = 100 - (actualPrice * 100 / basePrice);
        return (discount > 0 && discount < 100) ? (int) discount : 0;
    }

    /**
     * Computes one discount for the selected tab against a monthly baseline and shows it on
     * exactly one of two badges: the subscription badge or the one-time badge.
     */
    public final void updateBadge() {
        boolean subscription = selectedTab == 2 || selectedTab == 3 || selectedTab == 5;
        // The baseline prefers the one-time monthly price and falls back to the monthly
        // subscription price; if both are missing, no discount is computed for any tab.
        long monthly = monthlyOnetimePrice > 0 ? monthlyOnetimePrice : monthlyPrice;
        int discount = 0;

        if (monthly > 0) {
            // Tab 2 compares the monthly subscription price with the one-time monthly price rather
            // than with the baseline.
            if (selectedTab == 2 && monthlyOnetimePrice > 0 && monthlyPrice > 0) {
                discount = discountPercent(monthlyOnetimePrice, monthlyPrice);
            } else if (selectedTab == 3 && quarterlyPrice > 0) {
                // Example: baseline 1000 and quarterly 2400 compare 3000 with 2400, giving 20.
                discount = discountPercent(monthly * 3, quarterlyPrice);
            } else if (selectedTab == 5 && yearlyPrice > 0) {
                discount = discountPercent(monthly * 12, yearlyPrice);
            } else if (selectedTab == 4 && quarterlyOnetimePrice > 0) {
                discount = discountPercent(monthly * 3, quarterlyOnetimePrice);
            } else if (selectedTab == 0 && yearlyOnetimePrice > 0) {
                discount = discountPercent(monthly * 12, yearlyOnetimePrice);
            }
        }

        // The subscription badge is hidden in the locked state even when a discount exists.
        if (subscription && discount > 0 && !vipLocked) {
            binding.subtitleText.setText(getString(R.string.vip_block_sub_badge, discount));
            binding.subtitleText.setVisibility(View.VISIBLE);
        } else {
            binding.subtitleText.setVisibility(View.GONE);
        }

        // The one-time badge does not depend on vipLocked.
        if (!subscription && discount > 0) {
            binding.titleText.setText(getString(R.string.vip_block_sub_badge, discount));
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the action area for the selected tab: button look and label, the hint rows, badges
     * and per-month prices. Subscription tabs return early; the one-time branch at the end also
     * shows the months added and the new expiry date.
     */
    public final void refreshPayButton() {
        boolean subscription = selectedTab == 2 || selectedTab == 3 || selectedTab == 5;
        // The default branch covers tab 5 and any other value.
        TextView priceView = switch (selectedTab) {
            case 0 -> binding.lineText;
            case 1 -> binding.monthBuyPriceText;
            case 2 -> binding.noteText;
            case 3 -> binding.widthText;
            case 4 -> binding.countText;
            default -> binding.badgeText;
        };
        CharSequence priceText = priceView.getText();
        // A null text becomes "--.--", which setPerMonthPrice treats as no price.
        String price = priceText == null ? "--.--" : priceText.toString();
        boolean locked = vipLocked && subscription;

        // Colors, lock icon and enabled state are set for both cases before any branching, so no
        // earlier state carries over.
        binding.badgeFrame.setBackgroundResource(locked ? R.drawable.bg_vip_cta_disabled : R.drawable.bg_vip_cta);
        binding.discountText.setTextColor(locked ? 0xFF9AA3B0 : 0xFFFFFFFF);
        binding.iconView.setVisibility(locked ? View.VISIBLE : View.GONE);
        binding.badgeFrame.setEnabled(!locked);
        binding.taxText.setVisibility(subscription && !locked ? View.VISIBLE : View.INVISIBLE);
        binding.shippingText.setVisibility(subscription ? View.INVISIBLE : View.VISIBLE);
        // Both hint rows start hidden; each branch below turns on the one it needs.
        binding.bodyRow.setVisibility(View.INVISIBLE);
        binding.statusRow.setVisibility(View.INVISIBLE);
        // Badges are refreshed on every call, including the early returns below.
        updateBadge();

        if (subscription) {
            // Locked: the button shows the lock notice with expiryDate and the subscription hint
            // row shows lock texts; per-month prices are still refreshed before returning.
            if (locked) {
                binding.bodyRow.setVisibility(View.VISIBLE);
                binding.reminderText.setText(R.string.vip_lock_notice_sub);
                binding.noticeText.setText(R.string.vip_lock_hint);
                binding.discountText.setText(getString(R.string.vip_lock_notice, expiryDate));
                updatePerMonthPrices();
                return;
            }
            // The cancel label takes priority over any offer label.
            if ("cancel".equals(actionType)) {
                binding.discountText.setText(R.string.vip_hero_btn_cancel_sub);
            } else if (selectedTab == 2 && offerState == 1) {
                binding.discountText.setText(R.string.vip_btn_start_trial);
            } else if (selectedTab == 2 && offerState == 2) {
                OfferInfo offer = selectedPlan != null ? selectedPlan : DialogUtils.defaultOffer;
                binding.discountText.setText(getString(R.string.offer_subscribe_btn, offer != null && offer.price != null ? offer.price : price));
            } else {
                binding.discountText.setText(getString(R.string.offer_subscribe_btn, price));
            }

            // Here subscription is true, so this is taken unless tab 2 has an offer state; tab 2
            // with an offer falls to the next branch and shows the offer's trial or first-period
            // texts.
            if ((selectedTab == 2 || selectedTab == 3 || selectedTab == 5) && !(selectedTab == 2 && offerState != 0)) {
                binding.bodyRow.setVisibility(View.VISIBLE);
                binding.reminderText.setText(R.string.vip_hint_instant);
                binding.noticeText.setText(R.string.vip_hint_secure_pay);
            } else if (selectedTab == 2 && offerState != 0) {
                OfferInfo offer = selectedPlan != null ? selectedPlan : DialogUtils.defaultOffer;
                if (offer != null) {
                    binding.bodyRow.setVisibility(View.VISIBLE);
                    // Trial texts use trialDays, renewPrice and the offer's period; the other
                    // state uses percentOff and price for the first period, then the renewal
                    // price.
                    if (offerState == 1) {
                        binding.reminderText.setText(getString(R.string.vip_dlg_trial_days, offer.trialDays));
                        binding.noticeText.setText(getString(R.string.vip_hint_then, offer.renewPrice, getString(getPeriodStringRes(offer))));
                    } else {
                        binding.reminderText.setText(getString(R.string.vip_hint_first_month_off, offer.percentOff, offer.price, getString(getPeriodStringRes(offer))));
                        binding.noticeText.setText(getString(R.string.vip_hint_then, offer.renewPrice, getString(getPeriodStringRes(offer))));
                    }
                } else {
                    binding.bodyRow.setVisibility(View.VISIBLE);
                    binding.reminderText.setText(R.string.vip_hint_instant);
                    binding.noticeText.setText(R.string.vip_hint_secure_pay);
                }
            } else {
                binding.bodyRow.setVisibility(View.VISIBLE);
                binding.reminderText.setText(R.string.vip_hint_instant);
                binding.noticeText.setText(R.string.vip_hint_secure_pay);
            }
            updatePerMonthPrices();
            return;
        }

        // One-time tabs: the extend label carries the price and the status row shows the months
        // added and the resulting expiry.
        binding.couponText.setText(getString(R.string.vip_btn_extend, price));
        binding.statusRow.setVisibility(View.VISIBLE);
        // Tab 0 adds 12 months, tab 1 adds 1, and tab 4 or anything else adds 3.
        binding.priceText.setText(getString(R.string.vip_onetime_more_months,
                selectedTab == 0 ? 12 : selectedTab == 1 ? 1 : 3));
        Calendar newExpiry = Calendar.getInstance();
        // Extends from the later of now and the current expiry. Example: expiry 10 days away on
        // tab 4 gives that expiry plus 3 months; an expiry already past counts from now.
        newExpiry.setTimeInMillis(Math.max(System.currentTimeMillis(), AppConfig.INSTANCE.expireTime));
        newExpiry.add(Calendar.MONTH, selectedTab == 0 ? 12 : selectedTab == 1 ? 1 : 3);
        binding.totalText.setText(getString(R.string.vip_onetime_new_expiry,
                Preconditions2.format(newExpiry.getTimeInMillis(), "yyyy-MM-dd")));
        updatePerMonthPrices();
    }

    /**
     * Recomputes the per-month line under each card from that card's price text. The two 1-month
     * cards always end up hidden, since setPerMonthPrice hides any target for 1 month.
     */
    public final void updatePerMonthPrices() {
        setPerMonthPrice(binding.zipText, getTextOrEmpty(binding.noteText), 1);
        setPerMonthPrice(binding.heightText, getTextOrEmpty(binding.widthText), 3);
        setPerMonthPrice(binding.tagText, getTextOrEmpty(binding.badgeText), 12);
        setPerMonthPrice(binding.tertiaryText, getTextOrEmpty(binding.monthBuyPriceText), 1);
        setPerMonthPrice(binding.scoreText, getTextOrEmpty(binding.countText), 3);
        setPerMonthPrice(binding.fontText, getTextOrEmpty(binding.lineText), 12);
    }

    /**
     * Shows one plan list and hides the other, and moves the tab thumb background and primary text
     * color to the active tab.
     */
    public final void switchTab(boolean subscription) {
        binding.topRow.setVisibility(subscription ? View.VISIBLE : View.GONE);
        binding.headerRow.setVisibility(subscription ? View.GONE : View.VISIBLE);
        // A background resource of 0 clears the thumb from the inactive tab.
        binding.sizeText.setBackgroundResource(subscription ? R.drawable.bg_vip_tab_thumb : 0);
        binding.sizeText.setTextColor(getColor(subscription ? R.color.vip_text_primary : R.color.vip_text_muted));
        binding.depthText.setBackgroundResource(subscription ? 0 : R.drawable.bg_vip_tab_thumb);
        binding.depthText.setTextColor(getColor(subscription ? R.color.vip_text_muted : R.color.vip_text_primary));
    }

    /**
     * Paints one plan card selected or not; only the card background and title color depend on
     * selected, while the value and price colors are fixed.
     */
    public static void highlightPlan(boolean selected, ViewGroup card, AppCompatTextView title,
                                     AppCompatTextView value, TextView price) {
        card.setBackgroundResource(selected ? R.drawable.bg_vip_plan_selected : R.drawable.bg_vip_plan_unselect);
        title.setTextColor(selected ? 0xFF247DBD : 0xFF81879A);
        value.setTextColor(0xFF20243A);
        price.setTextColor(0xFF81879A);
        // Makes the card clickable again, which undoes the locked branch of selectTab for
        // whichever cards are passed here.
        card.setClickable(true);
    }

    /**
     * Hides the info row, shows the month subscription card and removes the top margin of the next
     * card.
     */
    public final void showSubscriptionLayout() {
        binding.infoRow.setVisibility(View.GONE);
        binding.contentFrame.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.menuFrame.getLayoutParams();
        // Layout params are reassigned only when the margin actually changes, which avoids an
        // extra layout pass.
        if (params.topMargin != 0) {
            params.topMargin = 0;
            binding.menuFrame.setLayoutParams(params);
        }
    }

    /**
     * Returns the view's text as a String, with "" in place of null.
     */
    public static String getTextOrEmpty(AppCompatTextView tv) {
        CharSequence text = tv.getText();
        return text == null ? "" : text.toString();
    }

    /**
     * Writes the price divided by months, with a per-month suffix, into target, or hides target
     * when no per-month value can be derived.
     */
    public final void setPerMonthPrice(TextView target, String price, int months) {
        // A period of one month or less never shows a per-month line.
        if (months <= 1) {
            target.setVisibility(View.INVISIBLE);
            return;
        }
        String perMonth = "";
        // Empty text and the "--.--" placeholder both skip parsing and leave perMonth empty.
        if (!StringUtils.isEmpty(price) && months > 0 && !"--.--".equals(price)) {
            // Splits the text into a non-digit prefix, the number and the rest. Example: "$29.97"
            // with 3 months gives "$", 29.97 / 3 = 9.99 and "", so the result is "$9.99";
            // "1,234.00" with 12 months drops the comma and gives "102.83".
            Matcher matcher = Pattern.compile("([^0-9]*)([0-9][0-9.,]*)(.*)").matcher(price.trim());
            if (matcher.matches()) {
                try {
                    // Locale.US keeps a dot as the decimal mark whatever the device locale; a
                    // number that fails to parse leaves perMonth empty.
                    perMonth = matcher.group(1) + String.format(Locale.US, "%.2f",
                            Double.parseDouble(matcher.group(2).replace(",", "")) / months) + matcher.group(3);
                } catch (Exception ignored) {
                }
            }
        }
        // An empty result hides the target instead of showing only the suffix.
        if (StringUtils.isEmpty(perMonth)) {
            target.setVisibility(View.INVISIBLE);
            return;
        }
        target.setVisibility(View.VISIBLE);
        target.setText(perMonth + " " + getString(R.string.per_month));
    }


    /**
     * Maps the offer's ISO 8601 period to a suffix string: P3M to per quarter, P1Y to per year,
     * and anything else, null included, to per month.
     */
    public static int getPeriodStringRes(OfferInfo offer) {
        String period = offer.period;
        if ("P3M".equals(period)) return R.string.per_quarter;
        if ("P1Y".equals(period)) return R.string.per_year;
        return R.string.per_month;
    }

}
