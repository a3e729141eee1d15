package com.daldato.cloneapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.AppServer;
import unnamed.ChaosPlugInfo;

/** "Report a problem" on a clone: pictures attached through the picker, and the app's APK sent on Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class ReportProblemTest {
    AppServer server;
    MainActivity main;
    ChaosPlugInfo clone;

    /** The phone's media store: the pictures it holds (no videos). */
    public static class Pictures extends ContentProvider {
        static final List<File> files = new java.util.ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && i < files.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    row[c] = "_data".equals(column) ? files.get(i).getPath() : "mime_type".equals(column) ? "image/jpeg" : (Object) (i + 1);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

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

    /** The phone's network: Wi-Fi (unmetered) or mobile data; joining Wi-Fi tells those who listen for it. */
    static void network(boolean wifi) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network active = cm.getActiveNetwork();
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(wifi ? NetworkCapabilities.TRANSPORT_WIFI : NetworkCapabilities.TRANSPORT_CELLULAR);
        if (wifi) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        shadowOf(cm).setNetworkCapabilities(active, caps);
        if (wifi) for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) callback.onAvailable(active);
    }

    /** A dialog's view laid out on a phone's screen. */
    static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    static void back(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Two pictures picked, the APK chosen (the server has none of this version) and a description:
     * the pictures reach the server byte for byte, their keys in the report's upFiles; the APK waits
     * in the upload list until the phone is on Wi-Fi, then goes, under the report's id, to "Upload
     * completed". An empty description is refused and closing with text typed asks first.
     */
    @Test
    public void reportWithTwoPicturesAndTheApk() throws Exception {
        Random random = new Random(31);
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        Pictures.files.clear();
        for (int i = 0; i < 3; i++) {
            byte[] bytes = new byte[5000 + i * 700];
            random.nextBytes(bytes);
            File picture = new File(dcim, "IMG_" + i + ".jpg");
            Files.write(picture.toPath(), bytes);
            Pictures.files.add(picture);
        }
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
        network(false);

        // long-press the clone, "Report a problem", "error when using"
        RecyclerView tiles = main.findViewById(R.id.recyclerView);
        laidOut(tiles).findViewHolderForAdapterPosition(main.appList.indexOf(clone)).itemView.findViewById(R.id.iv_logo).performLongClick();
        main.appMenuDialog.findViewById(R.id.ll_btn_bug_report).performClick();
        Dialog sheet = main.feedbackDialog;
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.ll_btn_error_using).performClick();
        sheet.findViewById(R.id.tv_btn_submit).performClick();
        assertTrue("an empty description is refused", sheet.isShowing() && !main.feedbackSubmitting);

        EditText description = sheet.findViewById(R.id.et_desc);
        description.setText("It closes when I open a chat");
        sheet.findViewById(R.id.iv_btn_close).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.feedback_discard_title), ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        ask.findViewById(R.id.tv_btn_cancel).performClick();
        back(sheet);
        assertTrue("Back asks too", ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_cancel).performClick();
        assertTrue(sheet.isShowing());

        // attach: the media permission is allowed, two pictures are tapped in the picker
        sheet.findViewById(R.id.ll_btn_add_attach).performClick();
        ShadowActivity.PermissionsRequest permission = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission.requestedPermissions);
        int[] granted = new int[permission.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(permission.requestCode, permission.requestedPermissions, granted);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        ReportMediaPickerActivity picker = Robolectric.buildActivity(ReportMediaPickerActivity.class, pick.intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && grid.getVisibility() != View.VISIBLE; i++) StartApp.step();
        laidOut(grid);
        grid.getChildAt(0).performClick();
        grid.getChildAt(2).performClick();
        assertEquals(picker.getString(R.string.selected_count, 2), ((TextView) picker.findViewById(R.id.tv_selected_count)).getText().toString());
        picker.findViewById(R.id.tv_btn_confirm).performClick();
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("2", ((TextView) sheet.findViewById(R.id.tv_upload_count)).getText().toString());

        View apk = sheet.findViewById(R.id.ll_upload_apk);
        for (int i = 0; i < 100 && apk.getVisibility() != View.VISIBLE; i++) StartApp.step();
        apk.performClick();
        sheet.findViewById(R.id.tv_btn_submit).performClick();
        for (int i = 0; i < 300 && sheet.isShowing(); i++) StartApp.step();
        assertFalse("the sheet closes once the report is in", sheet.isShowing());
        JSONObject report = server.feedback.values().iterator().next().get(0);
        assertEquals("It closes when I open a chat", report.getString("ds"));
        Set<String> sent = new HashSet<>();
        for (String key : report.getString("upFiles").split(",")) sent.add(new String(server.attachments.get(key), "ISO-8859-1"));
        Set<String> picked = new HashSet<>();
        for (int i : new int[]{0, 2}) picked.add(new String(Files.readAllBytes(Pictures.files.get(i).toPath()), "ISO-8859-1"));
        assertEquals(picked, sent);

        // the upload list (the main screen's upload icon) has the APK's row, waiting for Wi-Fi
        View icon = main.findViewById(R.id.iv_up_apks);
        for (int i = 0; i < 20; i++) StartApp.step();
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        laidOut(rows);
        TextView status = rows.getChildAt(0).findViewById(R.id.tv_status);
        assertEquals(main.getString(R.string.apk_upload_waiting_wifi), status.getText().toString());
        network(true);
        for (int i = 0; i < 300 && server.apks.isEmpty(); i++) StartApp.step();
        for (int i = 0; i < 20; i++) StartApp.step();
        laidOut(rows);
        status = rows.getChildAt(0).findViewById(R.id.tv_status);
        assertEquals(main.getString(R.string.apk_upload_completed), status.getText().toString());
        AppServer.ApkUpload received = server.apks.get(0);
        assertEquals(String.valueOf(report.getInt("id")), received.fbid);
        assertEquals(MakeACloneTest.PKG, received.pkg);
        File apkFile = new File(main.getPackageManager().getApplicationInfo(MakeACloneTest.PKG, 0).sourceDir);
        assertArrayEquals(Files.readAllBytes(apkFile.toPath()), received.bytes);

        // the row's Delete removes it
        rows.getChildAt(0).findViewById(R.id.tv_action).performClick();
        for (int i = 0; i < 20; i++) StartApp.step();
        assertEquals(0, rows.getAdapter().getItemCount());
    }
}
