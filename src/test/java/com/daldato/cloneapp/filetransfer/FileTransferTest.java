package com.daldato.cloneapp.filetransfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import server.AppServer;
import unnamed.AppInfo2;
import unnamed.ConfigManager;
import unnamed.ReceiveItem;
import unnamed.ServiceLocator2;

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
    public void privateFileCrossesLoopbackIntact() throws Exception {
        byte[] content = new byte[300_000];
        new Random(7).nextBytes(content);
        File source = new File(context.getCacheDir(), "holiday.jpg");
        Files.write(source.toPath(), content);
        LocalMediaInfo info = new LocalMediaInfo();
        info.path = source.getAbsolutePath();
        info.isVideo = false;
        final FileSendTask task = new FileSendTask();
        task.taskId = 7;
        task.payload = info;
        final AtomicReference<Exception> senderError = new AtomicReference<>();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            final int port = server.getLocalPort();
            Thread sender = new Thread(() -> {
                try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    SocketCmd.writeTask(out, task, NO_EVENTS);
                    out.flush();
                } catch (Exception e) {
                    senderError.set(e);
                }
            });
            sender.start();
            try (Socket client = server.accept()) {
                DataInputStream in = new DataInputStream(new BufferedInputStream(client.getInputStream()));
                assertEquals(SocketCmd.singleCode, in.readInt());
                assertEquals(7, SocketCmd.receiveInstallTask(in, NO_EVENTS));
            }
            sender.join(10_000);
        }
        assertEquals(null, senderError.get());
        File received = new File(DownloadCfg.getPhotoDir(context), "holiday.jpg");
        assertArrayEquals(content, Files.readAllBytes(received.toPath()));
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

    /**
     * An independent clone made on the main screen is listed on the sender's app page, picked and
     * sent: the receiver's engine installs the APK it gets as a clone of its own (here the same
     * engine, so under the next user) with the sender's version.
     */
    @Test
    public void cloneChosenInAppListSendsItsApk() throws Exception {
        AppServer server = AppServer.start();
        try {
            MainActivity main = (MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            String pkg = "com.example.clonee";
            File apk = MakeACloneTest.apk(pkg, 3);
            MakeACloneTest.installOnDevice(pkg, apk);
            AppInfo2 picked = new AppInfo2();
            picked.packageName = pkg;
            picked.appName = "Clonee";
            picked.independent = true;
            main.onActivityResult(666, Activity.RESULT_OK, new Intent().putExtra("apkInfo", picked));
            File stored = CEnvironment.getBaseApkFile(pkg, false);
            for (int i = 0; i < 300 && !stored.exists(); i++) step();
            assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(stored.toPath()));

            ActivityController<FileTransferReceiverActivity> receiving = Robolectric.buildActivity(FileTransferReceiverActivity.class).setup();
            FileTransferReceiverActivity receiver = receiving.get();
            for (int i = 0; i < 100 && receiver.serverSocket == null; i++) step();
            Intent intent = new Intent().putExtra("server", "127.0.0.1").putExtra("port", receiver.serverSocket.getLocalPort());
            ActivityController<FileTransferSenderActivity> sending = Robolectric.buildActivity(FileTransferSenderActivity.class, intent).setup();
            FileTransferSenderActivity sender = sending.get();
            for (int i = 0; i < 200 && (sender.appSelector == null || sender.appSelector.apps.isEmpty()); i++) step();
            FileTransferAppFragment apps = sender.appSelector;
            assertEquals(1, apps.apps.size());
            assertEquals(pkg, ((CPlugApp) apps.apps.get(0)).packageName);
            assertTrue(((CPlugApp) apps.apps.get(0)).isIndepend);
            RecyclerView list = apps.getView().findViewById(R.id.h5);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.getChildAt(0).performClick();
            assertEquals(1, apps.getSelectedApps().size());
            sender.findViewById(R.id.tv_btn_send).performClick();

            for (int i = 0; i < 300 && !ServiceLocator2.get().getService().hasPackage(1, pkg); i++) step();
            ReceiveItem item = (ReceiveItem) receiver.fileItems.get(0);
            assertEquals("Clonee", item.name);
            assertEquals(2, item.type);
            assertTrue(ServiceLocator2.get().getService().hasPackage(0, pkg));
            assertTrue(ServiceLocator2.get().getService().hasPackage(1, pkg));
            assertEquals(3, ConfigManager.getInstance().getPackageInfo(1, 0, pkg).versionCode);
            assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(stored.toPath()));
            sending.destroy();
            receiving.destroy();
        } finally {
            server.stop();
        }
    }
}
