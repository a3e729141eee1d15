/*
 * Holds the views of the user screen as final fields, so the screen reaches each one without a
 * lookup. The constructor only stores what it is given. The views come from the screen's inflate
 * step, and getRoot hands back the top LinearLayout for the screen to show.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/** The views of UserActivity, found by its inflateBinding. */
public final class ActivityUserBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Fields are grouped by view type: image views, LinearLayout rows, SwitchCompat toggles, text
     * views, then plain views.
     */
    public final ImageView ivBtnBubbleTip;
    public final ImageView ivUser;
    public final LinearLayout llAboutUs;
    public final LinearLayout llEt;
    public final LinearLayout llFaq;
    public final LinearLayout llFcode;
    public final LinearLayout llFeedback;
    public final LinearLayout llGetFCode;
    public final LinearLayout llHide;
    public final LinearLayout llLanguage;
    public final LinearLayout llMingrate;
    public final LinearLayout llOneKeyRepair;
    public final LinearLayout llRate;
    public final LinearLayout llShare;
    public final LinearLayout llSwitchGoogle;
    public final LinearLayout llTask;
    public final LinearLayout llTheme;
    public final LinearLayout llVdAdOtherBtn;
    public final LinearLayout llVipCard;
    public final SwitchCompat scAccessibility;
    public final SwitchCompat scBubbleMode;
    public final SwitchCompat scDarkMode;
    public final TextView tvBtnBuy;
    public final TextView tvEt;
    public final TextView tvHideStatus;
    public final TextView tvLanguage;
    public final TextView tvSubscribed;
    public final TextView tvVip;
    public final TextView tvVipDesc;
    public final TextView tvVipSub;
    public final View vDecoCircle;
    public final View vFbDot;
    public final View vGetFcode;
    public final View vdDot;
    /**
     * This is not a separate view: the constructor points it at the same SwitchCompat as
     * scBubbleMode, so a listener or checked state set through either name affects the one switch.
     */
    public final SwitchCompat floatSwitch;

    /**
     * Arguments are positional and many share a type, so two LinearLayout or TextView arguments
     * passed in swapped order still compile but bind the wrong views. The order must match the
     * field list, and floatSwitch has no parameter of its own.
     */
    public ActivityUserBinding(LinearLayout rootView, ImageView ivBtnBubbleTip, ImageView ivUser, LinearLayout llAboutUs, LinearLayout llEt, LinearLayout llFaq, LinearLayout llFcode, LinearLayout llFeedback, LinearLayout llGetFCode, LinearLayout llHide, LinearLayout llLanguage, LinearLayout llMingrate, LinearLayout llOneKeyRepair, LinearLayout llRate, LinearLayout llShare, LinearLayout llSwitchGoogle, LinearLayout llTask, LinearLayout llTheme, LinearLayout llVdAdOtherBtn, LinearLayout llVipCard, SwitchCompat scAccessibility, SwitchCompat scBubbleMode, SwitchCompat scDarkMode, TextView tvBtnBuy, TextView tvEt, TextView tvHideStatus, TextView tvLanguage, TextView tvSubscribed, TextView tvVip, TextView tvVipDesc, TextView tvVipSub, View vDecoCircle, View vFbDot, View vGetFcode, View vdDot) {
        this.rootView = rootView;
        this.ivBtnBubbleTip = ivBtnBubbleTip;
        this.ivUser = ivUser;
        this.llAboutUs = llAboutUs;
        this.llEt = llEt;
        this.llFaq = llFaq;
        this.llFcode = llFcode;
        this.llFeedback = llFeedback;
        this.llGetFCode = llGetFCode;
        this.llHide = llHide;
        this.llLanguage = llLanguage;
        this.llMingrate = llMingrate;
        this.llOneKeyRepair = llOneKeyRepair;
        this.llRate = llRate;
        this.llShare = llShare;
        this.llSwitchGoogle = llSwitchGoogle;
        this.llTask = llTask;
        this.llTheme = llTheme;
        this.llVdAdOtherBtn = llVdAdOtherBtn;
        this.llVipCard = llVipCard;
        this.scAccessibility = scAccessibility;
        this.scBubbleMode = scBubbleMode;
        this.scDarkMode = scDarkMode;
        this.tvBtnBuy = tvBtnBuy;
        this.tvEt = tvEt;
        this.tvHideStatus = tvHideStatus;
        this.tvLanguage = tvLanguage;
        this.tvSubscribed = tvSubscribed;
        this.tvVip = tvVip;
        this.tvVipDesc = tvVipDesc;
        this.tvVipSub = tvVipSub;
        this.vDecoCircle = vDecoCircle;
        this.vFbDot = vFbDot;
        this.vGetFcode = vGetFcode;
        this.vdDot = vdDot;
        // Aliases scBubbleMode. Without this line the final field floatSwitch would be left
        // unassigned, which does not compile.
        this.floatSwitch = scBubbleMode;
    }

    /**
     * Returns the same root passed to the constructor, typed as LinearLayout rather than View, so
     * callers can use it as a layout without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
