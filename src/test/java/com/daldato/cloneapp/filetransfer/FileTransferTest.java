package com.daldato.cloneapp.filetransfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.MakeACloneTest;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.StartApp;
import com.daldato.cloneapp.entity.CPlugApp;
import com.daldato.cloneapp.privacyspace.browser.config.DownloadCfg;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalMediaInfo;
import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import server.AppServer;
import unnamed.CloneAppViewHolder;
import unnamed.ChaosPlugInfo;
import unnamed.ConfigManager;
import unnamed.ReceiveItem;
import unnamed.ScanResult;
import unnamed.PluginManagerClient;

@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {
    static final TaskTrasferEventListener NO_EVENTS = new TaskTrasferEventListener() {
        public void onTaskStarted(int taskId) {
        }

        public void onProgress(int taskId, int currentProgress) {
        }

        public void onTaskFinished(int taskId) {
        }
    };

    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        CRuntime.context = context;
    }

    @Test
    public void brokenConnectionIsReportedAndLeavesNoPartFile() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(3);
        out.writeInt(0);
        out.writeUTF("cut.jpg");
        out.writeLong(1000);
        out.write(new byte[100]);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        try {
            SocketCmd.receiveInstallTask(in, NO_EVENTS);
            fail("a cut stream must be reported");
        } catch (TransferException expected) {
        }
        assertFalse(new File(DownloadCfg.getPhotoDir(context), "cut.jpg").exists());
    }

    @Test
    public void receivedFileNamesCannotLeaveTheirFolder() throws Exception {
        File root = new File(context.getFilesDir(), "clone/data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(2);
        out.writeUTF("../escape.txt");
        out.writeLong(3);
        out.write("abc".getBytes("UTF-8"));
        out.writeUTF("sub/ok.txt");
        out.writeLong(2);
        out.write("ok".getBytes("UTF-8"));
        SocketCmd.receiveFiles(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), root, 0, 100, 1, null);
        assertEquals("ok", new String(Files.readAllBytes(new File(root, "sub/ok.txt").toPath()), "UTF-8"));
        assertFalse(new File(root.getParentFile(), "escape.txt").exists());
    }

    @Test
    public void announcedBatchIsReadBackInOrder() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        java.util.List<FileSendTask> tasks = new java.util.ArrayList<>();
        for (int i = 0; i < 2; i++) {
            LocalMediaInfo info = new LocalMediaInfo();
            info.path = new File(context.getCacheDir(), "missing" + i + ".jpg").getAbsolutePath();
            FileSendTask t = new FileSendTask();
            t.taskId = i;
            t.payload = info;
            tasks.add(t);
        }
        SocketCmd.writeTasks(out, tasks);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        assertEquals(SocketCmd.batchCode, in.readInt());
        java.util.List<ParcelableTask> read = SocketCmd.readParcelableTasks(in);
        assertEquals(2, read.size());
        assertEquals(1, read.get(1).index);
        assertEquals(0, read.get(1).type);
        assertTrue(in.available() == 0);
    }

    static void step() throws InterruptedException {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }

    /** The screen the activity started last, built and shown. */
    static <T extends Activity> T shown(Activity from, Class<T> type) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        for (int i = 0; i < 10; i++) step();
        return screen;
    }

    /** Lays a list out on a phone-sized area, so that its rows exist as on a screen. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** What the scan library reads from the code an image shows. */
    static Result scan(Bitmap image) throws Exception {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        LuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
    }

    /** A file ffmpeg makes from its test source, as a camera would. */
    static File shoot(File file, String... args) throws Exception {
        file.getParentFile().mkdirs();
        java.util.List<String> command = new java.util.ArrayList<>(java.util.Arrays.asList("ffmpeg", "-y", "-v", "error", "-f", "lavfi"));
        command.addAll(java.util.Arrays.asList(args));
        command.add(file.getAbsolutePath());
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return file;
    }

    /** The copy the receiver saved beside a file of the same name (name(1).ext). */
    static File copyBeside(File original) {
        return new File(original.getParent(), original.getName().replace(".", "(1)."));
    }

    /**
     * From the main screen: a clone made through the picker with a data file in its folder, and a
     * video and two photos in the private album. Tools -> file transfer: one side receives and shows
     * its QR code, the other scans it and sends the clone and the three album files. Each crosses
     * byte for byte (the receiver's engine registers the clone as one more clone of the app, run
     * from the app's APK, and the main screen lists it) and every row on both sides shows done.
     */
    @Test
    public void albumFilesAndACloneCrossFromTheToolsScreen() throws Exception {
        AppServer server = AppServer.start();
        try {
            MainActivity main = (MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            ChaosPlugInfo clone = MakeACloneTest.makeClone(main);
            String pkg = clone.packageName;
            byte[] apkBytes = Files.readAllBytes(new File(ConfigManager.getInstance().getApplicationInfo(clone.userId, 0, pkg).sourceDir).toPath());
            File data = new File(CEnvironment.getUserPackageDir(clone.userId, pkg), "files/notes.txt");
            data.getParentFile().mkdirs();
            Files.writeString(data.toPath(), "high score 42");
            File photo2 = shoot(new File(DownloadCfg.getPhotoDir(context), "cat.png"), "-i", "testsrc2=size=320x240", "-frames:v", "1");
            File photo = shoot(new File(DownloadCfg.getPhotoDir(context), "beach.jpg"), "-i", "testsrc2=size=3000x2000", "-vf", "noise=alls=40:allf=u", "-frames:v", "1", "-q:v", "2");
            File video = shoot(new File(DownloadCfg.getVideoDir(context), "party.mp4"), "-i", "testsrc2=size=1280x720:rate=30", "-vf", "noise=alls=20:allf=t+u", "-t", "4", "-c:v", "libx264", "-b:v", "6M", "-pix_fmt", "yuv420p");
            assertTrue(photo.length() > 1_000_000 && video.length() > 1_000_000);
            byte[] photoBytes = Files.readAllBytes(photo.toPath());
            byte[] photo2Bytes = Files.readAllBytes(photo2.toPath());
            byte[] videoBytes = Files.readAllBytes(video.toPath());

            // tools -> file transfer: the guide the first time, then the transfer screen
            RecyclerView tiles = main.binding.recyclerView;
            for (int i = 0; i < tiles.getChildCount(); i++) {
                CloneAppViewHolder tile = (CloneAppViewHolder) tiles.getChildViewHolder(tiles.getChildAt(i));
                if (main.getString(R.string.tools).equals(tile.tvName.getText().toString())) tile.ivLogo.performClick();
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_file_transfer).performClick();
            FileTransferGuideActivity guide = shown(main, FileTransferGuideActivity.class);
            guide.findViewById(R.id.tv_btn_try_now).performClick();
            FileTransferActivity transfer = shown(guide, FileTransferActivity.class);

            // receive: the QR code of this phone's address
            transfer.findViewById(R.id.iv_btn_receiver).performClick();
            FileTransferReceiverActivity receiver = shown(transfer, FileTransferReceiverActivity.class);
            ImageView qr = receiver.findViewById(R.id.iv_qrcode);
            for (int i = 0; i < 100 && !(qr.getDrawable() instanceof BitmapDrawable); i++) step();
            Result code = scan(((BitmapDrawable) qr.getDrawable()).getBitmap());

            // send: the scan screen reads it and the sender connects
            transfer.findViewById(R.id.iv_btn_sender).performClick();
            Intent scanning = shadowOf(transfer).getNextStartedActivityForResult().intent;
            QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, scanning).setup().get();
            scanner.u(new ScanResult(code));
            shadowOf(transfer).receiveResult(scanning, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
            FileTransferSenderActivity sender = shown(transfer, FileTransferSenderActivity.class);
            for (int i = 0; i < 200 && (sender.appSelector == null || sender.appSelector.apps.isEmpty()); i++) step();

            FileTransferAppFragment apps = sender.appSelector;
            assertEquals(1, apps.apps.size());
            assertEquals(pkg, ((CPlugApp) apps.apps.get(0)).packageName);
            laidOut(apps.getView().findViewById(R.id.h5)).getChildAt(0).performClick();
            sender.findViewById(R.id.ll_tab_privacy).performClick();
            FileTransferPrivacyFragment album = sender.photoSelector;
            for (int i = 0; i < 100 && album.mediaItems.size() < 3; i++) step();
            RecyclerView cells = laidOut(album.getView().findViewById(R.id.h5));
            assertEquals(3, cells.getChildCount());
            for (int i = 0; i < 3; i++) cells.getChildAt(i).performClick();
            step();
            assertTrue(album.allSelected());
            assertEquals(sender.getString(R.string.send) + "(4)", ((TextView) sender.findViewById(R.id.tv_btn_send)).getText().toString());
            sender.findViewById(R.id.tv_btn_send).performClick();

            for (int i = 0; i < 600 && !(receiver.fileItems.size() == 4 && sender.receivedCount == 4 && !receiver.receiving); i++) step();
            for (int i = 0; i < 5; i++) step(); // the rows' last updates, posted to the screens
            assertFalse(receiver.receiving);
            ReceiveItem app = (ReceiveItem) receiver.fileItems.get(0);
            assertEquals("Clonee", app.name);
            assertEquals(3, app.type);
            int user = clone.userId + 1;
            assertFalse(PluginManagerClient.get().getService().getInstalledInfo(user, pkg).independent);
            assertArrayEquals(apkBytes, Files.readAllBytes(new File(ConfigManager.getInstance().getApplicationInfo(user, 0, pkg).sourceDir).toPath()));
            assertEquals("high score 42", Files.readString(new File(CEnvironment.getUserPackageDir(user, pkg), "files/notes.txt").toPath()));
            for (int i = 0; i < 100 && main.appList.stream().noneMatch(o -> ((ChaosPlugInfo) o).userId == user); i++) step();
            assertTrue(main.appList.stream().anyMatch(o -> ((ChaosPlugInfo) o).userId == user && pkg.equals(((ChaosPlugInfo) o).packageName)));
            assertArrayEquals(photoBytes, Files.readAllBytes(copyBeside(photo).toPath()));
            assertArrayEquals(photo2Bytes, Files.readAllBytes(copyBeside(photo2).toPath()));
            assertArrayEquals(videoBytes, Files.readAllBytes(copyBeside(video).toPath()));

            RecyclerView received = laidOut(receiver.findViewById(R.id.recycler_view));
            RecyclerView sent = laidOut(sender.findViewById(R.id.recycler_view));
            for (RecyclerView rows : new RecyclerView[]{received, sent}) {
                assertEquals(4, rows.getChildCount());
                for (int i = 0; i < 4; i++) {
                    assertEquals(View.VISIBLE, rows.getChildAt(i).findViewById(R.id.iv_status).getVisibility());
                    assertEquals(View.GONE, rows.getChildAt(i).findViewById(R.id.tv_percent).getVisibility());
                }
            }
            for (Object item : receiver.fileItems) assertEquals(2, ((ReceiveItem) item).state);
            receiver.finish();
            sender.finish();
        } finally {
            server.stop();
        }
    }
}
