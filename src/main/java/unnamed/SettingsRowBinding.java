package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of activity_sub_vip (the VIP purchase screen). Each field is named for its part of the
 * screen as SubVipActivity uses it; the comment gives the layout id.
 */
public final class SettingsRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    /** iv_pay_btn_lock */
    public final ImageView iconView;
    /** ll_block_onetime */
    public final LinearLayout headerRow;
    /** ll_block_subscription */
    public final LinearLayout topRow;
    /** ll_buy_desc */
    public final LinearLayout sectionRow;
    /** ll_hero_no_vip */
    public final LinearLayout detailRow;
    /** ll_hero_view_all */
    public final LinearLayout footerRow;
    /** ll_is_vip */
    public final LinearLayout actionRow;
    /** ll_month_buy */
    public final LinearLayout summaryRow;
    /** ll_month_offer */
    public final LinearLayout infoRow;
    /** ll_month_sub */
    public final FrameLayout contentFrame;
    /** ll_offer_hint */
    public final LinearLayout bodyRow;
    /** ll_offer_hint_onetime */
    public final LinearLayout statusRow;
    /** ll_pay_btn */
    public final FrameLayout badgeFrame;
    /** ll_plan_group_sub */
    public final FrameLayout overlayFrame;
    /** ll_quarter_buy */
    public final LinearLayout menuRow;
    /** ll_quarter_sub */
    public final FrameLayout menuFrame;
    /** ll_scribe_desc */
    public final LinearLayout listRow;
    /** ll_vip_top */
    public final FrameLayout listFrame;
    /** ll_year_buy */
    public final LinearLayout bottomRow;
    /** ll_year_sub */
    public final FrameLayout bottomFrame;
    /** tv_block_buy_badge */
    public final TextView titleText;
    /** tv_block_sub_badge */
    public final TextView subtitleText;
    /** tv_expire_time */
    public final TextView valueText;
    /** tv_hero_benefits_label */
    public final TextView labelText;
    /** tv_hero_benefits_summary */
    public final TextView errorText;
    /** tv_hero_days_left */
    public final TextView hintText;
    /** tv_hero_view_all */
    public final TextView captionText;
    /** tv_month_buy */
    public final AppCompatTextView primaryText;
    /** tv_month_buy_btn */
    public final TextView rankText;
    /** tv_month_buy_per */
    public final TextView tertiaryText;
    /** tv_month_buy_price */
    public final AppCompatTextView monthBuyPriceText;
    /** tv_month_offer_btn */
    public final TextView buttonText;
    /** tv_month_sub */
    public final AppCompatTextView cityText;
    /** tv_month_sub_btn */
    public final TextView countryText;
    /** tv_month_sub_per */
    public final TextView zipText;
    /** tv_month_sub_price */
    public final AppCompatTextView noteText;
    /** tv_offer_hint_main */
    public final AppCompatTextView reminderText;
    /** tv_offer_hint_sub */
    public final TextView noticeText;
    /** tv_offer_onetime_main */
    public final AppCompatTextView priceText;
    /** tv_offer_onetime_sub */
    public final TextView totalText;
    /** tv_pay_btn */
    public final AppCompatTextView discountText;
    /** tv_pay_btn_note */
    public final TextView taxText;
    /** tv_pay_btn_note_onetime */
    public final TextView shippingText;
    /** tv_pay_btn_onetime */
    public final AppCompatTextView couponText;
    /** tv_quarter_buy */
    public final AppCompatTextView rateText;
    /** tv_quarter_buy_btn */
    public final TextView styleText;
    /** tv_quarter_buy_per */
    public final TextView scoreText;
    /** tv_quarter_buy_price */
    public final AppCompatTextView countText;
    /** tv_quarter_sub */
    public final AppCompatTextView unitText;
    /** tv_quarter_sub_btn */
    public final TextView secondaryText;
    /** tv_quarter_sub_per */
    public final TextView heightText;
    /** tv_quarter_sub_price */
    public final AppCompatTextView widthText;
    /** tv_tab_onetime */
    public final AppCompatTextView depthText;
    /** tv_tab_subscription */
    public final AppCompatTextView sizeText;
    /** tv_year_buy */
    public final AppCompatTextView colorText;
    /** tv_year_buy_btn */
    public final TextView linkText;
    /** tv_year_buy_per */
    public final TextView fontText;
    /** tv_year_buy_price */
    public final AppCompatTextView lineText;
    /** tv_year_sub */
    public final AppCompatTextView pageText;
    /** tv_year_sub_btn */
    public final TextView weightText;
    /** tv_year_sub_per */
    public final TextView tagText;
    /** tv_year_sub_price */
    public final AppCompatTextView badgeText;
    /** tv_month_offer_badge */
    public final TextView monthOfferBadge;
    /** tv_month_offer_desc */
    public final TextView monthOfferDesc;
    /** tv_month_offer_old_price */
    public final TextView monthOfferOldPrice;
    /** tv_month_offer_per */
    public final TextView monthOfferPer;
    /** tv_month_offer_price */
    public final TextView monthOfferPrice;

    public SettingsRowBinding(LinearLayout rootView, ImageView payBtnLock, LinearLayout blockOnetime, LinearLayout blockSubscription, LinearLayout buyDesc, LinearLayout heroNoVip, LinearLayout heroViewAll, LinearLayout isVip, LinearLayout monthBuy, LinearLayout monthOffer, FrameLayout monthSub, LinearLayout offerHint, LinearLayout offerHintOnetime, FrameLayout payBtn, FrameLayout planGroupSub, LinearLayout quarterBuy, FrameLayout quarterSub, LinearLayout scribeDesc, FrameLayout vipTop, LinearLayout yearBuy, FrameLayout yearSub, TextView blockBuyBadge, TextView blockSubBadge, TextView expireTime, TextView heroBenefitsLabel, TextView heroBenefitsSummary, TextView heroDaysLeft, TextView heroViewAllText, AppCompatTextView monthBuyText, TextView monthBuyBtn, TextView monthBuyPer, AppCompatTextView monthBuyPrice, TextView monthOfferBadge, TextView monthOfferBtn, TextView monthOfferDesc, TextView monthOfferOldPrice, TextView monthOfferPer, TextView monthOfferPrice, AppCompatTextView monthSubText, TextView monthSubBtn, TextView monthSubPer, AppCompatTextView monthSubPrice, AppCompatTextView offerHintMain, TextView offerHintSub, AppCompatTextView offerOnetimeMain, TextView offerOnetimeSub, AppCompatTextView payBtnText, TextView payBtnNote, TextView payBtnNoteOnetime, AppCompatTextView payBtnOnetime, AppCompatTextView quarterBuyText, TextView quarterBuyBtn, TextView quarterBuyPer, AppCompatTextView quarterBuyPrice, AppCompatTextView quarterSubText, TextView quarterSubBtn, TextView quarterSubPer, AppCompatTextView quarterSubPrice, AppCompatTextView tabOnetime, AppCompatTextView tabSubscription, AppCompatTextView yearBuyText, TextView yearBuyBtn, TextView yearBuyPer, AppCompatTextView yearBuyPrice, AppCompatTextView yearSubText, TextView yearSubBtn, TextView yearSubPer, AppCompatTextView yearSubPrice) {
        this.rootView = rootView;
        this.iconView = payBtnLock;
        this.headerRow = blockOnetime;
        this.topRow = blockSubscription;
        this.sectionRow = buyDesc;
        this.detailRow = heroNoVip;
        this.footerRow = heroViewAll;
        this.actionRow = isVip;
        this.summaryRow = monthBuy;
        this.infoRow = monthOffer;
        this.contentFrame = monthSub;
        this.bodyRow = offerHint;
        this.statusRow = offerHintOnetime;
        this.badgeFrame = payBtn;
        this.overlayFrame = planGroupSub;
        this.menuRow = quarterBuy;
        this.menuFrame = quarterSub;
        this.listRow = scribeDesc;
        this.listFrame = vipTop;
        this.bottomRow = yearBuy;
        this.bottomFrame = yearSub;
        this.titleText = blockBuyBadge;
        this.subtitleText = blockSubBadge;
        this.valueText = expireTime;
        this.labelText = heroBenefitsLabel;
        this.errorText = heroBenefitsSummary;
        this.hintText = heroDaysLeft;
        this.captionText = heroViewAllText;
        this.primaryText = monthBuyText;
        this.rankText = monthBuyBtn;
        this.tertiaryText = monthBuyPer;
        this.monthBuyPriceText = monthBuyPrice;
        this.buttonText = monthOfferBtn;
        this.cityText = monthSubText;
        this.countryText = monthSubBtn;
        this.zipText = monthSubPer;
        this.noteText = monthSubPrice;
        this.reminderText = offerHintMain;
        this.noticeText = offerHintSub;
        this.priceText = offerOnetimeMain;
        this.totalText = offerOnetimeSub;
        this.discountText = payBtnText;
        this.taxText = payBtnNote;
        this.shippingText = payBtnNoteOnetime;
        this.couponText = payBtnOnetime;
        this.rateText = quarterBuyText;
        this.styleText = quarterBuyBtn;
        this.scoreText = quarterBuyPer;
        this.countText = quarterBuyPrice;
        this.unitText = quarterSubText;
        this.secondaryText = quarterSubBtn;
        this.heightText = quarterSubPer;
        this.widthText = quarterSubPrice;
        this.depthText = tabOnetime;
        this.sizeText = tabSubscription;
        this.colorText = yearBuyText;
        this.linkText = yearBuyBtn;
        this.fontText = yearBuyPer;
        this.lineText = yearBuyPrice;
        this.pageText = yearSubText;
        this.weightText = yearSubBtn;
        this.tagText = yearSubPer;
        this.badgeText = yearSubPrice;
        this.monthOfferBadge = monthOfferBadge;
        this.monthOfferDesc = monthOfferDesc;
        this.monthOfferOldPrice = monthOfferOldPrice;
        this.monthOfferPer = monthOfferPer;
        this.monthOfferPrice = monthOfferPrice;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
