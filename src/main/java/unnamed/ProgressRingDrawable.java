/*
 * Paints a translucent overlay over its bounds and cuts a transparent hole in it to show progress:
 * a growing circle when indeterminate, otherwise a ring with a clockwise pie slice. The public
 * progress, indeterminate and rounded fields are read on every draw, so a caller sets them and
 * then invalidates the drawable. One Path is reused for every shape, and the cut-outs use a CLEAR
 * paint inside a saved layer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

public final class ProgressRingDrawable extends Drawable {
    public int progress;
    public boolean indeterminate;
    public boolean rounded;
    public final Path path = new Path();
    /**
     * Paint flag 1 is ANTI_ALIAS_FLAG, which smooths the rounded corners and circles.
     */
    public final Paint backgroundPaint = new Paint(1);
    public final Paint clearPaint;
    public final float radius;
    public final float ringWidth;

    public ProgressRingDrawable(float radius) {
        this.backgroundPaint.setColor(-1728053248);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.clearPaint = new Paint(1);
        // CLEAR mode erases pixels wherever a path is drawn, which is how the holes are cut in the
        // overlay.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.radius = radius;
        // The transparent ring between the hole's edge and the inner disc is three ring widths
        // wide, so radius 16 gives ringWidth 2 and a 6-pixel ring.
        this.ringWidth = radius / 8.0F;
    }

    @Override
    public final void draw(Canvas canvas) {
        int width = this.getBounds().width();
        int height = this.getBounds().height();
        if (width > 0 && height > 0) {
            float h = (float) height;
            float w = (float) width;
            // Drawing into an offscreen layer keeps the CLEAR paint from erasing whatever lies
            // beneath the drawable; restore merges the layer back.
            canvas.saveLayer(0.0F, 0.0F, w, h, null);
            // All four corners use radius for both their x and y radii.
            float[] r = new float[]{this.radius, this.radius, this.radius, this.radius, this.radius, this.radius, this.radius, this.radius};
            float thickness;
            float cx;
            float cy;
            float midArcR;
            float outerR;
            // With rounded set, only the plain overlay is drawn, with no hole and no progress.
            if (this.rounded) {
                this.path.reset();
                this.path.addRoundRect(0.0F, 0.0F, w, h, r, Path.Direction.CW);
                canvas.drawPath(this.path, this.backgroundPaint);
                canvas.restore();
            } else {
                cx = w / 2.0F;
                cy = h / 2.0F;
                // Example for 200 by 100: the smaller side 100, halved to 50, times 0.48 gives a
                // hole radius of 24; with radius 16, innerR is 24 - 6 = 18.
                thickness = Math.min(width, height) / 2.0F * 0.48F;
                float innerR = thickness - this.ringWidth * 3.0F;
                // Half the diagonal, about 111.8 for 200 by 100, reaches the corners, so a circle
                // of this radius covers the whole area.
                outerR = (float) Math.hypot((double) width, (double) height) / 2.0F;
                this.path.reset();
                this.path.addRoundRect(0.0F, 0.0F, w, h, r, Path.Direction.CW);
                canvas.drawPath(this.path, this.backgroundPaint);
                this.path.reset();
                this.path.addCircle(cx, cy, thickness, Path.Direction.CW);
                canvas.drawPath(this.path, this.clearPaint);
                if (this.indeterminate) {
                    // Grow the cleared circle until it uncovers the whole drawable
                    midArcR = (float) this.progress;
                    if (this.progress > 0 && this.progress < 100) {
                        this.path.reset();
                        // Progress 50 in the 200 by 100 example gives 24 + 87.8 * 0.5, about 67.9;
                        // progress 0 or below leaves only the base hole.
                        this.path.addCircle(cx, cy, thickness + (outerR - thickness) * midArcR / 100.0F, Path.Direction.CW);
                        canvas.drawPath(this.path, this.clearPaint);
                    } else if (this.progress >= 100) {
                        this.path.reset();
                        this.path.addRoundRect(0.0F, 0.0F, w, h, r, Path.Direction.CW);
                        canvas.drawPath(this.path, this.clearPaint);
                    }
                } else {
                    this.path.reset();
                    this.path.addCircle(cx, cy, innerR, Path.Direction.CW);
                    // Refills a disc inside the hole, leaving a transparent ring around it.
                    canvas.drawPath(this.path, this.backgroundPaint);
                    if (this.progress > 0) {
                        // Clear a pie slice proportional to the progress, starting at the top
                        this.path.reset();
                        this.path.moveTo(cx, cy);
                        // The sweep is 3.6 degrees per unit of progress, so progress 25 clears a
                        // quarter of the disc, clockwise from 12 o'clock.
                        this.path.arcTo(cx - innerR, cy - innerR, cx + innerR, cy + innerR, -90.0F, 360.0F * (float) this.progress / 100.0F, false);
                        this.path.close();
                        canvas.drawPath(this.path, this.clearPaint);
                    }
                }

                canvas.restore();
            }

        }
    }

    @Override
    public final void setAlpha(int alpha) {
        // Only the overlay paint takes the alpha and the filter; the clear paint is left
        // unchanged.
        this.backgroundPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
        this.backgroundPaint.setColorFilter(filter);
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, matching an overlay that is partly transparent and has
        // holes.
        return -3;
    }
}
