/*
 * Plays a local video file named in the launching intent and can step through the other files in
 * its folder with previous and next buttons. initViews reads the intent extras, builds the player
 * with fixed buffer limits, attaches a media source for the file and fills the playlist. onClick
 * then drives every control through the shared fields player, playlist, currentIndex and handler.
 * Playback waits behind a cover button until resumePlayback starts it and enters fullscreen, while
 * toggleFullscreen and showPortraitLayout switch the window between the two layouts. onResume and
 * onPause add up playedMillis, and maybeShowExitAd reads that total to decide on an exit ad.
 */
package com.daldato.cloneapp.privacyspace.browser;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.content.pm.ActivityInfo;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.PrivacyBaseActivity;
import com.daldato.cloneapp.videotools.widget.VideoPlayerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.UiUtils;
import unnamed.AppUiHelper;
import unnamed.PlayerRendererFactory;
import unnamed.ViewFinder;
import unnamed.ExitAdCallbacks;
import unnamed.InstanceSupplier;
import unnamed.PlayerBuilder;
import unnamed.DatabaseHolder;
import unnamed.ServiceFilter;
import androidx.viewbinding.ViewBinding;
import unnamed.AppConfig;
import unnamed.AdLoadHost;
import unnamed.AppLogger;
import unnamed.FileNameFilter;
import unnamed.ConsentManager;
import unnamed.WebLoaderCallback;
import unnamed.DeferredTask;
import unnamed.DeferredTask2;
import unnamed.ClickDispatcher2;
import unnamed.Preconditions2;
import unnamed.AndroidVersionCompat;
import unnamed.MediaItemHolder;
import unnamed.VideoPlayerBinding;
import unnamed.LockManager;
import unnamed.PlaybackController;
import unnamed.ByteTag;
import unnamed.AppUtils2;
import unnamed.MediaTipClickListener;
import unnamed.BufferLoadControl;
import unnamed.PlayerRunnable;
import unnamed.MediaRecordStore;
import unnamed.FileComparator;
import unnamed.MediaExtractorSet;
import unnamed.ErrorReporter;
import unnamed.VideoPlayerListener;
import unnamed.ToastUtil;
import unnamed.SeekChangeListener;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import unnamed.BufferAllocator;
import unnamed.DrmSessionManager;
import unnamed.AdConfiguration;
import unnamed.CompatUtils2;
import unnamed.SinglePeriodMediaSource;

/**
 * The activity is its own click listener for every control wired at the end of initViews, and its
 * views come from the binding that inflateBinding builds.
 */
public class VideoPlayerActivity extends PrivacyBaseActivity<VideoPlayerBinding> implements View.OnClickListener {
    public static final int DEFAULT_STATE;
    /**
     * Built in initViews, then released and set to null in onDestroy; onStop and resumePlayback
     * check for null, while the click handlers call it directly and so need initViews to have
     * built it.
     */
    public PlaybackController player;
    /**
     * Posted 3000 ms after the controls are shown by scheduleControlsHide, and removed whenever
     * the controls are hidden by a tap or by showPortraitLayout.
     */
    public PlayerRunnable hideControlsRunnable;
    public Dialog deleteDialog;
    /**
     * Read from the "isParseList" extra, default true; when true the playlist holds the files in
     * the video's folder, otherwise only the opened file.
     */
    public boolean parseList = true;
    /**
     * Read from the "isEdit" extra; when true, llEdit and tvMoveTip are shown in every
     * non-fullscreen layout.
     */
    public boolean editMode = false;

    public Dialog revertDialog;
    /**
     * Position in playlist of the file on screen; the delete and menu actions and the dimming of
     * the previous and next buttons all read it.
     */
    public int currentIndex = 0;
    public String videoPath;
    /**
     * Holds absolute file paths as Strings, read back with casts.
     */
    public final ArrayList playlist = new ArrayList();

    /**
     * Main-looper handler for the hide timer; initViews creates it on both the empty-path and the
     * player path.
     */
    public Handler handler;

    public PlayerRunnable progressRunnable;
    public boolean autoPlay = true;
    /**
     * Total foreground time from closed resume sessions. Example: resumed at 1,000,000 ms and
     * paused at 1,090,000 ms adds 90,000.
     */
    public long playedMillis = 0;
    /**
     * Wall-clock time of the last onResume, or 0 while no session is open.
     */
    public long resumeTimeMillis = 0;
    /**
     * Set when the exit ad flow starts, so the flow runs at most once per activity instance.
     */
    public boolean exitPromptShown = false;
    public boolean waitingForCondition = false;
    public ConditionVariable conditionVariable = null;
    /**
     * Toggled by the mute button, which sets the player volume to 0.0 or 1.0 to match.
     */
    public boolean muted = false;
    /**
     * Flipped at the end of toggleFullscreen; showPortraitLayout sets it to false directly.
     */
    public boolean fullscreen = false;
    /**
     * Cleared the first time resumePlayback takes the ad branch, so only that first cover tap can
     * show an ad in place of playing.
     */
    public boolean firstPlayAdPending = true;
    /** Set by the delete task once its work is done; the delete result then changes nothing. */
    public boolean loadDone;
    public AudioManager audioManager = null;

    static {
        DEFAULT_STATE = 0;
    }

    // Brings an existing player or download task back to the foreground.
    public final void bringPlayerTaskToFront() {
        // Looks only at this app's own tasks from getAppTasks, and the first whose base activity
        // is this class or DownloadVideoActivity is moved to the front, which ends the scan.
        try {
            ActivityManager activityManager = (ActivityManager) getSystemService("activity");
            if (activityManager != null) {
                for (ActivityManager.AppTask task : activityManager.getAppTasks()) {
                    ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                    Intent baseIntent = taskInfo.baseIntent;
                    taskInfo.baseActivity.getClassName();
                    ComponentName baseActivity = taskInfo.baseActivity;
                    // Compares class names as strings against the canonical names of the two
                    // activity classes.
                    if (baseActivity != null && (baseActivity.getClassName().equals(VideoPlayerActivity.class.getCanonicalName())
                            || taskInfo.baseActivity.getClassName().equals(DownloadVideoActivity.class.getCanonicalName()))) {
                        task.moveToFront();
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the lookup is printed and leaves the task order unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view id; the play buttons are not matched by name and reach
        // the final play and pause branch instead.
        int id = view.getId();
        if (id == R.id.iv_btn_prev) {
            int index = this.currentIndex;
            if (index > 0) {
                // Steps back only when a previous entry exists; the tint refresh after it also
                // runs when nothing moved.
                playAt(index - 1);
            }
            updatePrevButton();
        } else if (id == R.id.iv_btn_next) {
            // Steps forward only when not on the last entry. Example: with 3 files and
            // currentIndex 2 the click does nothing but refresh the tint.
            if (this.currentIndex < this.playlist.size() - 1) {
                playAt(this.currentIndex + 1);
            }
            updateNextButton();
        } else if (id == R.id.iv_btn_cover_play) {
            resumePlayback();
        } else if (id == R.id.fl_main) {
            toggleFullscreen();
        } else if (id == R.id.fl_control) {
            // Tapping the overlay toggles both control bars. Hiding cancels the pending hide so it
            // cannot fire later, and showing restarts the 3 second timer.
            if (this.binding.llControlHead.isShown()) {
                this.binding.llControlHead.setVisibility(View.GONE);
                this.binding.llControlBottom.setVisibility(View.GONE);
                this.handler.removeCallbacks(this.hideControlsRunnable);
            } else {
                this.binding.llControlHead.setVisibility(View.VISIBLE);
                this.binding.llControlBottom.setVisibility(View.VISIBLE);
                scheduleControlsHide();
            }
        } else if (id == R.id.iv_play_back) {
            // The back arrow inside the player pauses and returns to the portrait layout.
            showPortraitLayout();
        } else if (id == R.id.iv_btn_rotation) {
            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            // The 0 and 180 degree rotations request landscape; any other rotation requests
            // portrait.
            if (rotation == 0 || rotation == 2) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (id != R.id.iv_btn_play && id != R.id.iv_control_play) {
            if (id == R.id.iv_btn_mute) {
                boolean nowMuted = !this.muted;
                this.muted = nowMuted;
                if (nowMuted) {
                    this.player.setVolume(0.0f);
                    this.binding.ivBtnMute.setImageResource(R.drawable.player_mute_white);
                } else {
                    this.player.setVolume(1.0f);
                    this.binding.ivBtnMute.setImageResource(R.drawable.player_sound_white);
                }
            } else if (id == R.id.ll_btn_detail_del) {
                // Acts only when currentIndex lies inside the playlist. The old dialog is
                // dismissed first so a single delete dialog is open, and the confirm button keeps
                // the path taken at this moment.
                if (this.playlist.size() > this.currentIndex) {
                    final String path = (String) this.playlist.get(this.currentIndex);
                    Dialog dialog = this.deleteDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    this.deleteDialog = new Dialog(this, R.style.DialogNoAnimation);
                    this.deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_local_media_del_tip, null, false);
                    inflate.findViewById(R.id.tv_btn_cancel).setOnClickListener(new MediaTipClickListener(this, (byte) 1));
                    inflate.findViewById(R.id.tv_btn_ok).setOnClickListener(new ClickDispatcher2(this, path, (byte) 28));
                    this.deleteDialog.setContentView(inflate);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    Window window = this.deleteDialog.getWindow();
                    this.deleteDialog.setCancelable(true);
                    layoutParams.copyFrom(window.getAttributes());
                    layoutParams.dimAmount = 0.1f;
                    layoutParams.gravity = Gravity.CENTER;
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    this.deleteDialog.show();
                    // The dim, centre gravity and wrap-content size are applied after
                    // show(), onto the window already on screen.
                    window.setAttributes(layoutParams);
                }
            } else if (id == R.id.ll_btn_detail_revert) {
                // Builds the restore dialog in the same way as the delete dialog, and any earlier
                // one is dismissed first.
                Dialog dialog2 = this.revertDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                this.revertDialog = new Dialog(this, R.style.DialogNoAnimation);
                this.revertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View inflate2 = LayoutInflater.from(this).inflate(R.layout.dialog_local_media_revert_tip, null, false);
                inflate2.findViewById(R.id.tv_btn_cancel).setOnClickListener(new MediaTipClickListener(this, (byte) 2));
                inflate2.findViewById(R.id.tv_btn_ok).setOnClickListener(new MediaTipClickListener(this, (byte) 0));
                this.revertDialog.setContentView(inflate2);
                WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams();
                Window window2 = this.revertDialog.getWindow();
                this.revertDialog.setCancelable(true);
                layoutParams2.copyFrom(window2.getAttributes());
                layoutParams2.dimAmount = 0.1f;
                layoutParams2.gravity = Gravity.CENTER;
                layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                this.revertDialog.show();
                window2.setAttributes(layoutParams2);
            } else if (id == R.id.ll_btn_detail_menu) {
                // Opens the menu for the current entry's path.
                AppUiHelper.showLocalMediaMenu(this, (String) this.playlist.get(this.currentIndex));
            }
        } else if (this.player.isPlaying()) {
            this.player.setPlayWhenReady(false);
            this.binding.ivControlPlay.setVisibility(View.VISIBLE);
            this.binding.ivBtnPlay.setImageResource(R.drawable.player_play_white);
        } else {
            this.player.setPlayWhenReady(true);
            this.binding.ivControlPlay.setVisibility(View.GONE);
            this.binding.ivBtnPlay.setImageResource(R.drawable.player_pause_white);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // In landscape the bottom bar sits 20 dp up and the header 10 dp down. Portrait uses 60
        // dp and the status bar height. Any other value leaves the margins unchanged.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams bottomParams = (FrameLayout.LayoutParams) this.binding.llControlBottom.getLayoutParams();
            bottomParams.bottomMargin = UiUtils.dpToPx(this, 20.0f);
            this.binding.llControlBottom.setLayoutParams(bottomParams);
            FrameLayout.LayoutParams headParams = (FrameLayout.LayoutParams) this.binding.llControlHead.getLayoutParams();
            headParams.topMargin = UiUtils.dpToPx(this, 10.0f);
            this.binding.llControlHead.setLayoutParams(headParams);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams bottomParams = (FrameLayout.LayoutParams) this.binding.llControlBottom.getLayoutParams();
            bottomParams.bottomMargin = UiUtils.dpToPx(this, 60.0f);
            this.binding.llControlBottom.setLayoutParams(bottomParams);
            FrameLayout.LayoutParams headParams = (FrameLayout.LayoutParams) this.binding.llControlHead.getLayoutParams();
            headParams.topMargin = UiUtils.getStatusBarHeight(this);
            this.binding.llControlHead.setLayoutParams(headParams);
        }
    }

    @Override // com.daldato.cloneapp.privacyspace.PrivacyBaseActivity, android.app.Activity
    public final void onDestroy() {
        // The player is released and set to null so the null checks elsewhere skip it.
        // removeCallbacksAndMessages(null) drops every pending runnable, such as the hide timer,
        // so none runs after destruction.
        super.onDestroy();
        PlaybackController current = this.player;
        if (current != null) {
            current.release();
            this.player = null;
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override // android.app.Activity
    public final void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only an open session is added, so a second onPause with no onResume between adds
        // nothing. Resetting to 0 also tells maybeShowExitAd that no session is running.
        if (this.resumeTimeMillis > 0) {
            this.playedMillis += System.currentTimeMillis() - this.resumeTimeMillis;
            this.resumeTimeMillis = 0;
        }
    }

    @Override // android.app.Activity
    public final void onResume() {
        super.onResume();
        // The screen is kept on only while resumed and cleared again in onPause.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Opens a timing session that onPause closes.
        this.resumeTimeMillis = System.currentTimeMillis();
    }

    @Override // android.app.Activity
    public final void onStop() {
        // Pauses the player and shows the centre play icon; any exception is printed and not
        // rethrown.
        try {
            super.onStop();
            if (this.player != null) {
                this.player.setPlayWhenReady(false);
                updatePlayButton(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.daldato.cloneapp.privacyspace.PrivacyBaseActivity
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        // Looks up each required view in turn. i always holds the id being looked up, so when a
        // lookup returns null the error below names that view.
        View inflate = layoutInflater.inflate(R.layout.activity_video_player, null, false);
        int i = R.id.fl_control;
        FrameLayout flControl = (FrameLayout) ViewFinder.findById(R.id.fl_control, inflate);
        if (flControl != null) {
            FrameLayout rootLayout = (FrameLayout) inflate;
            i = R.id.fl_video_main;
            FrameLayout flVideoMain = (FrameLayout) ViewFinder.findById(R.id.fl_video_main, inflate);
            if (flVideoMain != null) {
                i = R.id.iv_back;
                // iv_back must exist but is not passed into the binding.
                if ((ImageView) ViewFinder.findById(R.id.iv_back, inflate) != null) {
                    i = R.id.iv_btn_cover_play;
                    ImageView ivBtnCoverPlay = (ImageView) ViewFinder.findById(R.id.iv_btn_cover_play, inflate);
                    if (ivBtnCoverPlay != null) {
                        i = R.id.iv_btn_mute;
                        ImageView ivBtnMute = (ImageView) ViewFinder.findById(R.id.iv_btn_mute, inflate);
                        if (ivBtnMute != null) {
                            i = R.id.iv_btn_next;
                            ImageView ivBtnNext = (ImageView) ViewFinder.findById(R.id.iv_btn_next, inflate);
                            if (ivBtnNext != null) {
                                i = R.id.iv_btn_play;
                                ImageView ivBtnPlay = (ImageView) ViewFinder.findById(R.id.iv_btn_play, inflate);
                                if (ivBtnPlay != null) {
                                    i = R.id.iv_btn_prev;
                                    ImageView ivBtnPrev = (ImageView) ViewFinder.findById(R.id.iv_btn_prev, inflate);
                                    if (ivBtnPrev != null) {
                                        i = R.id.iv_btn_rotation;
                                        ImageView ivBtnRotation = (ImageView) ViewFinder.findById(R.id.iv_btn_rotation, inflate);
                                        if (ivBtnRotation != null) {
                                            i = R.id.iv_control_play;
                                            ImageView ivControlPlay = (ImageView) ViewFinder.findById(R.id.iv_control_play, inflate);
                                            if (ivControlPlay != null) {
                                                i = R.id.iv_move_need_vip;
                                                // iv_move_need_vip must exist but is not passed into
                                                // the binding.
                                                if ((ImageView) ViewFinder.findById(R.id.iv_move_need_vip, inflate) != null) {
                                                    i = R.id.iv_play_back;
                                                    ImageView ivPlayBack = (ImageView) ViewFinder.findById(R.id.iv_play_back, inflate);
                                                    if (ivPlayBack != null) {
                                                        i = R.id.ll_btn_detail_del;
                                                        LinearLayout llBtnDetailDel = (LinearLayout) ViewFinder.findById(R.id.ll_btn_detail_del, inflate);
                                                        if (llBtnDetailDel != null) {
                                                            i = R.id.ll_btn_detail_menu;
                                                            LinearLayout llBtnDetailMenu = (LinearLayout) ViewFinder.findById(R.id.ll_btn_detail_menu, inflate);
                                                            if (llBtnDetailMenu != null) {
                                                                i = R.id.ll_btn_detail_revert;
                                                                LinearLayout llBtnDetailRevert = (LinearLayout) ViewFinder.findById(R.id.ll_btn_detail_revert, inflate);
                                                                if (llBtnDetailRevert != null) {
                                                                    i = R.id.ll_control_bottom;
                                                                    LinearLayout llControlBottom = (LinearLayout) ViewFinder.findById(R.id.ll_control_bottom, inflate);
                                                                    if (llControlBottom != null) {
                                                                        i = R.id.ll_control_head;
                                                                        LinearLayout llControlHead = (LinearLayout) ViewFinder.findById(R.id.ll_control_head, inflate);
                                                                        if (llControlHead != null) {
                                                                            i = R.id.ll_edit;
                                                                            LinearLayout llEdit = (LinearLayout) ViewFinder.findById(R.id.ll_edit, inflate);
                                                                            if (llEdit != null) {
                                                                                i = R.id.ll_head;
                                                                                LinearLayout llHead = (LinearLayout) ViewFinder.findById(R.id.ll_head, inflate);
                                                                                if (llHead != null) {
                                                                                    i = R.id.playerView;
                                                                                    VideoPlayerView videoPlayerView = (VideoPlayerView) ViewFinder.findById(R.id.playerView, inflate);
                                                                                    if (videoPlayerView != null) {
                                                                                        i = R.id.sb_time;
                                                                                        SeekBar sbTime = (SeekBar) ViewFinder.findById(R.id.sb_time, inflate);
                                                                                        if (sbTime != null) {
                                                                                            i = R.id.tv_duration;
                                                                                            TextView tvDuration = (TextView) ViewFinder.findById(R.id.tv_duration, inflate);
                                                                                            if (tvDuration != null) {
                                                                                                i = R.id.tv_move_tip;
                                                                                                TextView tvMoveTip = (TextView) ViewFinder.findById(R.id.tv_move_tip, inflate);
                                                                                                if (tvMoveTip != null) {
                                                                                                    i = R.id.tv_name;
                                                                                                    TextView tvName = (TextView) ViewFinder.findById(R.id.tv_name, inflate);
                                                                                                    if (tvName != null) {
                                                                                                        i = R.id.tv_play_name;
                                                                                                        TextView tvPlayName = (TextView) ViewFinder.findById(R.id.tv_play_name, inflate);
                                                                                                        if (tvPlayName != null) {
                                                                                                            i = R.id.tv_position;
                                                                                                            TextView tvPosition = (TextView) ViewFinder.findById(R.id.tv_position, inflate);
                                                                                                            if (tvPosition != null) {
                                                                                                                // Reached only when every lookup succeeded; the root
                                                                                                                // FrameLayout is passed in two argument positions.
                                                                                                                return new VideoPlayerBinding(rootLayout, flControl, rootLayout, flVideoMain, ivBtnCoverPlay, ivBtnMute, ivBtnNext, ivBtnPlay, ivBtnPrev, ivBtnRotation, ivControlPlay, ivPlayBack, llBtnDetailDel, llBtnDetailMenu, llBtnDetailRevert, llControlBottom, llControlHead, llEdit, llHead, videoPlayerView, sbTime, tvDuration, tvMoveTip, tvName, tvPlayName, tvPosition);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and i then names that missing view.
        ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override // com.daldato.cloneapp.privacyspace.PrivacyBaseActivity
    public final void initViews() {
        // All three values come from intent extras; a missing "file" extra gives null, which the
        // empty check below catches.
        this.videoPath = getIntent().getStringExtra("file");
        this.parseList = getIntent().getBooleanExtra("isParseList", true);
        this.editMode = getIntent().getBooleanExtra("isEdit", false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.binding.llControlHead.getLayoutParams();
        // The header starts below the status bar, as onConfigurationChanged also sets it for
        // portrait.
        layoutParams.topMargin = UiUtils.getStatusBarHeight(this);
        this.binding.llControlHead.setLayoutParams(layoutParams);
        if (this.editMode) {
            this.binding.llEdit.setVisibility(View.VISIBLE);
            this.binding.tvMoveTip.setVisibility(View.VISIBLE);
        } else {
            this.binding.llEdit.setVisibility(View.GONE);
            this.binding.tvMoveTip.setVisibility(View.GONE);
        }
        // With no path, a toast is shown and the runnable built with tag 0 is posted after 1000
        // ms; no player is built and the playlist stays empty.
        if (TextUtils.isEmpty(this.videoPath)) {
            ToastUtil.show(getString(R.string.init_error));
            if (this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }
            this.handler.postDelayed(new PlayerRunnable(this, (byte) 0), 1000L);
        } else {
            try {
                // Built before the player so that scheduleControlsHide has a runnable to post.
                this.hideControlsRunnable = new PlayerRunnable(this, (byte) 1);
                PlayerRendererFactory rendererFactory = new PlayerRendererFactory(this);
                rendererFactory.extensionMode = 2;
                rendererFactory.videoJoiningTimeMs = 1000;
                this.binding.playerView.setResizeMode(0);
                new HashMap<>();
                HashMap hashMap = new HashMap();
                hashMap.put(BufferLoadControl.DEFAULT_PLAYER, 144179200);
                // Buffer limits in milliseconds, validated before the load control is built
                int minBufferMs = Math.min(50000, 5000);
                // minBufferMs is 5000 ms, maxBufferMs 15000 ms, startBufferMs 1000 ms and
                // resumeBufferMs 2000 ms. The 50000 cap matters only if a smaller value grows past it.
                int maxBufferMs = Math.min(50000, 15000);
                int startBufferMs = Math.min(1000, 1000);
                int resumeBufferMs = Math.min(2000, 2000);
                // Each check asserts the first value is at least the second: start and resume at
                // least 0, min at least start (5000 ≥ 1000), min at least resume (5000 ≥ 2000) and
                // max at least min (15000 ≥ 5000). All pass with these values.
                BufferLoadControl.checkAtLeast(startBufferMs, 0, "bufferForPlaybackMs", "0");
                BufferLoadControl.checkAtLeast(resumeBufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0");
                BufferLoadControl.checkAtLeast(minBufferMs, startBufferMs, "minBufferMs", "bufferForPlaybackMs");
                BufferLoadControl.checkAtLeast(minBufferMs, resumeBufferMs, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
                BufferLoadControl.checkAtLeast(maxBufferMs, minBufferMs, "maxBufferMs", "minBufferMs");
                // Each limit is passed twice in a row to the load control.
                BufferLoadControl loadControl = new BufferLoadControl(new BufferAllocator(), minBufferMs, minBufferMs,
                        maxBufferMs, maxBufferMs, startBufferMs, startBufferMs, resumeBufferMs, resumeBufferMs, true, hashMap);
                // Each setter below is guarded by checkState(!built), so settings can change only
                // before build() runs.
                PlayerBuilder builder = new PlayerBuilder(this, InstanceSupplier.of(rendererFactory), InstanceSupplier.of(this));
                Preconditions2.checkState(!builder.built);
                builder.loadControlSupplier = InstanceSupplier.of(loadControl);
                Preconditions2.checkState(!builder.built);
                // Seek back and forward steps are both 15000 ms.
                builder.seekBackIncrementMs = 15000;
                Preconditions2.checkState(!builder.built);
                builder.seekForwardIncrementMs = 15000;
                this.player = builder.build();
                // After build the wake lock is enabled and the wifi lock disabled. Each is changed
                // only when not already in that state, and keeps its current stayAwake value.
                LockManager selector = this.player.wifiLock;
                LockManager selector2 = this.player.wakeLock;
                this.player.verifyApplicationThread();
                if (!selector2.enabled) {
                    selector2.enabled = true;
                    selector2.updateWakeHold(true, selector2.stayAwake);
                }
                if (selector.enabled) {
                    selector.enabled = false;
                    selector.updateWifiHold(false, selector.stayAwake);
                }
                this.binding.playerView.setPlayer(this.player);
                Uri playUri = Uri.fromFile(new File(this.videoPath));
                TextView textView = this.binding.tvName;
                String path = this.videoPath;
                // The title is the text after the last '/'. Example: "/a/b/clip.mp4" shows
                // "clip.mp4", and a path without '/' is shown whole.
                int lastIndexOf = path.lastIndexOf("/");
                textView.setText(lastIndexOf != -1 ? path.substring(lastIndexOf + 1) : path);
                this.binding.tvPlayName.setText(this.binding.tvName.getText());
                // Builds the data source, extractors and error policy that the media source below
                // is made from; playAt builds the same chain.
                ServiceFilter dataSourceFactory = new ServiceFilter((byte) 12);
                MediaExtractorSet extractors = new MediaExtractorSet();
                WebLoaderCallback extractorsFactory = new WebLoaderCallback(extractors, (byte) 8);
                new DrmSessionManager((byte) 4);
                AdConfiguration errorPolicy = new AdConfiguration((byte) 6);
                MediaItemHolder mediaItem = MediaItemHolder.fromUri(playUri);
                // These getClass calls throw a NullPointerException when localConfig is null, and
                // the catch below then turns that into the init error.
                mediaItem.localConfig.getClass();
                mediaItem.localConfig.getClass();
                mediaItem.localConfig.getClass();
                SinglePeriodMediaSource mediaSource = new SinglePeriodMediaSource(mediaItem, dataSourceFactory, extractorsFactory, errorPolicy);
                this.player.setMediaSource(mediaSource);
                this.player.prepare();
                // The seek bar uses a fixed 0 to 100 range whatever the video length.
                this.binding.sbTime.setMax(100);
                // Replaces the handler with a fresh main-looper one.
                this.handler = new Handler(Looper.getMainLooper());
                this.progressRunnable = new PlayerRunnable(this, (byte) 2);
                // The player listener and seek bar listener get this activity so they can update
                // its views and player.
                this.player.listeners.add(new VideoPlayerListener(this));

                this.binding.sbTime.setOnSeekBarChangeListener(new SeekChangeListener(this));
            } catch (Exception e) {
                // A player that cannot be set up closes the screen, as an empty path does.
                e.printStackTrace();
                ToastUtil.show(getString(R.string.init_error));
                finish();
            }
            // Cleared so that the playlist is rebuilt from nothing each time.
            this.playlist.clear();
            if (this.parseList) {
                // Lists only the sibling files that FileNameFilter tag 5 accepts. A null listing
                // leaves the playlist empty and currentIndex unchanged.
                File parentFile = new File(this.videoPath).getParentFile();
                File[] listFiles = parentFile.listFiles(new FileNameFilter((byte) 5));
                if (listFiles != null) {
                    List<File> asList = Arrays.asList(listFiles);
                    // Sorting is skipped for a single file, since a one-entry list has no order to
                    // fix.
                    if (listFiles.length > 1) {
                        Collections.sort(asList, new FileComparator((byte) 0));
                    }
                    for (int i = 0; i < asList.size(); i++) {
                        File file = asList.get(i);
                        this.playlist.add(file.getAbsolutePath());
                        // Matches by exact string equality with the absolute path. Example:
                        // listing [a, b, c] with videoPath b gives currentIndex 1.
                        if (TextUtils.equals(file.getAbsolutePath(), this.videoPath)) {
                            this.currentIndex = i;
                        }
                    }
                    // An opened file the filtered listing leaves out is put first, so the index
                    // and the delete, restore and menu buttons act on the video shown.
                    if (!this.playlist.contains(this.videoPath)) {
                        this.playlist.add(0, this.videoPath);
                        this.currentIndex = 0;
                    }
                }
            } else {
                // Without a parsed listing, the playlist is the opened file alone at index 0.
                this.playlist.add(this.videoPath);
                this.currentIndex = 0;
            }
            // Dims or clears the previous and next buttons for the new index and size.
            updatePrevButton();
            updateNextButton();
            if (this.playlist.size() > this.currentIndex) {
                String path = (String) this.playlist.get(this.currentIndex);
                // The detail menu is shown only for a path that MediaRecordStore holds, and it
                // stays hidden otherwise.
                if (MediaRecordStore.getInstance().contains(path)) {
                    this.binding.llBtnDetailMenu.setVisibility(View.VISIBLE);
                } else {
                    this.binding.llBtnDetailMenu.setVisibility(View.GONE);
                }
            }
        }
        // Click wiring runs on both paths, so the controls get listeners even when the path was
        // empty.
        this.binding.ivBtnPrev.setOnClickListener(this);
        this.binding.ivBtnNext.setOnClickListener(this);
        this.binding.ivBtnCoverPlay.setOnClickListener(this);
        this.binding.flMain.setOnClickListener(this);
        this.binding.flControl.setOnClickListener(this);
        this.binding.ivPlayBack.setOnClickListener(this);
        this.binding.ivBtnRotation.setOnClickListener(this);
        this.binding.ivBtnPlay.setOnClickListener(this);
        this.binding.ivControlPlay.setOnClickListener(this);
        this.binding.ivBtnMute.setOnClickListener(this);
        this.binding.llBtnDetailDel.setOnClickListener(this);
        this.binding.llBtnDetailRevert.setOnClickListener(this);
        this.binding.llBtnDetailMenu.setOnClickListener(this);
        CompatUtils2.logFirebaseEvent("Open_Video");
        // Consent is requested only for users who are not new and only while ads are allowed.
        if (!AppConfig.INSTANCE.isNewUser && ConsentManager.getInstance().adsAllowed) {
            ConsentManager.getInstance().requestConsent(this);
        }
    }

    @Override
    public final boolean isTransparentStatusBar() {
        // Each call also runs the exit ad check; false is returned whatever that check does.
        maybeShowExitAd();
        return false;
    }

    public final void updatePrevButton() {
        // At the first entry the button is dimmed with a half-transparent black SRC_ATOP overlay,
        // and clearing the filter restores it.
        boolean hasPrevious = this.currentIndex > 0;
        if (hasPrevious) {
            this.binding.ivBtnPrev.setColorFilter(null);
        } else {
            this.binding.ivBtnPrev.setColorFilter(Color.parseColor("#7f000000"), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public final void updateNextButton() {
        // Example: a one-entry list gives 0 < 0, which is false, so the button is dimmed; an empty
        // list gives 0 < -1 and is dimmed as well.
        boolean hasNext = this.currentIndex < this.playlist.size() - 1;
        if (hasNext) {
            this.binding.ivBtnNext.setColorFilter(null);
        } else {
            this.binding.ivBtnNext.setColorFilter(Color.parseColor("#7f000000"), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public final void scheduleControlsHide() {
        // Removing before posting restarts the 3 second timer on each call, so repeated calls do
        // not stack hides.
        this.handler.removeCallbacks(this.hideControlsRunnable);
        this.handler.postDelayed(this.hideControlsRunnable, 3000L);
    }

    public final void resumePlayback() {
        // The ad branch needs all four: the first play, a user who is not new, ads allowed, and a
        // file other than demo.mp4 in the app's video folder. It returns without starting
        // playback.
        if (this.firstPlayAdPending && !AppConfig.INSTANCE.isNewUser && ConsentManager.getInstance().adsAllowed && !TextUtils.equals(new File(AppUtils2.getVideoDir(this), "demo.mp4").getAbsolutePath(), this.videoPath)) {
            this.firstPlayAdPending = false;
            AppLogger.show(this, null, true);
            runOnUiThread(new DeferredTask2(this, 0));
            return;
        }
        // Otherwise playback starts only when a player exists. The cover is hidden, the overlay
        // shown with its hide timer, and fullscreen is entered if not already on.
        PlaybackController current = this.player;
        if (current != null) {
            this.binding.ivBtnCoverPlay.setVisibility(View.GONE);
            this.player.setPlayWhenReady(true);
            this.binding.flControl.setVisibility(View.VISIBLE);
            scheduleControlsHide();
            if (!this.fullscreen) {
                toggleFullscreen();
            }
        }
    }

    public final void showPortraitLayout() {
        try {
            // Sets the flag directly rather than through toggleFullscreen, so the next
            // resumePlayback enters fullscreen again. It then pauses, hides all overlays, forces
            // portrait and restores the bars and the cover.
            this.fullscreen = false;
            this.player.setPlayWhenReady(false);
            this.handler.removeCallbacks(this.hideControlsRunnable);
            this.binding.flControl.setVisibility(View.GONE);
            this.binding.llControlHead.setVisibility(View.GONE);
            this.binding.llControlBottom.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            showSystemBars();
            this.binding.llHead.setVisibility(View.VISIBLE);
            this.binding.flVideoMain.setBackgroundResource(R.color.fa);
            this.binding.ivBtnCoverPlay.setVisibility(View.VISIBLE);
            this.binding.llEdit.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
            this.binding.tvMoveTip.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // A failure, for example with no player or handler, is printed and leaves the layout
            // part-way changed.
            e.printStackTrace();
        }
    }

    public final void showSystemBars() {
        Window window = getWindow();
        // toggleFullscreen sets FLAG_FULLSCREEN on entering fullscreen.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // API 30 and above use the insets controller, and older versions fall back to legacy
        // system UI visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AndroidVersionCompat.restoreSystemWindowsFit(window);
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            }
        } else {
            window.getDecorView().setSystemUiVisibility(1792);
        }
        View root = this.binding.rootView;
        // Pads the root by the bar insets so content clears the bars. Before the view is attached
        // no insets are returned and the padding is left as it was.
        WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(root);
        if (windowInsetsCompat != null) {
            Insets bars = windowInsetsCompat.getInsets(7);
            root.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        }
    }

    public final void toggleFullscreen() {
        // Branches on the current flag, which is flipped only at the end. Leaving fullscreen
        // restores the bars, header, light background and edit views.
        if (this.fullscreen) {
            showSystemBars();
            this.binding.llHead.setVisibility(View.VISIBLE);
            this.binding.flVideoMain.setBackgroundResource(R.color.fa);
            this.binding.llEdit.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
            this.binding.tvMoveTip.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        } else {
            Window window = getWindow();
            // Entering fullscreen hides both bars, which can come back for a moment when the user
            // swipes on API 30 and above.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                AndroidVersionCompat.extendIntoSystemBars(window);
                WindowInsetsController controller = window.getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            } else {
                window.getDecorView().setSystemUiVisibility(5894);
            }
            // In fullscreen only the top inset is kept as padding, and the sides and bottom go to
            // zero.
            View view = this.binding.rootView;
            WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(view);
            if (windowInsetsCompat != null) {
                view.setPadding(0, windowInsetsCompat.getInsets(7).top, 0, 0);
            }
            this.binding.llEdit.setVisibility(View.GONE);
            this.binding.llHead.setVisibility(View.GONE);
            this.binding.tvMoveTip.setVisibility(View.GONE);
            this.binding.flVideoMain.setBackgroundResource(R.color.black);
        }
        // Flipped after both branches, so the flag always describes the layout just applied.
        this.fullscreen = !this.fullscreen;
    }

    // Shows the exit ad once after at least five minutes of total playback.
    public final void maybeShowExitAd() {
        // Skipped once the prompt has run or the activity is finishing or destroyed.
        if (!this.exitPromptShown && !isFinishing() && !isDestroyed()) {
            // Adds the open session to the closed total. Example: playedMillis 240,000 plus 70,000
            // ms since resume gives 310,000, which reaches the 300,000 threshold.
            long currentTimeMillis = this.resumeTimeMillis > 0 ? System.currentTimeMillis() - this.resumeTimeMillis : 0L;
            if (this.playedMillis + currentTimeMillis >= 300000 && !AppConfig.INSTANCE.isNewUser && ConsentManager.getInstance().adsAllowed) {
                this.exitPromptShown = true;
                AdLoadHost adHost = AdLoadHost.getInstance();
                ByteTag exitTag = new ByteTag((byte) 7);
                Application app = getApplication();
                if (app != null) {

                    // The handled flag is shared between the lifecycle callbacks and the timeout
                    // task. The one-slot array lets that task reach the callbacks object, which is
                    // created after it.
                    AtomicBoolean handled = new AtomicBoolean(false);
                    final Application.ActivityLifecycleCallbacks[] callbacksHolder = new Application.ActivityLifecycleCallbacks[1];
                    DeferredTask timeoutTask = new DeferredTask((byte) 3, handled, callbacksHolder, app, false);
                    Application.ActivityLifecycleCallbacks callbacks = new ExitAdCallbacks(adHost, this, handled, app, timeoutTask, exitTag);
                    callbacksHolder[0] = callbacks;
                    app.registerActivityLifecycleCallbacks(callbacks);
                    // The timeout task runs 5000 ms later on the ad host's handler.
                    adHost.handler.postDelayed(timeoutTask, 5000);

                }
            }
        }
    }

    /**
     * While playing, the centre icon is hidden and the pause glyph shown. When paused, the play
     * glyph is shown and the centre icon appears only if showWhenPaused is true.
     */
    public final void updatePlayButton(boolean showWhenPaused) {
        if (this.player.isPlaying()) {
            this.binding.ivControlPlay.setVisibility(View.GONE);
            this.binding.ivBtnPlay.setImageResource(R.drawable.player_pause_white);
            return;
        }
        if (showWhenPaused) {
            this.binding.ivControlPlay.setVisibility(View.VISIBLE);
        }
        this.binding.ivBtnPlay.setImageResource(R.drawable.player_play_white);
    }

    public final void playAt(int index) {
        // Out-of-range indexes are ignored, which also covers an empty playlist.
        if (index < 0 || index >= this.playlist.size()) {
            return;
        }
        try {
            String path = (String) this.playlist.get(index);
            TextView textView = this.binding.tvName;
            int lastIndexOf = path.lastIndexOf("/");
            textView.setText(lastIndexOf != -1 ? path.substring(lastIndexOf + 1) : path);
            this.binding.tvPlayName.setText(this.binding.tvName.getText());
            // currentIndex is updated before the source is built, so the button tints below match
            // the new entry.
            this.currentIndex = index;
            ServiceFilter dataSourceFactory = new ServiceFilter((byte) 12);
            MediaExtractorSet extractors = new MediaExtractorSet();
            WebLoaderCallback extractorsFactory = new WebLoaderCallback(extractors, (byte) 8);
            new DrmSessionManager((byte) 4);
            AdConfiguration errorPolicy = new AdConfiguration((byte) 6);
            MediaItemHolder mediaItem = MediaItemHolder.fromUri(Uri.fromFile(new File(path)));
            mediaItem.localConfig.getClass();
            mediaItem.localConfig.getClass();
            mediaItem.localConfig.getClass();
            // Builds the same media source chain as initViews, for the chosen path.
            SinglePeriodMediaSource mediaSource = new SinglePeriodMediaSource(mediaItem, dataSourceFactory, extractorsFactory, errorPolicy);
            this.player.setMediaSource(mediaSource);
            this.player.prepare();
            this.playlist.size();
            updateNextButton();
            updatePrevButton();
            // Playback starts at once, and the overlay is shown with its 3 second hide timer.
            this.player.setPlayWhenReady(true);
            this.binding.flControl.setVisibility(View.VISIBLE);
            scheduleControlsHide();
        } catch (Exception e) {
            // A failure is printed, and the title and index may already show the new entry.
            e.printStackTrace();
        }
    }
}
