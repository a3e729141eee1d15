// Stand-in for an ads SDK start-up step kept under its short name (qo0): b(context) prepares the
// SDK on that context. No ads SDK is here, so it always fails.
package unnamed;

import android.content.Context;

public final class qo0 {
    private qo0() {}

    public static void b(Context context) throws Exception {
        throw new UnsupportedOperationException("ads SDK not available");
    }
}
