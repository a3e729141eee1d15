/*
 * Draws the selection overlay over a GifRangeBarView and handles its touches, reading and writing
 * the bar's fields instead of keeping state of its own. onDraw dims the track outside the selected
 * range, outlines the selection, draws two handles and an optional playhead, and adds a scroll
 * thumb showing where the visible window sits in the full duration. onTouchEvent picks a handle on
 * down, moves that edge on move, and ends the drag on a second pointer, up or cancel, reporting
 * through notifyRangeChanged. The bar's rangeRect is shared scratch, set again before each shape.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.daldato.cloneapp.videotools.widget.GifRangeBarView;

public final class RangeBarOverlay extends View {

    public final GifRangeBarView rangeBar;

    public RangeBarOverlay(GifRangeBarView bar, Context context) {
        super(context);
        this.rangeBar = bar;
    }

    /**
     * Handle body is 14 dp wide (16 dp while dragging), centred on x and running from the view top
     * to stemBottom. Example: density 2, not dragging, gives ww = 14 px, so the body spans x-14 to
     * x+14.
     */
    public final void drawHandle(Canvas canvas, float x, float top, float bottom, float stemBottom) {
        GifRangeBarView bv = rangeBar;
        Paint tp = bv.tickPaint;
        RectF rf = bv.rangeRect;
        float dpv = bv.density;
        float w = (bv.dragging ? 2.0f : 0.0f) + 14.0f;
        float ww = dpv * w / 2.0f;
        float r = dpv * 4.0f;
        rf.set(x - ww, 0.0f, x + ww, stemBottom);
        canvas.drawRoundRect(rf, r, r, bv.handlePaint);

        // Grip lines sit 4 dp either side of x and leave out 30% of the height at each end.
        float h = bottom - top;
        float my1 = top + h * 0.3f;
        float my2 = bottom - h * 0.3f;
        float xo = dpv * 4.0f;
        canvas.drawLine(x - xo, my1, x - xo, my2, tp);
        canvas.drawLine(x + xo, my1, x + xo, my2, tp);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        GifRangeBarView bv = rangeBar;
        Paint borderPaint = bv.borderPaint;
        Paint dimPaint = bv.dimPaint;
        Path rangePath = bv.shapePath;
        RectF rangeRect = bv.rangeRect;
        float dpv = bv.density;

        int w = getWidth();
        int h = getHeight();
        // Nothing is drawn before layout, or when getPixelsPerTick, which serves as the track's
        // pixel width throughout, is not positive.
        if (w <= 0 || h <= 0 || bv.getPixelsPerTick() <= 0) return;

        float inset = bv.getEdgePadding();
        float stemTop = dpv * 5.0f;
        // The 12 dp below the track holds the 5 dp handle caps and the 3 dp scrubber at the
        // bottom.
        float stemBottom = h - 12.0f * dpv;

        float sx = bv.timeToX(bv.selectionStart);
        float ex = bv.timeToX(bv.selectionEnd);

        // Clip to border-radius shape
        rangePath.reset();
        rangeRect.set(inset, stemTop, inset + bv.getPixelsPerTick(), stemBottom);
        float clipRadius = 8.0f * dpv;
        rangePath.addRoundRect(rangeRect, clipRadius, clipRadius, Path.Direction.CW);
        // Saving and restoring the canvas limits the rounded clip to the dimming.
        int saved = canvas.save();
        canvas.clipPath(rangePath);

        // Each dimmed side is skipped when the selection reaches that edge of the track.
        if (sx > inset) canvas.drawRect(inset, stemTop, sx, stemBottom, dimPaint);
        if (ex < inset + bv.getPixelsPerTick())
            canvas.drawRect(ex, stemTop, inset + bv.getPixelsPerTick(), stemBottom, dimPaint);

        canvas.restoreToCount(saved);

        // Border (dynamic width: thicker while dragging)
        float borderWidth = (bv.dragging ? 2.5f : 2.0f) * dpv;
        borderPaint.setStrokeWidth(borderWidth);
        // The rect is inset by half the stroke so the stroke's outer edge stays on sx, ex and the
        // track. Example: 2 dp at density 2 gives 4 px, so the inset is 2 px.
        float halfBorder = borderWidth / 2.0f;
        rangeRect.set(sx + halfBorder, stemTop + halfBorder, ex - halfBorder, stemBottom - halfBorder);
        float borderRadius = 4.0f * dpv;
        canvas.drawRoundRect(rangeRect, borderRadius, borderRadius, borderPaint);

        // Handles
        float capBottom = stemBottom + dpv * 5.0f;
        drawHandle(canvas, sx, stemTop, stemBottom, capBottom);
        drawHandle(canvas, ex, stemTop, stemBottom, capBottom);

        // Playhead: wide shade plus narrow line
        if (bv.playheadMs >= 0 && bv.playheadMs >= bv.windowStart && bv.playheadMs <= bv.windowStart + bv.windowSpanMs) {
            float px = bv.timeToX(bv.playheadMs);
            float ph = dpv * 2.5f;
            canvas.drawRect(px - ph, stemTop, px + ph, stemBottom, bv.shadePaint);
            float pw = 1.0f * dpv;
            canvas.drawRect(px - pw, stemTop, px + pw, stemBottom, bv.thumbPaint);
        }

        // Scrubber bar
        float scrubTop = h - dpv * 3.0f;
        float trackRight = bv.getPixelsPerTick() + inset;
        float trackHeight = dpv * 3.0f;
        float trackWidth = trackRight - inset;
        if (trackWidth <= 0 || trackHeight <= 0) return;
        float trackLeft = inset;
        float trackBottom = h;
        float trackRadius = trackHeight / 2.0f;
        rangeRect.set(trackLeft, scrubTop, trackRight, trackBottom);
        canvas.drawRoundRect(rangeRect, trackRadius, trackRadius, bv.trackPaint);

        long visibleSpanMs = Math.min(bv.windowSpanMs, bv.durationMs);
        // Thumb width is the visible share of the duration, between 1/30 of the track and the
        // whole track. Example: a 10 s window of 60 s on 300 px gives 50 px; a 1 s window gives 5
        // px, raised to 10.
        float thumbWidth = Math.min(trackWidth, Math.max(visibleSpanMs * trackWidth / bv.durationMs, 0.033333335f * trackWidth));
        // A floor of 1 ms avoids dividing by zero when the window spans the whole duration.
        // Example: windowStart 25 s gives 25/50 = 0.5, so thumbLeft = 125 + inset.
        long scrollRangeMs = Math.max(1L, bv.durationMs - visibleSpanMs);
        double scrollFraction = Math.max(0.0, Math.min(1.0, bv.windowStart / (double) scrollRangeMs));
        float thumbLeft = (trackWidth - thumbWidth) * (float) scrollFraction + inset;
        rangeRect.set(thumbLeft, scrubTop, thumbLeft + thumbWidth, trackBottom);
        canvas.drawRoundRect(rangeRect, trackRadius, trackRadius, bv.accentPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        GifRangeBarView bv = rangeBar;
        float dpv = bv.density;
        float x = event.getX();
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // downX feeds the slop check in ACTION_MOVE.
                bv.downX = x;
                float y = event.getY();
                float stemBottom = getHeight() - 12.0f * dpv;
                float hitLimit = stemBottom + dpv * 5.0f;
                // Touches above the view or below the handle caps start no drag.
                if (y < 0 || y > hitLimit) {
                    bv.dragEdge = 0;
                    return false;
                }
                // Each handle is hit within 22 dp of its x, and the start handle wins ties.
                // Example: density 2, sx 100, ex 120, touch at 112 gives ds 12 and de 8, so edge 2
                // (end) is chosen.
                float hitWidthDp = 11.0f * 2.0f;
                float hitX = dpv * hitWidthDp;
                float sx = bv.timeToX(bv.selectionStart);
                float ex = bv.timeToX(bv.selectionEnd);
                float ds = Math.abs(x - sx);
                float de = Math.abs(x - ex);
                int edge = 0;
                if (ds <= hitX && ds <= de) {
                    edge = 1;
                } else if (de <= hitX) {
                    edge = 2;
                }
                bv.dragEdge = edge;
                if (edge != 0) {
                    bv.dragging = true;
                    bv.dragMoved = false;
                    // Stops an enclosing scrolling parent from taking over the drag.
                    ViewParent parent = bv.getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                    bv.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                    invalidate();
                    return true;
                }
                // Returning false on down means the rest of this gesture is not delivered to this
                // view.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (bv.dragEdge == 0) return false;
                float slop = 3.0f * dpv;
                // Moves under 3 dp from downX are ignored until the slop is passed once; after
                // that, dragMoved keeps every move live.
                if (bv.dragMoved || !(Math.abs(x - bv.downX) < slop)) {
                    bv.dragMoved = true;
                    float inset = bv.getEdgePadding();
                    // The clamped x maps linearly onto time: inset gives windowStart, and the
                    // track's right end gives windowStart + windowSpanMs.
                    float clampedX = Math.max(inset, Math.min(inset + bv.getPixelsPerTick(), x));

                    float inset2 = bv.getEdgePadding();
                    float ppt = bv.getPixelsPerTick();
                    double t = ppt <= 0 ? bv.windowStart
                            : bv.windowStart + (clampedX - inset2) / ppt * bv.windowSpanMs;

                    if (bv.dragEdge == 1) {
                        // When snapMs exceeds 1, t snaps to a multiple of it. Example: t 1234 with
                        // snapMs 100 gives 1200.
                        long rounded = bv.snapMs <= 1 ? Math.round(t)
                                : Math.round(t / bv.snapMs) * bv.snapMs;
                        // clamp receives windowStart and selectionEnd - minSelectMs as bounds, and
                        // the result is then floored at 0.
                        double clamped = GifRangeBarView.clamp(rounded, bv.windowStart,
                                bv.selectionEnd - bv.minSelectMs);
                        bv.selectionStart = Math.max(0, clamped);
                    } else {
                        long rounded = bv.snapMs <= 1 ? Math.round(t)
                                : Math.round(t / bv.snapMs) * bv.snapMs;
                        // The bounds here are selectionStart + minSelectMs and the window end, and
                        // the result is capped at durationMs.
                        double clamped = GifRangeBarView.clamp(rounded, bv.selectionStart + bv.minSelectMs,
                                bv.windowStart + (double) bv.windowSpanMs);
                        bv.selectionEnd = Math.min(bv.durationMs, clamped);
                    }
                    invalidate();
                    // Passes true during a drag, while the release paths pass false.
                    bv.notifyRangeChanged(true);
                    return true;
                }
                // Moves within the slop are still consumed.
                return true; // consuming move
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second pointer ends the current drag
                if (bv.dragEdge != 0) {
                    // draggedEdge records the released edge: -1 for start, 1 for end.
                    bv.draggedEdge = bv.dragEdge == 1 ? -1 : (bv.dragEdge == 2 ? 1 : 0);
                    bv.dragEdge = 0;
                    bv.dragging = false;
                    ViewParent pp = bv.getParent();
                    if (pp != null) pp.requestDisallowInterceptTouchEvent(false);
                    invalidate();
                    bv.notifyRangeChanged(false);
                    return true;
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Ends the drag as a second pointer does, but also plays a tick.
                if (bv.dragEdge != 0) {
                    boolean edge = bv.dragEdge == 1;
                    bv.draggedEdge = edge ? -1 : (bv.dragEdge == 2 ? 1 : 0);
                    bv.dragEdge = 0;
                    bv.dragging = false;
                    ViewParent parent = bv.getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
                    invalidate();
                    bv.notifyRangeChanged(false);
                    bv.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }
}
