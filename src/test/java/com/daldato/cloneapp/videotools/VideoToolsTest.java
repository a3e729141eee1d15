package com.daldato.cloneapp.videotools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daldato.cloneapp.videotools.widget.GifRangeBarView;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.StartApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.AppServer;
import unnamed.CloneAppViewHolder;
import unnamed.ChaosFilter;
import unnamed.CompressTask;
import unnamed.CompressTaskRowBinding;
import unnamed.EntryBinding;
import unnamed.MediaUtils;
import unnamed.VideoCompressionManager;

/**
 * Needs the ffmpeg program (Debian package ffmpeg), which the FFmpegKit stand-in runs.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    File makeVideo(int seconds) throws Exception {
        File video = tmp.newFile("clip.mp4");
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=1280x720:rate=30",
                "-f", "lavfi", "-i", "sine=frequency=440", "-t", String.valueOf(seconds), "-c:v", "libx264", "-b:v", "8M",
                "-c:a", "aac", "-shortest", video.getAbsolutePath()).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return video;
    }

    @Test
    public void shortVideoIsCompressedSmaller() throws Exception {
        File video = makeVideo(3);
        VideoCompressionManager manager = VideoCompressionManager.instance;
        File output = new File(VideoCompressionManager.getSegmentDir(), "clip_small.mp4");
        CompressTask task = new CompressTask(manager.currentTaskId++, video.getAbsolutePath(), output.getAbsolutePath(), 1,
                video.length(), 3000, 0, 1280, 720, video.length() * 8 * 1000 / 3000, 0);
        synchronized (manager.tasks) {
            manager.tasks.add(task);
        }
        manager.startTask(task);
        long end = System.currentTimeMillis() + 120_000;
        while (manager.containsTask(task) && task.state == 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse("task still queued, state " + task.state, manager.containsTask(task));
        assertTrue(output.length() > 0);
        assertTrue(output.length() < video.length());
    }

    /** A video whose name holds an apostrophe (the output takes it) is compressed too. */
    @Test
    public void videoNamedWithAnApostropheIsCompressed() throws Exception {
        File video = makeVideo(3);
        VideoCompressionManager manager = VideoCompressionManager.instance;
        File output = new File(VideoCompressionManager.getSegmentDir(), "Tom's clip_small.mp4");
        CompressTask task = new CompressTask(manager.currentTaskId++, video.getAbsolutePath(), output.getAbsolutePath(), 1,
                video.length(), 3000, 0, 1280, 720, video.length() * 8 * 1000 / 3000, 0);
        synchronized (manager.tasks) {
            manager.tasks.add(task);
        }
        manager.startTask(task);
        long end = System.currentTimeMillis() + 120_000;
        while (manager.containsTask(task) && task.state == 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse("task still queued, state " + task.state, manager.containsTask(task));
        assertTrue(output.length() > 0);
    }

    /** The phone's media store as the video picker queries it: one row per video added. */
    public static class Videos extends ContentProvider {
        final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) rows.forEach(cursor::addRow);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }

    /** Runs the main looper for a tenth of a second of app time and lets background threads work. */
    static void step() throws InterruptedException {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Thread.sleep(20);
    }

    /** ffprobe's "width,height,frames,duration(s)" of a file's first video stream. */
    static String[] probe(File file) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v:0", "-show_entries",
                "stream=width,height,nb_read_frames:format=duration", "-of", "csv=p=0", file.getAbsolutePath()).start();
        String[] lines = new String(p.getInputStream().readAllBytes(), "US-ASCII").trim().split("\\s+");
        String[] stream = lines[0].split(",");
        return new String[]{stream[0], stream[1], stream[2], lines[1]};
    }

    /**
     * A video of the phone's camera folder: made with ffmpeg, listed by the media store, and read by
     * the phone's metadata reader and player as ffprobe reads it.
     */
    File cameraVideo(Videos store, String name, int seconds, int width, int height) throws Exception {
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        video.getParentFile().mkdirs();
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=" + width + "x" + height + ":rate=30",
                "-t", String.valueOf(seconds), "-c:v", "libx264", "-b:v", "8M", "-pix_fmt", "yuv420p", video.getAbsolutePath()).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        String[] info = probe(video);
        long ms = Math.round(Double.parseDouble(info[3]) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, info[0]);
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, info[1]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(video)),
                new ShadowMediaPlayer.MediaInfo((int) ms, 0));
        store.rows.add(new Object[]{video.getAbsolutePath(), ms, Integer.parseInt(info[0]), Integer.parseInt(info[1]), video.length()});
        return video;
    }

    /** Taps the tools tile of the main screen, then the tool's entry, and shows the tool. */
    static <T extends Activity> T openTool(MainActivity main, int entry, Class<T> type) throws Exception {
        RecyclerView tiles = main.binding.recyclerView;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            CloneAppViewHolder tile = (CloneAppViewHolder) tiles.getChildViewHolder(tiles.getChildAt(i));
            if (main.getString(R.string.tools).equals(tile.tvName.getText().toString())) tile.ivLogo.performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return shown(main, type);
    }

    /** The screen the activity started last, built and shown. */
    static <T extends Activity> T shown(Activity from, Class<T> type) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        for (int i = 0; i < 10; i++) step();
        return screen;
    }

    /** Taps the tool's "select a video", picks the first video of the picker's list and hands the pick back. */
    static void pickFirstVideo(Activity tool, View select) throws Exception {
        select.performClick();
        Intent request = shadowOf(tool).getNextStartedActivityForResult().intent;
        SelectCompressVideoActivity picker = Robolectric.buildActivity(SelectCompressVideoActivity.class, request).setup().get();
        for (int i = 0; i < 100 && (picker.videoPicker == null || picker.videoPicker.recyclerView.getChildCount() == 0); i++) step();
        picker.videoPicker.recyclerView.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(tool).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Drags the range bar's handle at time from to time to, as a finger would. */
    static void drag(GifRangeBarView bar, double from, double to) {
        View handles = bar.playheadView;
        float y = handles.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        handles.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.timeToX(from), y, 0));
        handles.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, bar.timeToX(to), y, 0));
        handles.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, bar.timeToX(to), y, 0));
    }

    /**
     * From the main screen's tools: a camera video picked in the video picker, the first 5 s of it
     * chosen on the range bar, made into a GIF (its task row says so while it is made) whose size and
     * frame count are what the screen shows (size, and selected seconds at the frame rate); the GIF
     * is listed among the finished ones.
     */
    @Test
    public void gifOfAChosenRangeHasTheSizeAndFramesTheScreenShows() throws Exception {
        AppServer server = AppServer.start();
        try {
            MainActivity main = (MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            Videos store = Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
            File video = cameraVideo(store, "walk.mp4", 8, 960, 540);
            GifMakeActivity gifs = openTool(main, R.id.ll_video_gif, GifMakeActivity.class);
            pickFirstVideo(gifs, ((EntryBinding) gifs.taskBinding.entry).btnSelect);
            GifModeActivity mode = shown(gifs, GifModeActivity.class);
            assertEquals(video.getAbsolutePath(), mode.videoPath);

            GifRangeBarView bar = mode.binding.rangeBar;
            drag(bar, bar.selectionEnd, 5000);
            assertEquals(0, bar.getSelectionStartMs());
            assertEquals(5000, bar.getSelectionDurationMs());
            assertEquals("Selected: 5.0 s", mode.binding.tvSelectedDuration.getText().toString());
            String size = mode.binding.tvSizeValue.getText().toString();
            int fps = Integer.parseInt(mode.binding.tvFpsValue.getText().toString().replace(" fps", ""));
            mode.binding.llBtnGenerate.performClick();
            step();
            assertEquals(gifs.getString(R.string.gif_generating), gifs.taskRows.values().iterator().next().tvState.getText().toString());

            File gif = new File(ChaosFilter.getGifDir(mode), "walk.gif");
            for (int i = 0; i < 600 && !(gif.length() > 0 && ((android.widget.LinearLayout) gifs.doneBinding.gifList).getChildCount() > 0); i++) step();
            String[] made = probe(gif);
            assertEquals(size, made[0] + " x " + made[1]);
            assertEquals("480 x 270", size);
            int frames = Integer.parseInt(made[2]);
            assertTrue("5.0 s at " + fps + " fps, got " + frames, Math.abs(frames - 5 * fps) <= 1);
            assertEquals(1, ((android.widget.LinearLayout) gifs.doneBinding.gifList).getChildCount());
        } finally {
            server.stop();
        }
    }

    /**
     * From the main screen's tools: a camera video picked in the video picker is compressed with
     * "small"; once it is done, the compress screen's "done" page lists the finished file.
     */
    @Test
    public void pickedVideoIsCompressedAndTheFinishedFileListed() throws Exception {
        AppServer server = AppServer.start();
        try {
            MainActivity main = (MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            Videos store = Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
            File video = cameraVideo(store, "clip.mp4", 3, 1280, 720);
            VideoCompressActivity compress = openTool(main, R.id.ll_video_compress, VideoCompressActivity.class);
            pickFirstVideo(compress, ((EntryBinding) compress.listBinding.entry).btnSelect);
            CompressModeActivity mode = shown(compress, CompressModeActivity.class);
            assertEquals(video.getAbsolutePath(), mode.videoInfo.path);
            mode.binding.llPresetSmall.performClick();
            mode.binding.tvStartCompress.performClick();
            assertTrue(mode.isFinishing());

            VideoCompressionManager manager = VideoCompressionManager.instance;
            for (int i = 0; i < 1200 && !manager.snapshotTasks().isEmpty(); i++) step();
            assertTrue(manager.snapshotTasks().isEmpty());
            compress = openTool(main, R.id.ll_video_compress, VideoCompressActivity.class);
            compress.binding.tabLayout.getTabAt(1).select();
            for (int i = 0; i < 50 && (compress.emptyBinding == null || compress.emptyBinding.recyclerView.getChildCount() == 0); i++) step();
            RecyclerView done = compress.emptyBinding.recyclerView;
            assertEquals(1, done.getChildCount());
            assertEquals("clip_small.mp4", ((TextView) done.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
            File output = new File(VideoCompressionManager.getSegmentDir(), "clip_small.mp4");
            assertTrue(output.length() > 0 && output.length() < video.length());
        } finally {
            server.stop();
        }
    }

    /** A running compression deleted from its row: asked first, then ffmpeg stops and the task and its row go. */
    @Test
    public void runningCompressionDeletedGoesWithItsRow() throws Exception {
        AppServer server = AppServer.start();
        try {
            MainActivity main = (MainActivity) StartApp.follow(StartApp.launch(), MainActivity.class.getName(), true, 60);
            Videos store = Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);
            cameraVideo(store, "long.mp4", 30, 1280, 720);
            VideoCompressActivity compress = openTool(main, R.id.ll_video_compress, VideoCompressActivity.class);
            pickFirstVideo(compress, ((EntryBinding) compress.listBinding.entry).btnSelect);
            shown(compress, CompressModeActivity.class).binding.tvStartCompress.performClick();
            VideoCompressionManager manager = VideoCompressionManager.instance;
            for (int i = 0; i < 300 && (MediaUtils.currentSession == null || compress.rowHolders.isEmpty()); i++) step();
            ((CompressTaskRowBinding) compress.rowHolders.get(manager.currentTask.id)).ivBtnDelete.performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            for (int i = 0; i < 300 && !manager.snapshotTasks().isEmpty(); i++) step();
            assertTrue(manager.snapshotTasks().isEmpty());
            for (int i = 0; i < 10; i++) step();
            assertEquals(0, ((android.widget.LinearLayout) compress.listBinding.taskList).getChildCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void segmentFilesAreKnownByTheirNames() {
        assertTrue(VideoCompressionManager.isSegmentFile(new File("a.mp4.seg12")));
        assertTrue(VideoCompressionManager.isSegmentFile(new File("a.mp4.tmp")));
        assertFalse(VideoCompressionManager.isSegmentFile(new File("a.mp4.seg")));
        assertFalse(VideoCompressionManager.isSegmentFile(new File("a.mp4.seg1x")));
        assertFalse(VideoCompressionManager.isSegmentFile(new File("a.mp4")));
    }

    @Test
    public void progressCountsFinishedSegmentsOnly() {
        CompressTask task = new CompressTask(1, "/a.mp4", "/b.mp4", 2, 100, 150_000, 50, 1280, 720, 0, 0);
        task.segmentCount = 3;
        task.segmentSeconds = 60;
        task.completedSegments = 2;
        assertEquals(80, VideoCompressionManager.computeProgress(task));
        task.completedSegments = 3;
        assertEquals(100, VideoCompressionManager.computeProgress(task));
    }

    @Test
    public void rangeKeepsItsMinimumLengthAndTheWindowItsLimit() {
        GifRangeBarView bar = new GifRangeBarView(RuntimeEnvironment.getApplication());
        bar.setVideoDuration(25_000);
        assertEquals(25_000, bar.getWindowSpanMs());
        assertEquals(0, bar.getSelectionStartMs());
        assertEquals(bar.minSelectMs, bar.getSelectionDurationMs());
        bar.setVideoDuration(180_000);
        assertEquals(60_000, bar.getWindowSpanMs());
        bar.setPlayheadMs(-5);
        assertEquals(-1, bar.playheadMs);
        bar.setPlayheadMs(999_999);
        assertEquals(180_000, bar.playheadMs);
    }
}
