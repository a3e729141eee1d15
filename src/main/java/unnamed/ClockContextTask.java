package unnamed;

import android.content.Context;

/** Work of the ad SDK that needs the context and a clock. */
public final class ClockContextTask {
    public final Context context;
    public final ClockSource clock;

    public ClockContextTask(Context context, ClockSource clock) {
        this.context = context;
        this.clock = clock;
    }
}
