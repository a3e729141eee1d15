package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welrovex.chaos.tools.utils.ProcessUtil;
import com.welrovex.chaosapp.activity.CPlugSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;
import unnamed.ChaosActivityManagerService;
import unnamed.ChaosPlugInfo;
import unnamed.PlugClientBinder;
import unnamed.ProcessRecord;

/** A clone's process is started through the stub provider of its process slot (ProviderStub). */
@RunWith(RobolectricTestRunner.class)
public class CloneProcessTest {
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
     * Launching a clone from the list makes the engine start the clone's process: the stub provider
     * of the slot answers with the process's client binder, which the engine keeps on the record.
     */
    @Test
    public void launchingACloneStartsItsProcessThroughTheStubProvider() throws Exception {
        ChaosPlugInfo clone = MakeACloneTest.makeClone(main);
        main.openPlugin(clone);
        Activity splash = Robolectric.buildActivity(CPlugSplashActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 300 && shadowOf(splash).getNextStartedActivity() == null; i++) StartApp.step();
        ProcessRecord record = ChaosActivityManagerService.getInstance().getProcessRecord(clone.userId, PKG, PKG);
        assertNotNull("the clone's process is recorded", record);
        assertFalse(record.starting);
        assertTrue(record.info instanceof PlugClientBinder);
    }

    /** The stub provider answers a request that lacks the package or process with an empty bundle; an unknown slot has no provider. */
    @Test
    public void incompleteRequestsStartNoProcess() {
        Bundle noPackage = ProcessUtil.startProcess(main, 0, 1, "", PKG);
        assertEquals(-1, noPackage.getInt("stub.pid", -1));
        assertNull(noPackage.getBinder("stub.plugin.client"));
        assertNull(ProcessUtil.startProcess(main, 0, 999, PKG, PKG));
    }
}
