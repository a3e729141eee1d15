package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.TestStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.AppServer;
import unnamed.AppConfig;

/** The VIP screen against the billing stand-in: unpaid unless a test opens payments. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {
    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        TestStore.reset();
    }

    @After
    public void tearDown() {
        TestStore.reset();
        server.stop();
    }

    /** Opens the VIP screen from the user centre's buy button and waits until the store has listed its products. */
    SubVipActivity open() throws Exception {
        SubVipActivity activity = UserCentreTest.tap(UserCentreTest.userCentre(), R.id.tv_btn_buy, SubVipActivity.class);
        for (int i = 0; i < 100 && (activity.onetimeDetails.size() < 3 || activity.subscriptionDetails.size() < 3); i++) StartApp.step();
        return activity;
    }

    /** Picks the one-time year plan and taps pay. */
    void buyYear(SubVipActivity activity) throws Exception {
        activity.findViewById(R.id.tv_tab_onetime).performClick();
        activity.findViewById(R.id.ll_year_buy).performClick();
        activity.findViewById(R.id.tv_pay_btn_onetime).performClick();
        for (int i = 0; i < 30; i++) StartApp.step();
    }

    @Test
    public void productsAreListedButAPurchaseDoesNotGoThroughAndVipStaysOff() throws Exception {
        SubVipActivity activity = open();
        assertEquals("one_year_vip_2026", ((ProductDetails) activity.onetimeDetails.get(0)).getProductId());
        buyYear(activity);
        assertEquals("the purchase reaches the store", List.of("one_year_vip_2026"), TestStore.flows());
        assertEquals(0, TestStore.ownedCount());
        assertFalse("nothing to verify", server.calls.contains("/GPay?ck"));
        assertFalse(AppConfig.INSTANCE.isNewUser);
    }

    @Test
    public void aSubscriptionPlanIsBoughtThroughItsOfferAndAnsweredUnpaid() throws Exception {
        SubVipActivity activity = open();
        activity.findViewById(R.id.tv_tab_subscription).performClick();
        activity.findViewById(R.id.ll_year_sub).performClick();
        activity.findViewById(R.id.ll_pay_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_ok).performClick(); // the subscribe tip
        for (int i = 0; i < 30; i++) StartApp.step();
        assertEquals("the purchase reaches the store", List.of("subscribe_vip_1_year_2026"), TestStore.flows());
        assertEquals(0, TestStore.ownedCount());
        assertFalse("nothing to verify", server.calls.contains("/GPay?ck"));
        assertFalse(AppConfig.INSTANCE.isNewUser);
    }

    /** Where the store gives prices, each subscription card shows its own, and the pay button the chosen one's. */
    @Test
    public void pricedSubscriptionsFillTheirCards() throws Exception {
        TestStore.priceSubscription("subscribe_vip_discount", "$4.99", 4990000);
        TestStore.priceSubscription("subscribe_vip_3_month_2026", "$11.99", 11990000);
        TestStore.priceSubscription("subscribe_vip_1_year_2026", "$35.99", 35990000);
        SubVipActivity activity = open();
        activity.findViewById(R.id.tv_tab_subscription).performClick();
        assertEquals("$4.99", ((TextView) activity.findViewById(R.id.tv_month_sub_price)).getText().toString());
        assertEquals("$35.99", ((TextView) activity.findViewById(R.id.tv_year_sub_price)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_year_sub_per)).getText().toString().startsWith("$3.00"));
        activity.findViewById(R.id.ll_year_sub).performClick();
        assertEquals(activity.getString(R.string.offer_subscribe_btn, "$35.99"), activity.binding.discountText.getText().toString());
    }

    @Test
    public void withTheTestPaidSwitchThePurchaseGoesThroughToVerification() throws Exception {
        TestStore.openPayments();
        SubVipActivity activity = open();
        buyYear(activity);
        assertEquals(1, TestStore.ownedCount());
        assertTrue("the app sends the paid purchase to its server", server.calls.contains("/GPay?ck"));
    }
}
