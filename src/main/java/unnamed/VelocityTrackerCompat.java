/*
 * Static pass-throughs to VelocityTracker's per-axis velocity and axis-support queries, optionally
 * for one pointer id, with no checks of their own.
 */
package unnamed;

import android.view.VelocityTracker;

public abstract class VelocityTrackerCompat {

    public static float getAxisVelocity(VelocityTracker tracker, int axis) {
        return tracker.getAxisVelocity(axis);
    }

    public static float getAxisVelocityForPointer(VelocityTracker tracker, int axis, int pointerId) {
        return tracker.getAxisVelocity(axis, pointerId);
    }

    public static boolean isAxisSupported(VelocityTracker tracker, int axis) {
        return tracker.isAxisSupported(axis);
    }

}
