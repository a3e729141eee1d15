/*
 * Lets the user pick a time range of a video on a scrolling timeline. A horizontal RecyclerView
 * holds one tick per msPerTick of video, and an overlay view is drawn above it. The selection and
 * window bounds are stored as double milliseconds and rounded by the getters. The visible window,
 * windowStart plus windowSpanMs, always covers ten ticks, which fill the timeline width. Range
 * changes reach the listener cast to RangeBarListener, and this code drives GifModeActivity
 * playback directly: it pauses, and throttles label updates and seeks. A size change resets the
 * timeline margins and then rebuilds the ticks.
 */
package com.daldato.cloneapp.videotools.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.videotools.GifModeActivity;

import java.util.ArrayList;

import unnamed.RangeBarListener;
import unnamed.ArrowPositionRunnable;
import unnamed.DispatchRunnable7;
import unnamed.TimelineScrollListener;
import unnamed.RangeScaleListener;
import unnamed.RangeChangeListener;
import unnamed.WindowChangeListener;
import unnamed.RangeBarOverlay;
import unnamed.TimelineTickAdapter;

/**
 * Timeline bar for selecting a GIF time range over scrolling video thumbnails.
 */
public class GifRangeBarView extends FrameLayout {

    public static final int DEFAULT_FLAGS;

    private static final float EDGE_PADDING_DP = 12f;
    private static final float TIMELINE_STROKE_WIDTH_DP = 1.5f;

    private static final int EDGE_NONE = 0;

    public final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path shapePath = new Path();

    public final RectF rangeRect = new RectF();
    public final float density;

    public final RecyclerView timelineView;
    public final TimelineTickAdapter tickAdapter = new TimelineTickAdapter();
    public final RangeBarOverlay playheadView;
    public final ScaleGestureDetector scaleDetector;

    public Uri videoUri;

    /**
     * At least 1 after setVideoDuration; rebuildTicks does nothing while it is 1 or less.
     */
    public long durationMs = 1;
    public double selectionStart = 0.0;
    public double selectionEnd = 0.0;

    public double windowStart = 0.0;
    /**
     * setVideoDuration caps it at 60 s or the duration, whichever is smaller.
     */
    public long windowSpanMs = 60_000L;

    /**
     * Pixel width of one tick, derived from the timeline width in rebuildTicks.
     */
    public int tickSpacing = 1;
    /**
     * windowSpanMs / 10, so ten ticks fill the window.
     */
    public double msPerTick = 6000.0;

    /**
     * -1 means no playhead position.
     */
    public long playheadMs = -1L;

    /**
     * setMinSelectMs keeps it at 1 or more.
     */
    public long minSelectMs = 500L;
    public long snapMs = 0L;

    public RangeChangeListener rangeListener;
    public WindowChangeListener windowListener;

    /**
     * True only while scrollToWindow calls scrollTo.
     */
    public boolean scrollingProgrammatically;
    public int draggedEdge;
    /**
     * 1 is the start edge and 2 the end edge, as getDraggedEdge maps them.
     */
    public int dragEdge = EDGE_NONE;
    public boolean dragMoved;
    public float downX;
    public boolean dragging;

    /**
     * Posted 200 ms after a touch ends and removed on detach.
     */
    public final DispatchRunnable7 settleRunnable = new DispatchRunnable7(this, (byte) 18);

    static {
        DEFAULT_FLAGS = 0;
    }

    public GifRangeBarView(Context context) {
        this(context, null);
    }

    public GifRangeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        int accent = getResources().getColor(R.color.blue);

        dimPaint.setColor(0xA0000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(accent);
        handlePaint.setColor(accent);
        tickPaint.setColor(0xE6FFFFFF);
        tickPaint.setStrokeWidth(TIMELINE_STROKE_WIDTH_DP * density);
        thumbPaint.setColor(0xFFFFFFFF);
        shadePaint.setColor(0x66000000);
        trackPaint.setColor(0x33288CFF);
        accentPaint.setColor(accent);

        // The timeline clips to the outline of its rounded 8dp background, and it runs without
        // item animations.
        timelineView = new RecyclerView(context);
        timelineView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        timelineView.setAdapter(tickAdapter);
        timelineView.setOverScrollMode(OVER_SCROLL_NEVER);
        timelineView.setItemAnimator(null);
        timelineView.setClipToOutline(true);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFF1C1C1E);
        bg.setCornerRadius(8f * density);
        timelineView.setBackground(bg);
        timelineView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        addView(timelineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Added after the timeline, so it draws above it.
        playheadView = new RangeBarOverlay(this, context);
        addView(playheadView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));


        timelineView.addOnScrollListener(new TimelineScrollListener(this));

        scaleDetector = new ScaleGestureDetector(context, new RangeScaleListener(this));
    }

    /**
     * An empty range returns min. For example, clamp(5, 0, -200) gives 0.
     */
    public static double clamp(double value, double min, double max) {
        if (max < min) return min;
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Since tickSpacing is about width / 10, this is about the timeline width.
     */
    public final float getPixelsPerTick() {
        return tickSpacing * 10.0F;
    }

    /**
     * Changes made by the user pause playback if it is playing. The listener cast assumes a
     * RangeBarListener.
     */
    public final void notifyRangeChanged(boolean fromUser) {
        if (rangeListener != null) {
            long s = Math.round(selectionStart);
            long e = Math.round(selectionEnd);
            GifModeActivity activity = ((RangeBarListener) rangeListener).activity;
            long now = SystemClock.uptimeMillis();
            if (fromUser && activity.isPlaying) {
                activity.player.setPlayWhenReady(false);
                activity.pausePlayback();
                activity.updatePlayButton();
            }
            // Throttle label updates while dragging.
            if (!fromUser || now - activity.lastUpdateMs >= 80L) {
                activity.lastUpdateMs = now;
                activity.updateSummaryUi();
            }
            // Throttle seeks while dragging; seek to the edge being dragged.
            if (fromUser) {
                if (now - activity.lastPositionMs >= 150L) {
                    activity.lastPositionMs = now;
                    // Seeks to the end when the end edge is dragged and to the start otherwise.
                    activity.seekTo(activity.binding.rangeBar.getDraggedEdge() > 0 ? e : s);
                }
            } else {
                activity.seekTo(activity.binding.rangeBar.getDraggedEdge() > 0 ? e : s);
            }
        }
    }

    public final void notifyWindowChanged() {
        if (windowListener != null) {
            ((RangeBarListener) windowListener).onWindowChanged(Math.round(windowStart), windowSpanMs);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // The scale detector sees every event before normal dispatch.
        scaleDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            notifyWindowChanged();
            removeCallbacks(settleRunnable);
            // Removing first keeps only one settle pending, 200 ms after the last touch ends.
            postDelayed(settleRunnable, 200L);
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void rebuildTicks() {
        int w = timelineView.getWidth() - timelineView.getPaddingLeft() - timelineView.getPaddingRight();
        // Before the timeline is laid out, the view width less both edge paddings stands in.
        if (w <= 0) w = getWidth() - (int) (2 * getEdgePadding());
        if (w <= 0 || durationMs <= 1) return;

        // For example, w 600 and a window of 60000 ms give tickSpacing 60 and msPerTick 6000. A
        // 125000 ms video then gets ceil(20.83) = 21 ticks at 0, 6000, …, 120000.
        tickSpacing = Math.max(1, Math.round(w / 10.0f));
        msPerTick = windowSpanMs / 10.0;

        int count = (int) Math.ceil(durationMs / msPerTick);
        ArrayList<Long> ticks = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            ticks.add(Math.round(i * msPerTick));
        }

        ArrayList adapterTicks = tickAdapter.ticks;
        adapterTicks.clear();
        adapterTicks.addAll(ticks);
        tickAdapter.tickWidth = tickSpacing;
        tickAdapter.videoUri = videoUri;
        tickAdapter.notifyDataSetChanged();
        scrollToWindow();
    }

    /**
     * Converts windowStart to a scroll offset in pixels. For example, 12000 ms at 6000 ms per tick
     * and 60 px per tick is 120 px. The posted runnable receives the same offset.
     */
    public final void scrollToWindow() {
        if (tickSpacing <= 0 || msPerTick <= 0) return;
        int pos = (int) Math.round(windowStart / msPerTick * tickSpacing);
        scrollingProgrammatically = true;
        timelineView.scrollTo(pos, 0);
        timelineView.post(new ArrowPositionRunnable(this, pos, (byte) 4));
        scrollingProgrammatically = false;
    }

    /**
     * 12dp, capped at a sixth of the width. For example, density 3 gives 36 px, but a 150 px wide
     * view gets 25.
     */
    public final float getEdgePadding() {
        float max = getWidth() / 6f;
        return Math.min(EDGE_PADDING_DP * density, max);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            float pad = getEdgePadding();
            int leftMargin = (int) pad;
            // The bottom margin works out to 12dp in pixels, such as 24 at density 2.
            float timelineHeight = h - EDGE_PADDING_DP * density;
            int topMargin = (int) (5 * density);
            int bottomMargin = Math.max(0, (int) (h - timelineHeight));
            LayoutParams lp = (LayoutParams) timelineView.getLayoutParams();
            lp.leftMargin = leftMargin;
            lp.rightMargin = leftMargin;
            lp.topMargin = topMargin;
            lp.bottomMargin = bottomMargin;
            timelineView.setLayoutParams(lp);
            // Ticks depend on the timeline width, so they are rebuilt once the resized timeline
            // has been laid out.
            post(this::rebuildTicks);
        }
    }

    public void setSnapMs(long ms) { snapMs = Math.max(0, ms); }

    public void setMinSelectMs(long ms) { minSelectMs = Math.max(1, ms); }

    public void setOnRangeChangeListener(RangeChangeListener listener) { rangeListener = listener; }

    public void setOnWindowChangeListener(WindowChangeListener listener) {
        windowListener = listener;
        // Fires at once, so the new listener gets the current window.
        notifyWindowChanged();
    }

    public void setPlayheadMs(long ms) {
        // Negative input becomes -1 and larger input is capped at the duration. An unchanged value
        // skips the redraw.
        long v = ms < 0 ? -1 : Math.min(ms, durationMs);
        if (v == playheadMs) return;
        playheadMs = v;
        playheadView.invalidate();
    }

    /**
     * Resets the playhead and the window and clamps the old selection into the new duration. For
     * example, with duration 10000, a minimum of 500 and a selection of 0..0, the result is
     * 0..500. A 300 ms video with a 500 ms minimum gives 0..300.
     */
    public void setVideoDuration(long durationMs) {
        this.durationMs = Math.max(1, durationMs);
        this.playheadMs = -1L;
        this.windowStart = 0;
        this.windowSpanMs = Math.min(this.durationMs, 60_000L);

        double s = clamp(selectionStart, 0, this.durationMs - minSelectMs);
        // The end lands at least minSelectMs after the start when the video is long enough, and
        // never past the duration.
        double e = Math.min(clamp(selectionEnd, s + minSelectMs, this.durationMs), this.durationMs);
        this.selectionStart = s;
        this.selectionEnd = e;

        rebuildTicks();
        notifyRangeChanged(false);
        notifyWindowChanged();
    }

    public void setVideoUri(Uri uri) {
        this.videoUri = uri;
        // Rebuilds so the tick adapter gets the new uri.
        rebuildTicks();
    }

    public long getSelectionEndMs() { return Math.round(selectionEnd); }
    public long getSelectionStartMs() { return Math.round(selectionStart); }
    public long getSelectionDurationMs() { return Math.round(selectionEnd - selectionStart); }
    public long getWindowStartMs() { return Math.round(windowStart); }
    public long getWindowSpanMs() { return windowSpanMs; }

    /**
     * While dragging, gives -1 for the start edge, 1 for the end edge and 0 otherwise. When not
     * dragging, it gives the stored draggedEdge.
     */
    public int getDraggedEdge() {
        if (dragging) {
            return dragEdge == 1 ? -1 : (dragEdge == 2 ? 1 : 0);
        }
        return draggedEdge;
    }

    /** Converts a millisecond timestamp to pixel x, using current window scale. */
    public final float timeToX(double ms) {
        float pad = getEdgePadding();
        float ppt = getPixelsPerTick();
        if (ppt <= 0) return pad;
        // For example, a window of 60000 ms on 600 px puts a time 30000 ms after windowStart at
        // 300 px plus the padding.
        return (float) ((ms - windowStart) / Math.max(1.0, windowSpanMs) * ppt + pad);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Keeps the settle from running after detach.
        removeCallbacks(settleRunnable);
        super.onDetachedFromWindow();
    }
}
