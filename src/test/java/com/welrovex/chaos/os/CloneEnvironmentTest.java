package com.welrovex.chaos.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.StartApp;
import com.welrovex.chaos.plugin.ipc.CPackageManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;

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

    /** A package set in the level table reports that level; one not set reports 0. */
    @Test
    public void configuredPackageLevelIsReported() {
        assertEquals(5, CBlockSettings.getPackageLevel("com.baidu.tieba"));
        assertEquals(0, CBlockSettings.getPackageLevel("com.example.unset"));
    }
}
