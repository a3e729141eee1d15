/*
 * Runs a batch job over a set of file paths for PhotoMainActivity, then posts a PhotoHolder with
 * action 2 to the UI thread once a minimum time since startTime has passed. Action 0 may first
 * post a PhotoHolder with action 1 and wait on a ConditionVariable stored in activity.loadLock. It
 * then restores each file with FileRestoreUtils before deleting the file and its database row,
 * while every other action only deletes. Because it blocks and sleeps, running it on the UI thread
 * would freeze the interface.
 */
package unnamed;

import android.os.ConditionVariable;
import android.util.Pair;

import com.daldato.cloneapp.privacyspace.browser.utils.FileRestoreUtils;
import com.daldato.cloneapp.privacyspace.photo.PhotoMainActivity;

import java.io.File;
import java.util.HashSet;

public final class PhotoDeleteRunnable implements Runnable {
    /**
     * 0 selects restore-then-delete with a 2000 ms minimum. Every other value selects plain delete
     * with a 1000 ms minimum.
     */
    public final byte action;
    public final PhotoMainActivity activity;
    /**
     * Elements are read as String paths, and a path that findItemByPath cannot resolve is skipped.
     */
    public final HashSet paths;
    /**
     * Wall-clock milliseconds used as the reference point for the minimum duration.
     */
    public final long startTime;

    public PhotoDeleteRunnable(PhotoMainActivity activity, HashSet paths, long startTime, byte action) {
        this.action = action;
        this.activity = activity;
        this.paths = paths;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                try {
                    // The lock is created only for users who are not new and have ads allowed.
                    // Otherwise the field is cleared, so a lock left from an earlier run is not
                    // waited on.
                    if (!AppConfig.INSTANCE.isNewUser && ConsentManager.getInstance().adsAllowed) {
                        activity.loadLock = new ConditionVariable();
                        activity.runOnUiThread(new PhotoHolder(activity, (byte) 1));
                    } else {
                        activity.loadLock = null;
                    }
                    ConditionVariable loadLock = activity.loadLock;
                    if (loadLock != null) {
                        // Blocks until some other code opens this lock, so the file work starts
                        // only after that.
                        loadLock.block();
                    }

                    for (String path2 : (HashSet<String>) this.paths) {
                        Pair pair = activity.findItemByPath(path2);
                        if (pair != null) {
                            try {
                                // The restore runs before the delete, so if it throws, the file
                                // and its row are kept and the loop moves on to the next path.
                                FileRestoreUtils.restore(activity, ((MediaFileItem) pair.second).isVideo, new File(((MediaFileItem) pair.second).path));
                                final int flag = PhotoMainActivity.DEFAULT_FLAG;
                                String path3 = ((MediaFileItem) pair.second).path;
                                final boolean deleted = new File(((MediaFileItem) pair.second).path).delete();
                                // The database row is removed whether or not File.delete
                                // succeeded.
                                DatabaseHolder.getInstance().deleteByPath(((MediaFileItem) pair.second).path);
                                String path4 = ((MediaFileItem) pair.second).path;
                            } catch (Exception e) {
                                final int flag2 = PhotoMainActivity.DEFAULT_FLAG;
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Throwable error) {
                    long elapsed = System.currentTimeMillis() - this.startTime;
                    if (elapsed < 2000L) {
                        try {
                            Thread.sleep(2000L - elapsed);
                        } catch (InterruptedException e2) {
                        }
                    }
                    if (!activity.isFinishing()) {
                        activity.runOnUiThread(new PhotoHolder(activity, (byte) 2));
                        throw error;
                    }
                    return;
                }
                // Pads the run to at least 2000 ms: if 500 ms have passed, it sleeps 1500 ms, and
                // past 2000 ms it does not sleep. An interrupt just ends the sleep early.
                long elapsed = System.currentTimeMillis() - this.startTime;
                if (elapsed < 2000L) {
                    try {
                        Thread.sleep(2000L - elapsed);
                    } catch (InterruptedException e2) {
                    }
                }
                // The result is posted only while the activity is not finishing.
                if (!activity.isFinishing()) {
                    activity.runOnUiThread(new PhotoHolder(activity, (byte) 2));
                }
                break;
            }
            default: {
                try {
                    // Same per-item handling as action 0, without the restore step or the wait on
                    // loadLock.
                    for (String path : (HashSet<String>) this.paths) {
                        int flag3 = PhotoMainActivity.DEFAULT_FLAG;
                        Pair findItemByPath = activity.findItemByPath(path);
                        if (findItemByPath != null) {
                            try {
                                final boolean deleted2 = new File(((MediaFileItem) findItemByPath.second).path).delete();
                                DatabaseHolder.getInstance().deleteByPath(((MediaFileItem) findItemByPath.second).path);
                                String path5 = ((MediaFileItem) findItemByPath.second).path;
                            } catch (Exception e3) {
                                final int flag4 = PhotoMainActivity.DEFAULT_FLAG;
                                e3.printStackTrace();
                            }
                        }
                    }
                } catch (Throwable error) {
                    long elapsed2 = System.currentTimeMillis() - this.startTime;
                    if (elapsed2 < 1000L) {
                        try {
                            Thread.sleep(1000L - elapsed2);
                        } catch (InterruptedException e4) {
                        }
                    }
                    if (!activity.isFinishing()) {
                        activity.runOnUiThread(new PhotoHolder(activity, (byte) 2));
                        throw error;
                    }
                    return;
                }
                long elapsed2 = System.currentTimeMillis() - this.startTime;
                // Here the minimum is 1000 ms, so 300 ms elapsed gives a 700 ms sleep.
                if (elapsed2 < 1000L) {
                    try {
                        Thread.sleep(1000L - elapsed2);
                    } catch (InterruptedException e4) {
                    }
                }
                if (!activity.isFinishing()) {
                    activity.runOnUiThread(new PhotoHolder(activity, (byte) 2));
                }
                break;
            }
        }
    }
}
