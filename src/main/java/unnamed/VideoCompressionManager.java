/*
 * Queues video compression tasks and runs one at a time. startTask splits the source into time
 * segments. encodeSegments starts one FFmpeg session per unfinished segment, and once every
 * segment exists it writes a concat list and starts a stream-copy join into a temp file. The task
 * list is shared across threads and guarded by synchronizing on it. currentTask marks the single
 * running task. completeTask and removeTask clear it, then call startNext, which picks the
 * lowest-id task in state 2. Listener updates are posted to the main thread.
 */
package unnamed;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.welrovex.chaosapp.application.BLYApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class VideoCompressionManager {
    public static final VideoCompressionManager instance = new VideoCompressionManager();
    /**
     * Persists task status and segment counters so segmented progress can be resumed.
     */
    public final TaskDatabase database;
    /**
     * Every read and write of this list synchronizes on the list itself.
     */
    public final ArrayList tasks;
    public final Handler mainHandler;
    /**
     * Guarded by its own monitor and read through getListeners.
     */
    public final ArrayList listeners;
    /**
     * Volatile because it is checked and cleared from FFmpeg callbacks as well as the main thread,
     * and null means no task is running.
     */
    public volatile CompressTask currentTask;
    public long currentTaskId;

    public VideoCompressionManager() {
        BLYApplication application = BLYApplication.instance;
        this.database = new TaskDatabase((byte) 2);
        this.tasks = new ArrayList();
        this.listeners = new ArrayList();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.currentTaskId = 1L;
        try {
            ArrayList<TaskRequest> requests = new ArrayList<>();
            try {
                DatabaseHandle databaseHandle = this.database.handle;
                databaseHandle.getClass();
                try {
                    Cursor cursor = null;
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
            }
            for (int i = 0; i < requests.size(); i++) {
                TaskRequest taskRequest = requests.get(i);
            }
            long maxTaskId = 0L;
            this.currentTaskId = maxTaskId + 1;
            this.tasks.size();
        } catch (Exception e3) {
        }
        // Startup sweep of the compressed directory that deletes segment, temp and concat files
        // not claimed by a known task.
        try {
            File[] files = getSegmentDir().listFiles();
            if (files != null) {
                ArrayList snapshot = snapshotTasks();
                for (File file : files) {
                    if (file.isFile() && isSegmentFile(file)) {
                        String name = file.getName();
                        boolean owned = false;
                        for (int i = 0; i < snapshot.size(); i++) {
                            // The trailing dot keeps prefixes exact: base name clip claims
                            // clip.mp4.seg0 but not clip2.mp4.seg0.
                            if (name.startsWith(((CompressTask) snapshot.get(i)).baseName + ".")) {
                                owned = true;
                                break;
                            }
                        }
                        // leftover of a task that is no longer known
                        if (!owned) {
                            file.delete();
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Copies the task's media metadata into a fresh VideoFileInfo, which encodeSegments uses to
     * build transcode options and the expected duration.
     */
    public static VideoFileInfo toInfo(CompressTask compressTask) {
        String path = compressTask.sourcePath;
        long durationMs = compressTask.durationMs;
        int width = compressTask.width;
        int height = compressTask.height;
        long bitrate = compressTask.bitrate;
        long fileSize = compressTask.fileSize;
        int rotation = compressTask.rotation;
        VideoFileInfo settings = new VideoFileInfo();
        settings.path = path;
        settings.durationMs = durationMs;
        settings.width = width;
        settings.height = height;
        settings.bitrate = bitrate;
        settings.fileSize = fileSize;
        settings.rotation = rotation;
        return settings;
    }

    /**
     * Best-effort delete: a missing path is skipped and any exception is swallowed.
     */
    public static void deleteFile(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Removes everything a task produced except its final output. That covers segments 0 to
     * segmentCount-1, the concat list and the temp file, plus the source itself when it lies
     * inside the app work directory.
     */
    public static void deleteTaskFiles(CompressTask compressTask) {
        for (int i = 0; i < compressTask.segmentCount; i++) {
            deleteFile(segmentPath(compressTask, i));
        }
        deleteFile(compressTask.outputPath + ".concat");
        deleteFile(tempPath(compressTask));
        BLYApplication application = BLYApplication.instance;
        String sourcePath = compressTask.sourcePath;
        boolean insideWorkDir = false;
        if (application != null && !TextUtils.isEmpty(sourcePath)) {
            StringBuilder prefix = StringUtil.newBuilder(ChaosFilter.getWorkDir(application).getAbsolutePath());
            // Requiring the separator keeps a sibling directory whose name merely starts with the
            // work directory name from matching.
            prefix.append(File.separator);
            insideWorkDir = sourcePath.startsWith(prefix.toString());
        }
        if (insideWorkDir) {
            File file = new File(sourcePath);
            File parentFile = file.getParentFile();
            GifSizeHelper.deleteFile(file);
            // The parent folder is removed only when its path also starts with the work directory
            // path.
            if (parentFile != null && parentFile.getAbsolutePath().startsWith(ChaosFilter.getWorkDir(application).getAbsolutePath())) {
                GifSizeHelper.deleteFile(parentFile);
            }
        }
    }

    /**
     * Builds a fresh task in state 1 with all segment counters and progress at zero. Its size
     * estimate comes from MediaUtils.estimateOutputBytes applied to a zero-filled VideoFileInfo at
     * level 1.
     */
    public static CompressTask createTask(TaskRequest taskRequest) {
        VideoFileInfo gifSettings = new VideoFileInfo();
        gifSettings.path = null;
        gifSettings.durationMs = 0L;
        gifSettings.width = 0;
        gifSettings.height = 0;
        gifSettings.bitrate = 0L;
        gifSettings.fileSize = 0L;
        gifSettings.rotation = 0;
        long estimatedBytes = MediaUtils.estimateOutputBytes(gifSettings, 1);
        CompressTask compressTask = new CompressTask(0L, null, null, 1, 0L, 0L, estimatedBytes, 0, 0, 0L, 0);
        compressTask.state = 1;
        compressTask.segmentCount = 0;
        compressTask.segmentSeconds = 0;
        compressTask.completedSegments = 0;
        compressTask.progress = 0;
        return compressTask;
    }

    /**
     * Creates the compressed directory under the app files dir on demand, and the result of mkdirs
     * is not checked.
     */
    public static File getSegmentDir() {
        File file = new File(BLYApplication.instance.getFilesDir(), "compressed");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Recognises intermediate files. Any .tmp or .concat name matches, and so does a name whose
     * last .seg is followed by one or more digits. a.mp4.seg12 matches, while a.mp4.seg,
     * a.mp4.seg1x and a.seg0.mp4 do not.
     */
    public static boolean isSegmentFile(File file) {
        String name = file.getName();
        if (name.endsWith(".tmp") || name.endsWith(".concat")) {
            return true;
        }
        int lastIndex = name.lastIndexOf(".seg");
        if (lastIndex < 0) {
            return false;
        }
        String suffix = name.substring(lastIndex + 4);
        if (suffix.isEmpty()) {
            return false;
        }
        for (int i = 0; i < suffix.length(); i++) {
            if (!Character.isDigit(suffix.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * For outputPath /x/out.mp4 and index 2, this gives /x/out.mp4.seg2.
     */
    public static String segmentPath(CompressTask compressTask, int i) {
        return compressTask.outputPath + ".seg" + i;
    }

    public static String tempPath(CompressTask compressTask) {
        return MessageFormatter.concat(new StringBuilder(), compressTask.outputPath, ".tmp");
    }

    /**
     * Copies the list under the lock so callers can iterate without holding it while other threads
     * add or remove tasks.
     */
    public final ArrayList snapshotTasks() {
        ArrayList snapshot;
        synchronized (this.tasks) {
            snapshot = new ArrayList(this.tasks);
        }
        return snapshot;
    }

    public final boolean containsTask(CompressTask task) {
        boolean contains;
        synchronized (this.tasks) {
            contains = this.tasks.contains(task);
        }
        return contains;
    }

    /**
     * Rejects a name when the file already exists or any known task targets the same absolute
     * output path. This keeps two queued tasks from claiming one output before either has been
     * written.
     */
    public final boolean isPathAvailable(File directory, String fileName) {
        File file = new File(directory, fileName);
        if (file.exists()) {
            return false;
        }
        String absolutePath = file.getAbsolutePath();
        ArrayList snapshot = snapshotTasks();
        int size = snapshot.size();
        for (int i = 0; i < size; i++) {
            if (absolutePath.equals(((CompressTask) snapshot.get(i)).outputPath)) {
                return false;
            }
        }
        return true;
    }

    public final void scheduleNotify() {
        this.mainHandler.post(new NotifyRunnable(this, (byte) 1));
    }

    /**
     * Ignores tasks already removed from the list, since late callbacks can arrive after
     * removeTask.
     */
    public final void completeTask(CompressTask task) {
        if (!containsTask(task)) {
            return;
        }
        // Deletes the segment at index completedSegments, which is the one in progress or not yet
        // made.
        deleteFile(segmentPath(task, task.completedSegments));
        if (task.startTime > 0) {
            // Adds this run's wall time to earlier runs: with startTime 5000, now 8000 and
            // elapsedTime 2000, elapsedTime becomes 5000.
            task.elapsedTime = (SystemClock.elapsedRealtime() - task.startTime) + task.elapsedTime;
            task.startTime = 0L;
        }
        task.remainingTime = -1L;
        if (this.currentTask == task) {
            this.currentTask = null;
        }
        task.state = 3;
        // Progress is recomputed from finished segments only, so the partial segment just deleted
        // does not count.
        task.progress = computeProgress(task);
        TaskDatabase taskDatabase = this.database;
        taskDatabase.updateSegments(task.segmentCount, task.segmentSeconds, task.completedSegments, task.id);
        taskDatabase.updateStatus(4, task.id);
        scheduleNotify();
        // The running slot is freed above before the next waiting task is started.
        startNext();
    }

    /**
     * Acts only on the task that is currently running in state 1.
     */
    public final void cancelTask(CompressTask task) {
        if (task.state == 1 && this.currentTask == task) {
            task.cancelRequested = true;
            FfmpegTask session = MediaUtils.currentSession;
            // With no live FFmpeg session the task is completed at once. Otherwise the native
            // session is cancelled and cancelRequested stays set.
            if (session == null) {
                task.cancelRequested = false;
                completeTask(task);
            } else {
                FFmpegKitConfig.nativeFFmpegCancel(session.sessionId);
            }
        }
    }

    /**
     * Only one task runs at a time. Among tasks in state 2 the smallest id wins, and on equal ids
     * the earlier list entry wins because the comparison is strict.
     */
    public final void startNext() {
        if (this.currentTask != null) {
            return;
        }
        ArrayList snapshot = snapshotTasks();
        CompressTask task = null;
        int size = snapshot.size();
        for (int i = 0; i < size; i++) {
            Object candidate = snapshot.get(i);
            CompressTask compressTask = (CompressTask) candidate;
            if (compressTask.state == 2 && (task == null || compressTask.id < task.id)) {
                task = (CompressTask) candidate;
            }
        }
        if (task != null) {
            startTask(task);
        }
    }

    /**
     * Deletes intermediates, the source when it is in the work dir, and the output. It then drops
     * the task from memory and the database before starting the next waiting task.
     */
    public final void removeTask(CompressTask task) {
        deleteTaskFiles(task);
        deleteFile(task.outputPath);
        if (this.currentTask == task) {
            this.currentTask = null;
        }
        synchronized (this.tasks) {
            this.tasks.remove(task);
        }
        this.database.delete(task.id);
        scheduleNotify();
        startNext();
    }

    public final void encodeSegments(CompressTask task) {
        if (!task.cancelled && containsTask(task)) {
            if (task.completedSegments < task.segmentCount) {
                int i = task.completedSegments;
                // Segment i starts at i times segmentSeconds: with i 2 and 60-second segments,
                // startMs is 120000.
                long startMs = (long) i * task.segmentSeconds * 1000L;
                long segmentMs = task.segmentSeconds * 1000L;
                long durationMs = task.durationMs;
                // Clamps the last segment to the remaining duration: with duration 150000 and
                // start 120000, length is min(60000, 30000) = 30000. An unknown duration or zero
                // segment length keeps segmentMs.
                long lengthMs = (durationMs <= 0 || segmentMs <= 0) ? segmentMs : Math.min(segmentMs, durationMs - startMs);
                String segmentPath = segmentPath(task, i);
                // Clears any partial output left by an earlier interrupted attempt at this
                // segment.
                deleteFile(segmentPath);
                String sourcePath = task.sourcePath;
                int quality = task.quality;
                VideoFileInfo info = toInfo(task);
                HeaderReader headerReader = new HeaderReader(this, task, i, lengthMs);
                TranscodeOptions options = MediaUtils.buildTranscodeOptions(info, quality);
                // Expected duration defaults to the rest of the source from startMs and is
                // replaced by the segment length when that is positive.
                long expectedMs = Math.max(info.durationMs - Math.max(startMs, 0L), 0L);
                if (lengthMs > 0) {
                    expectedMs = lengthMs;
                }
                try {
                    // The last argument is the same command with the video codec swapped between
                    // h264_mediacodec and libopenh264.
                    MediaUtils.startFfmpegSession(MediaUtils.buildFfmpegCommand(sourcePath, segmentPath, options, startMs, lengthMs), expectedMs, segmentPath, headerReader, MediaUtils.buildFfmpegCommand(sourcePath, segmentPath, MediaUtils.copyOptionsWithCodec(options, "h264_mediacodec".equals(options.videoCodec) ? "libopenh264" : "h264_mediacodec"), startMs, lengthMs));
                    return;
                } catch (Exception e) {
                    // A synchronous start failure is routed into the same callback as a session
                    // error.
                    headerReader.onError(e.toString());
                    return;
                }
            }
            if (task.cancelled || !containsTask(task)) {
                return;
            }
            File file = new File(task.outputPath + ".concat");
            try {
                StringBuilder sb = new StringBuilder();
                for (int segment = 0; segment < task.segmentCount; segment++) {
                    // Each single quote is written as '\'' inside the quoted entry, so a path
                    // containing it's becomes 'it'\''s' in the concat list.
                    sb.append("file '").append(segmentPath(task, segment).replace("'", "'\\''")).append("'\n");
                }
                String string = sb.toString();
                // Overwrites any earlier list, written as UTF-8.
                try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
                    outputStreamWriter.write(string);
                    outputStreamWriter.flush();
                }
            } catch (Exception unused) {
                file.getAbsolutePath();
                this.mainHandler.post(new DispatchTask(this, task, false, "拼接清单写入失败"));
                return;
            }
            // Progress is held at 99 while the join runs.
            task.progress = 99;
            this.mainHandler.post(new DispatchTask5(this, task, (byte) 26));
            String tempPath = tempPath(task);
            String absolutePath = file.getAbsolutePath();
            ResourceHolder2 bridge = new ResourceHolder2(this, task, false, (byte) 5);
            // The -safe 0 option allows absolute paths in the list. The -c copy option joins
            // without re-encoding, and +faststart moves the index to the front. Output goes to the
            // temp path, not outputPath.
            String command = "-y -f concat -safe 0 -i \"" + absolutePath + "\" -c copy -movflags +faststart -f mp4 \"" + tempPath + "\"";
            FfmpegTask session = MediaUtils.currentSession;
            MediaUtils.startFfmpegSession(command, 0L, tempPath, bridge, null);
        }
    }

    public final void startTask(CompressTask task) {
        // Claiming the slot first makes startNext return early while this task runs.
        this.currentTask = task;
        task.cancelRequested = false;
        task.cancelled = false;
        task.state = 1;
        task.remainingTime = -1L;
        // Marks this run's start for the elapsed-time sum in completeTask.
        task.startTime = SystemClock.elapsedRealtime();
        this.database.updateStatus(1, task.id);
        scheduleNotify();
        // A task with existing segment counts is resumed. If any finished segment file is gone,
        // all segments are deleted and encoding restarts from zero.
        if (task.segmentCount > 0) {
            if (task.completedSegments > 0) {
                for (int i = 0; i < task.completedSegments; i++) {
                    if (!new File(segmentPath(task, i)).exists()) {
                        // a finished segment is missing, so the task starts over
                        for (int segment = 0; segment < task.segmentCount; segment++) {
                            deleteFile(segmentPath(task, segment));
                        }
                        task.completedSegments = 0;
                        task.elapsedTime = 0L;
                        break;
                    }
                }
            }
        } else {
            long durationMs = task.durationMs;
            if (durationMs <= 0) {
                // Unknown duration gives one segment with zero length, which encodeSegments passes
                // through unclamped.
                task.segmentSeconds = 0;
                task.segmentCount = 1;
            } else {
                // Rounds the duration up to whole seconds: 3725400 ms gives 3726 s.
                long seconds = ((durationMs + 1000) - 1) / 1000;
                // Segments are at least 60 s and sized so there are about 30 at most. For 3726 s,
                // segmentSeconds is max(60, 125) = 125 and segmentCount is ceil(3726/125) = 30.
                // For 90 s it is 60 s with 2 segments.
                task.segmentSeconds = (int) Math.max(60L, ((seconds + 30) - 1) / 30);
                task.segmentCount = (int) (((seconds + task.segmentSeconds) - 1) / task.segmentSeconds);
            }
            task.completedSegments = 0;
            TaskDatabase taskDatabase = this.database;
            taskDatabase.updateSegments(task.segmentCount, task.segmentSeconds, task.completedSegments, task.id);
        }
        encodeSegments(task);
    }

    /**
     * Reports the percent of duration covered by finished segments. Two 60-second segments of a
     * 150000 ms video give 80. Clamping to the duration keeps a short last segment from pushing
     * the value past 100.
     */
    public static int computeProgress(CompressTask compressTask) {
        long durationMs = compressTask.durationMs;
        if (durationMs <= 0 || compressTask.segmentCount <= 0) {
            return 0;
        }
        return (int) Math.min((Math.min((long) compressTask.completedSegments * compressTask.segmentSeconds * 1000L, durationMs) * 100) / durationMs, 100L);
    }

    /**
     * Returns an array copy taken under the lock, so listeners can be called while others register
     * or unregister.
     */
    public final TaskListener[] getListeners() {
        TaskListener[] taskListeners;
        synchronized (this.listeners) {
            taskListeners = (TaskListener[]) this.listeners.toArray(new TaskListener[0]);
        }
        return taskListeners;
    }
}
