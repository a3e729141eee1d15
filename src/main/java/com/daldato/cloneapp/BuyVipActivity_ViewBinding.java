/*
 * Binds BuyVipActivity's annotated view fields and wires its three click targets to its onClick,
 * following ButterKnife's binding pattern. The constructor looks up each view in the given root,
 * and ButterKnife's Utils throws if a required view is missing or of the wrong type. unbind
 * reverses this exactly once, nulling the activity fields and detaching the listeners.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuyVipActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the activity's fields; a null value marks the binding as
     * already cleared.
     */
    private BuyVipActivity activity;

    /**
     * These three views are kept only so that unbind can detach their click listeners.
     */
    private View buyButton;
    private View monthButton;
    private View yearButton;

    public BuyVipActivity_ViewBinding(BuyVipActivity m, View view) {
        this.activity = m;
        m.tvBuyAfterEt = Utils.findRequiredViewAsType(view, R.id.tv_buy_after_et, "field 'tvBuyAfterEt'", TextView.class);
        m.llMonth = Utils.findRequiredViewAsType(view, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
        m.tvUsMonth = Utils.findRequiredViewAsType(view, R.id.tv_us_month, "field 'tvUsMonth'", TextView.class);
        m.tvMoneyMonth = Utils.findRequiredViewAsType(view, R.id.tv_money_month, "field 'tvMoneyMonth'", TextView.class);
        m.tv1Month = Utils.findRequiredViewAsType(view, R.id.tv_1_month, "field 'tv1Month'", TextView.class);
        m.llYear = Utils.findRequiredViewAsType(view, R.id.ll_year, "field 'llYear'", LinearLayout.class);
        m.tvUsYear = Utils.findRequiredViewAsType(view, R.id.tv_us_year, "field 'tvUsYear'", TextView.class);
        m.tvMoneyYear = Utils.findRequiredViewAsType(view, R.id.tv_money_year, "field 'tvMoneyYear'", TextView.class);
        m.tv1Year = Utils.findRequiredViewAsType(view, R.id.tv_1_year, "field 'tv1Year'", TextView.class);
        m.llDiscountYear = Utils.findRequiredViewAsType(view, R.id.ll_discount_year, "field 'llDiscountYear'", LinearLayout.class);
        buyButton = Utils.findRequiredView(view, R.id.tv_btn_buy, "method 'onClick'");
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been settled. A quick double tap on buy therefore calls onClick, and so launches
        // billing, only once.
        buyButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                m.onClick(view);
            }
        });
        monthButton = Utils.findRequiredView(view, R.id.fl_month, "method 'onClick'");
        monthButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                m.onClick(view);
            }
        });
        yearButton = Utils.findRequiredView(view, R.id.fl_year, "method 'onClick'");
        yearButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                m.onClick(view);
            }
        });

    }

    @Override
    public void unbind() {
        BuyVipActivity activity = this.activity;
        // A second unbind call throws rather than doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this reference first is what makes any later unbind call hit the exception
        // above.
        this.activity = null;
        activity.tvBuyAfterEt = null;
        activity.llMonth = null;
        activity.tvUsMonth = null;
        activity.tvMoneyMonth = null;
        activity.tv1Month = null;
        activity.llYear = null;
        activity.tvUsYear = null;
        activity.tvMoneyYear = null;
        activity.tv1Year = null;
        activity.llDiscountYear = null;
        // Detaching the listeners stops clicks from reaching an activity whose view fields are now
        // null.
        buyButton.setOnClickListener(null);
        buyButton = null;
        monthButton.setOnClickListener(null);
        monthButton = null;
        yearButton.setOnClickListener(null);
        yearButton = null;
    }
}
