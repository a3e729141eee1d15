/*
 * Binds SubVipActivity's purchase screen: three option groups for month, year and subs, two
 * description layouts, a buy button and a migration tip. Four views get debouncing click listeners
 * that all call the same target.onClick with the clicked view, so one handler serves all four.
 * unbind nulls all eighteen fields, then detaches and drops the four listener views. A repeated
 * unbind throws.
 */
package com.daldato.cloneapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubVipActivity_ViewBinding implements Unbinder {
    private SubVipActivity target;
    private View view1;
    private View view2;
    private View view3;
    /**
     * view1 is the buy button. view2 to view4 are the fl_month, fl_year and fl_subs frames, which
     * have no fields on the activity.
     */
    private View view4;

    public SubVipActivity_ViewBinding(SubVipActivity target, View source) {
        this.target = target;

        // The month group binds a container and three TextViews, and the year and subs groups
        // below repeat this set of fields.
        target.llMonth = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
        target.tvUsMonth = Utils.findRequiredViewAsType(source, R.id.tv_us_month, "field 'tvUsMonth'", TextView.class);
        target.tvMoneyMonth = Utils.findRequiredViewAsType(source, R.id.tv_money_month, "field 'tvMoneyMonth'", TextView.class);
        target.tv1Month = Utils.findRequiredViewAsType(source, R.id.tv_1_month, "field 'tv1Month'", TextView.class);
        target.llYear = Utils.findRequiredViewAsType(source, R.id.ll_year, "field 'llYear'", LinearLayout.class);
        target.tvUsYear = Utils.findRequiredViewAsType(source, R.id.tv_us_year, "field 'tvUsYear'", TextView.class);
        target.tvMoneyYear = Utils.findRequiredViewAsType(source, R.id.tv_money_year, "field 'tvMoneyYear'", TextView.class);
        target.tv1Year = Utils.findRequiredViewAsType(source, R.id.tv_1_year, "field 'tv1Year'", TextView.class);
        // Only the year and subs groups have a discount layout; the month group has none.
        target.llDiscountYear = Utils.findRequiredViewAsType(source, R.id.ll_discount_year, "field 'llDiscountYear'", LinearLayout.class);
        target.llSubs = Utils.findRequiredViewAsType(source, R.id.ll_subs, "field 'llSubs'", LinearLayout.class);
        target.tvUsSubs = Utils.findRequiredViewAsType(source, R.id.tv_us_subs, "field 'tvUsSubs'", TextView.class);
        target.tvMoneySubs = Utils.findRequiredViewAsType(source, R.id.tv_money_subs, "field 'tvMoneySubs'", TextView.class);
        target.tv1Subs = Utils.findRequiredViewAsType(source, R.id.tv_1_subs, "field 'tv1Subs'", TextView.class);
        target.llDiscountSubs = Utils.findRequiredViewAsType(source, R.id.ll_discount_subs, "field 'llDiscountSubs'", LinearLayout.class);
        // llScribeDesc and llBuyDesc are bound as plain LinearLayouts, and this class only stores
        // them.
        target.llScribeDesc = Utils.findRequiredViewAsType(source, R.id.ll_scribe_desc, "field 'llScribeDesc'", LinearLayout.class);
        target.llBuyDesc = Utils.findRequiredViewAsType(source, R.id.ll_buy_desc, "field 'llBuyDesc'", LinearLayout.class);
        // The buy view is found once, cast into tvBtnBuy and kept in view1 for its listener, so it
        // is both a field and a click source.
        View findRequiredView = Utils.findRequiredView(source, R.id.tv_btn_buy, "field 'tvBtnBuy' and method 'onClick'");
        target.tvBtnBuy = Utils.castView(findRequiredView, R.id.tv_btn_buy, "field 'tvBtnBuy'", TextView.class);
        this.view1 = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // It is bound between the buy button and the frames. Order does not matter here because
        // each lookup is independent of the others.
        target.tvTipNoMigrated = Utils.findRequiredViewAsType(source, R.id.tv_tip_no_migrated, "field 'tvTipNoMigrated'", TextView.class);
        // The month, year and subs frames are click targets only. They are looked up as a plain
        // View and kept solely in view2 to view4.
        View findRequiredView2 = Utils.findRequiredView(source, R.id.fl_month, "method 'onClick'");
        this.view2 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(source, R.id.fl_year, "method 'onClick'");
        this.view3 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(source, R.id.fl_subs, "method 'onClick'");
        this.view4 = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * A local copy is taken and this.target is nulled first, so a second call reaches the throw.
     */
    @Override
    public void unbind() {
        SubVipActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.llMonth = null;
            target.tvUsMonth = null;
            target.tvMoneyMonth = null;
            target.tv1Month = null;
            target.llYear = null;
            target.tvUsYear = null;
            target.tvMoneyYear = null;
            target.tv1Year = null;
            target.llDiscountYear = null;
            target.llSubs = null;
            target.tvUsSubs = null;
            target.tvMoneySubs = null;
            target.tv1Subs = null;
            target.llDiscountSubs = null;
            target.llScribeDesc = null;
            target.llBuyDesc = null;
            target.tvBtnBuy = null;
            target.tvTipNoMigrated = null;
            // Removing the listeners stops late clicks from calling onClick on an activity whose
            // bound fields are now null.
            this.view1.setOnClickListener(null);
            this.view1 = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
            this.view3.setOnClickListener(null);
            this.view3 = null;
            this.view4.setOnClickListener(null);
            this.view4 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
