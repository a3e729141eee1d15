package com.welrovex.chaos.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.MakeACloneTest;
import com.daldato.cloneapp.StartApp;
import com.welrovex.chaos.plugin.ipc.CPackageManager;
import com.welrovex.dkplat.PluginCleanActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.AppServer;
import unnamed.ChaosPlugInfo;
import unnamed.HookCallback;
import unnamed.PluginHandler;
import unnamed.PluginManager;

/** A clone's place in the engine: its data folders and its configured level. */
@RunWith(RobolectricTestRunner.class)
public class CloneEnvironmentTest {

    /** Clearing a clone's cache empties its device-encrypted cache but keeps its databases there. */
    @Test
    public void clearingTheCacheKeepsTheDeviceEncryptedData() throws Exception {
        AppServer server = AppServer.start();
        try {
            StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            File de = CEnvironment.getUserDePackageDir(0, "com.example.cached");
            File db = new File(de, "databases/notes.db");
            File cached = new File(de, "cache/page.tmp");
            assertTrue(db.getParentFile().mkdirs() && db.createNewFile());
            assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
            CPackageManager.getPackageManager().deleteApplicationCacheFiles(0, "com.example.cached");
            assertFalse(cached.exists());
            assertTrue(db.exists());
        } finally {
            server.stop();
        }
    }

    /** The engine's own clearing of a clone's caches also keeps the databases of its device-encrypted folder. */
    @Test
    public void engineClearingTheCachesKeepsTheDeviceEncryptedData() throws Exception {
        AppServer server = AppServer.start();
        try {
            StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            File de = CEnvironment.getUserDePackageDir(0, "com.example.cleared");
            File db = new File(de, "databases/notes.db");
            File cached = new File(de, "cache/page.tmp");
            assertTrue(db.getParentFile().mkdirs() && db.createNewFile());
            assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
            PluginHandler handler = PluginManager.getInstance().pluginHandler;
            handler.sendMessage(handler.obtainMessage(3, 0, 0, "com.example.cleared"));
            boolean[] done = {false};
            handler.post(() -> done[0] = true);
            for (int i = 0; i < 300 && !done[0]; i++) step();
            assertFalse(cached.exists());
            assertTrue(db.exists());
        } finally {
            server.stop();
        }
    }

    /** A clone that asks to delete its cache files gets them deleted, as its observer is told. */
    @Test
    public void cacheFilesACloneDeletesAreGone() throws Exception {
        AppServer server = AppServer.start();
        int userId = CRuntime.userId, rangeStart = CRuntime.rangeStart;
        try {
            ChaosPlugInfo clone = MakeACloneTest.makeClone((MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60));
            // what PlugClientBinder.setupProcess sets in the clone's process
            CRuntime.userId = CRuntime.rangeStart = clone.userId;
            File cached = new File(CEnvironment.getUserPackageDir(clone.userId, clone.packageName), "cache/page.tmp");
            cached.getParentFile().mkdirs();
            assertTrue(cached.createNewFile());
            new HookCallback((byte) 18).beforeInvoke(null, null, new Object[]{clone.packageName, null});
            assertFalse(cached.exists());
        } finally {
            CRuntime.userId = userId;
            CRuntime.rangeStart = rangeStart;
            server.stop();
        }
    }

    /** A clone's clean-up screen closes by itself once the clean-up is done. */
    @Test
    public void cleanUpScreenClosesWhenDone() throws Exception {
        AppServer server = AppServer.start();
        try {
            StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            Intent intent = new Intent().putExtra("userId", 0).putExtra("pkg", "com.example.cleaned");
            PluginCleanActivity screen = Robolectric.buildActivity(PluginCleanActivity.class, intent).setup().get();
            for (int i = 0; i < 300 && !screen.isFinishing(); i++) step();
            assertTrue(screen.isFinishing());
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper for a tenth of a second of app time and lets background threads work. */
    static void step() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }

    /** A package set in the level table reports that level; one not set reports 0. */
    @Test
    public void configuredPackageLevelIsReported() {
        assertEquals(5, CBlockSettings.getPackageLevel("com.baidu.tieba"));
        assertEquals(0, CBlockSettings.getPackageLevel("com.example.unset"));
    }
}
