/*
 * Builds and runs a user settings screen. It wires the menu rows and switches, and it draws a VIP
 * card whose look depends on subscription state read from the shared AppConfig.INSTANCE. The
 * remaining methods reach views only through the inherited binding field. initViews registers a
 * broadcast receiver that onDestroy unregisters, fills the language label, and calls
 * refreshVipCard, refreshFloatSwitch and refreshVdActionTip, which other handlers call again
 * later. onClick routes each tapped view by ID to another screen, a web page, a dialog or a
 * preference change. onResume re-syncs the bubble switch and, after the subscriptions page was
 * opened, starts a server request.
 */
package com.daldato.cloneapp;

import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.welrovex.chaosapp.activity.WebViewActivity;
import com.daldato.cloneapp.hide.HideGuideActivity;
import com.daldato.cloneapp.hide.HidePwdActivity;

import unnamed.ActivityUserBinding;
import unnamed.AppConfig;
import unnamed.AppUtils;
import unnamed.ClickDispatcher;
import unnamed.CompatUtils2;
import unnamed.DispatchReceiver;
import unnamed.ErrorReporter;
import unnamed.HelperUtils;
import unnamed.IChaosManager;
import unnamed.LanguageUtils;
import androidx.viewbinding.ViewBinding;
import unnamed.Prefs;
import unnamed.Preconditions2;
import unnamed.ReceiverServiceCompat;
import unnamed.ResultUtils;
import unnamed.ServiceConnector;
import unnamed.PluginManagerClient;
import unnamed.SettingsSwitchListener;
import unnamed.ShareHelper;
import unnamed.StyledDialog;
import unnamed.SubscriptionCallback;
import unnamed.SystemFloatWindow;
import unnamed.UserActionClickListener;
import unnamed.VersionUtils;
import unnamed.ViewFinder;

/**
 * The activity is itself the click listener for its menu rows, so every row tap registered in
 * initViews arrives in the one onClick method below.
 */
public class UserActivity extends BaseActivity<ActivityUserBinding>
        implements View.OnClickListener {

    public static final int DEFAULT_STATE = 0;

    /**
     * Listens for ACCOUNT_UPDATE, CLOSE_SELF and PRIVACY_UPDATE broadcasts; it is created in
     * initViews and unregistered in onDestroy only when non-null.
     */
    public DispatchReceiver updateReceiver;
    /**
     * Holds the bubble help dialog currently built, so a second tap dismisses the old one before
     * creating another instead of stacking them.
     */
    public StyledDialog bubbleTipDialog;
    /**
     * Set only when the VIP button opens the subscriptions page; onResume clears it and sends one
     * server request, so returning from any other screen triggers none.
     */
    public boolean needsVipRefresh = false;
    /**
     * Same role as bubbleTipDialog for the rating dialog; it starts null, so the first tap has
     * nothing to dismiss.
     */
    public StyledDialog rateDialog = null;

    /**
     * Inflates activity_user without a parent and checks each required child in a fixed order; the
     * first null lookup aborts the labeled block, so a binding is returned only when every listed
     * view exists.
     */
    @Override public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_user, null, false);
        // Look up every required child view; stop at the first one that is missing
        int missingId = R.id.iv_back;
        // missingId is updated before each lookup, so after a break it holds the ID that failed;
        // e.g. if ll_faq is absent, all earlier checks passed and missingId equals R.id.ll_faq.
        bind: {
            // iv_back, ll_bubble_mode, ll_dark_mode and ll_vd_ad_other are only checked for
            // presence here; they are not passed to the ActivityUserBinding constructor.
            if ((ImageView) ViewFinder.findById(R.id.iv_back, view) == null) break bind;
            missingId = R.id.iv_btn_bubble_tip;
            ImageView ivBtnBubbleTip = (ImageView) ViewFinder.findById(R.id.iv_btn_bubble_tip, view);
            if (ivBtnBubbleTip == null) break bind;
            missingId = R.id.iv_user;
            ImageView ivUser = (ImageView) ViewFinder.findById(R.id.iv_user, view);
            if (ivUser == null) break bind;
            missingId = R.id.ll_about_us;
            LinearLayout llAboutUs = (LinearLayout) ViewFinder.findById(R.id.ll_about_us, view);
            if (llAboutUs == null) break bind;
            missingId = R.id.ll_bubble_mode;
            if ((LinearLayout) ViewFinder.findById(R.id.ll_bubble_mode, view) == null) break bind;
            missingId = R.id.ll_dark_mode;
            if ((LinearLayout) ViewFinder.findById(R.id.ll_dark_mode, view) == null) break bind;
            missingId = R.id.ll_et;
            LinearLayout llEt = (LinearLayout) ViewFinder.findById(R.id.ll_et, view);
            if (llEt == null) break bind;
            missingId = R.id.ll_faq;
            LinearLayout llFaq = (LinearLayout) ViewFinder.findById(R.id.ll_faq, view);
            if (llFaq == null) break bind;
            missingId = R.id.ll_fcode;
            LinearLayout llFcode = (LinearLayout) ViewFinder.findById(R.id.ll_fcode, view);
            if (llFcode == null) break bind;
            missingId = R.id.ll_feedback;
            LinearLayout llFeedback = (LinearLayout) ViewFinder.findById(R.id.ll_feedback, view);
            if (llFeedback == null) break bind;
            missingId = R.id.ll_get_f_code;
            LinearLayout llGetFCode = (LinearLayout) ViewFinder.findById(R.id.ll_get_f_code, view);
            if (llGetFCode == null) break bind;
            missingId = R.id.ll_hide;
            LinearLayout llHide = (LinearLayout) ViewFinder.findById(R.id.ll_hide, view);
            if (llHide == null) break bind;
            missingId = R.id.ll_language;
            LinearLayout llLanguage = (LinearLayout) ViewFinder.findById(R.id.ll_language, view);
            if (llLanguage == null) break bind;
            missingId = R.id.ll_mingrate;
            LinearLayout llMingrate = (LinearLayout) ViewFinder.findById(R.id.ll_mingrate, view);
            if (llMingrate == null) break bind;
            missingId = R.id.ll_one_key_repair;
            LinearLayout llOneKeyRepair = (LinearLayout) ViewFinder.findById(R.id.ll_one_key_repair, view);
            if (llOneKeyRepair == null) break bind;
            missingId = R.id.ll_rate;
            LinearLayout llRate = (LinearLayout) ViewFinder.findById(R.id.ll_rate, view);
            if (llRate == null) break bind;
            missingId = R.id.ll_share;
            LinearLayout llShare = (LinearLayout) ViewFinder.findById(R.id.ll_share, view);
            if (llShare == null) break bind;
            missingId = R.id.ll_switch_google;
            LinearLayout llSwitchGoogle = (LinearLayout) ViewFinder.findById(R.id.ll_switch_google, view);
            if (llSwitchGoogle == null) break bind;
            missingId = R.id.ll_task;
            LinearLayout llTask = (LinearLayout) ViewFinder.findById(R.id.ll_task, view);
            if (llTask == null) break bind;
            missingId = R.id.ll_theme;
            LinearLayout llTheme = (LinearLayout) ViewFinder.findById(R.id.ll_theme, view);
            if (llTheme == null) break bind;
            missingId = R.id.ll_vd_ad_other;
            if ((LinearLayout) ViewFinder.findById(R.id.ll_vd_ad_other, view) == null) break bind;
            missingId = R.id.ll_vd_ad_other_btn;
            LinearLayout llVdAdOtherBtn = (LinearLayout) ViewFinder.findById(R.id.ll_vd_ad_other_btn, view);
            if (llVdAdOtherBtn == null) break bind;
            missingId = R.id.ll_vip_card;
            LinearLayout llVipCard = (LinearLayout) ViewFinder.findById(R.id.ll_vip_card, view);
            if (llVipCard == null) break bind;
            missingId = R.id.sc_accessibility;
            SwitchCompat scAccessibility = (SwitchCompat) ViewFinder.findById(R.id.sc_accessibility, view);
            if (scAccessibility == null) break bind;
            missingId = R.id.sc_bubble_mode;
            SwitchCompat scBubbleMode = (SwitchCompat) ViewFinder.findById(R.id.sc_bubble_mode, view);
            if (scBubbleMode == null) break bind;
            missingId = R.id.sc_dark_mode;
            SwitchCompat scDarkMode = (SwitchCompat) ViewFinder.findById(R.id.sc_dark_mode, view);
            if (scDarkMode == null) break bind;
            missingId = R.id.tv_btn_buy;
            TextView tvBtnBuy = (TextView) ViewFinder.findById(R.id.tv_btn_buy, view);
            if (tvBtnBuy == null) break bind;
            missingId = R.id.tv_et;
            TextView tvEt = (TextView) ViewFinder.findById(R.id.tv_et, view);
            if (tvEt == null) break bind;
            missingId = R.id.tv_hide_status;
            TextView tvHideStatus = (TextView) ViewFinder.findById(R.id.tv_hide_status, view);
            if (tvHideStatus == null) break bind;
            missingId = R.id.tv_language;
            TextView tvLanguage = (TextView) ViewFinder.findById(R.id.tv_language, view);
            if (tvLanguage == null) break bind;
            missingId = R.id.tv_subscribed;
            TextView tvSubscribed = (TextView) ViewFinder.findById(R.id.tv_subscribed, view);
            if (tvSubscribed == null) break bind;
            missingId = R.id.tv_vip;
            TextView tvVip = (TextView) ViewFinder.findById(R.id.tv_vip, view);
            if (tvVip == null) break bind;
            missingId = R.id.tv_vip_desc;
            TextView tvVipDesc = (TextView) ViewFinder.findById(R.id.tv_vip_desc, view);
            if (tvVipDesc == null) break bind;
            missingId = R.id.tv_vip_sub;
            TextView tvVipSub = (TextView) ViewFinder.findById(R.id.tv_vip_sub, view);
            if (tvVipSub == null) break bind;
            missingId = R.id.v_deco_circle;
            View vDecoCircle = ViewFinder.findById(R.id.v_deco_circle, view);
            if (vDecoCircle == null) break bind;
            missingId = R.id.v_fb_dot;
            View vFbDot = ViewFinder.findById(R.id.v_fb_dot, view);
            if (vFbDot == null) break bind;
            missingId = R.id.v_get_fcode;
            View vGetFcode = ViewFinder.findById(R.id.v_get_fcode, view);
            if (vGetFcode == null) break bind;
            missingId = R.id.vd_dot;
            View vdDot = ViewFinder.findById(R.id.vd_dot, view);
            if (vdDot == null) break bind;
            // The root is cast to LinearLayout, so the layout's top-level element must be one, and
            // the argument order must match the constructor's parameter order exactly.
            return new ActivityUserBinding((LinearLayout) view, ivBtnBubbleTip, ivUser,
                    llAboutUs, llEt, llFaq, llFcode,
                    llFeedback, llGetFCode, llHide, llLanguage,
                    llMingrate, llOneKeyRepair, llRate, llShare,
                    llSwitchGoogle, llTask, llTheme, llVdAdOtherBtn,
                    llVipCard, scAccessibility, scBubbleMode, scDarkMode,
                    tvBtnBuy, tvEt, tvHideStatus, tvLanguage, tvSubscribed,
                    tvVip, tvVipDesc, tvVipSub, vDecoCircle, vFbDot,
                    vGetFcode, vdDot);
        }
        // Reached only through a break; the resource name of the failing ID is handed to
        // ErrorReporter.fail, and null is returned afterwards.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    // ========== View Initialization ==========
    @Override public final void initViews() {
        // Every row listed here shares this activity as its listener, so a new clickable row also
        // needs a branch in onClick; llGetFCode is left out because it gets its own listener
        // below.
        binding.llShare.setOnClickListener(this);
        binding.llTask.setOnClickListener(this);
        binding.llRate.setOnClickListener(this);
        binding.llFaq.setOnClickListener(this);
        binding.llFeedback.setOnClickListener(this);
        binding.tvBtnBuy.setOnClickListener(this);
        binding.llFcode.setOnClickListener(this);
        binding.llMingrate.setOnClickListener(this);
        binding.llLanguage.setOnClickListener(this);
        binding.llHide.setOnClickListener(this);
        binding.llTheme.setOnClickListener(this);
        binding.llOneKeyRepair.setOnClickListener(this);
        binding.llSwitchGoogle.setOnClickListener(this);
        binding.llAboutUs.setOnClickListener(this);
        binding.llVdAdOtherBtn.setOnClickListener(this);
        binding.ivBtnBubbleTip.setOnClickListener(this);

        // The receiver is built with this activity and a byte tag, then filtered to three actions;
        // this registration is what onDestroy undoes.
        updateReceiver = new DispatchReceiver(this, (byte) 12);
        IntentFilter filter = new IntentFilter("ACCOUNT_UPDATE");
        filter.addAction("CLOSE_SELF");
        filter.addAction("PRIVACY_UPDATE");
        // On API 33 and later, registration goes through ReceiverServiceCompat.registerCompat;
        // earlier versions use the two-argument registerReceiver.
        if (VersionUtils.isApi33OrLater()) {
            ReceiverServiceCompat.registerCompat(this, updateReceiver, filter);
        } else {
            registerReceiver(updateReceiver, filter);
        }

        String languageName;
        // Maps the app language code to the label on the language row; any code not listed,
        // including an empty one, falls through to English.
        switch (LanguageUtils.getAppLanguage(this)) {
            case "ar": languageName = "\u0627\u0644\u0644\u063a\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629"; break;
            case "de": languageName = "Deutsch"; break;
            case "es": languageName = "Espa\u00f1ol"; break;
            case "fr": languageName = "Fran\u00e7ais"; break;
            case "hi": languageName = "\u0939\u093f\u0902\u0926\u0940"; break;
            case "in": languageName = "bahasa Indonesia"; break;
            case "ja": languageName = "\u65e5\u672c\u8a9e"; break;
            case "pt": languageName = "Portugu\u00eas"; break;
            case "ru": languageName = "\u0440\u0443\u0441\u0441\u043a\u0438\u0439"; break;
            case "th": languageName = "\u0e44\u0e17\u0e22"; break;
            case "tr": languageName = "T\u00fcrk\u00e7e"; break;
            case "vi": languageName = "Ti\u1ebfng Vi\u1ec7t"; break;
            case "fil": languageName = "Filipino"; break;
            case "zh-CH": languageName = "\u7b80\u4f53\u4e2d\u6587"; break;
            case "zh-TW": languageName = "\u7e41\u9ad4\u4e2d\u6587"; break;
            default: languageName = "English"; break;
        }
        binding.tvLanguage.setText(languageName);
        // Besides the VIP card, refreshVipCard also sets the feedback dot and the hide-status
        // label, so both are ready before the switches are wired.
        refreshVipCard();

        // switches
        binding.scAccessibility.setChecked(Prefs.getInt("DESK_Accessibility", 1) == 1);
        // The accessibility switch starts on when DESK_Accessibility is 1, which is also the
        // default for a key never written; the listener is attached after setChecked, so the
        // initial state does not fire it.
        binding.scAccessibility.setOnCheckedChangeListener(new SettingsSwitchListener(this, (byte) 1));
        // The dark-mode switch mirrors the plugin service's isReady result; any exception while
        // fetching the service or calling it leaves the switch off.
        ServiceConnector connector = PluginManagerClient.getInstance();
        boolean isDarkMode = false;
        try { isDarkMode = ((IChaosManager) connector.getService()).isReady(); } catch (Exception ignored) {}
        binding.scDarkMode.setChecked(isDarkMode);
        binding.scDarkMode.setOnCheckedChangeListener(new SettingsSwitchListener(this, (byte) 0));
        // Sets the bubble switch state and attaches its listener; onResume calls the same method
        // again on each return.
        refreshFloatSwitch();

        refreshVdActionTip();
        // The get-F-code row and its divider are shown and clickable only for subscribers;
        // otherwise both are hidden and the listener is cleared, so a listener from an earlier
        // call cannot fire.
        if (AppConfig.INSTANCE.isSubscribed) {
            binding.llGetFCode.setVisibility(View.VISIBLE);
            binding.vGetFcode.setVisibility(View.VISIBLE);
            binding.llGetFCode.setOnClickListener(new UserActionClickListener(this, (byte) 0));
        } else {
            binding.llGetFCode.setVisibility(View.GONE);
            binding.vGetFcode.setVisibility(View.GONE);
            binding.llGetFCode.setOnClickListener(null);
        }
    }

    /**
     * Refresh the VIP card for its three states.
     */
    public final void refreshVipCard() {
        // Chooses one of three card states. The auto-renew test comes first, so subscriptionType 0
        // or 1 selects the auto-renew card even when isSubscribed is false; subscriptionType 2
        // with isSubscribed true gives the non-renewing VIP card, and isSubscribed false with any
        // other type gives the non-VIP card.
        AppConfig config = AppConfig.INSTANCE;
        boolean isVip = config.isSubscribed;
        // Play subscription states 0 and 1 count as auto-renewing
        int playSubState = config.subscriptionType;
        boolean isAutoRenew = playSubState == 0 || playSubState == 1;

        // Only the non-renewing VIP branch shows this valid-through date, formatted with the
        // yyyy-MM-dd pattern.
        String expiryStr = Preconditions2.format(config.expireTime, "yyyy-MM-dd");

        // --- Next renewal date ---
        // Without a known renewal time, fall back to the expiry date
        long renewTimestamp = config.subscriptionExpireTime > 0 ? config.subscriptionExpireTime : config.expireTime;
        // Only the auto-renew branch shows this date.
        String nextRenewStr = Preconditions2.format(renewTimestamp, "yyyy-MM-dd");

        // === state 3: Subscription auto-renew ===
        if (isAutoRenew) {
            // Applies the subscription background and light text colors shared with the
            // non-renewing state before filling in the auto-renew texts.
            applyVipHeroStyle(true);
            binding.tvVipSub.setVisibility(View.VISIBLE);
            binding.tvVipSub.setText(R.string.vip_hero_auto_renewing);
            binding.tvVipDesc.setText(getString(R.string.vip_hero_next_renew, nextRenewStr));

            binding.llEt.setVisibility(View.VISIBLE);
            binding.tvEt.setText(R.string.vip_hero_manage_in_play);
            binding.tvSubscribed.setVisibility(View.GONE);

            binding.ivUser.setImageResource(R.drawable.ic_vip_gem);
            // onClick reads the "subs" tag to open the subscriptions page instead of the purchase
            // screen; the other two states reset the tag to null.
            binding.tvBtnBuy.setTag("subs");
            binding.tvBtnBuy.setBackgroundResource(R.drawable.bg_vip_btn_outline);
            binding.tvBtnBuy.setTextColor(0xFFA9DEFF);
            binding.tvBtnBuy.setText(R.string.vip_hero_btn_cancel_sub);
        }
        // === state 2: Non-automatic renewal VIP ===
        else if (isVip) {
            // Uses the plain VIP background and the same light text colors as the auto-renew
            // state.
            applyVipHeroStyle(false);
            // Auxiliary indicator label
            binding.tvVipSub.setVisibility(View.VISIBLE);
            binding.tvVipSub.setText(R.string.vip_hero_no_auto_renew);

            // Valid-through date
            binding.tvVipDesc.setText(getString(R.string.vip_hero_valid_through, expiryStr));

            // Days remaining
            binding.llEt.setVisibility(View.VISIBLE);
            // remaining becomes negative once expireTime has passed.
            long remaining = config.expireTime - System.currentTimeMillis();
            // Adding one day minus 1 ms before dividing rounds up to whole days, and max clamps
            // the result at 0; e.g. 1.5 days left (129,600,000 ms) gives (129,600,000 +
            // 86,399,999) / 86,400,000 = 2, and two days past expiry gives -86,400,001 /
            // 86,400,000 = -1, shown as 0.
            int daysLeft = (int) Math.max(0, (remaining + 24L * 60 * 60 * 1000 - 1) / (24L * 60 * 60 * 1000));
            binding.tvEt.setText(getString(R.string.vip_hero_days_left, daysLeft));
            binding.tvSubscribed.setVisibility(View.GONE);

            binding.ivUser.setImageResource(R.drawable.ic_vip_gem);
            binding.tvBtnBuy.setTag(null);
            binding.tvBtnBuy.setBackgroundResource(R.drawable.bg_vip_cta);
            binding.tvBtnBuy.setTextColor(0xFFFFFFFF);
            binding.tvBtnBuy.setText(R.string.vip_hero_btn_renew);
        }
        // === state 1: Non-VIP ===
        else {
            // This branch sets the background and text colors itself instead of calling
            // applyVipHeroStyle, because it uses the light card with dark text.
            binding.llVipCard.setBackgroundResource(R.drawable.bg_vip_hero_nonvip);
            binding.vDecoCircle.setBackgroundResource(R.drawable.bg_vip_deco_circle_light);
            binding.tvVip.setText(R.string.no_vip);
            binding.tvVip.setTextColor(0xFF16283C);
            binding.tvVipSub.setTextColor(0xFF5A7794);
            binding.tvVipDesc.setTextColor(0xFF334C63);
            binding.tvEt.setTextColor(0xFF60788D);
            binding.tvVipSub.setVisibility(View.GONE);

            binding.tvVipDesc.setText(R.string.vip_hero_upgrade_sub);

            binding.llEt.setVisibility(View.GONE);
            binding.tvSubscribed.setVisibility(View.GONE);

            // All three states use the same gem image.
            binding.ivUser.setImageResource(R.drawable.ic_vip_gem);
            binding.tvBtnBuy.setTag(null);
            binding.tvBtnBuy.setBackgroundResource(R.drawable.bg_vip_cta);
            binding.tvBtnBuy.setTextColor(0xFFFFFFFF);
            binding.tvBtnBuy.setText(R.string.vip_hero_btn_upgrade);
        }

        // --- Feedback red dot ---
        if (config.hasNewFeedback) {
            // The dot follows the in-memory flag, which onClick clears when the feedback row is
            // tapped.
            binding.vFbDot.setVisibility(View.VISIBLE);
        } else {
            binding.vFbDot.setVisibility(View.GONE);
        }

        // --- Hide mode status ---
        if (HidePwdActivity.isHideEnabled(this)) {
            // Uses the same HidePwdActivity.isHideEnabled check that onClick uses to choose
            // between the password screen and the guide.
            binding.tvHideStatus.setText(getResources().getString(R.string.status_on));
        } else {
            binding.tvHideStatus.setText(getResources().getString(R.string.status_off));
        }
    }

    /** Switch hero card style: true=subscription auto-renewal, false=one-time non-renewal */
    public final void applyVipHeroStyle(boolean isSubscription) {
        // Called by both VIP states; they differ only in the card background, while the circle and
        // all text colors are identical.
        binding.llVipCard.setBackgroundResource(isSubscription
                ? R.drawable.bg_vip_hero_subscription : R.drawable.bg_vip_hero);
        binding.vDecoCircle.setBackgroundResource(R.drawable.bg_vip_deco_circle);
        binding.tvVip.setText(R.string.vip_hero_vip_active);
        binding.tvVip.setTextColor(0xFFFFFFFF);
        binding.tvVipSub.setTextColor(0xFFD8EDFF);
        binding.tvVipDesc.setTextColor(0xFFE6F4FF);
        binding.tvEt.setTextColor(0xFFD8EDFF);
    }

    /** Refresh the floating window switch (reads Prefs and the overlay permission) */
    public final void refreshFloatSwitch() {
        // The switch shows on only when the stored IS_OPEN_FLOAT value is 1 and the overlay
        // permission is granted right now, so a permission revoked in system settings turns the
        // switch off even while the stored value is still 1.
        boolean hasOverlayPermission = Settings.canDrawOverlays(this);
        int isOpen = Prefs.getInt("IS_OPEN_FLOAT", 0);
        // Detaching the listener first keeps setChecked from notifying it, since a compound button
        // reports checked-state changes to its OnCheckedChangeListener; the listener is reattached
        // right after.
        binding.scBubbleMode.setOnCheckedChangeListener(null);
        binding.scBubbleMode.setChecked(isOpen == 1 && hasOverlayPermission);
        binding.scBubbleMode.setOnCheckedChangeListener(new SettingsSwitchListener(this, (byte) 2));
    }

    /** After the overlay permission is granted, refresh the switch status and turn on the floating window. */
    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2001 is handled, and nothing changes unless the overlay permission is
        // granted when the result arrives.
        if (requestCode == 2001) {
            if (Settings.canDrawOverlays(this)) {
                // The listener stays attached here, so if the switch was off, this change also
                // reaches SettingsSwitchListener before the value is stored and the floating
                // window is shown.
                binding.scBubbleMode.setChecked(true);
                // Prefs.putInt takes the value first and the key second, the reverse of getInt's
                // key-then-default order.
                Prefs.putInt(1, "IS_OPEN_FLOAT");
                SystemFloatWindow.getInstance().show();
            }
        }
    }

    // ========== VD ==========
    public final void refreshVdActionTip() {
        // The dot shows only when the remote VD_ACATION value is 1 and VD_ACTION_TIP is 1, its
        // default; tapping the VD row writes 0 to VD_ACTION_TIP and hides it.
        if (HelperUtils.getFirebaseLong("VD_ACATION") == 1L) {
            int vd1ShowTipValue = Prefs.getInt("VD_ACTION_TIP", 1);
            if (1 == vd1ShowTipValue) {
                binding.vdDot.setVisibility(View.VISIBLE);
            } else {
                binding.vdDot.setVisibility(View.GONE);
            }
        } else {
            binding.vdDot.setVisibility(View.GONE);
        }
    }

    // ========== Click Events ==========
    @Override public void onClick(View v) {
        // Dispatches by view ID; an ID that matches no branch is ignored.
        int id = v.getId();

        // Plugin Task Manager
        if (id == R.id.ll_task) { openActivity(PluginTaskManagerActivity.class, false);

        // Bubble help dialog
        } else if (id == R.id.iv_btn_bubble_tip) {
            // Any earlier dialog is dismissed first and nothing is built while the activity is
            // finishing; the try/catch only prints exceptions, so a failure here does not escape
            // onClick.
            try {
                if (bubbleTipDialog != null) bubbleTipDialog.dismiss();
                if (isFinishing()) return;
                bubbleTipDialog = new StyledDialog(this, R.style.DialogNoAnimation);
                bubbleTipDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_bubble_tip, null,false);
                view.findViewById(R.id.iv_close).setOnClickListener(new ClickDispatcher(this, (byte) 0));
                bubbleTipDialog.setContentView(view);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window w = bubbleTipDialog.getWindow();
                w.setGravity(Gravity.CENTER);
                bubbleTipDialog.setCancelable(true);
                // Copying the window's current attributes first keeps its other settings, so only
                // the width, height and dim amount change.
                layoutParams.copyFrom(w.getAttributes());
                float paddingDp = 30f;
                // The width is the screen width minus 30 dp on each side; e.g. at density 2.75 the
                // padding is 82 px (82.5 truncated), so a 1080 px screen gives a 916 px dialog.
                int paddingPx = (int) (paddingDp * getResources().getDisplayMetrics().density);
                layoutParams.width = getResources().getDisplayMetrics().widthPixels - 2 * paddingPx;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.dimAmount = 0.6f;
                bubbleTipDialog.show();
                w.setAttributes(layoutParams);
            } catch (Exception e) { e.printStackTrace(); }

        // FAQ
        } else if (id == R.id.ll_faq) {
            // The page is opened with the current app language code appended as the lan query
            // parameter.
            WebViewActivity.start(this, getString(R.string.common_problem), "https://service.example/page/v60/faq_gp.html?lan=" + LanguageUtils.getAppLanguage(this));

        // Share
        } else if (id == R.id.ll_share) { ShareHelper.share(this);

        // About Us
        } else if (id == R.id.ll_about_us) { openActivity(AboutUsActivity.class, false);

        // Feedback
        } else if (id == R.id.ll_feedback) {
            // Clears the new-feedback flag and its dot locally, then announces the change with an
            // ACTION_FB_UPDATE broadcast.
            AppConfig.INSTANCE.hasNewFeedback = false;
            binding.vFbDot.setVisibility(View.GONE);
            sendBroadcast(new Intent("ACTION_FB_UPDATE"));
            // Users with earlier feedback see their list and others go straight to the form; the
            // slide transition applies in both cases.
            if (AppConfig.INSTANCE.hasFeedbackHistory) {
                startActivity(new Intent(this, FeedbackListActivity.class));
            } else {
                startActivity(new Intent(this, FeedbackActivity.class));
            }
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

        // Language
        } else if (id == R.id.ll_language) { openActivity(LanguageActivity.class, false);

        // VIP purchase / manage subscription
        } else if (id == R.id.tv_btn_buy) {
            // The tag set by refreshVipCard picks the action: null opens the purchase screen, and
            // "subs" opens the subscriptions page and marks needsVipRefresh so onResume
            // re-queries; any other tag does nothing.
            Object tag = binding.tvBtnBuy.getTag();
            if (tag == null) { openActivity(SubVipActivity.class, false);
            } else if ("subs".equals(tag)) {
                AppUtils.openSubscriptions(this); needsVipRefresh = true;
            }

        // F Code
        } else if (id == R.id.ll_fcode) { openActivity(FreeActivity.class, false);

        // Migrate VIP → Web
        } else if (id == R.id.ll_mingrate) {
            // Uses the same lan query parameter as the FAQ link.
            WebViewActivity.start(this, getResources().getString(R.string.migrate_vip),
                    "https://service.example/findVip_gp.html?lan=" + LanguageUtils.getAppLanguage(this));

        // Hide
        } else if (id == R.id.ll_hide) {
            // Clear the hide-mode tip
            Prefs.putInt(0, "TIP_HIDE_MODE");
            // TIP_HIDE_MODE is reset on every tap, before this branch; with hide mode on, the
            // password screen opens with type 1, otherwise the guide opens.
            if (HidePwdActivity.isHideEnabled(this)) {
                // Enabled → open the password screen
                Intent i = new Intent(this, HidePwdActivity.class);
                i.putExtra("type", 1);
                startActivity(i);
            } else {
                // Disabled → open the guide first
                openActivity(HideGuideActivity.class, false);
            }

        // Theme
        } else if (id == R.id.ll_theme) { openActivity(ThemeConfigActivity.class, false);

        // One-key repair
        } else if (id == R.id.ll_one_key_repair) { openActivity(OneKeyRepairActivity.class, false);

        // Switch Google Account
        } else if (id == R.id.ll_switch_google) { openActivity(SwitchGoogleAccountActivity.class, false);

        // VD ACTION
        } else if (id == R.id.ll_vd_ad_other_btn) {
            // The event is logged and ResultUtils.show runs on every tap; the tip reset runs only
            // when the remote VD_ACATION value is 1, the same condition refreshVdActionTip checks.
            CompatUtils2.logFirebaseEvent("ad_vd_click");
            ResultUtils.show(this);
            if (HelperUtils.getFirebaseLong("VD_ACATION") == 1L) {
                Prefs.putInt(0, "VD_ACTION_TIP");
                // Sends the same ACTION_FB_UPDATE broadcast as the feedback row, then refreshes
                // the local dot, which now hides because VD_ACTION_TIP is 0.
                sendBroadcast(new Intent("ACTION_FB_UPDATE"));
                refreshVdActionTip();
            }

        // Rate dialog
        } else if (id == R.id.ll_rate) {
            // Built like the bubble dialog, but not cancelable, so back presses and outside
            // touches do not dismiss it; its close and rate buttons get UserActionClickListener
            // instances with different byte tags.
            try {
                if (rateDialog != null) rateDialog.dismiss();
                if (isFinishing()) return;
                rateDialog = new StyledDialog(this, R.style.DialogCenterScale);
                rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_first_rate, null,false);
                view.findViewById(R.id.iv_btn_close).setOnClickListener(new UserActionClickListener(this, (byte) 1));
                view.findViewById(R.id.btn_rate).setOnClickListener(new UserActionClickListener(this, (byte) 2));
                rateDialog.setContentView(view);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window w = rateDialog.getWindow();
                w.setGravity(Gravity.CENTER);
                rateDialog.setCancelable(false);
                layoutParams.copyFrom(w.getAttributes());
                // Unlike the bubble dialog, this one spans the full window width with no side
                // padding.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.dimAmount = 0.6f;
                rateDialog.show();
                w.setAttributes(layoutParams);
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    // ========== Destroy / Resume ==========
    @Override public final void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initViews never created the receiver, so
        // unregisterReceiver is never called with null.
        if (updateReceiver != null) unregisterReceiver(updateReceiver);
    }

    @Override public final void onResume() {
        super.onResume();
        // The flag is cleared before enqueueing, so the request runs once per return from the
        // subscriptions page; its result goes to a SubscriptionCallback bound to this activity.
        if (needsVipRefresh) {
            needsVipRefresh = false;
            String fsUrl = "https://service.example/Server?fn=it";
            AppConfig.INSTANCE.createEventRequest(fsUrl).enqueue(new SubscriptionCallback(this, (byte) 10));
        }
        // Runs on every resume, so the bubble switch reflects an overlay permission granted or
        // revoked while the user was away.
        refreshFloatSwitch();
    }


}
