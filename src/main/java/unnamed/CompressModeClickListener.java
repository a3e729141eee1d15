/*
 * Handles taps on the compression screen. Three modes pick a quality preset on the activity, and
 * any other mode turns the chosen video and preset into a queued compression job. That path checks
 * the video metadata, a daily count kept in Prefs as a date plus a number, that the source file
 * exists, and that there is free space for the new output plus every task the manager lists. It
 * then builds a unique output path, registers and stores a CompressTask, and starts it if nothing
 * is running. The count is raised and the activity closed only when a task was created.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;

import com.welrovex.chaosapp.application.BLYApplication;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.videotools.CompressModeActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * One instance per button: mode picks which branch onClick runs, and activity is the screen whose
 * state it reads and changes.
 */
public final class CompressModeClickListener implements View.OnClickListener {
    public final CompressModeActivity activity;
    /**
     * Values 0, 1 and 2 set presets 1, 2 and 3; any other value starts compression.
     */
    public final byte mode;

    public CompressModeClickListener(CompressModeActivity compressModeActivity, byte b) {
        this.mode = b;
        this.activity = compressModeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.mode;
        CompressModeActivity compressModeActivity = this.activity;
        switch (b) {
            case 0: {
                int i = CompressModeActivity.DEFAULT_FLAG;
                compressModeActivity.setPresetMode(1);
                return;
            }
            case 1: {
                int i = CompressModeActivity.DEFAULT_FLAG;
                compressModeActivity.setPresetMode(2);
                return;
            }
            case 2: {
                int i = CompressModeActivity.DEFAULT_FLAG;
                compressModeActivity.setPresetMode(3);
                return;
            }
            default: {
                int i = CompressModeActivity.DEFAULT_FLAG;
                VideoFileInfo videoInfo = compressModeActivity.videoInfo;
                if (videoInfo != null) {
                    long durationMs = videoInfo.durationMs;
                    long usedSize = 0L;
                    // Missing or non-positive duration, width or height, or an activity that is
                    // finishing or destroyed, makes the tap do nothing and shows no message.
                    if (durationMs > 0L && videoInfo.width > 0 && videoInfo.height > 0 && !compressModeActivity.isFinishing() && !compressModeActivity.isDestroyed()) {
                        // Non-VIP users get one compression per day
                        if (!AppConfig.INSTANCE.isNewUser) {
                            int count;
                            try {
                                // The stored count applies only when CPQ_DATE equals today's
                                // yyyyMMdd string; a different or missing date, or any exception
                                // while reading, counts as zero uses today.
                                if (new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())
                                        .equals(Prefs.getString("CPQ_DATE"))) {
                                    count = Prefs.getInt("CPQ_COUNT", 0);
                                } else {
                                    count = 0;
                                }
                            } catch (Exception e) {
                                count = 0;
                            }
                            // One recorded use today is enough to show the upgrade screen instead
                            // of queueing; the counter itself is written further down, only after
                            // a task is created.
                            if (count >= 1) {
                                PremiumGate.showUpgrade(compressModeActivity, VipFeature.VIDEO_COMPRESS);
                                return;
                            }
                        }
                        VideoCompressionManager manager = VideoCompressionManager.instance;
                        VideoFileInfo source = compressModeActivity.videoInfo;
                        String srcPath = source.path;
                        int preset = compressModeActivity.presetMode;
                        CompressTask task = null;
                        // A null or empty source path, or preset 0 (none chosen yet), skips
                        // everything silently and leaves task null, so the activity stays open.
                        if (srcPath != null && preset != 0 && !TextUtils.isEmpty(srcPath)) {
                            File file = new File(srcPath);
                            if (!file.exists()) {
                                // task stays null here, so the daily count is not charged and the
                                // screen stays open for another try.
                                ToastUtil.show(BLYApplication.instance.getString(R.string.file_not_exist));
                            } else {
                                File outputDir = VideoCompressionManager.getSegmentDir();
                                // This estimate is stored in the new task; the free-space check
                                // below adds up the stored estimates of every task the manager
                                // returns.
                                long estimatedSize = MediaUtils.estimateOutputBytes(source, preset);
                                // Twice the estimate, clamped at zero, plus a 104857600-byte (100
                                // MiB) margin; for example, an estimate of 50 MB needs 100 MB plus
                                // 100 MiB before the other tasks' estimates are added.
                                long requiredSize = Math.max(MediaUtils.estimateOutputBytes(source, preset), 0L) * 2L + 104857600L;
                                // Sums estimatedSize over every task in the returned list, so
                                // space already counted for other jobs is reserved as well.
                                ArrayList tasks = manager.snapshotTasks();
                                int size = tasks.size();
                                int index = 0;
                                while (index < size) {
                                    Object o = tasks.get(index);
                                    index++;
                                    usedSize += ((CompressTask) o).estimatedSize;
                                }
                                if (!MediaUtils.hasFreeSpace(outputDir, requiredSize + usedSize)) {
                                    ToastUtil.show(BLYApplication.instance.getString(R.string.compress_no_space));
                                } else {
                                    String name = file.getName();
                                    // A null name falls back to "video" before the extension is
                                    // split off.
                                    if (name == null) {
                                        name = "video";
                                    }
                                    // The extension is cut at the last '.' only when that index is
                                    // above 0, so a name like ".hidden" keeps its full text;
                                    // characters not allowed in file names are then replaced by
                                    // underscores.
                                    int dotIndex = name.lastIndexOf(46);
                                    StringBuilder builder = StringAppender.of((dotIndex > 0 ? name.substring(0, dotIndex)
                                            : name).replaceAll("[\\\\/:*?\"<>|]", "_"), "_");
                                    String presetName;
                                    // Presets 1, 2 and 3 map to the suffixes small, middle and
                                    // high; preset 0 was already excluded above.
                                    if (preset != 1) {
                                        if (preset != 2) {
                                            if (preset != 3) {
                                                throw null;
                                            }
                                            presetName = "high";
                                        } else {
                                            presetName = "middle";
                                        }
                                    } else {
                                        presetName = "small";
                                    }
                                    String fileName = builder.append(presetName).append(".mp4").toString();
                                    // Because the name ends with ".mp4", this split puts ".mp4" in
                                    // extension and the rest in baseName for the numbered retries.
                                    int extIndex = fileName.lastIndexOf(46);
                                    String baseName;
                                    if (extIndex > 0) {
                                        baseName = fileName.substring(0, extIndex);
                                    } else {
                                        baseName = fileName;
                                    }
                                    String extension;
                                    if (extIndex > 0) {
                                        extension = fileName.substring(extIndex);
                                    } else {
                                        extension = "";
                                    }
                                    String outputPath;
                                    if (!manager.isPathAvailable(outputDir, fileName)) {
                                        // Try "name(n).ext" up to 200 times, then fall back to a timestamp suffix
                                        int attempt = 1;
                                        while (true) {
                                            if (attempt > 200) {
                                                outputPath = new File(outputDir,
                                                        new StringBuilder(baseName).append("_").append(System.currentTimeMillis()).append(extension)
                                                        .toString()).getAbsolutePath();
                                                break;
                                            }
                                            // With baseName b, the candidates are b(1).mp4,
                                            // b(2).mp4 and so on, each checked against outputDir
                                            // by the manager.
                                            String candidate = new StringBuilder(baseName).append("(").append(attempt).append(")")
                                                    .append(extension).toString();
                                            if (manager.isPathAvailable(outputDir, candidate)) {
                                                outputPath = new File(outputDir, candidate).getAbsolutePath();
                                                break;
                                            }
                                            attempt++;
                                        }
                                    } else {
                                        outputPath = new File(outputDir, fileName).getAbsolutePath();
                                    }
                                    long srcSize = source.fileSize;
                                    long duration = source.durationMs;
                                    // Takes the current id and advances the counter, so each task
                                    // made on this path gets a distinct id.
                                    long id = manager.currentTaskId;
                                    manager.currentTaskId = id + 1L;
                                    task = new CompressTask(id, srcPath, outputPath, preset, srcSize, duration, estimatedSize, source.width, source.height, source.bitrate, source.rotation);
                                    // Only when no task is running does the new one get state 1
                                    // and start at once; otherwise it waits with state 2.
                                    boolean startNow = manager.currentTask == null;
                                    task.state = startNow ? 1 : 2;
                                    // Adding under the list's own monitor keeps this add from
                                    // interleaving with any code that locks the same list.
                                    synchronized (manager.tasks) {
                                        manager.tasks.add(task);
                                    }
                                    TaskDatabase database = manager.database;
                                    String taskSrcPath = task.sourcePath;
                                    int taskPreset = task.quality;
                                    // The stored preset code differs from the in-memory one: 1
                                    // becomes 0, 3 becomes 2, and anything else (here 2) becomes
                                    // 1.
                                    int presetValue = taskPreset != 1 ? taskPreset == 3 ? 2 : 1 : 0;
                                    long taskSrcSize = task.fileSize;
                                    long taskDuration = task.durationMs;
                                    int srcWidth = task.width;
                                    int srcHeight = task.height;
                                    long srcBitrate = task.bitrate;
                                    int taskState = task.state;
                                    // States are renumbered for storage: 3 to 4, 4 to 2, 2 to 3
                                    // and anything else to 1, so a new task is stored as 1 when it
                                    // starts at once and as 3 when it waits.
                                    int stateValue = taskState != 3 ? taskState != 4 ? taskState == 2 ? 3 : 1 : 2 : 4;
                                    int segTotal = task.segmentCount;
                                    int segSeconds = task.segmentSeconds;
                                    int segDone = task.completedSegments;
                                    long currentTimeMillis = System.currentTimeMillis();
                                    try {
                                        ContentValues values = new ContentValues();
                                        values.put("id", Long.valueOf(id));
                                        values.put("srcPath", taskSrcPath);
                                        values.put("outputPath", outputPath);
                                        values.put("preset", Integer.valueOf(presetValue));
                                        values.put("srcSize", Long.valueOf(taskSrcSize));
                                        values.put("duration", Long.valueOf(taskDuration));
                                        values.put("srcWidth", Integer.valueOf(srcWidth));
                                        values.put("srcHeight", Integer.valueOf(srcHeight));
                                        values.put("srcBitrate", Long.valueOf(srcBitrate));
                                        values.put("state", Integer.valueOf(stateValue));
                                        values.put("segTotal", Integer.valueOf(segTotal));
                                        values.put("segSeconds", Integer.valueOf(segSeconds));
                                        values.put("segDone", Integer.valueOf(segDone));
                                        values.put("ct", Long.valueOf(currentTimeMillis));
                                        // A failed insert is ignored, so the task is still listed
                                        // in memory and may start even without a stored row.
                                        database.insert(values);
                                    } catch (Exception e) {
                                    }
                                    manager.scheduleNotify();
                                    "srcSize=".concat(MediaUtils.formatSize(srcSize));
                                    if (startNow) {
                                        manager.startTask(task);
                                    }
                                }
                            }
                        }
                        // task is non-null only when a job was queued; every failure path above
                        // leaves it null, so the count and the screen are left untouched.
                        if (task != null) {
                            // Count today's compression for the daily quota
                            try {
                                String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                                int count;
                                if (today.equals(Prefs.getString("CPQ_DATE"))) {
                                    count = Prefs.getInt("CPQ_COUNT", 0);
                                } else {
                                    count = 0;
                                }
                                // Writing today's date resets the count on a new day: another
                                // day's date or no stored count gives 1 after this write, while a
                                // stored 1 for today becomes 2.
                                Prefs.putString("CPQ_DATE", today);
                                count++;
                                Prefs.putInt(count, "CPQ_COUNT");
                            } catch (Exception e) {
                            }
                            // Closing the screen only on success lets the user retry after a
                            // missing-file or no-space message.
                            compressModeActivity.finish();
                        }
                    }
                }
                return;
            }
        }
    }
}
