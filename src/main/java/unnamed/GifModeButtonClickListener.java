/*
 * Handles a click on one of several buttons of the GIF-making screen, with the action code fixed
 * at construction choosing the behavior. It reads and changes that activity's public state
 * directly. The codes close the screen, toggle preview playback inside the selected range, open
 * the source video in a player, start a conversion, or open either option dialog; any other code
 * opens a speed picker. The conversion path checks the selection length and a per-date counter in
 * key-value storage. It then builds a free GIF output path, queues and starts a task on the shared
 * download queue, records the use and closes the screen.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovex.chaosapp.application.BLYApplication;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.VideoPlayerActivity;
import com.daldato.cloneapp.videotools.GifModeActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class GifModeButtonClickListener implements android.view.View.OnClickListener {
    /**
     * Chooses the behavior in onClick: 0 to 5 have their own cases, and every other value opens
     * the speed picker.
     */
    public final byte actionId;
    /**
     * Screen whose fields and methods every case reads or calls.
     */
    public final GifModeActivity activity;

    public GifModeButtonClickListener(GifModeActivity gifModeActivity, byte b) {
        this.actionId = b;
        this.activity = gifModeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                GifModeActivity gifModeActivity = this.activity;
                int defaultIndex = GifModeActivity.DEFAULT_INDEX;
                gifModeActivity.finish();
                break;
            }
            case 1: {
                GifModeActivity gifModeActivity = this.activity;
                int defaultIndex = GifModeActivity.DEFAULT_INDEX;
                PlaybackController playbackController = gifModeActivity.player;
                // Nothing happens until both a player and a source path exist.
                if (playbackController != null && gifModeActivity.videoPath != null) {
                    if (gifModeActivity.isPlaying) {
                        playbackController.setPlaying(false);
                        gifModeActivity.pausePlayback();
                    } else {
                        long selectionStartMs = gifModeActivity.binding.rangeBar.getSelectionStartMs();
                        long selectionEndMs = gifModeActivity.binding.rangeBar.getSelectionEndMs();
                        long position = gifModeActivity.player.getCurrentPosition();
                        // restart from the selection start when playback is outside the selected range
                        if (position < selectionStartMs || position >= selectionEndMs) {
                            // The selection end is exclusive. With a selection of 2000–5000 ms, a
                            // position of 1500 or 5000 seeks back to 2000, while 3000 resumes in
                            // place.
                            gifModeActivity.player.seekTo(selectionStartMs);
                        }
                        gifModeActivity.player.setPlaying(true);
                        gifModeActivity.isPlaying = true;
                        // Removing before posting means this tap leaves a single queued copy of
                        // pendingStopRunnable rather than stacking another one.
                        gifModeActivity.mainHandler.removeCallbacks(gifModeActivity.pendingStopRunnable);
                        gifModeActivity.mainHandler.post(gifModeActivity.pendingStopRunnable);
                    }
                    // Runs after either branch, so the button shows the playback state just
                    // chosen.
                    gifModeActivity.updatePlayButton();
                    break;
                }
                break;
            }
            case 2: {
                GifModeActivity gifModeActivity = this.activity;
                int defaultIndex = GifModeActivity.DEFAULT_INDEX;
                // Opens a player only when the path is non-empty. If the launch throws, the
                // exception is printed and the click ends.
                if (!TextUtils.isEmpty(gifModeActivity.videoPath)) {
                    try {
                        Intent intent = new Intent(gifModeActivity, VideoPlayerActivity.class);
                        intent.putExtra("file", gifModeActivity.videoPath);
                        intent.putExtra("isParseList", false);
                        gifModeActivity.startActivity(intent);
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                break;
            }
            case 3: {
                GifModeActivity gifModeActivity = this.activity;
                int defaultIndex = GifModeActivity.DEFAULT_INDEX;
                // A conversion needs media info, a non-empty path, and a screen that is neither
                // finishing nor destroyed; otherwise the click does nothing.
                if (gifModeActivity.mediaInfo != null && !TextUtils.isEmpty(gifModeActivity.videoPath) && !gifModeActivity.isFinishing() && !gifModeActivity.isDestroyed()) {
                    long selectionStartMs = gifModeActivity.binding.rangeBar.getSelectionStartMs();
                    long selectionDurationMs = gifModeActivity.binding.rangeBar.getSelectionDurationMs();
                    // Selections under 500 ms are refused with a toast: 499 ms is rejected, while
                    // 500 ms goes on.
                    if (selectionDurationMs < 500) {
                        ToastUtil2.show(gifModeActivity.getString(R.string.gif_select_too_short));
                        break;
                    } else {
                        int quotaFlag = GifModeActivity.DEFAULT_INDEX;
                        // The usage check runs only when isNewUser is false.
                        if (!AppConfig.INSTANCE.isNewUser) {
                            // free users get one conversion per stored day
                            int usedCount;
                            try {
                                // The stored count applies only when the stored string equals the
                                // current formatted date. A different stored date, or any read
                                // error, counts as zero uses.
                                if (new SimpleDateFormat("", Locale.US).format(new Date())
                                        .equals(EmojiCompatCallback.readString(""))) {
                                    usedCount = EmojiCompatCallback.readInt("GPQ_COUNT");
                                } else {
                                    usedCount = 0;
                                }
                            } catch (Exception e) {
                                usedCount = 0;
                            }
                            // One recorded use already sends the user to the upgrade screen, and
                            // the return skips the conversion entirely.
                            if (usedCount >= 1) {
                                PremiumGate.showUpgrade(gifModeActivity, FeatureKey.VIDEO_TO_GIF);
                                return;
                            }
                        }
                        PlaybackController playbackController = gifModeActivity.player;
                        // Pauses a running preview before the task is queued, and updates the
                        // button the same way the play toggle does.
                        if (playbackController != null && gifModeActivity.isPlaying) {
                            playbackController.setPlaying(false);
                            gifModeActivity.pausePlayback();
                            gifModeActivity.updatePlayButton();
                        }
                        DownloadQueue downloadQueue = DownloadQueue.INSTANCE;
                        String path = gifModeActivity.videoPath;
                        int targetSize = gifModeActivity.targetSize;
                        int estimatedSize = gifModeActivity.estimatedSize;
                        int targetFps = gifModeActivity.targetFps;
                        float speed = gifModeActivity.playbackSpeed;
                        DownloadTask downloadTask = null;
                        // A null path, a size, estimate, fps or duration that is not positive, or
                        // a missing source file leaves downloadTask null, which ends in the
                        // failure toast.
                        if (path != null && targetSize > 0 && estimatedSize > 0 && targetFps > 0 && selectionDurationMs > 0) {
                            File file = new File(path);
                            if (file.exists()) {
                                File dir = ChaosFilter.getDir(BLYApplication.instance);
                                String name = file.getName();
                                // Strips the extension at the last period (character code 46)
                                // unless that period is the first character: "clip.mp4" gives
                                // "clip", while ".hidden" stays whole.
                                int lastIndexOf = name.lastIndexOf(46);
                                String sanitize = ChaosFilter.sanitize(lastIndexOf > 0 ? name.substring(0, lastIndexOf) : name);
                                File file2 = new File(dir, StringUtil.append(sanitize, ".gif"));
                                // Appends a counter to find a free name. With clip.gif and
                                // clip(1).gif taken, the result is clip(2).gif; suffixes 1 through
                                // 199 are tried.
                                for (int suffix = 1; suffix < 200 && file2.exists(); suffix++) {
                                    file2 = new File(dir, sanitize + "(" + suffix + ").gif");
                                }
                                // Takes the queue's next id and advances it, so back-to-back tasks
                                // get consecutive ids.
                                long id = downloadQueue.nextId;
                                downloadQueue.nextId = 1 + id;
                                String absolutePath = file2.getAbsolutePath();
                                file.length();
                                DownloadTask downloadTask2 = new DownloadTask(id, path, absolutePath, targetSize, estimatedSize, targetFps, selectionStartMs, selectionDurationMs, speed);
                                // The task list is changed under its own lock. The task is in the
                                // list before it is started, persisted and dispatched.
                                synchronized (downloadQueue.tasks) {
                                    downloadQueue.tasks.add(downloadTask2);
                                }
                                downloadTask2.start();
                                downloadQueue.persist();
                                downloadQueue.dispatch();
                                downloadTask = downloadTask2;
                            }
                        }
                        if (downloadTask == null) {
                            ToastUtil2.show(gifModeActivity.getString(R.string.gif_generate_failed));
                            break;
                        } else {
                            // Re-reads the count for the current date, then writes back that date
                            // and the count plus one, so a count from another date restarts at 1.
                            // Storage errors are ignored, so a queued task still closes the
                            // screen.
                            try {
                                String format = new SimpleDateFormat("", Locale.US).format(new Date());
                                int count = 0;
                                if (format.equals(EmojiCompatCallback.readString(""))) {
                                    count = EmojiCompatCallback.readInt("GPQ_COUNT");
                                }
                                EmojiCompatCallback.writeString("", format);
                                EmojiCompatCallback.writeInt(count + 1, "GPQ_COUNT");
                            } catch (Exception ignored) {
                            }
                            // The task is already in the shared queue when the screen closes.
                            gifModeActivity.finish();
                            break;
                        }
                    }
                } else {
                    return;
                }
            }
            case 4: {
                GifModeActivity gifModeActivity = this.activity;
                int defaultIndex = GifModeActivity.DEFAULT_INDEX;
                // Codes 4 and 5 open the same option dialog, passing true and false respectively.
                gifModeActivity.showOptionDialog(true);
                break;
            }
            case 5: {
                GifModeActivity gifModeActivity = this.activity;
                int defaultIndex = GifModeActivity.DEFAULT_INDEX;
                gifModeActivity.showOptionDialog(false);
                break;
            }
            default: {
                GifModeActivity gifModeActivity = this.activity;
                int defaultIndex = GifModeActivity.DEFAULT_INDEX;
                // The speed picker needs media info; without it the click does nothing.
                if (gifModeActivity.mediaInfo != null) {
                    GifSpeedDialogBinding dialogBinding = GifSpeedDialogBinding.inflate(gifModeActivity.getLayoutInflater());
                    BottomDialog bottomDialog = new BottomDialog(gifModeActivity);
                    dialogBinding.title.setText(R.string.gif_speed);
                    float[] speedFactors = GifSizeHelper.speedOptions;
                    // Builds one row for each of the first four entries of speedOptions.
                    for (int index = 0; index < 4; index++) {
                        float speed = speedFactors[index];
                        ViewGroup container = dialogBinding.optionContainer;
                        // Compares with a 0.001 tolerance, so a current speed within 0.001 of the
                        // option counts as selected despite float rounding.
                        boolean selected = Math.abs(speed - gifModeActivity.playbackSpeed) < 0.001f;
                        float density = gifModeActivity.getResources().getDisplayMetrics().density;
                        LinearLayout linearLayout = new LinearLayout(gifModeActivity);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                        // Converts 14 dp to pixels and truncates: a density of 2.75 gives 38 px on
                        // every side.
                        int padding = (int) (density * 14.0f);
                        linearLayout.setPadding(padding, padding, padding, padding);
                        TextView textView = new TextView(gifModeActivity);
                        // Width 0 with weight 1, and height -2 (wrap content), lets the label take
                        // all row width left over after the check icon.
                        textView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
                        textView.setTextSize(15.0f);
                        textView.setTextColor(gifModeActivity.getResources().getColor(selected ? R.color.blue : R.color.black20));
                        // Whole speeds drop the decimal part: 2.0 shows as "2", and 0.5 shows as
                        // "0.5".
                        boolean isWhole = speed == Math.floor(speed);
                        String valueOf = String.valueOf(speed);
                        if (isWhole) {
                            valueOf = String.valueOf((int) speed);
                        }
                        textView.setText(valueOf + "");
                        linearLayout.addView(textView);
                        // Only the selected row gets a check icon.
                        if (selected) {
                            ImageView imageView = new ImageView(gifModeActivity);
                            imageView.setImageResource(R.drawable.ic_gif_check);
                            linearLayout.addView(imageView);
                        }
                        // Each row's listener receives that row's speed and the dialog, so the
                        // choice is handled there.
                        linearLayout.setOnClickListener(new SpeedOptionClickListener(gifModeActivity, speed, bottomDialog));
                        container.addView(linearLayout);
                    }
                    // All rows are added to the container before it becomes the dialog content and
                    // the dialog is shown.
                    bottomDialog.setContentView(dialogBinding.root);
                    bottomDialog.show();
                    break;
                }
                break;
            }
        }
    }
}
