package com.daldato.cloneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovex.chaosapp.activity.CPlugSplashActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import server.AppServer;
import unnamed.ChaosPlugInfo;
import unnamed.ConfigManager;
import unnamed.MultiPurposeAdapter;
import unnamed.ResUpdateUtil;
import unnamed.StoragePaths;

/** Jobs of the main screen on a clone: its long-press menu (delete, info, storage, edit, repair, shortcut), search, clean. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command: a clone's icon file is decoded for real
public class MainScreenTest {
    static final String PKG = MakeACloneTest.PKG;
    AppServer server;
    MainActivity main;
    ChaosPlugInfo clone;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        main = (MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
        clone = MakeACloneTest.makeClone(main);
        shadowOf(main).clearNextStartedActivities();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Long-presses the clone's tile in the main list, as a person would, and returns the menu shown. */
    View menu() throws Exception {
        assertTrue(tile().findViewById(R.id.iv_logo).performLongClick());
        assertTrue(main.appMenuDialog.isShowing());
        return main.appMenuDialog.findViewById(R.id.ll_menu).getRootView();
    }

    /** The clone's tile in the main list, laid out. */
    View tile() throws Exception {
        for (int i = 0; i < 10; i++) StartApp.step();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder tile = list.findViewHolderForAdapterPosition(main.appList.indexOf(clone));
        assertNotNull("the clone's tile is laid out", tile);
        return tile.itemView;
    }

    @Test
    public void menuDeleteRemovesTheCloneFromListAndEngine() throws Exception {
        menu().findViewById(R.id.ll_btn_delete).performClick();
        assertFalse(main.appMenuDialog.isShowing());
        assertFalse(main.appList.contains(clone));
        for (int i = 0; i < 300 && MakeACloneTest.engine().hasPackage(clone.userId, PKG); i++) StartApp.step();
        assertFalse(MakeACloneTest.engine().hasPackage(clone.userId, PKG));
    }

    /** Info opens the clone's info screen (result 778), its storage entry the storage screen, whose "Clear data" empties the clone's data. */
    @Test
    public void menuInfoOpensStorageWhoseClearDataEmptiesTheClone() throws Exception {
        menu().findViewById(R.id.iv_menu_info).performClick();
        ShadowActivity.IntentForResult info = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PlugAppInfoActivity.class.getName(), info.intent.getComponent().getClassName());
        assertEquals(778, info.requestCode);
        PlugAppInfoActivity screen = Robolectric.buildActivity(PlugAppInfoActivity.class, info.intent).setup().get();
        assertEquals(PKG, ((TextView) screen.findViewById(R.id.tv_package_name)).getText().toString());
        screen.findViewById(R.id.tv_open_storage).performClick();
        Intent storage = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlugAppStorageActivity.class.getName(), storage.getComponent().getClassName());
        ChaosPlugInfo passed = storage.getParcelableExtra("CPlugApp");
        assertEquals(PKG, passed.packageName);
        assertEquals(clone.userId, passed.userId);
        PlugAppStorageActivity page = Robolectric.buildActivity(PlugAppStorageActivity.class, storage).setup().get();
        assertFalse(page.isFinishing());

        // "Clear data", confirmed, empties the clone's data: the page measures 0 and the files are gone
        File kept = new File(StoragePaths.getDataDir(clone.userId, PKG), "files/notes.txt");
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), new byte[4096]);
        page.loadSizes();
        for (int i = 0; i < 100 && page.dataSize == 0; i++) StartApp.step();
        assertTrue(page.dataSize >= 4096);
        page.findViewById(R.id.tv_data_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_confirm).performClick();
        for (int i = 0; i < 100 && page.dataSize != 0; i++) StartApp.step();
        assertEquals(0, page.dataSize);
        assertFalse(kept.exists());
        assertTrue("the clone stays", MakeACloneTest.engine().hasPackage(clone.userId, PKG));
    }

    /** Edit (opening reads the clone's icon file) renames the clone: the tile and the engine take the new name. */
    @Test
    public void menuEditRenamesTheClone() throws Exception {
        assertTrue(StoragePaths.getIconFile(clone.userId, PKG, true).exists());
        menu().findViewById(R.id.ll_btn_edit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(777, edit.requestCode);
        PlugAppEditActivity screen = Robolectric.buildActivity(PlugAppEditActivity.class, edit.intent).setup().get();
        assertFalse("a clone that is not hidden shows no hide-app switches", screen.findViewById(R.id.sc_fzfk).isShown());
        ((EditText) screen.findViewById(R.id.et_name)).setText("Renamed");
        screen.findViewById(R.id.tv_btn_ok).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(edit.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("Renamed", clone.appName);
        assertEquals("Renamed", ((TextView) tile().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Renamed", MakeACloneTest.engine().getInstalledInfo(clone.userId, PKG).name);
    }

    /**
     * "Clean" after the clone was launched from its tile shows the cleaning animation, stops the
     * clone (the engine's native killProcess), shows the memory freed, then closes by itself.
     */
    @Test
    public void cleanAfterALaunchStopsTheCloneAndCloses() throws Exception {
        tile().findViewById(R.id.iv_logo).performClick();
        CPlugSplashActivity splash = Robolectric.buildActivity(CPlugSplashActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 300 && shadowOf(splash).getNextStartedActivity() == null; i++) StartApp.step();
        main.findViewById(R.id.iv_btn_clean).performClick();
        assertTrue(main.cleanDialog.isShowing());
        assertTrue(main.cleaningAnimation.isRunning());
        TextView result = main.cleanDialog.findViewById(R.id.tv_result);
        for (int i = 0; i < 100 && !result.isShown(); i++) StartApp.step();
        assertTrue(result.getText().toString(), result.getText().toString().endsWith(main.getString(R.string.clean_memory, "")));
        for (int i = 0; i < 100 && main.cleanDialog.isShowing(); i++) StartApp.step();
        assertFalse(main.cleanDialog.isShowing());
        assertFalse(main.cleanShowing);
    }

    /**
     * An independent clone older than the installed app: its tip's "Update now" brings the clone to
     * the installed version, then opens it; a tip passed with "Later" does not come again for that version.
     */
    @Test
    public void updateNowUpdatesAnIndependentCloneAndTheTipComesOncePerVersion() throws Exception {
        String other = MakeACloneTest.OTHER;
        MakeACloneTest.installOnDevice(other, MakeACloneTest.apk(other, 3), "Other app"); // the device has version 3
        int user = MakeACloneTest.engine().resolveIntent(other, "Other", true, MakeACloneTest.apk(other, 1).getPath(), false, (byte) 0, (byte) -1).userId;
        main.refreshAppList();
        clone = MakeACloneTest.listed(main, other);
        tile().findViewById(R.id.iv_logo).performClick();
        assertTrue(main.pluginUpdateDialog.isShowing());
        main.pluginUpdateDialog.findViewById(R.id.tv_btn_update).performClick();
        Intent open = null;
        for (int i = 0; i < 100 && (open = shadowOf(main).getNextStartedActivity()) == null; i++) StartApp.step();
        assertEquals(CPlugSplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, ConfigManager.getInstance().getPackageInfo(user, 0, other).versionCode);

        // the device's app moves on to version 4: the tip comes once, "Later" opens the clone as it is
        PackageInfo device = main.getPackageManager().getPackageInfo(other, 0);
        device.versionCode = 4;
        shadowOf(main.getPackageManager()).installPackage(device);
        tile().findViewById(R.id.iv_logo).performClick();
        assertTrue(main.pluginUpdateDialog.isShowing());
        main.pluginUpdateDialog.findViewById(R.id.tv_btn_cancel).performClick();
        assertEquals(CPlugSplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tile().findViewById(R.id.iv_logo).performClick();
        assertFalse("the tip came once for this version", main.pluginUpdateDialog.isShowing());
        assertEquals(CPlugSplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, ConfigManager.getInstance().getPackageInfo(user, 0, other).versionCode);
    }

    /** A clone of an app the server lists with resource packs, none of them here yet: a tap asks for them before it opens. */
    @Test
    public void cloneWithoutItsResourcePacksAsksForThemFirst() throws Exception {
        MultiPurposeAdapter packTypes = (MultiPurposeAdapter) ResUpdateUtil.getInstance(main).extra;
        packTypes.writeFileText(PKG, "{\"type\":0}");
        try {
            tile().findViewById(R.id.iv_logo).performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
            Dialog asked = ShadowDialog.getLatestDialog();
            assertTrue(asked.isShowing());
            assertTrue(ShadowView.innerText(asked.getWindow().getDecorView()).contains(main.getString(R.string.res_update_title)));
        } finally {
            new File((File) packTypes.value, PKG).delete(); // the engine's index outlives the test
        }
    }

    @Test
    public void searchFiltersTheListByName() throws Exception {
        main.findViewById(R.id.iv_btn_search).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_search_area).getVisibility());
        EditText keyword = main.findViewById(R.id.et_search_keyword);
        RecyclerView results = main.findViewById(R.id.rv_search);
        keyword.setText("LONE");
        assertEquals(View.VISIBLE, results.getVisibility());
        assertTrue(main.searchAdapter.results.contains(clone));
        for (Object found : main.searchAdapter.results) assertEquals("Clonee", ((ChaosPlugInfo) found).appName);
        keyword.setText("no such app");
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_search_no_result).getVisibility());
    }

    /** The menu's one-key repair opens the repair screen; its button runs the stages to done. */
    @Test
    public void oneKeyRepairRunsToDone() throws Exception {
        menu().findViewById(R.id.ll_btn_one_key_repair).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OneKeyRepairActivity.class.getName(), intent.getComponent().getClassName());
        OneKeyRepairActivity repair = Robolectric.buildActivity(OneKeyRepairActivity.class, intent).setup().get();
        TextView btn = repair.findViewById(R.id.btn);
        btn.performClick();
        assertFalse(btn.isEnabled());
        for (int i = 0; i < 100 && !repair.repairDone; i++) StartApp.step();
        assertTrue(repair.repairDone);
        assertEquals("100%", ((TextView) repair.findViewById(R.id.tv_progress_text)).getText().toString());
        assertEquals(repair.getString(R.string.successfull_repaired),
                ((TextView) repair.findViewById(R.id.tv_state_title)).getText().toString());
        btn.performClick();
        assertTrue(repair.isFinishing());
    }

    /** The menu's shortcut asks the launcher to pin one that opens the clone through the splash. */
    @Test
    public void menuShortcutAsksToPinOneForTheClone() throws Exception {
        menu().findViewById(R.id.ll_btn_shortcut).performClick();
        List<ShortcutInfo> pinned = main.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        ShortcutInfo shortcut = pinned.get(0);
        assertEquals(PKG + "@" + clone.userId, shortcut.getId());
        Intent open = shortcut.getIntent();
        assertEquals(CPlugSplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(PKG, open.getStringExtra("appPkg"));
        assertEquals(clone.userId, open.getIntExtra("userId", -1));
    }
}
