/*
 * Lets the user pick a segment of a local video and set the output size, frame rate and speed for
 * a GIF, with a live player preview and an estimated output size. initViews checks the file path
 * from the intent, reads the video's metadata, builds the player and its media source, and sets a
 * default selection on the range bar. It then fills in the labels. The other methods share
 * mediaInfo, targetSize, targetFps, playbackSpeed and estimatedSize, and most return early while
 * mediaInfo is still null. onResume starts the playhead ticker and onPause stops it. onDestroy
 * clears pending callbacks, cancels any running FFmpeg session, shuts down the executor and
 * releases the player.
 */
package com.daldato.cloneapp.videotools;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.videotools.widget.GifRangeBarView;
import com.daldato.cloneapp.videotools.widget.VideoPlayerView;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AdConfiguration;
import unnamed.BottomDialog;
import unnamed.DispatchRunnable7;
import unnamed.DrmSessionManager;
import unnamed.ErrorReporter;
import unnamed.ExtractorsProvider;
import unnamed.FfmpegResult;
import unnamed.GifModeBinding;
import unnamed.GifModeClickListener;
import unnamed.GifModeButtonClickListener;
import unnamed.VideoFileInfo;
import unnamed.GifSizeHelper;
import unnamed.GifSpeedDialogBinding;
import unnamed.MediaItemHolder;
import unnamed.MediaUtils;
import unnamed.MultiTypeHolder;
import unnamed.PlaybackController;
import unnamed.PlaybackParameters;
import unnamed.PlaybackTicker;
import unnamed.PlayerBuilder;
import unnamed.PlayerListener;
import unnamed.RangeBarListener;
import unnamed.SinglePeriodMediaSource;
import unnamed.ToastUtil2;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;
import unnamed.WebLoaderCallback;

/**
 * 选取视频片段生成 GIF 的页面。
 */
public class GifModeActivity extends BaseActivity<GifModeBinding> {
	public static final int DEFAULT_INDEX = 0;
	/**
	 * All delayed UI work (playhead ticker, estimate updater, pending stop) is posted here, so
	 * onDestroy can drop all of it with one removeCallbacksAndMessages(null).
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * onResume posts this ticker, and onPause and onDestroy remove it.
	 */
	public final PlaybackTicker playheadUpdater = new PlaybackTicker(this, (byte) 0);
	public String videoPath;
	public VideoFileInfo mediaInfo;
	/**
	 * Chosen resolution option; initViews resets it to 480 and the size dialog lists
	 * GifSizeHelper.resolutionOptions.
	 */
	public int targetSize = 480;
	public int targetFps = 10;
	/**
	 * Applied to the player in initViews and passed into the size estimate.
	 */
	public float playbackSpeed = 1f;
	public PlaybackController player;
	public boolean isPlaying;
	public long lastPositionMs;
	public long lastUpdateMs;
	/**
	 * A single worker thread; onDestroy stops it with shutdownNow, which interrupts a running task
	 * and drops queued ones.
	 */
	public final ExecutorService executor = Executors.newSingleThreadExecutor();
	public final ConcurrentHashMap taskMap = new ConcurrentHashMap<>();
	/**
	 * The paired dimension for targetSize, computed by GifSizeHelper.evenDimension from the
	 * video's width and height; it is shown next to targetSize in the size label.
	 */
	public int estimatedSize;
	/**
	 * Reposted 600 ms after each summary update, with any earlier post removed first, so quick
	 * successive changes run it only once.
	 */
	public final DispatchRunnable7 estimateUpdater = new DispatchRunnable7(this, (byte) 17);
	/**
	 * Removed by pausePlayback, so a pause cancels any pending run of it.
	 */
	public final PlaybackTicker pendingStopRunnable = new PlaybackTicker(this, (byte) 1);
	public volatile int compressState;

	/**
	 * Clamps negatives to 0 and drops the milliseconds before formatting as mm:ss, without
	 * wrapping minutes: 65,400 ms gives 65 s and "01:05", and 3,725,000 ms gives "62:05".
	 */
	public static String formatTime(long ms) {
		long sec = Math.max(0, ms) / 1000;
		return String.format(Locale.US, "%02d:%02d", sec / 60, sec % 60);
	}

	/**
	 * Reads the selection length from the range bar, rebuilds the size, fps, speed and duration
	 * labels, and shows an immediate estimate. It then schedules estimateUpdater. It does nothing
	 * until initViews has stored mediaInfo.
	 */
	public final void updateSummaryUi() {
		if (mediaInfo == null) {
			return;
		}
		long selMs = binding.rangeBar.getSelectionDurationMs();
		// Seconds to one decimal, for example 2500 ms gives "2.5"; a negative length is shown as
		// "0.0".
		String sec = String.format(Locale.US, "%.1f", Math.max(0, selMs) / 1000f);
		String sizeText = getString(R.string.gif_size_value, targetSize, estimatedSize);
		String fpsText = getString(R.string.gif_fps_value, targetFps);
		binding.tvSizeValue.setText(sizeText);
		binding.tvFpsValue.setText(fpsText);
		float spVal = playbackSpeed;
		// Whole speeds drop the decimal part: 1.0 shows "1x", while 1.5 shows "1.5x".
		binding.tvSpeedValue.setText(((double) spVal == Math.floor(spVal) ? String.valueOf((int) spVal) : String.valueOf(spVal)) + "x");
		binding.tvSelectedDuration.setText(getString(R.string.gif_selected_duration, sec));
		// Immediate estimate from size, paired dimension, fps, selection length and speed.
		long estimated = GifSizeHelper.estimateGifBytes(targetSize, estimatedSize, targetFps, selMs, playbackSpeed);
		updateEstimatedSize(estimated);
		// Removing the pending post before reposting debounces the updater to one run, 600 ms
		// after the last change.
		mainHandler.removeCallbacks(estimateUpdater);
		mainHandler.postDelayed(estimateUpdater, 600L);
		// The summary joins the seconds, size and fps labels with the separator string.
		binding.tvSummary.setText(TextUtils.join(
			getString(R.string.compress_meta_separator),
			new String[]{
				getString(R.string.gif_seconds, sec),
				sizeText,
				fpsText
			}));
	}

	/**
	 * Clamps the target to [0, duration] before seeking; the duration is floored at 1 ms so a zero
	 * duration still gives a valid range. The time label and playhead then get the same clamped
	 * value.
	 */
	public final void seekTo(long positionMs) {
		if (player == null || mediaInfo == null) {
			return;
		}
		long duration = Math.max(1L, mediaInfo.durationMs);
		long safe = Math.max(0L, Math.min(positionMs, duration));
		player.seekTo(safe);
		updateTimeLabel(safe);
	}

	/**
	 * Floors the estimate at 1 byte, so a zero or negative estimate still shows a positive size.
	 */
	public final void updateEstimatedSize(long bytes) {
		binding.tvEstimate.setText(getString(R.string.gif_estimated_size, MediaUtils.formatSize(Math.max(bytes, 1L))));
	}

	/**
	 * Builds one row per size or fps option in a bottom dialog. The current value is shown in blue
	 * with a check icon, and a tap is handed to GifModeClickListener with the mode, value and
	 * dialog. It returns early without mediaInfo, because size rows need the video's dimensions.
	 */
	public final void showOptionDialog(boolean isSize) {
		if (mediaInfo == null) {
			return;
		}
		GifSpeedDialogBinding dlg = GifSpeedDialogBinding.inflate(getLayoutInflater());
		BottomDialog dialog = new BottomDialog(this);
		dlg.title.setText(isSize ? R.string.gif_size : R.string.gif_fps);
		int[] options = isSize ? GifSizeHelper.resolutionOptions : GifSizeHelper.fpsOptions;
		int current = isSize ? targetSize : targetFps;
		for (int value : options) {
			boolean selected = value == current;
			// Converts 14 dp of padding to pixels; at density 3.0 the padding is 42 px.
			float d = getResources().getDisplayMetrics().density;
			LinearLayout item = new LinearLayout(this);
			item.setOrientation(LinearLayout.HORIZONTAL);
			item.setGravity(Gravity.CENTER_VERTICAL);
			int padding = (int) (14 * d);
			item.setPadding(padding, padding, padding, padding);
			TextView tv = new TextView(this);
			// Zero width with weight 1 lets the text fill the row, which pushes the check icon to
			// the end.
			tv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			tv.setTextSize(15);
			tv.setTextColor(getResources().getColor(selected ? R.color.blue : R.color.black20));
			if (isSize) {
				// Each size row shows the option together with the even paired dimension worked
				// out for this video.
				tv.setText(getString(
					R.string.gif_size_value,
					value,
					GifSizeHelper.evenDimension(value, mediaInfo.width, mediaInfo.height)));
			} else {
				tv.setText(getString(R.string.gif_fps_value, value));
			}
			item.addView(tv);
			if (selected) {
				ImageView check = new ImageView(this);
				check.setImageResource(R.drawable.ic_gif_check);
				item.addView(check);
			}
			item.setOnClickListener(new GifModeClickListener(this, isSize, value, dialog));
			dlg.optionContainer.addView(item);
		}
		dialog.setContentView(dlg.root);
		dialog.show();
	}

	/**
	 * Only clears the flag and the pending stop without touching the player; onPause also calls
	 * setPlayWhenReady(false) and updatePlayButton.
	 */
	public final void pausePlayback() {
		isPlaying = false;
		mainHandler.removeCallbacks(pendingStopRunnable);
	}

	public final void updatePlayButton() {
		binding.ivPlay.setImageResource(isPlaying ? R.drawable.ic_gif_pause : R.drawable.ic_gif_play);
	}

	/**
	 * Clamps the player's current position into [0, duration] and pushes it to the time label and
	 * playhead.
	 */
	public final void syncPlayheadFromPlayer() {
		if (player == null || mediaInfo == null) {
			return;
		}
		long duration = Math.max(1L, mediaInfo.durationMs);
		long position = Math.max(0L, Math.min(player.getCurrentPosition(), duration));
		updateTimeLabel(position);
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Removing the ticker keeps it from running while the screen is in the background.
		mainHandler.removeCallbacks(playheadUpdater);
		pausePlayback();
		// The button is refreshed only when a player exists, since initViews may have finished
		// early.
		if (player != null) {
			player.setPlayWhenReady(false);
			updatePlayButton();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Removing before posting keeps repeated resumes from queuing two tickers.
		mainHandler.removeCallbacks(playheadUpdater);
		mainHandler.post(playheadUpdater);
	}

	@Override
	public final void onDestroy() {
		mainHandler.removeCallbacksAndMessages(null);
		// Resets the shared static flag to true on exit.
		GifSizeHelper.gifSampleEnabled = true;
		// 取消仍在运行的 FFmpeg 会话
		FfmpegResult session = GifSizeHelper.sessionRunning;
		if (session != null) {
			FFmpegKitConfig.nativeFFmpegCancel(session.sessionId);
		}
		executor.shutdownNow();
		// Nulling after release makes the null checks in the other methods skip the player.
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}

	/**
	 * Looks up each required child in turn; id always holds the view being looked up, so the
	 * failure message names the first one missing. ll_content is checked but not kept in the
	 * binding.
	 */
	@Override
	public final ViewBinding inflateBinding(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.activity_gif_mode, null, false);
		int id = R.id.iv_back;
		ImageView ivBack = (ImageView) ViewFinder.findChildViewById(R.id.iv_back, view);
		if (ivBack != null) {
			id = R.id.iv_fullscreen;
			ImageView ivFullscreen = (ImageView) ViewFinder.findChildViewById(R.id.iv_fullscreen, view);
			if (ivFullscreen != null) {
				id = R.id.iv_play;
				ImageView ivPlay = (ImageView) ViewFinder.findChildViewById(R.id.iv_play, view);
				if (ivPlay != null) {
					id = R.id.ll_btn_generate;
					LinearLayout llBtnGenerate = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_btn_generate, view);
					if (llBtnGenerate != null) {
						id = R.id.ll_content;
						if ((LinearLayout) ViewFinder.findChildViewById(R.id.ll_content, view) != null) {
							id = R.id.ll_fps_row;
							LinearLayout llFpsRow = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_fps_row, view);
							if (llFpsRow != null) {
								id = R.id.ll_size_row;
								LinearLayout llSizeRow = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_size_row, view);
								if (llSizeRow != null) {
									id = R.id.ll_speed_row;
									LinearLayout llSpeedRow = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_speed_row, view);
									if (llSpeedRow != null) {
										id = R.id.preview_player;
										VideoPlayerView previewPlayer = (VideoPlayerView) ViewFinder.findChildViewById(R.id.preview_player, view);
										if (previewPlayer != null) {
											id = R.id.range_bar;
											GifRangeBarView rangeBar = (GifRangeBarView) ViewFinder.findChildViewById(R.id.range_bar, view);
											if (rangeBar != null) {
												id = R.id.tv_estimate;
												TextView tvEstimate = (TextView) ViewFinder.findChildViewById(R.id.tv_estimate, view);
												if (tvEstimate != null) {
													id = R.id.tv_fps_value;
													TextView tvFpsValue = (TextView) ViewFinder.findChildViewById(R.id.tv_fps_value, view);
													if (tvFpsValue != null) {
														id = R.id.tv_preview_time;
														TextView tvPreviewTime = (TextView) ViewFinder.findChildViewById(R.id.tv_preview_time, view);
														if (tvPreviewTime != null) {
															id = R.id.tv_quality_tag;
															TextView tvQualityTag = (TextView) ViewFinder.findChildViewById(R.id.tv_quality_tag, view);
															if (tvQualityTag != null) {
																id = R.id.tv_quota_tip;
																TextView tvQuotaTip = (TextView) ViewFinder.findChildViewById(R.id.tv_quota_tip,
																		view);
																if (tvQuotaTip != null) {
																	id = R.id.tv_selected_duration;
																	TextView tvSelectedDuration = (TextView) ViewFinder.findChildViewById(R.id.tv_selected_duration,
																			view);
																	if (tvSelectedDuration != null) {
																		id = R.id.tv_size_value;
																		TextView tvSizeValue = (TextView) ViewFinder.findChildViewById(R.id.tv_size_value,
																				view);
																		if (tvSizeValue != null) {
																			id = R.id.tv_speed_value;
																			TextView tvSpeedValue = (TextView) ViewFinder.findChildViewById(R.id.tv_speed_value,
																					view);
																			if (tvSpeedValue != null) {
																				id = R.id.tv_summary;
																				TextView tvSummary = (TextView) ViewFinder.findChildViewById(R.id.tv_summary,
																						view);
																				if (tvSummary != null) {
																					id = R.id.tv_track_end;
																					TextView tvTrackEnd = (TextView) ViewFinder.findChildViewById(R.id.tv_track_end,
																							view);
																					if (tvTrackEnd != null) {
																						id = R.id.tv_track_start;
																						TextView tvTrackStart = (TextView) ViewFinder.findChildViewById(R.id.tv_track_start,
																								view);
																						if (tvTrackStart != null) {
																							return new GifModeBinding((LinearLayout) view, ivBack, ivFullscreen,
																									ivPlay, llBtnGenerate, llFpsRow, llSizeRow,
																									llSpeedRow, previewPlayer, rangeBar, tvEstimate, tvFpsValue,
																									tvPreviewTime, tvQualityTag, tvQuotaTip, tvSelectedDuration, tvSizeValue,
																									tvSpeedValue, tvSummary, tvTrackEnd, tvTrackStart);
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
		// Reports the resource name of the missing view, then returns null.
		ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
		return null;
	}

	/**
	 * The steps run in order: check the path, wire the listeners, create the player, read
	 * metadata, set defaults, load the source, lay out the range bar, then refresh the UI. The
	 * player already exists when the metadata check fails, and onDestroy releases it.
	 */
	@Override
	public final void initViews() {
		String path = getIntent().getStringExtra("extra_video_path");
		// An empty extra or a missing file finishes the screen before anything is set up.
		if (TextUtils.isEmpty(path) || !new File(path).exists()) {
			finish();
			return;
		}
		binding.ivBack.setOnClickListener(new GifModeButtonClickListener(this, (byte) 0));
		binding.ivPlay.setOnClickListener(new GifModeButtonClickListener(this, (byte) 1));
		binding.ivFullscreen.setOnClickListener(new GifModeButtonClickListener(this, (byte) 2));
		binding.llBtnGenerate.setOnClickListener(new GifModeButtonClickListener(this, (byte) 3));
		binding.llSizeRow.setOnClickListener(new GifModeButtonClickListener(this, (byte) 4));
		binding.llFpsRow.setOnClickListener(new GifModeButtonClickListener(this, (byte) 5));
		binding.llSpeedRow.setOnClickListener(new GifModeButtonClickListener(this, (byte) 6));
		binding.tvQuotaTip.setText(getString(R.string.gif_free_quota_tip, Integer.valueOf(1)));
		// Selections can't be shorter than 500 ms.
		binding.rangeBar.setMinSelectMs(500);
		// The same listener class receives both range changes and window changes.
		binding.rangeBar.setOnRangeChangeListener(new RangeBarListener(this));
		binding.rangeBar.setOnWindowChangeListener(new RangeBarListener(this));

		PlaybackController activePlayer = new PlayerBuilder(this).build();
		player = activePlayer;
		binding.previewPlayer.setPlayer(activePlayer);
		player.listeners.add(new PlayerListener(this));

		// 读取视频时长与分辨率。
		VideoFileInfo parsed = MediaUtils.readMediaMetadata(path);
		// Any non-positive duration, width or height shows a toast and finishes; mediaInfo stays
		// null, so the guarded methods do nothing.
		if (parsed.durationMs <= 0L || parsed.width <= 0 || parsed.height <= 0) {
			ToastUtil2.show(getString(R.string.file_not_exist));
			finish();
			return;
		}
		videoPath = path;
		mediaInfo = parsed;
		// 默认输出尺寸与帧率。
		targetSize = 480;
		targetFps = 10;
		// Default paired dimension for size 480 and this video's width and height.
		estimatedSize = GifSizeHelper.evenDimension(480, mediaInfo.width, mediaInfo.height);
		// The snap step is one frame at the target fps: at 10 fps that is 100 ms, and max(1)
		// guards against a zero fps.
		binding.rangeBar.setSnapMs(1000L / Math.max(1, targetFps));
		// 设置播放源
		if (player != null) {
			// Stops the player before a new source is set, then prepares it and seeks to the
			// start.
			player.stop();
			new DrmSessionManager((byte) 4);
			player.setMediaSource(new SinglePeriodMediaSource(
				MediaItemHolder.fromUri(Uri.fromFile(new File(path))),
				new MultiTypeHolder(this),
				new WebLoaderCallback(new ExtractorsProvider(), (byte) 8),
				new AdConfiguration((byte) 6)));
			player.prepare();
			player.seekTo(0);
		}
		// The quality tag is the shorter side, so 1920x1080 gives "1080p".
		int minSide = Math.min(mediaInfo.width, mediaInfo.height);
		binding.tvQualityTag.setText(minSide + "p");
		binding.rangeBar.setVideoUri(Uri.fromFile(new File(path)));
		binding.rangeBar.setVideoDuration(mediaInfo.durationMs);
		// 选区默认取当前可视窗口，再让窗口留出边距包住选区。
		GifRangeBarView rangeBar = binding.rangeBar;
		// The selection starts as the visible window clipped to the duration, and is stretched to
		// the minimum length if too short. A 0–10000 window on a 4000 ms video gives 0–4000; on a
		// 300 ms video the end is min(300, 0 + 500) = 300.
		long windowStart = Math.round(rangeBar.windowStart);
		long windowEnd = Math.min(Math.round(rangeBar.windowStart + rangeBar.windowSpanMs), rangeBar.durationMs);
		double selStart = GifRangeBarView.clamp(windowStart, 0.0, rangeBar.durationMs);
		double selEnd = GifRangeBarView.clamp(windowEnd, selStart + 0.0, rangeBar.durationMs);
		double minSelect = rangeBar.minSelectMs;
		if (selEnd - selStart < minSelect) {
			selEnd = Math.min(rangeBar.durationMs, minSelect + selStart);
		}
		// Only a changed selection is written back, redrawn and reported with false.
		if (selStart != rangeBar.selectionStart || selEnd != rangeBar.selectionEnd) {
			rangeBar.selectionStart = selStart;
			rangeBar.selectionEnd = selEnd;
			rangeBar.playheadView.invalidate();
			rangeBar.notifyRangeChanged(false);
			double selLength = rangeBar.selectionEnd - rangeBar.selectionStart;
			long windowLength = rangeBar.windowSpanMs;
			// The window is moved only when the selection is shorter than the window.
			if (!(selLength >= windowLength)) {
				double newWindowStart = rangeBar.windowStart;
				// The margin is max(200 ms, 8% of the window), capped at half the spare room and
				// never negative. For a 10000 ms window with a 4000 ms selection, 8% is 800 and
				// half the spare room is 3000, so the margin is 800.
				double margin = Math.max(0.0,
						Math.min(Math.max(200L, (long) (windowLength * 0.08F)), (rangeBar.windowSpanMs - selLength) / 2.0));
				double marginStart = rangeBar.selectionStart - margin;
				// The window moves left to fit start minus margin, or right to fit end plus
				// margin, and is then clamped to [0, duration − span]. With selection 0–4000 and
				// margin 800, the start becomes −800; 4800 fits inside the window, so −800 is kept
				// and then clamped to 0.
				if (marginStart < newWindowStart) {
					newWindowStart = marginStart;
				}
				double marginEnd = rangeBar.selectionEnd + margin;
				long currentWindowLength = rangeBar.windowSpanMs;
				double windowSpan = currentWindowLength;
				double clampedStart = GifRangeBarView.clamp(marginEnd > newWindowStart + windowSpan ? marginEnd - windowSpan : newWindowStart,
						0.0, Math.max(0L, rangeBar.durationMs - currentWindowLength));
				// The view scrolls and listeners are notified only when the window start really
				// changed.
				if (clampedStart != rangeBar.windowStart) {
					rangeBar.windowStart = clampedStart;
					rangeBar.scrollToWindow();
					rangeBar.notifyWindowChanged();
				}
			}
		}
		// Matches the playhead to the player's seekTo(0) above.
		binding.rangeBar.setPlayheadMs(0);
		// 应用当前倍速。
		if (player != null) {
			// Sets the current speed and keeps the player's existing pitch.
			player.setPlaybackParameters(new PlaybackParameters(playbackSpeed, player.getPlaybackParameters().pitch));
		}
		syncPlayheadFromPlayer();
		updatePlayButton();
		updateSummaryUi();
	}

	/**
	 * Shows time elapsed since the selection start, clamped at 0, over the selection length
	 * floored at 1 ms, while the playhead gets the absolute position. Start 5000, current 7300 and
	 * a 3000 ms selection show "00:02 / 00:03".
	 */
	public final void updateTimeLabel(long currentMs) {
		long start = binding.rangeBar.getSelectionStartMs();
		long selectionDuration = Math.max(1L, binding.rangeBar.getSelectionDurationMs());
		binding.tvPreviewTime.setText(
			formatTime(Math.max(0L, currentMs - start)) + " / " + formatTime(selectionDuration));
		binding.rangeBar.setPlayheadMs(currentMs);
	}
}
