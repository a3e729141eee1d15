package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.widget.PluginSafeActivity;
import com.welrovex.chaosapp.activity.CPlugSplashActivity;
import com.welrovex.chaosapp.activity.WebViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import unnamed.CloneAppViewHolder;
import unnamed.ChaosAccountManagerService;
import unnamed.JsBridge;
import unnamed.Prefs;
import unnamed.ServiceLocator;
import unnamed.ThemeManager;

/** The user centre's jobs, each run from its row as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The app started and followed to its main screen, whose menu button opens the user centre. */
    static UserActivity userCentre() throws Exception {
        Activity main = StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
        main.findViewById(R.id.btn_menu).performClick();
        return open(main, UserActivity.class);
    }

    /** The screen the activity started next, built and shown. */
    static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        Intent next = StartApp.nextScreen(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T shown = Robolectric.buildActivity(type, next).setup().get();
        for (int i = 0; i < 5; i++) StartApp.step();
        return shown;
    }

    /** Taps the view with id on the screen and shows the screen it opens. */
    static <T extends Activity> T tap(Activity on, int id, Class<T> type) throws Exception {
        on.findViewById(id).performClick();
        return open(on, type);
    }

    /**
     * Choosing a language restarts the main screen. The locale itself can't follow here: the list of
     * supported languages (LanguageUtils.SUPPORTED_LANGUAGES) is made of hidden strings, left empty.
     */
    @Test
    public void choosingALanguageRestartsTheMainScreen() throws Exception {
        LanguageActivity languages = tap(userCentre(), R.id.ll_language, LanguageActivity.class);
        languages.findViewById(R.id.ll_btn_de).performClick();
        assertTrue(languages.isFinishing());
        MainActivity main = open(languages, MainActivity.class);
        assertEquals(1, main.getIntent().getIntExtra("language", 0));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getIntent().getFlags());
    }

    /** A redeem code goes to the server, which refuses a wrong one; its answer shows and the screen stays. */
    @Test
    public void wrongRedeemCodeShowsTheServersRefusal() throws Exception {
        FreeActivity redeem = tap(userCentre(), R.id.ll_fcode, FreeActivity.class);
        redeem.findViewById(R.id.tv_btn_submit).performClick();
        assertEquals(redeem.getString(R.string.please_input_fcode), ShadowToast.getTextOfLatestToast());
        ((TextView) redeem.findViewById(R.id.et_f_code)).setText("WRONG-123");
        redeem.findViewById(R.id.tv_btn_submit).performClick();
        for (int i = 0; i < 100 && !"invalid code".equals(ShadowToast.getTextOfLatestToast()); i++) StartApp.step();
        assertEquals("invalid code", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls.contains("/Server?ecode"));
        assertFalse(redeem.isFinishing());
        redeem.findViewById(R.id.iv_back).performClick();
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void themeChoiceIsSaved() throws Exception {
        ThemeConfigActivity theme = tap(userCentre(), R.id.ll_theme, ThemeConfigActivity.class);
        theme.findViewById(R.id.card_theme_default).performClick();
        assertEquals(0, ThemeManager.getInstance().getCurrentTheme() == null ? 0 : ThemeManager.getInstance().getCurrentTheme().type);
    }

    /**
     * A clone launched from the main grid shows in the task manager and in the clones' notification
     * settings. The task manager moves the JVM's thread groups by reflection (ProcessHook,
     * ThreadGroupFields) as Android allows; the test JVM must open java.lang for that:
     * --add-opens java.base/java.lang=ALL-UNNAMED.
     */
    @Test
    public void taskManagerAndNotificationsListALaunchedClone() throws Exception {
        MainActivity main = (MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
        MakeACloneTest.makeClone(main);
        RecyclerView grid = main.binding.recyclerView;
        for (int i = 0; i < grid.getChildCount(); i++) {
            CloneAppViewHolder tile = (CloneAppViewHolder) grid.getChildViewHolder(grid.getChildAt(i));
            if ("Clonee".equals(tile.tvName.getText().toString())) tile.ivLogo.performClick();
        }
        Activity splash = open(main, CPlugSplashActivity.class);
        for (int i = 0; i < 300 && shadowOf(splash).getNextStartedActivity() == null; i++) StartApp.step();
        main.findViewById(R.id.btn_menu).performClick();
        PluginTaskManagerActivity tasks = tap(open(main, UserActivity.class), R.id.ll_task, PluginTaskManagerActivity.class);
        assertEquals(1, tasks.pluginList.size());
        RecyclerView list = tasks.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Clonee", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        String mem = ((TextView) list.getChildAt(0).findViewById(R.id.tv_mem)).getText().toString();
        assertTrue(mem, mem.endsWith(" MB")); // the JVM's heap, counted in kB
        PluginNotificationActivity notes = Robolectric.buildActivity(PluginNotificationActivity.class).setup().get();
        for (int i = 0; i < 20; i++) StartApp.step();
        assertEquals(1, notes.notifications.size());
        assertEquals(View.GONE, notes.findViewById(R.id.tv_empty_tip).getVisibility());
    }

    /** Bubble mode on, its overlay permission taken away in the system settings: back in the user centre the switch shows off, the choice stays. */
    @Test
    public void revokedOverlayPermissionLeavesBubbleModeOn() throws Exception {
        Activity main = StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
        Prefs.putInt(1, "IS_OPEN_FLOAT");
        try {
            ShadowSettings.setCanDrawOverlays(true);
            main.findViewById(R.id.btn_menu).performClick();
            ActivityController<UserActivity> user = Robolectric.buildActivity(UserActivity.class, StartApp.nextScreen(main)).setup();
            assertTrue(user.get().binding.scBubbleMode.isChecked());
            ShadowSettings.setCanDrawOverlays(false);
            user.pause().stop().restart().start().resume();
            assertFalse(user.get().binding.scBubbleMode.isChecked());
            assertEquals(1, Prefs.getInt("IS_OPEN_FLOAT", 0));
        } finally {
            Prefs.putInt(0, "IS_OPEN_FLOAT");
        }
    }

    @Test
    public void aboutOpensThePolicyPage() throws Exception {
        AboutUsActivity about = tap(userCentre(), R.id.ll_about_us, AboutUsActivity.class);
        WebViewActivity page = tap(about, R.id.rl_policy, WebViewActivity.class);
        String loaded = shadowOf(page.binding.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://pages.app.example/page/v60/privacy_gp.html?ct="));
    }

    @Test
    public void obbFoldersAreListedAndExplained() throws Exception {
        StartApp.bindDaemon();
        android.content.pm.PackageInfo game = new android.content.pm.PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new android.content.pm.ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        game.applicationInfo.name = "Game";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "Android/obb/com.example.game");
        dir.mkdirs();
        new FileOutputStream(new File(dir, "main.1.com.example.game.obb")).close();
        ObbActivity obb = Robolectric.buildActivity(ObbActivity.class).setup().get();
        for (int i = 0; i < 20 && obb.obbList.isEmpty(); i++) StartApp.step();
        assertEquals(1, obb.obbList.size());
        RecyclerView list = obb.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.tv_btn).performClick();
        HowToImportObbActivity how = open(obb, HowToImportObbActivity.class);
        assertTrue(how.binding.step1Text.getText().toString().contains("'com.example.game'"));
    }

    /**
     * The Google accounts that clones signed in are listed, of every clone, and one tap removes them
     * all, leaving the clones' other accounts. They are put in the engine's account service
     * (chaos.service.account) directly: the clones' client (CAccountManager, ICAccountManager)
     * numbers its calls otherwise than the service (AccountManagerStub) reads them.
     */
    @Test
    public void switchGoogleAccountListsAndClearsTheClonesAccounts() throws Exception {
        UserActivity user = userCentre();
        ChaosAccountManagerService accounts = ChaosAccountManagerService.getInstance();
        assertTrue(accounts.addAccountExplicitly(1, new Account("ann@gmail.com", "com.google"), "pw", null));
        assertTrue(accounts.addAccountExplicitly(2, new Account("bob@gmail.com", "com.google"), "pw", null));
        assertTrue(accounts.addAccountExplicitly(1, new Account("ann", "com.example.chat"), "pw", null));
        SwitchGoogleAccountActivity page = tap(user, R.id.ll_switch_google, SwitchGoogleAccountActivity.class);
        LinearLayout list = page.binding.llAccounts;
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) StartApp.step();
        assertEquals(2, list.getChildCount());
        assertEquals("ann@gmail.com", ((TextView) list.getChildAt(0)).getText().toString());
        page.binding.btn.performClick();
        assertFalse(page.binding.btn.isEnabled());
        for (int i = 0; i < 50 && !page.isFinished; i++) StartApp.step();
        assertEquals(0, list.getChildCount());
        assertEquals(0, accounts.getAccounts(1, "com.google").length);
        assertEquals(0, accounts.getAccounts(2, "com.google").length);
        assertEquals(1, accounts.getAccounts(1, "com.example.chat").length);
        page.binding.btn.performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * The FAQ row opens its page in the app language with the hourly stamp added; only the app's own
     * host gets the JS bridge, whose login call opens the login screen for the page's answer. A page
     * without an address closes.
     */
    @Test
    public void faqPageLoadsAndOwnPagesMayAskForLogin() throws Exception {
        WebViewActivity faq = tap(userCentre(), R.id.ll_faq, WebViewActivity.class);
        String loaded = shadowOf(faq.binding.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.matches("https://service\\.example/page/v60/faq_gp\\.html\\?lan=[a-zA-Z-]*&ct=\\d{10}"));
        assertEquals(null, shadowOf(faq.binding.webView).getJavascriptInterface("cloneapp"));

        WebViewActivity own = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra("url", "https://app.host.example/page/vip.html")).setup().get();
        ((JsBridge) shadowOf(own.binding.webView).getJavascriptInterface("cloneapp")).showNeeCLoginDialog();
        StartApp.step();
        Intent login = shadowOf(own).getNextStartedActivityForResult().intent;
        assertEquals(AccountLoginActivity.class.getName(), login.getComponent().getClassName());
        Robolectric.buildActivity(AccountLoginActivity.class, login).setup();

        WebViewActivity empty = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", "")).setup().get();
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 12; i++) StartApp.step();
        assertTrue(empty.isFinishing());
    }

    /** An own page's scan call gets the scanned text back as one JS string, whatever quotes it holds. */
    @Test
    public void scannedTextReachesThePageAsOneString() throws Exception {
        WebViewActivity own = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra("url", "https://app.host.example/page/vip.html")).setup().get();
        ((JsBridge) shadowOf(own.binding.webView).getJavascriptInterface("cloneapp")).scanQRCode("onScan");
        ShadowActivity.IntentForResult scan = shadowOf(own).getNextStartedActivityForResult();
        assertEquals(1234, scan.requestCode);
        shadowOf(own).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "Joe's cafe"));
        assertEquals("onScan(\"Joe's cafe\");", shadowOf(own.binding.webView).getLastEvaluatedJavascript());
    }

    /** A page whose certificate has expired shows the warning; neither of its buttons loads the page over it. */
    @Test
    public void expiredCertificateIsNeverPassed() throws Exception {
        WebViewActivity faq = tap(userCentre(), R.id.ll_faq, WebViewActivity.class);
        String url = shadowOf(faq.binding.webView).getLastLoadedUrl();
        List<String> outcome = new ArrayList<>();
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            SslErrorHandler handler = new SslErrorHandler() {
                @Override public void proceed() { outcome.add("proceed"); }
                @Override public void cancel() { outcome.add("cancel"); }
            };
            shadowOf(faq.binding.webView).getWebViewClient().onReceivedSslError(faq.binding.webView, handler,
                    new SslError(SslError.SSL_EXPIRED, new SslCertificate("service.example", "CA", "", ""), url));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            StartApp.step();
        }
        assertEquals(Arrays.asList("cancel", "cancel"), outcome);
    }

    /**
     * The lock screen the engine puts over a locked clone (started with isLock as on a clone's
     * resume; no clone code runs here): a wrong PIN is cleared, back does not leave, the right one
     * lets the clone open.
     */
    @Test
    public void lockedCloneOpensOnlyWithTheRightPin() throws Exception {
        StartApp.bindDaemon();
        ServiceLocator.get().getService().setLockPassword("1357");
        PluginSafeActivity lock = Robolectric.buildActivity(PluginSafeActivity.class,
                new Intent().putExtra("isLock", true)).setup().get();
        View keys = lock.getWindow().getDecorView();
        for (char c : "1234".toCharArray()) keys.findViewWithTag(String.valueOf(c)).performClick();
        StartApp.step();
        assertEquals("", lock.input);
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        for (char c : "1357".toCharArray()) keys.findViewWithTag(String.valueOf(c)).performClick();
        StartApp.step();
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }
}
