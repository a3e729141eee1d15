// Stand-in for the BlurView library (eightbitlab, not served by Maven Central): what a BlurView
// asks of the object that blurs the content behind it.
package eightbitlab.com.blurview;

import android.graphics.Canvas;

public interface BlurController {
    /** Draws the blurred content behind the view; false when there is nothing to draw. */
    boolean draw(Canvas canvas);

    void updateBlurViewSize();

    void destroy();
}
