package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import eightbitlab.com.blurview.BlurController;
import eightbitlab.com.blurview.BlurView;

/**
 * The main screen's top bar background: the content behind the bar, blurred by blurDelegate, under
 * the overlay colour. Without a blur renderer on this host only the overlay colour is drawn.
 */
public final class BlurEngine implements BlurController {
    public final int overlayColor;
    public final BlurView blurView;
    public final ViewGroup rootView;
    public Drawable rootDrawable;
    public BlurDecorHelper blurDelegate;
    public float radius;
    public boolean blurEnabled;
    public boolean autoUpdate;

    public BlurEngine(int overlayColor, BlurView blurView, ViewGroup rootView) {
        this.overlayColor = overlayColor;
        this.blurView = blurView;
        this.rootView = rootView;
    }

    public void setBlurAutoUpdate(boolean enabled) {
        autoUpdate = enabled;
    }

    @Override
    public boolean draw(Canvas canvas) {
        if (!blurEnabled) {
            return false;
        }
        canvas.drawColor(overlayColor);
        return true;
    }

    @Override
    public void updateBlurViewSize() {
    }

    @Override
    public void destroy() {
        blurEnabled = false;
    }
}
