// Stand-in for the measurement SDK's thread check kept under its short name (we4): d() = whether
// the caller runs on the main thread.
package unnamed;

import android.os.Looper;

public final class we4 {
    private we4() {}

    public static boolean d() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
