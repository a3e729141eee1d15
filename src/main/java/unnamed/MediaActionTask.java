/*
 * Runs one of several jobs, chosen by the kind byte, against a target whose type depends on that
 * kind. For kinds 1 to 3, t is a start time, and the job waits or delays so that it spans at least
 * a fixed time after t. Kind 1 kills other listed processes, wipes several storage directories and
 * then closes the clean screen. Kind 2 copies the selected system media into app folders, removes
 * the originals and sets the activity result. Kind 3 may wait on an ad gate, then restores the
 * current playlist video. The other kinds only forward t to their target.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.dkplat.PluginCleanActivity;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;
import com.daldato.cloneapp.privacyspace.photo.SelectSystemMediaActivity;

import com.daldato.cloneapp.privacyspace.browser.utils.FileRestoreUtils;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class MediaActionTask implements Runnable{
    /**
     * Selects the switch branch: 0 to 6 have their own cases, and any other value, including the 7
     * set by the PendingTimestampTask constructor, falls to default.
     */
    public final byte kind;
    /**
     * For kinds 1, 2 and 3 this is a start time in milliseconds, compared with currentTimeMillis;
     * for the other kinds it is only passed on to the target.
     */
    public final long t;
    /**
     * Cast to a different type in each branch, so a kind paired with the wrong target type throws
     * ClassCastException inside run().
     */
    public final Object target;
    @Override
    public final void run() {
        switch(kind) {
            case 0:
                BackgroundTask task = (BackgroundTask) this.target;
                MainActivity mainActivity = (MainActivity) task.fourthArg;
                // The message is shown only while the main activity is neither finishing nor
                // destroyed.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    task.showCleanMemoryMessage(this.t);
                    return;
                }
                return;
            case 1:
                PluginCleanActivity cleanActivity = (PluginCleanActivity) this.target;
                try{
                    // "activity" is the ACTIVITY_SERVICE name. Any exception here, including one
                    // from a null process list, is caught below, so the directory cleanup still
                    // runs.
                    List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) cleanActivity.getSystemService("activity")).getRunningAppProcesses();
                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                        // The current process is skipped so that it survives to finish the
                        // cleanup.
                        if(info.pid != android.os.Process.myPid()) {
                            android.os.Process.killProcess(info.pid);
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                PluginEntry plugin = cleanActivity.plugin;
                int userId = plugin.userId;
                String packageName = plugin.packageName;
                int defaultFlags = FileUtils2.DEFAULT_FLAGS;
                File userDataDir = StoragePaths.getUserDataDir(userId, packageName);
                // Each directory is measured before it is deleted, because its size is gone
                // afterwards; total sums the bytes over all five directories.
                long total = userDataDir.exists() ? FileUtils2.sizeOf(userDataDir) : 0;
                if(userDataDir.exists()) {
                    FileUtils2.deleteQuietly(userDataDir);
                }
                File userDir = new File(StoragePaths.userDir, String.valueOf(userId));
                if (userDir.exists()) {
                    total += FileUtils2.sizeOf(userDir);
                    FileUtils2.deleteQuietly(userDir);
                }
                File externalDir = CRuntime.appContext.getExternalFilesDir("");
                if (externalDir.exists()) {
                    total += FileUtils2.sizeOf(externalDir);
                    FileUtils2.deleteQuietly(externalDir);
                }
                File dataDir = new File(StoragePaths.chaosDir, "/data/data/");
                if (dataDir.exists()) {
                    total += FileUtils2.sizeOf(dataDir);
                    FileUtils2.deleteQuietly(dataDir);
                }
                File soLibDir = new File(StoragePaths.chaosDir, "DecRawsoLib");
                if (soLibDir.exists()) {
                    total += FileUtils2.sizeOf(soLibDir);
                    FileUtils2.deleteQuietly(soLibDir);
                }
                // The unit is chosen by threshold. For example, 5,242,880 bytes is 5.0 MiB, which
                // is under 10, so "%.2fM" yields 5.00M.
                if(total > 0) {
                    if(total >= 1024 * 1024 * 1024) {
                        String.format("%.2fG", total / (1024f * 1024f * 1024f));
                    } else if(total >= 1024 * 1024) {
                        float megabytes = total / (1024f * 1024);
                        String.format(megabytes > 100 ? "%.0fM" : (megabytes > 10 ? "%.1fM" : "%.2fM"), megabytes);
                    } else if(total >= 1024) {
                        float kilobytes = total / 1024f;
                        String.format(kilobytes > 100 ? "%.0fK" : (kilobytes > 10 ? "%.1fK" : "%.2fK"), kilobytes);
                    } else {
                        String.format("%dB", total);
                    }
                }
                // This is the time left until 3000 ms after t. If cleanup took 1200 ms, the close
                // is posted 1800 ms later; if it took over 3000 ms, delay is not positive and the
                // close is posted at once.
                long delay = 3000 - (System.currentTimeMillis() - this.t);
                // Then the screen is closed on the main thread (ActionClickListener2 kind 19).
                ActionClickListener2 close = new ActionClickListener2(cleanActivity, (byte) 19);
                if (delay > 0) {
                    // The click listener gets a null view.
                    CRuntime.mainHandler.postDelayed(() -> close.onClick(null), delay);
                    return;
                }
                CRuntime.mainHandler.post(() -> close.onClick(null));
                return;
            case 2:
                SelectSystemMediaActivity mediaActivity = (SelectSystemMediaActivity) this.target;
                long finishedAt;
                try{
                    // copied holds the new private items for the result; the id and path lists are
                    // split by media type for the original-removal calls below.
                    ArrayList<MediaFileItem> copied = new ArrayList<>();
                    ArrayList<Long> photoIds = new ArrayList<>();
                    ArrayList<Long> videoIds = new ArrayList<>();
                    ArrayList<String> photoPaths = new ArrayList<>();
                    ArrayList<String> videoPaths = new ArrayList<>();
                    // Each selected path is searched for linearly in mediaItems. A path with no
                    // matching entry is skipped.
                    for (String path : (HashSet<String>) mediaActivity.selectedItems) {
                        SystemMediaItem match = null;
                        ArrayList<SystemMediaItem> entries = mediaActivity.mediaItems;
                        for (SystemMediaItem item : entries) {
                            if (TextUtils.equals(item.path, path)) {
                                match = item;
                                break;
                            }
                        }

                        if (match != null) {
                            File source = new File(path);
                            File targetDir;
                            if (match.isVideo) {
                                targetDir = AppUtils2.getVideoDir(mediaActivity);
                            } else {
                                targetDir = AppUtils2.getPhotoDir(mediaActivity);
                            }
                            int copyFlags = FileUtils2.DEFAULT_FLAGS;
                            // The destination File comes from FileUtils2.uniqueFile, given the
                            // target folder and the source file name.
                            File destination = FileUtils2.uniqueFile(targetDir, source.getName());
                            int logFlag = SelectSystemMediaActivity.DEFAULT_FLAG;
                            destination.getAbsolutePath();
                            try {
                                // If one copy fails, only that file is skipped: its original never
                                // enters the removal lists, so it stays in place.
                                FileUtils2.copyFile(new File(path), destination);
                                MediaFileItem copy = new MediaFileItem();
                                copy.path = destination.getAbsolutePath();
                                copy.isVideo = match.isVideo;
                                // The timestamp is read from the new copy, not from the source
                                // file.
                                copy.lastModified = destination.lastModified();
                                if (copy.isVideo) {
                                    copy.videoInfo = match.videoInfo;
                                    videoIds.add(match.id);
                                    videoPaths.add(match.path);
                                } else {
                                    photoIds.add(match.id);
                                    photoPaths.add(match.path);
                                }
                                copied.add(copy);
                            }catch (Exception ex) {
                                // copyFile rethrows its IOException undeclared, so it is caught as Exception.
                                int errorFlag = SelectSystemMediaActivity.DEFAULT_FLAG;
                            }
                        }
                    }

                    // Originals are removed only for a media type that had at least one successful
                    // copy.
                    if(photoIds.size() > 0) {
                        int photoFlag = SelectSystemMediaActivity.DEFAULT_FLAG;
                        photoIds.toArray();
                        FileRestoreUtils.removeOriginals(mediaActivity, photoPaths);
                    }
                    if (videoIds.size() > 0) {
                        int videoFlag = SelectSystemMediaActivity.DEFAULT_FLAG;
                        videoIds.toArray();
                        FileRestoreUtils.removeOriginals(mediaActivity, videoPaths);
                    }

                    Intent intent = new Intent();
                    // The ArrayList goes in as a Serializable extra under "list".
                    intent.putExtra("list", copied);
                    mediaActivity.setResult(Activity.RESULT_OK, intent);
                    finishedAt = System.currentTimeMillis();
                }catch (Throwable error){
                    if (!mediaActivity.isFinishing()) {
                        mediaActivity.runOnUiThread(new DispatchRunnable4(this, (byte) 9));
                        throw error;
                    }
                    return;
                }
                // This keeps the job at least 2000 ms after t. For example, finishing 500 ms after
                // t leads to a 1500 ms sleep before kind 9 is sent.
                if (finishedAt - this.t < 2000) {
                    try {
                        Thread.sleep(2000 - (finishedAt - this.t));
                    } catch (Throwable ignored) {
                    }
                }
                if (!mediaActivity.isFinishing()) {
                    mediaActivity.runOnUiThread(new DispatchRunnable4(this, (byte) 9));
                    return;
                }
                return;
            case 3:
                // The gate is created only for a returning user who has allowed ads. DeferredTask2
                // kind 1 is then posted to the UI thread, and block() below parks this thread
                // until open() is called on the same ConditionVariable; with a null gate, nothing
                // waits.
                if (AppConfig.INSTANCE.isNewUser || !ConsentManager.getInstance().adsAllowed) {
                    ((VideoPlayerActivity) this.target).conditionVariable = null;
                } else {
                    ((VideoPlayerActivity) this.target).conditionVariable = new ConditionVariable();
                    VideoPlayerActivity player = (VideoPlayerActivity) this.target;
                    player.runOnUiThread(new DeferredTask2(player, 1));
                }
                ConditionVariable gate = ((VideoPlayerActivity) this.target).conditionVariable;
                if (gate != null) {
                    gate.block();
                }

                ((VideoPlayerActivity) this.target).loadDone = false;
                int index = ((VideoPlayerActivity) this.target).currentIndex;
                int count = ((VideoPlayerActivity) this.target).playlist.size();
                VideoPlayerActivity videoActivity = (VideoPlayerActivity) this.target;
                // When currentIndex is past the end of the playlist, nothing is restored; the only
                // effect is a log call while the activity is alive.
                if (index >= count) {
                    if (!videoActivity.isFinishing()) {
                        AppLogger.log();
                    }
                } else {
                    String videoPath = (String) videoActivity.playlist.get(videoActivity.currentIndex);

                    try {
                        ((VideoPlayerActivity) this.target).runOnUiThread(new DispatchRunnable4(this, (byte) 19));

                        try {
                            // After the restore, the private file and its record are deleted and
                            // the entry at currentIndex is removed, so the next video shifts into
                            // that index.
                            FileRestoreUtils.restore((VideoPlayerActivity) this.target, true, new File(videoPath));
                            int deleteFlag = VideoPlayerActivity.DEFAULT_STATE;
                            new File(videoPath).delete();
                            MediaRecordStore.getInstance().remove(videoPath);
                            ((VideoPlayerActivity) this.target).playlist.remove(((VideoPlayerActivity) this.target).currentIndex);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            int errorFlag = VideoPlayerActivity.DEFAULT_STATE;
                            // The rethrow reaches the outer catch, which marks loading as done.
                            throw ex;
                        }
                    } catch (Exception ex) {
                        ((VideoPlayerActivity) this.target).loadDone = true;
                        int failFlag = VideoPlayerActivity.DEFAULT_STATE;
                    } finally {
                        // Runs on both success and failure: it waits until 2000 ms after t, then
                        // sends the path to the UI thread as OpcodeRunnable kind 21.
                        long now = System.currentTimeMillis();
                        if (now - this.t < 2000L) {
                            try {
                                Thread.sleep(2000L - (now - this.t));
                            } catch (InterruptedException ignored) {
                            }
                        }

                        ((VideoPlayerActivity) this.target).runOnUiThread(new OpcodeRunnable(this, videoPath, false, (byte) 21 ));
                    }
                }
                return;
            case 4:
                HandlerHost host = (HandlerHost) this.target;
                Handler handler = HandlerHost.getHandler(host);
                if (handler != null) {
                    // The message has what 106, and its obj is t boxed as a Long; nothing is sent
                    // when the host has no handler.
                    Message message = handler.obtainMessage(106, this.t);
                    message.sendToTarget();
                    return;
                }
                return;
            case 5:
                ((TimestampReceiver) this.target).onTimestamp(this.t);
                return;
            case 6:
                ((AdEventHandler) this.target).delegate.onEvent(this.t, true);
                return;
            default:
                PendingTimestampTask pending = (PendingTimestampTask) this.target;
                // The default branch updates the receiver after the initialization check, then
                // clears pending.scheduled.
                ComponentRegistry.checkInitialized(pending.owner.receiver);
                pending.owner.receiver.updateTimestamp(this.t);
                pending.scheduled = null;
        }
    }

    /**
     * Fixes kind 5; requireNonNull throws NullPointerException before target is set if the
     * receiver is null.
     */
    public MediaActionTask (TimestampReceiver receiver, long time) {
        this.kind = 5;
        this. t = time;
        Objects.requireNonNull(receiver);
        this.target = receiver;
    }

    /**
     * Fixes kind 7, which run() handles in its default branch.
     */
    public MediaActionTask(PendingTimestampTask task, long time) {
        this.kind = 7;
        this.t = time;
        Objects.requireNonNull(task);
        this.target = task;
    }

    /**
     * The general constructor does no null check, so the caller must pass a target of the type its
     * kind expects.
     */
    public MediaActionTask(Object target, long time, byte kind) {
        this.kind = kind;
        this.target = target;
        this. t = time;
    }
}
