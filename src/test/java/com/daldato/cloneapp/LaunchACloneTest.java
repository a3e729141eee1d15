package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.welrovex.chaos.plugin.stub.ActivityStub;
import com.welrovex.chaosapp.activity.CPlugSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;
import unnamed.ChaosPlugInfo;

/** Launching a clone from the main list (a class of its own: the engine's singletons live for the JVM). */
@RunWith(RobolectricTestRunner.class)
public class LaunchACloneTest {
    static final String PKG = MakeACloneTest.PKG;
    AppServer server;
    MainActivity main;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        main = (MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Launching from the list: the splash asks the engine to start the clone's launcher activity,
     * which starts a stub activity of the host carrying the clone's intent and user. (On a device
     * the stub's process puts the clone's activity in its place; here no clone code can be loaded.)
     */
    @Test
    public void cloneLaunchesIntoAStubActivity() throws Exception {
        ChaosPlugInfo clone = MakeACloneTest.makeClone(main);
        main.openPlugin(clone);
        Intent splashIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CPlugSplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(CPlugSplashActivity.class, splashIntent).setup().get();
        Intent stub = null;
        for (int i = 0; i < 300 && (stub = shadowOf(splash).getNextStartedActivity()) == null; i++) StartApp.step();
        assertEquals(main.getPackageName(), stub.getComponent().getPackageName());
        assertTrue(stub.getComponent().getClassName().startsWith(ActivityStub.class.getName()));
        Intent real = stub.getParcelableExtra("stub.intent");
        assertEquals(new ComponentName(PKG, PKG + ".Main"), real.getComponent());
        assertEquals(clone.userId, stub.getIntExtra("stub.userId", -1));
    }
}
