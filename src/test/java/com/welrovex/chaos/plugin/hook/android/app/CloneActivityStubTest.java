package com.welrovex.chaos.plugin.hook.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IActivityManager;
import android.app.IActivityTaskManager;
import android.app.servertransaction.ClientTransaction;
import android.app.servertransaction.LaunchActivityItem;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Message;
import android.window.ActivityWindowInfo;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.MakeACloneTest;
import com.daldato.cloneapp.StartApp;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.os.CStub;
import com.welrovex.chaos.plugin.hook.thridparty.GmsSupport;
import com.welrovex.chaos.plugin.ipc.CActivityManager;
import com.welrovex.chaos.plugin.ipc.CPackageManager;
import com.welrovex.chaos.plugin.stub.ActivityStub;
import com.welrovex.chaosapp.activity.CPlugSplashActivity;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;
import unnamed.ChaosPlugInfo;

/**
 * A clone's activity runs in a stub activity of the host: the engine swaps the clone's intent for
 * a stub intent carrying it, and the stub's process (a clone's process) puts it back when the
 * system launches the stub.
 */
@RunWith(RobolectricTestRunner.class)
public class CloneActivityStubTest {
    static final String PKG = "com.example.clonee";
    static final int USER = 3;
    String host, packageName, processName;
    int userId;

    @Before
    public void cloneProcess() {
        StartApp.bindDaemon();
        host = RuntimeEnvironment.getApplication().getPackageName();
        packageName = CRuntime.packageName;
        processName = CRuntime.processName;
        userId = CRuntime.userId;
        // each test has its own application, and the engine starts activities from the one it keeps
        CRuntime.hostContext = RuntimeEnvironment.getApplication();
        // what PlugClient.initProcess sets in the clone's process
        CRuntime.userId = USER;
        CRuntime.packageName = PKG;
        CRuntime.processName = PKG;
        // the clone's application, which the process loads before its first activity
        CActivityManager.getInstance().packageApplications.put(PKG, RuntimeEnvironment.getApplication());
    }

    @After
    public void restore() {
        CActivityManager.getInstance().packageApplications.remove(PKG);
        CRuntime.userId = userId;
        CRuntime.packageName = packageName;
        CRuntime.processName = processName;
    }

    static ActivityInfo cloneActivity(String process) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = PKG;
        info.name = PKG + ".Compose";
        info.processName = process;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        return info;
    }

    /** The system launching intent's activity in this process (EXECUTE_TRANSACTION to the stub's mH), through the engine's callback. */
    static LaunchActivityItem launch(Intent intent) {
        ActivityInfo stubInfo = new ActivityInfo();
        stubInfo.packageName = intent.getComponent().getPackageName();
        stubInfo.name = intent.getComponent().getClassName();
        stubInfo.applicationInfo = new ApplicationInfo();
        LaunchActivityItem item = LaunchActivityItem.obtain(new Binder(), intent, 0, stubInfo, new Configuration(),
                new Configuration(), 0, null, null, 0, null, null, null, null, null, false, null, null, null, null,
                false, null, null, new ActivityWindowInfo());
        ClientTransaction transaction = ClientTransaction.obtain(null);
        transaction.addTransactionItem(item);
        assertFalse(HCallbackProxy.install().handleMessage(
                Message.obtain(null, HCallbackProxy.executeTransactionCode, transaction)));
        return item;
    }

    @Test
    public void cloneActivityIntentIsSwappedForAStubAndComesBackInTheStubProcess() {
        ActivityInfo info = cloneActivity(PKG);
        Intent original = new Intent("com.example.clonee.COMPOSE").setClassName(PKG, info.name).putExtra("to", "ann");
        Intent stub = CStub.createActivityStubIntent(USER, 0, original, null, null, info, PKG, original, false, 0, 0);
        assertEquals(new ComponentName(host, ActivityStub.P0.class.getName()), stub.getComponent());
        assertEquals(USER, stub.getIntExtra("stub.userId", -1));

        LaunchActivityItem item = launch(stub);
        Intent restored = ref.android.app.servertransaction.LaunchActivityItem.mIntent.get(item);
        assertEquals(original.getComponent(), restored.getComponent());
        assertEquals(original.getAction(), restored.getAction());
        assertEquals("ann", restored.getStringExtra("to"));
        assertEquals(info.name, ref.android.app.servertransaction.LaunchActivityItem.mInfo.get(item).name);
    }

    /** A stub for an activity in another of the clone's processes, and a plain activity, launch as they are. */
    @Test
    public void launchesNotForThisCloneProcessAreLeftAlone() {
        Intent original = new Intent().setClassName(PKG, PKG + ".Compose");
        Intent other = CStub.createActivityStubIntent(USER, 1, original, null, null, cloneActivity(PKG + ":remote"), PKG, original, false, 0, 0);
        assertEquals(other.getComponent(), ref.android.app.servertransaction.LaunchActivityItem.mIntent.get(launch(other)).getComponent());
        Intent plain = new Intent().setClassName(host, MainActivity.class.getName());
        assertEquals(plain.getComponent(), ref.android.app.servertransaction.LaunchActivityItem.mIntent.get(launch(plain)).getComponent());
    }

    /** The engine's hook over a stand-in for the system's activity manager that keeps the arguments of startActivity in received[0]. */
    static IActivityManager hooked(Object[][] received) {
        IActivityManager system = (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(),
                new Class<?>[]{IActivityManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("startActivity")) received[0] = args;
                    return method.getReturnType() == int.class ? 0 : null;
                });
        return (IActivityManager) new IActivityManagerProxy(system).getProxyInterface();
    }

    /** The clone starting one of the host's own activities: the system gets it as it is, from the host. */
    @Test
    public void hostActivityStartedFromACloneIsNotSwapped() throws Exception {
        Object[][] received = new Object[1][];
        IActivityManager hooked = hooked(received);
        Intent intent = new Intent().setClassName(host, MainActivity.class.getName()).putExtra("tab", 2);
        hooked.startActivity(null, PKG, intent, null, null, null, -1, 0, null, null);
        Intent sent = (Intent) received[0][2];
        assertEquals(host, received[0][1]);
        assertEquals(new ComponentName(host, MainActivity.class.getName()), sent.getComponent());
        assertEquals(2, sent.getIntExtra("tab", 0));
        assertNull(sent.getParcelableExtra("stub.intent"));
    }

    /** An intent sender started without options from a non-activity context (no result binder) reaches the system. */
    @Test
    public void intentSenderStartedWithoutAResultActivityReachesTheSystem() throws Exception {
        IActivityTaskManager system = (IActivityTaskManager) Proxy.newProxyInstance(IActivityTaskManager.class.getClassLoader(),
                new Class<?>[]{IActivityTaskManager.class}, (proxy, method, args) -> method.getReturnType() == int.class ? 0 : null);
        IActivityTaskManager hooked = (IActivityTaskManager) new IActivityTaskManagerProxy(system).getProxyInterface();
        assertEquals(0, hooked.startActivityIntentSender(null, null, null, new Intent(), null, null, null, 0, 0, 0, null));
    }

    /** A clone's Google sign-in that no app of the clone's space answers goes on to the phone's Google app. */
    @Test
    public void googleSignInThatNoCloneAnswersReachesThePhonesGoogleApp() throws Exception {
        ComponentName gms = new ComponentName("com.google.android.gms", "com.google.android.gms.auth.SignInActivity");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(gms);
        pm.addIntentFilterForActivity(gms, new IntentFilter("com.google.android.gms.auth.GOOGLE_SIGN_IN"));
        GmsSupport.gmsActive = true;
        try {
            Object[][] received = new Object[1][];
            Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms");
            assertEquals(0, hooked(received).startActivity(null, PKG, intent, null, null, null, -1, 0, null, null));
            assertEquals("com.google.android.gms", ((Intent) received[0][2]).getPackage());
        } finally {
            GmsSupport.gmsActive = false;
        }
    }

    /** Peeking with an implicit intent that no service answers finds no running service. */
    @Test
    public void peekedServiceThatNothingAnswersIsNotRunning() throws Exception {
        assertNull(hooked(new Object[1][]).peekService(new Intent("com.example.clonee.NOTHING"), null, PKG));
    }

    /**
     * A clone the app made, launched from the list, starting its own activity in its process: the
     * engine knows it as installed, and its activity service (reached under the right code, from the
     * client it recorded for the clone's process) starts a stub carrying the intent.
     */
    @Test
    public void cloneMadeByTheAppIsInstalledAndTheEngineTakesItsActivityStart() throws Exception {
        CRuntime.userId = userId;
        CRuntime.packageName = packageName;
        CRuntime.processName = processName;
        AppServer server = AppServer.start();
        try {
            MainActivity main = (MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            ChaosPlugInfo clone = MakeACloneTest.makeClone(main);
            // the clone's process is started by launching it from the list, as the app does
            main.openPlugin(clone);
            Activity splash = Robolectric.buildActivity(CPlugSplashActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            for (int i = 0; i < 300 && shadowOf(splash).getNextStartedActivity() == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            CRuntime.userId = clone.userId;
            CRuntime.packageName = PKG;
            CRuntime.processName = PKG;
            assertTrue(CPackageManager.getPackageManager().isInstalled(clone.userId, PKG));
            Object[][] received = new Object[1][];
            Intent original = new Intent().setClassName(PKG, PKG + ".Main").putExtra("to", "ann");
            assertEquals(0, hooked(received).startActivity(null, PKG, original, null, null, null, -1, 0, null, null));
            // The engine takes the start (the system is not asked from the clone's process) and starts
            // the stub carrying the original for the clone's user.
            assertNull(received[0]);
            Intent stub = shadowOf(main).getNextStartedActivity();
            assertTrue(stub.getComponent().getClassName().startsWith(ActivityStub.class.getName() + "$P"));
            assertEquals(clone.userId, stub.getIntExtra("stub.userId", -1));
            Intent carried = stub.getParcelableExtra("stub.intent");
            assertEquals(original.getComponent(), carried.getComponent());
            assertEquals("ann", carried.getStringExtra("to"));
        } finally {
            server.stop();
        }
    }
}
