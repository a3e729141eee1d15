package com.daldato.cloneapp.videotools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.arthenica.ffmpegkit.AbstractSession;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import com.daldato.cloneapp.videotools.widget.GifRangeBarView;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;

import unnamed.CompressTask;
import unnamed.GifSettings;
import unnamed.GifSizeHelper;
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

    @Test
    public void gifIsMadeFromTheSelectedRange() throws Exception {
        File video = makeVideo(4);
        File gif = new File(tmp.getRoot(), "range.gif");
        GifSizeHelper helper = GifSizeHelper.INSTANCE;
        String command = helper.buildSingleFilterCommand(helper.buildTrimArgs(1000, 1500), helper.quotePath(video.getAbsolutePath()),
                helper.buildVideoFilter(320, 1f, 180, 10), gif);
        AbstractSession session = FFmpegKit.a(command);
        assertTrue(ReturnCode.b(session.g()));
        byte[] head = new byte[6];
        try (FileInputStream in = new FileInputStream(gif)) {
            assertEquals(6, in.read(head));
        }
        assertEquals("GIF89a", new String(head, "US-ASCII"));
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v:0",
                "-show_entries", "stream=nb_read_frames", "-of", "csv=p=0", gif.getAbsolutePath()).start();
        int frames = Integer.parseInt(new String(probe.getInputStream().readAllBytes(), "US-ASCII").trim());
        assertTrue("1.5 s at 10 fps, got " + frames, frames >= 14 && frames <= 16);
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
