package unnamed;

import android.graphics.Path;
import android.view.animation.PathInterpolator;

/** Interpolators made from a theme's motion easing: a cubic bezier or a path. */
public final class EasingInterpolators {
    public static PathInterpolator cubicBezier(float x1, float y1, float x2, float y2) {
        return new PathInterpolator(x1, y1, x2, y2);
    }

    public static PathInterpolator fromPath(Path path) {
        return new PathInterpolator(path);
    }
}
