package com.welrovex.chaos.plugin.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.StartApp;
import com.welrovex.chaos.plugin.bridge.BridgeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/** The bridge sheet: where an intent a clone sends out of the engine may go. */
@RunWith(RobolectricTestRunner.class)
public class BridgeSheetTest {
    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        StartApp.bindDaemon();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aCloneWebLinkOffersTheBuiltInBrowserWhichOpensIt() {
        // the link names an app of the device (the clone's own app)
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = "com.example.clonee";
        app.applicationInfo = new android.content.pm.ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page"))
                .setComponent(new ComponentName("com.example.clonee", "com.example.clonee.Web"));
        Intent bridge = BridgeUtils.createReBridgeIntent("com.example.clonee", 0, link, -1, null);
        StubBridgePrepareActivity screen = Robolectric.buildActivity(StubBridgePrepareActivity.class, bridge).setup().get();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != null && sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tv_inner_web).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_create_tip).getVisibility());
        ViewGroup row = (ViewGroup) ((ViewGroup) sheet.findViewById(R.id.ll_main)).getChildAt(0);
        View browser = row.getChildAt(1);
        assertEquals(screen.getString(R.string.build_in_browser), ((TextView) browser.findViewById(R.id.tv_name)).getText().toString());

        browser.performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivityStub.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/page", web.getDataString());
    }
}
