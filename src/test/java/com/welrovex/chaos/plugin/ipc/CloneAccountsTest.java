package com.welrovex.chaos.plugin.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.IAccountManager;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.MakeACloneTest;
import com.daldato.cloneapp.StartApp;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.android.accounts.IAccountManagerProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;
import unnamed.AccountRecord;
import unnamed.ChaosAccountManagerService;
import unnamed.ChaosPlugInfo;

/** A clone's process keeps its accounts in the host's account service, under the clone's user. */
@RunWith(RobolectricTestRunner.class)
public class CloneAccountsTest {
    AppServer server;
    int userId;
    String packageName, processName;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        userId = CRuntime.userId;
        packageName = CRuntime.packageName;
        processName = CRuntime.processName;
    }

    @After
    public void stop() {
        CRuntime.userId = userId;
        CRuntime.packageName = packageName;
        CRuntime.processName = processName;
        server.stop();
    }

    /**
     * An account the clone adds through the hook layer's client is stored for the clone's user, comes
     * back through the client and the hooked account manager, and shows on the switch-account screen's list.
     */
    @Test
    public void accountAddedInACloneIsStoredForItsUserAndListedBack() throws Exception {
        ChaosPlugInfo clone = MakeACloneTest.makeClone((MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60));
        // what PlugClient.initProcess sets in the clone's process
        CRuntime.userId = clone.userId;
        CRuntime.packageName = CRuntime.processName = clone.packageName;
        Account ann = new Account("ann@gmail.com", "com.google");
        assertTrue(CAccountManager.getInstance().addAccountExplicitly(CRuntime.userId, ann, "pw", null));

        ChaosAccountManagerService service = ChaosAccountManagerService.getInstance();
        assertEquals("pw", service.getPassword(clone.userId, ann));
        assertArrayEquals(new Account[]{ann}, CAccountManager.getInstance().getAccountsByType(CRuntime.userId, "com.google"));
        IAccountManager hooked = (IAccountManager) new IAccountManagerProxy().getProxyInterface();
        assertArrayEquals(new Account[]{ann}, hooked.getAccountsAsUser("com.google", 0, clone.packageName));
        AccountRecord[] listed = service.getAccountsByPrefix(-1, "com.google");
        assertEquals(1, listed.length);
        assertEquals(clone.userId, listed[0].userId);
    }
}
