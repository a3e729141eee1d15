/*
 * Clips its image drawing to a rounded rectangle of cornerRadius. The clip path is rebuilt on each
 * size change and by setCornerRadius, and radii of 0 or less skip clipping.
 */
package com.daldato.cloneapp.videotools.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.daldato.cloneapp.R;

public class RoundImageView extends AppCompatImageView {

    public Path clipPath;
    public RectF bounds;
    public float cornerRadius = 0;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RoundImageView(Context context) {
        super(context);
        init(null);
    }

    public final void init(AttributeSet attrs) {
        clipPath = new Path();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            // Reads index 0 of the styleable as a pixel dimension, defaulting to 0.
            cornerRadius = a.getDimension(0, 0);
            a.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        bounds = new RectF(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        // Before the first size change bounds is null, so only the radius is stored; onSizeChanged
        // builds the path later.
        if (bounds != null) {
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        invalidate();
    }
}
