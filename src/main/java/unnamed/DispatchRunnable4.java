/*
 * Runs one of many unrelated small jobs through a single Runnable type. The byte kind chosen at
 * construction selects a branch in run(), and payload holds the object that branch casts and acts
 * on. Some branches chain: kind 5 loads installed apps and posts kind 4 wrapping itself, and kind
 * 8 queries the media store and posts kind 7 wrapping itself, so the wrapped runnable's payload
 * leads back to the activity. Kind 10 drains a serial executor's queue through drainQueue, kind 15
 * runs a task-runner worker loop, and kind 24 reposts itself on a handler to poll playback.
 */
package unnamed;

import android.animation.Animator;
import android.app.AlertDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.welrovex.chaosapp.activity.WebViewActivity;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.SelectAppIconActivity;
import com.daldato.cloneapp.SelectBeClonedActivity;
import com.daldato.cloneapp.SplashActivity;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.daldato.cloneapp.privacyspace.browser.SearchActivity;
import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;
import com.daldato.cloneapp.privacyspace.photo.SelectSystemMediaActivity;
import com.daldato.cloneapp.widget.TipFoundCloneAppActivity;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

public final class DispatchRunnable4
   implements Runnable {
    /**
     * Selects the branch in run(). Kinds 0 to 28 have their own cases, and any other value falls
     * to the default audio-selector branch.
     */
    public final byte kind;
    /**
     * The object the selected branch casts to its expected type. If kind and payload type do not
     * match, run() fails with ClassCastException.
     */
    public final Object payload;

    /**
     * Builds a kind 18 runnable, which executes the request and then reports its outcome.
     */
    public DispatchRunnable4(QueuedRequest request, ExtractorOutput2 output) {
        this.kind = 18;
        this.payload = request;
    }

    /**
     * Runs queued runnables one at a time on the calling thread until the queue is empty. The
     * first pass under the queue lock claims the executor by setting state 4 and bumping runCount,
     * and later passes only poll. Each runnable runs outside the lock, so other threads can
     * enqueue meanwhile.
     */
    public void drainQueue() {
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                SerialTaskExecutor executor = (SerialTaskExecutor) this.payload;
                ArrayDeque queue = executor.queue;
                Runnable runnable;
                synchronized (queue) {
                    if (!started) {
                        // another worker is already draining the queue
                        if (executor.state == 4) {
                            return;
                        }
                        // runCount grows once per successful claim, not once per runnable.
                        executor.runCount += 1L;
                        executor.state = 4;
                        started = true;
                    }
                    runnable = (Runnable) executor.queue.poll();
                    // State 1 is set under the same lock as the empty poll, so any thread holding
                    // the lock sees the empty queue and the released claim together.
                    if (runnable == null) {
                        executor.state = 1;
                        return;
                    }
                }
                // The interrupt flag is cleared before each runnable, so an interrupt from one
                // task does not carry into the next. Any flag seen is remembered and restored in
                // the finally block.
                interrupted |= Thread.interrupted();
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    PremiumGate.logError("SequentialExecutor", "Exception while executing runnable " + runnable, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 hands the job back to its own scheduler.
                ScheduledJob job = (ScheduledJob) this.payload;
                job.scheduler.submit(job);
                return;
            }
            case 1: {
                // Kind 1 deletes the named file from the directory held by the router's store,
                // then dismisses the dialog and runs the completion action. The dialog and the
                // completion still run when no such file exists.
                FileDeleteTask task = ((DeleteConfirmListener) this.payload).task;
                ActivityRouter router = (ActivityRouter) task.router;
                String name = (String) task.name;
                MultiPurposeAdapter store = (MultiPurposeAdapter) router.store;
                File file = new File((File) store.value, MultiPurposeAdapter.File_List(name));
                if (file.isFile()) {
                    file.delete();
                }
                DialogUtils.dismiss((AlertDialog) task.dialog);
                ((PendingAction) task.onDone).run();
                return;
            }
            case 2: {
                ((DownloadVideoActivity) this.payload).setTabCount(TabManager.getInstance().tabs.size());
                return;
            }
            case 3: {
                BaseActivity activity = (SearchActivity) this.payload;
                int typeNone = SearchActivity.typeNone;
                // Kind 3 opens the soft keyboard on the search input field.
                KeyboardUtils.showKeyboard(activity, ((SearchBinding) activity.binding).etInput);
                return;
            }
            case 4: {
                // Kind 4's payload is the kind 5 runnable that posted it, so the activity is read
                // from that runnable's payload.
                SelectAppIconActivity activity = (SelectAppIconActivity) ((DispatchRunnable4) this.payload).payload;
                activity.binding.loadingView.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
                return;
            }
            case 5: {
                SelectAppIconActivity activity = (SelectAppIconActivity) this.payload;
                // The app query runs before posting, so only the list swap and the view updates
                // run on the UI thread.
                ArrayList apps = AppUtils.getInstalledApps(activity, true);
                ArrayList icons = activity.icons;
                // The icon list is refilled in place on the UI thread, so the adapter keeps the same list object.
                // UI updates go back through runOnUiThread as kind 4, which wraps this runnable.
                activity.runOnUiThread(() -> {
                    icons.clear();
                    icons.addAll(apps);
                    new DispatchRunnable4(this, (byte) 4).run();
                });
                return;
            }
            case 6: {
                SelectBeClonedActivity activity = ((LoadAppsTask) this.payload).activity;
                // Kind 6 runs this step only when either list has entries. The old decoration is
                // removed before a new one is added, so a reload replaces it rather than stacking
                // it. A failed removal is printed and the reload continues.
                if (!activity.installedApps.isEmpty() || !activity.hotApps.isEmpty()) {
                    CloneSelectionModel previous = activity.pendingCallback;
                    if (previous != null) {
                        try {
                            activity.binding.appList.removeItemDecoration(previous);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    activity.pendingCallback = new CloneSelectionModel(activity, Collections.singletonList("HEAD"));
                    int zeroValue = SelectBeClonedActivity.ZERO_VALUE;
                    activity.binding.appList.addItemDecoration(activity.pendingCallback);
                }
                AppListAdapter adapter = activity.adapter;
                // The adapter's items are replaced from MultiTypeHolder, observers are notified,
                // and the content view then replaces the loading view.
                adapter.items = MultiTypeHolder.getInstance().getCameraIds(activity);
                adapter.observable.notifyChanged();
                activity.adapter.observable.notifyChanged();
                activity.binding.contentView.setVisibility(View.VISIBLE);
                activity.binding.loadingView.setVisibility(View.GONE);
                return;
            }
            case 7: {
                SelectSystemMediaActivity activity = (SelectSystemMediaActivity) ((DispatchRunnable4) this.payload).payload;
                // Kind 7 skips all view work once the activity is finishing.
                if (!activity.isFinishing()) {
                    int defaultFlag = SelectSystemMediaActivity.DEFAULT_FLAG;
                    activity.binding.llLoading.setVisibility(View.GONE);
                    // An empty result shows the empty view in place of the list.
                    if (activity.mediaItems.isEmpty()) {
                        activity.binding.recyclerView.setVisibility(View.GONE);
                        activity.binding.llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        activity.binding.recyclerView.setVisibility(View.VISIBLE);
                        activity.binding.llEmpty.setVisibility(View.GONE);
                        activity.adapter.notifyDataSetChanged();
                    }
                    // The select buttons are refreshed in both cases from the current selection
                    // state.
                    activity.updateSelectButtons(activity.isAllSelected());
                }
                return;
            }
            case 8: {
                SelectSystemMediaActivity activity = (SelectSystemMediaActivity) this.payload;
                new ArrayList<>();
                ArrayList<SystemMediaItem> images = new ArrayList<>();
                Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] imageColumns = {"_id", "_data", "_display_name", "date_added"};
                // Kind 8 queries images newest first. A null cursor yields no images instead of an
                // error.
                Cursor cursor = activity.getContentResolver().query(imagesUri, imageColumns, null, null, "DATE_ADDED DESC");
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int dataIndex = cursor.getColumnIndexOrThrow("_data");
                            int dateIndex = cursor.getColumnIndexOrThrow("date_added");
                            int idIndex = cursor.getColumnIndexOrThrow("_id");
                            // A do-while is valid here because moveToFirst returned true, so at
                            // least one row exists.
                            do {
                                long id = cursor.getLong(idIndex);
                                String path = cursor.getString(dataIndex);
                                long dateAdded = cursor.getLong(dateIndex);
                                images.add(new SystemMediaItem(id, path, false, dateAdded));
                            } while (cursor.moveToNext());
                        }
                    } catch (Throwable throwable) {
                        // On failure the cursor is closed and any close error is attached as
                        // suppressed, as try-with-resources would do. On success it is closed
                        // after the block.
                        try {
                            cursor.close();
                        } catch (Throwable throwable2) {
                            throwable.addSuppressed(throwable2);
                        }
                        throw throwable;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                ArrayList<SystemMediaItem> videos = new ArrayList<>();
                Uri videosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String[] videoColumns = {"_id", "_data", "_display_name", "date_added", "duration"};
                Cursor videoCursor = activity.getContentResolver().query(videosUri, videoColumns, null, null, "DATE_ADDED DESC");
                if (videoCursor != null) {
                    try {
                        if (videoCursor.moveToFirst()) {
                            int idIndex = videoCursor.getColumnIndexOrThrow("_id");
                            int dataIndex = videoCursor.getColumnIndexOrThrow("_data");
                            int dateIndex = videoCursor.getColumnIndexOrThrow("date_added");
                            int durationIndex = videoCursor.getColumnIndexOrThrow("duration");
                            do {
                                long id = videoCursor.getLong(idIndex);
                                String path = videoCursor.getString(dataIndex);
                                long dateAdded = videoCursor.getLong(dateIndex);
                                // The duration column is read in milliseconds and stored as
                                // seconds, e.g. 2500 becomes 2.5.
                                float seconds = videoCursor.getLong(durationIndex) / 1000.0F;
                                SystemMediaItem systemMediaItem = new SystemMediaItem(id, path, true, dateAdded);
                                systemMediaItem.duration = seconds;
                                videos.add(systemMediaItem);
                            } while (videoCursor.moveToNext());
                        }
                    } catch (Throwable throwable) {
                        try {
                            videoCursor.close();
                        } catch (Throwable throwable3) {
                            throwable.addSuppressed(throwable3);
                        }
                        throw throwable;
                    }
                }
                if (videoCursor != null) {
                    videoCursor.close();
                }
                // Images and videos are merged and re-sorted with MergedComparator kind 19,
                // because each query was sorted only within its own table.
                ArrayList<SystemMediaItem> allItems = new ArrayList<>(images);
                allItems.addAll(videos);
                Collections.sort(allItems, new MergedComparator((byte) 19));
                activity.mediaItems = allItems;
                // The list is assigned before kind 7 is posted. Kind 7 wraps this runnable so it
                // can reach the activity.
                activity.runOnUiThread(new DispatchRunnable4(this, (byte) 7));
                return;
            }
            case 9: {
                try {
                    // Kind 9 flushes the logger and then finishes the media activity. An exception
                    // from either step is printed and swallowed.
                    AppLogger.flush();
                    ((SelectSystemMediaActivity) ((MediaActionTask) this.payload).target).finish();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 10: {
                try {
                    // Kind 10: if an Error escapes the drain, state is reset to 1 under the queue
                    // lock before the rethrow. This keeps the claim set in drainQueue from staying
                    // at 4, so later drains can start.
                    this.drainQueue();
                    return;
                } catch (Error error) {
                    synchronized (((SerialTaskExecutor) this.payload).queue) {
                        ((SerialTaskExecutor) this.payload).state = 1;
                    }
                    throw error;
                }
            }
            case 11: {
                DelayedStateTask task = (DelayedStateTask) this.payload;
                int state = task.state;
                // Kind 11 calls the timeout callback only when the state is 2. In every case,
                // pending handler messages are cleared and the state returns to 0.
                if (state != 1 && state == 2) {
                    task.callback.onTimeout();
                }
                task.handler.removeCallbacksAndMessages(null);
                task.state = 0;
                return;
            }
            case 12: {
                SplashActivity activity = ((SplashHelper) this.payload).activity;
                int defaultFlag = 0;
                // Kind 12 stops and drops the shimmer animation. It then hides the loading view
                // with INVISIBLE, which keeps the view's layout space.
                Animator shimmerAnimator = activity.shimmerAnimator;
                if (shimmerAnimator != null) {
                    shimmerAnimator.cancel();
                    activity.shimmerAnimator = null;
                }
                activity.binding.loadingView.setVisibility(View.INVISIBLE);
                return;
            }
            case 13: {
                // checkForGaps() is package-private in StaggeredGridLayoutManager: called by reflection
                StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) this.payload;
                try {
                    java.lang.reflect.Method checkForGaps = StaggeredGridLayoutManager.class.getDeclaredMethod("checkForGaps");
                    checkForGaps.setAccessible(true);
                    checkForGaps.invoke(manager);
                } catch (ReflectiveOperationException e) {
                    // If the reflective call fails, span assignments are invalidated instead, so
                    // the layout is recomputed on the next pass.
                    manager.invalidateSpanAssignments();
                }
                return;
            }
            case 14: {
                SystemFloatWindow floatWindow = (SystemFloatWindow) this.payload;
                View logoView = (View) floatWindow.logoView;
                // Kind 14 acts only when the logo view exists and has been added. It marks the
                // remove zone as pending rather than added and gives haptic feedback with constant
                // 0.
                if (logoView != null && floatWindow.logoAdded) {
                    floatWindow.removeZonePending = true;
                    floatWindow.removeZoneAdded = false;
                    logoView.performHapticFeedback(0);
                }
                return;
            }
            case 15:
                // A worker loop that keeps taking tasks until nextTask returns null.
                while (true) {
                    HttpTaskRunner dispatcher = (HttpTaskRunner) this.payload;
                    QueuedTask task;
                    synchronized (dispatcher) {
                        // Each task is taken while holding the runner's monitor but runs outside
                        // it, so other workers can take tasks at the same time.
                        task = dispatcher.nextTask();
                    }
                    if (task == null) {
                        return;
                    }
                    HttpTaskQueue group = task.queue;
                    HttpTaskRunner runner = (HttpTaskRunner) this.payload;
                    // Timing is measured only when FINE logging is enabled. Otherwise startNanos
                    // stays -1 and is never read.
                    boolean loggable = HttpTaskRunner.LOG.isLoggable(Level.FINE);
                    long startNanos;
                    if (loggable) {
                        startNanos = System.nanoTime();
                        VersionUtils.logTask(task, group, "starting");
                    } else {
                        startNanos = -1L;
                    }
                    try {
                        runner.runTask(task);
                    } catch (Throwable throwable) {
                        try {
                            // keep the worker alive by scheduling this loop again before rethrowing
                            runner.executor.executor.execute(this);
                            throw throwable;
                        } finally {
                            // The failure is logged with its elapsed time in the finally block,
                            // after the loop has been rescheduled.
                            if (loggable) {
                                VersionUtils.logTask(task, group, "failed a run in ".concat(VersionUtils.formatDuration(System.nanoTime() - startNanos)));
                            }
                        }
                    }
                    if (loggable) {
                        VersionUtils.logTask(task, group, "finished run in ".concat(VersionUtils.formatDuration(System.nanoTime() - startNanos)));
                    }
                }
            // Kind 16 closes the tip activity.
            case 16: {
                ((TipFoundCloneAppActivity) this.payload).finish();
                return;
            }
            case 17: {
                // the Toolbar's public call opens its menu view's overflow through its presenter
                ((Toolbar) this.payload).showOverflowMenu();
                return;
            }
            case 18: {
                // Kind 18 runs the completion callback only if execute succeeds. A BaseException
                // from execute or from the callback is reported to the error sink with code 6.
                QueuedRequest request = (QueuedRequest) this.payload;
                try {
                    request.execute();
                    request.callback.onComplete(request);
                } catch (BaseException baseException) {
                    request.errorSink.report(new ReportRequest(6, baseException), null);
                }
                return;
            }
            case 19: {
                // Kind 19 cancels any pending player action on the video activity.
                VideoPlayerActivity activity = (VideoPlayerActivity) ((MediaActionTask) this.payload).target;
                if (activity.player.hasPending()) {
                    activity.player.cancelPending();
                }
                return;
            }
            // Kind 20 resets the holder's state to 0.
            case 20: {
                ((StateHolder) this.payload).setState(0);
                return;
            }
            case 21: {
                ViewPager viewPager = (ViewPager) this.payload;
                // setScrollState and populate are package-private in ViewPager: called by reflection
                try {
                    java.lang.reflect.Method setScrollState = ViewPager.class.getDeclaredMethod("setScrollState", int.class);
                    setScrollState.setAccessible(true);
                    setScrollState.invoke(viewPager, 0);
                    java.lang.reflect.Method populate = ViewPager.class.getDeclaredMethod("populate");
                    populate.setAccessible(true);
                    populate.invoke(viewPager);
                } catch (ReflectiveOperationException e) {
                    // If either reflective call fails, the fallback is a layout request.
                    viewPager.requestLayout();
                }
                return;
            }
            case 22: {
                ((WebViewActivity) this.payload).finish();
                return;
            }
            case 23: {
                Worker worker = (Worker) this.payload;
                try {
                    // Kind 23 completes the worker's future with the work result, or with any
                    // Throwable thrown, so waiters see failures as well as results.
                    WorkResult result = worker.doWork();
                    worker.mFuture.set(result);
                } catch (Throwable throwable) {
                    worker.mFuture.setException(throwable);
                }
                return;
            }
            case 24: {
                com.bytedance.sdk.openadsdk.core.kus.uq.rz player = (com.bytedance.sdk.openadsdk.core.kus.uq.rz) this.payload;
                // Kind 24 polls only while a media player is present. position comes from um() and
                // is compared with the last stored value to detect stalls. The runnable reposts
                // itself on the player's handler every check interval until ahm() returns true.
                if (PlaybackAccess.getMediaPlayer(player) != null) {
                    long position = player.um();
                    if (position > 0L && player.noq() && PlaybackAccess.getLastPosition(player) != Long.MIN_VALUE) {
                        try {
                            // While position is unchanged, stall time grows by one check interval
                            // per poll. Once it is at least 400 and buffering is not yet flagged,
                            // info 701 with extra 800 is sent and buffering is set. E.g. with an
                            // interval of 200, the checks see 0, then 200, then 400, so the third
                            // unchanged poll triggers.
                            if (PlaybackAccess.getLastPosition(player) == position) {
                                // position has not moved since the last check
                                if (!PlaybackAccess.isBuffering(player) && PlaybackAccess.getStallTime(player) >= 400L) {
                                    PlaybackAccess.notifyInfo(player, 701, 800);
                                    PlaybackAccess.setBuffering(player, true);
                                }
                                PlaybackAccess.setStallTime(player, PlaybackAccess.getStallTime(player) + PlaybackAccess.getCheckInterval(player));
                            } else {
                                // When position moves again, a flagged stall adds its stall time
                                // to the buffering total and sends info 702 and the buffering-end
                                // callback. Stall time and the flag are reset in both cases.
                                if (PlaybackAccess.isBuffering(player)) {
                                    PlaybackAccess.setTotalBufferingTime(player, PlaybackAccess.getTotalBufferingTime(player) + PlaybackAccess.getStallTime(player));
                                    PlaybackAccess.notifyInfo(player, 702, 800);
                                    PlaybackAccess.getTotalBufferingTime(player);
                                    PlaybackAccess.onBufferingEnd(player);
                                }
                                PlaybackAccess.setStallTime(player, 0L);
                                PlaybackAccess.setBuffering(player, false);
                            }
                        } catch (Throwable throwable) {
                            // A failure in the stall check goes to the SDK's reporting call, and
                            // the poll continues.
                            com.bytedance.sdk.openadsdk.fpz.rz.kgy(throwable,
                                    "WOEg2wGlYtHOXNwTgwGlJk3lY5YMsXnIjk/ZScIHqSxe4WOYBrhgxs5c3lmJHrAkWvcohw==",
                                    "aN0AkAe1aPeMS85YniayKUv+KIdH7Q==", "Sfsj", 160);
                            throwable.getMessage();
                        }
                    }
                    // Progress is reported only when xh() is positive and position changed. The
                    // last position is stored on every such poll, even when nothing is reported.
                    if (player.xh() > 0L) {
                        if (PlaybackAccess.getLastPosition(player) != position) {
                            PlaybackAccess.notifyProgress(player, position, player.xh());
                        }
                        PlaybackAccess.setLastPosition(player, position);
                    }
                    // Reposting stops once ahm() is true. A final progress report then passes xh()
                    // as both values.
                    if (!player.ahm()) {
                        if (PlaybackAccess.getHandler(player) != null) {
                            PlaybackAccess.getHandler(player).postDelayed(this, PlaybackAccess.getCheckInterval(player));
                        }
                    } else {
                        PlaybackAccess.notifyProgress(player, player.xh(), player.xh());
                    }
                }
                return;
            }
            // Kind 25 processes the connection's pending work.
            case 25: {
                ((ApiConnection) this.payload).processPending();
                return;
            }
            case 26: {
                // Kind 26 disconnects the client and names its class in the reason.
                ApiClient client = ((ApiConnection) ((AdHolder) this.payload).connection).client;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            // Kind 27 delivers a connection result with code 4 to the callback.
            case 27: {
                ((SignInHelper) this.payload).callback.deliverResult(new PlayConnectionResult(4, null, null));
                return;
            }
            case 28: {
                WakeLockHolder wakeLock = (WakeLockHolder) this.payload;
                // Kind 28 handles a timeout. Under the lock, a still-held wake lock is
                // force-released. If it is still held afterwards, count is set to 1 so that a
                // single release call drops it.
                synchronized (wakeLock.lock) {
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.forceRelease();
                        if (wakeLock.isHeld()) {
                            wakeLock.count = 1;
                            wakeLock.release();
                        }
                    }
                }
                return;
            }
            default: {
                AudioTrackSelector selector = (AudioTrackSelector) this.payload;
                // The default branch sends message 10 to the listener's handler only when audio
                // channel constraining is on, the SDK level is at least S_V2 (API 32), and the
                // router exists and is enabled.
                if (selector.parameters.constrainAudioChannels && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                    ActivityRouter router = selector.router;
                    if (router != null && router.enabled) {
                        PlayerInternal listener = selector.listener;
                        if (listener != null) {
                            listener.handler.obtainMessage(10, null).sendToTarget();
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Callers choose the kind explicitly. Kind and payload are final, so each instance always runs
     * the same branch.
     */
    public DispatchRunnable4(Object object, byte kind) {
        this.kind = kind;
        this.payload = object;
    }
}
