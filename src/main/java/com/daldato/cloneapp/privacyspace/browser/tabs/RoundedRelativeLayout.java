/*
 * Layout that clips its children's drawing and then draws a path over them.
 */
package com.daldato.cloneapp.privacyspace.browser.tabs;

import android.graphics.Canvas;
import android.widget.RelativeLayout;

public class RoundedRelativeLayout extends RelativeLayout {

    protected RoundedRelativeLayout() {
        super(null);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        throw null;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The save and restore pair limits the clip to the children's pass, so the path drawn
        // afterwards is not clipped.
        canvas.save();
        canvas.clipPath(null);
        super.dispatchDraw(canvas);
        canvas.restore();
        canvas.drawPath(null, null);
    }
}
