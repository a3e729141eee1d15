/*
 * Wires UserActivity's layout views into the activity's fields and sends the clicks of thirteen
 * views to the activity's single onClick(View), which must tell them apart by view id. The
 * constructor runs every lookup at once against the given root view, so a layout that lacks any of
 * these ids fails at bind time rather than on first use. unbind() reverses the work: it clears the
 * activity's nine view fields, detaches every click listener and drops this object's own
 * references, and it may run only once per binding.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound activity plus a private reference to each clickable view; those references let
 * unbind() remove listeners even from views the activity keeps no field for.
 */
public class UserActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind(); a null value marks a binding that has
     * already been unbound.
     */
    private UserActivity target;
    /**
     * Each of these view references is set once in the constructor and is the only handle unbind()
     * has on that view's listener.
     */
    private View viewTvBtnBuy;
    private View viewLlManageGoogleAccount;
    private View viewLlNotification;
    private View viewLlTask;
    private View viewLlShare;
    private View viewLlAboutUs;
    private View viewLlFaq;
    private View viewLlFeedback;
    private View viewLlLanguage;
    private View viewLlAppPrivacySpace;
    private View viewLlFcode;
    private View viewLlMingrate;
    private View viewLlAppLock;

    public UserActivity_ViewBinding(final UserActivity target, View source) {
        this.target = target;

        // findRequiredView throws an IllegalStateException when the id is missing from the layout;
        // the quoted text only names the field in that error message.
        target.vFbDot = Utils.findRequiredView(source, R.id.v_fb_dot, "field 'vFbDot'");
        // The AsType variant also casts the found view, so an id that belongs to another widget
        // class fails here with the field description.
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
        target.tvEt = Utils.findRequiredViewAsType(source, R.id.tv_et, "field 'tvEt'", TextView.class);
        target.llEt = Utils.findRequiredViewAsType(source, R.id.ll_et, "field 'llEt'", LinearLayout.class);
        target.tvSubscribed = Utils.findRequiredViewAsType(source, R.id.tv_subscribed, "field 'tvSubscribed'", TextView.class);
        // Views that are both a field and a click target are looked up once as a plain View and
        // then cast, so the same instance backs the field, the listener and the private reference.
        View view = Utils.findRequiredView(source, R.id.tv_btn_buy, "field 'tvBtnBuy' and method 'onClick'");
        target.tvBtnBuy = Utils.castView(view, R.id.tv_btn_buy, "field 'tvBtnBuy'", TextView.class);
        viewTvBtnBuy = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // such listener is still pending, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound click lands in this one onClick, which is given the tapped view so
                // its id can identify the row or button.
                target.onClick(v);
            }
        });
        // tvLanguage is bound only as a field and gets no click listener, unlike the language row
        // bound further down.
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_manage_google_account, "field 'llManagerGoogleAccount' and method 'onClick'");
        target.llManagerGoogleAccount = Utils.castView(view, R.id.ll_manage_google_account, "field 'llManagerGoogleAccount'", LinearLayout.class);
        viewLlManageGoogleAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the rows have no field in the activity: the lookup only registers the click
        // handler, and the private reference is the only place the view is kept.
        view = Utils.findRequiredView(source, R.id.ll_notification, "method 'onClick'");
        viewLlNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_task, "method 'onClick'");
        viewLlTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_faq, "method 'onClick'");
        viewLlFaq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
        viewLlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
        viewLlAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
        viewLlFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_language, "method 'onClick'");
        viewLlLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fcode, "method 'onClick'");
        viewLlFcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mingrate, "method 'onClick'");
        viewLlMingrate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_app_lock, "method 'onClick'");
        viewLlAppLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the last lookup; adding a row means adding a reference above, a lookup here and
        // a matching listener removal in unbind().
        view = Utils.findRequiredView(source, R.id.ll_app_privacy_space, "method 'onClick'");
        viewLlAppPrivacySpace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying the target to a local first lets the field be cleared before the teardown, so a
        // second unbind() fails at the check below.
        UserActivity target = this.target;
        // Calling unbind() twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the nine fields assigned in the constructor are cleared on the activity; the
        // click-only rows never had a field there.
        target.vFbDot = null;
        target.ivUser = null;
        target.tvVip = null;
        target.tvEt = null;
        target.llEt = null;
        target.tvSubscribed = null;
        target.tvBtnBuy = null;
        target.tvLanguage = null;
        target.llManagerGoogleAccount = null;

        // Each listener is removed before its reference is dropped, which relies on the
        // constructor having completed and set every view reference.
        viewTvBtnBuy.setOnClickListener(null);
        viewTvBtnBuy = null;
        viewLlManageGoogleAccount.setOnClickListener(null);
        viewLlManageGoogleAccount = null;
        viewLlNotification.setOnClickListener(null);
        viewLlNotification = null;
        viewLlTask.setOnClickListener(null);
        viewLlTask = null;
        viewLlFaq.setOnClickListener(null);
        viewLlFaq = null;
        viewLlShare.setOnClickListener(null);
        viewLlShare = null;
        viewLlAboutUs.setOnClickListener(null);
        viewLlAboutUs = null;
        viewLlFeedback.setOnClickListener(null);
        viewLlFeedback = null;
        viewLlLanguage.setOnClickListener(null);
        viewLlLanguage = null;
        viewLlFcode.setOnClickListener(null);
        viewLlFcode = null;
        viewLlMingrate.setOnClickListener(null);
        viewLlMingrate = null;
        viewLlAppLock.setOnClickListener(null);
        viewLlAppLock = null;
        viewLlAppPrivacySpace.setOnClickListener(null);
        viewLlAppPrivacySpace = null;
    }
}
