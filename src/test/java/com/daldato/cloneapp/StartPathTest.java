package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.AppServer;
import unnamed.Prefs;

/** The start path: splash, protocol dialog on a first run, config from the server, main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartPathTest {
    AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits until the splash shows the protocol dialog (or fails after 10 s). */
    static Dialog awaitProtocol() throws Exception {
        for (int i = 0; i < 500 && StartApp.protocolDialog() == null; i++) StartApp.step();
        return StartApp.protocolDialog();
    }

    @Test
    public void firstRunAgreeLeadsToMainWithEmptyCloneList() throws Exception {
        Activity splash = StartApp.launch();
        Dialog dialog = awaitProtocol();
        assertNotNull("protocol dialog on a first run", dialog);
        assertNull("nothing opens before the protocol is accepted", StartApp.nextScreen(splash));
        dialog.findViewById(R.id.tv_btn_ok).performClick();
        assertEquals(1, Prefs.getInt("is_agree_protol", 0));

        MainActivity main = (MainActivity) StartApp.follow(splash, MainActivity.class.getName(), false, 30);
        assertTrue("config call reached the server", server.calls.contains("/Server?it"));
        RecyclerView list = main.binding.recyclerView;
        assertTrue(list.isShown());
        assertEquals("no clones on a new install, only the tools tile", 1, list.getAdapter().getItemCount());
    }

    @Test
    public void laterRunGoesOnWithoutProtocolDialog() throws Exception {
        Prefs.putInt(1, "is_agree_protol");
        Activity splash = StartApp.launch();
        Activity main = StartApp.follow(splash, MainActivity.class.getName(), false, 30);
        assertNull(StartApp.protocolDialog());
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class, main.getClass());
    }

    @Test
    public void declineClosesTheSplash() throws Exception {
        SplashActivity splash = (SplashActivity) StartApp.launch();
        awaitProtocol().findViewById(R.id.tv_btn_no).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(0, Prefs.getInt("is_agree_protol", 0));
        assertNull(StartApp.nextScreen(splash));
    }

    @Test
    public void unreachableServerOnFirstStartShowsRetry() throws Exception {
        System.setProperty("cloneapp.server", "http://127.0.0.1:1");
        // a first start: the app's config store keeps nothing an earlier test of this JVM saved
        unnamed.AppConfig.INSTANCE.userCacheStore.edit().clear().commit();
        Prefs.putInt(1, "is_agree_protol");
        Prefs.putInt(0, "CHECK_PER_READ_PHONE_STATE");
        SplashActivity splash = (SplashActivity) StartApp.launch();
        for (int i = 0; i < 300 && splash.binding.noNetworkLayout.getVisibility() != View.VISIBLE; i++) StartApp.step();
        assertEquals(View.VISIBLE, splash.binding.noNetworkLayout.getVisibility());
        assertNull("no main screen without the config", StartApp.nextScreen(splash));
        assertTrue(!splash.configRequestInFlight);
    }
}
