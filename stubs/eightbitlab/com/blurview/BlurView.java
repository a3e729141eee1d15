// Stand-in for the BlurView library (eightbitlab, not served by Maven Central): a FrameLayout whose
// background is the blurred content behind it, drawn by its controller (field a). Field b is the
// overlay colour laid over the blur. Member names are the library's shipped (shortened) ones.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurController a = new BlurController() {
        @Override
        public boolean draw(Canvas canvas) {
            return false;
        }

        @Override
        public void updateBlurViewSize() {
        }

        @Override
        public void destroy() {
        }
    };
    public int b;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        a.draw(canvas);
        super.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        a.updateBlurViewSize();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        a.destroy();
    }
}
