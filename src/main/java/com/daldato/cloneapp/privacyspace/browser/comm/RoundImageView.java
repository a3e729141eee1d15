/*
 * Draws an image clipped to a rounded rectangle that covers the view's whole bounds. The outline
 * path is rebuilt whenever the size or radius changes. onDraw clips the canvas to that path before
 * the normal image drawing, and skips the clip when the radius is zero or less.
 */
package com.daldato.cloneapp.privacyspace.browser.comm;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.daldato.cloneapp.R;

public class RoundImageView extends AppCompatImageView {

    public Path path;
    public RectF rect;
    public float cornerRadius = 0.0f;

    public RoundImageView(Context context) {
        super(context);
        initAttributes(null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        path = new Path();
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            // Index 0 is the first entry of the RoundImageView styleable. When that attribute is
            // absent the radius stays 0, so nothing is clipped.
            cornerRadius = typedArray.getDimension(0, 0);
            typedArray.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (cornerRadius > 0.0f) {
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        rect = new RectF(0, 0, w, h);
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        // Before the first layout rect is null, so there is nothing to rebuild yet; onSizeChanged
        // will build the path with the new radius.
        if (rect != null) {
            path.reset();
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        invalidate();
    }
}
