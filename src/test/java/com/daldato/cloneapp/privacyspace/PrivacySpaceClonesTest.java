package com.daldato.cloneapp.privacyspace;

import static com.daldato.cloneapp.privacyspace.PrivacySpaceTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.MakeACloneTest;
import com.daldato.cloneapp.PlugAppEditActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;
import unnamed.AppCloneInfo;
import unnamed.ChaosPlugInfo;
import unnamed.IChaosManager;
import unnamed.PluginManagerClient;

/** Clones in the privacy space: one picked app is cloned into it, renamed and removed through its menu. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySpaceClonesTest {
    static final String PKG = "com.example.clonee";
    AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The space's first tile, long-pressed: its menu's button with the given id is tapped. */
    static void menu(PrivacySpaceMainActivity space, int button) {
        space.recyclerView.getChildAt(0).findViewById(R.id.iv_logo).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** The name shown on the space's first tile, or null while none is laid out. */
    static String tileName(PrivacySpaceMainActivity space) {
        View tile = space.recyclerView.getChildAt(0);
        return tile == null ? null : ((TextView) tile.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void pickedAppIsClonedIntoTheSpaceRenamedAndRemoved() throws Exception {
        // the app is started to its main screen (its start-up config lets the space add clones), then the space opens
        Activity main = StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
        main.startActivity(new Intent(main, PrivacySpaceMainActivity.class));
        PrivacySpaceMainActivity space = (PrivacySpaceMainActivity) StartApp.follow(main, PrivacySpaceMainActivity.class.getName(), false, 10);
        waitFor(() -> space.llNoApps.getVisibility() == View.VISIBLE);

        // create opens the picker; it hands back the picked installed app
        space.findViewById(R.id.iv_btn_create).performClick();
        Intent pick = shadowOf(space).getNextStartedActivity();
        MakeACloneTest.installOnDevice(PKG, MakeACloneTest.apk(PKG, 3));
        AppCloneInfo picked = new AppCloneInfo();
        picked.packageName = PKG;
        picked.appName = "Clonee";
        shadowOf(space).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("apkInfo", picked));
        assertEquals(1, space.apps.size());
        assertEquals(space.getString(R.string.installing_plugin), space.apps.get(0).appName);
        waitFor(() -> !space.loading && space.apps.get(0).status == 0);

        ChaosPlugInfo clone = space.apps.get(0);
        IChaosManager engine = PluginManagerClient.get().getService();
        assertEquals(PKG, clone.packageName);
        assertTrue(engine.hasPackage(clone.userId, PKG));
        assertEquals(View.GONE, space.llNoApps.getVisibility());
        waitFor(() -> "Clonee".equals(tileName(space)));
        // both lists are read from the engine's clones, so nothing keeps them apart: the main screen reloads and shows it too
        waitFor(() -> ((MainActivity) main).appList.stream().anyMatch(o -> PKG.equals(((ChaosPlugInfo) o).packageName)));

        // edit from the tile's menu: the new name comes back to the space's list
        menu(space, R.id.ll_btn_edit);
        PlugAppEditActivity edit = PrivacySpaceTest.next(space, PlugAppEditActivity.class);
        edit.binding.etName.setText("Clonee work");
        edit.binding.tvBtnOk.performClick();
        shadowOf(space).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("Clonee work", space.apps.get(0).appName);
        waitFor(() -> "Clonee work".equals(tileName(space)));

        // delete from the tile's menu, confirmed: the tile goes at once, the engine's clone follows
        menu(space, R.id.ll_btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_del).performClick();
        assertTrue(space.apps.isEmpty());
        assertEquals(View.VISIBLE, space.llNoApps.getVisibility());
        for (int i = 0; i < 100 && engine.hasPackage(clone.userId, PKG); i++) {
            PrivacySpaceTest.idle();
            Thread.sleep(20);
        }
        assertFalse(engine.hasPackage(clone.userId, PKG));
    }

    /** A problem reported from a clone's menu in the space gives its app's ABI as the main screen does: 1 for 64-bit. */
    @Test
    public void problemReportGivesTheClonesAbi() throws Exception {
        Activity main = StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
        main.startActivity(new Intent(main, PrivacySpaceMainActivity.class));
        PrivacySpaceMainActivity space = (PrivacySpaceMainActivity) StartApp.follow(main, PrivacySpaceMainActivity.class.getName(), false, 10);
        waitFor(() -> space.llNoApps.getVisibility() == View.VISIBLE);
        space.findViewById(R.id.iv_btn_create).performClick();
        Intent pick = shadowOf(space).getNextStartedActivity();
        MakeACloneTest.installOnDevice(PKG, MakeACloneTest.apk(PKG, 3));
        AppCloneInfo picked = new AppCloneInfo();
        picked.packageName = PKG;
        picked.appName = "Clonee";
        shadowOf(space).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("apkInfo", picked));
        waitFor(() -> !space.loading && "Clonee".equals(tileName(space)));

        menu(space, R.id.ll_btn_bug_report);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_submit).performClick();
        waitFor(() -> !server.feedback.isEmpty());
        org.json.JSONObject info = new org.json.JSONObject(server.feedback.values().iterator().next().get(0).getString("info"));
        assertEquals(PKG, info.getString("pkg"));
        assertEquals(1, info.getInt("abi"));

        int user = space.apps.get(0).userId;
        menu(space, R.id.ll_btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_del).performClick();
        IChaosManager engine = PluginManagerClient.get().getService();
        for (int i = 0; i < 100 && engine.hasPackage(user, PKG); i++) {
            PrivacySpaceTest.idle();
            Thread.sleep(20);
        }
    }
}
