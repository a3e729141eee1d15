package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.TestStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;
import unnamed.AppConfig;

/** The VIP screen against the billing stand-in: unpaid unless a test opens payments. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {
    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        StartApp.bindDaemon();
        TestStore.reset();
        AppConfig.INSTANCE.deviceId = "test-device";
        AppConfig.INSTANCE.isNewUser = false;
    }

    @After
    public void tearDown() {
        TestStore.reset();
        server.stop();
    }

    /** Opens the VIP screen and waits until the store has listed its one-time products. */
    SubVipActivity open() throws Exception {
        SubVipActivity activity = Robolectric.buildActivity(SubVipActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.onetimeDetails.size() < 3; i++) StartApp.step();
        return activity;
    }

    void buyYear(SubVipActivity activity) throws Exception {
        activity.actionType = null;
        activity.selectedTab = 0;
        activity.startPurchase();
        for (int i = 0; i < 30; i++) StartApp.step();
    }

    @Test
    public void productsAreListedButAPurchaseDoesNotGoThroughAndVipStaysOff() throws Exception {
        SubVipActivity activity = open();
        assertEquals("one_year_vip_2026", ((ProductDetails) activity.onetimeDetails.get(0)).getProductId());
        buyYear(activity);
        assertEquals(0, TestStore.ownedCount());
        assertFalse("nothing to verify", server.calls.contains("/GPay?ck"));
        assertFalse(AppConfig.INSTANCE.isNewUser);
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
