package unnamed;

import android.view.View;

/**
 * Posted view work. Kind 7: after a row's resolution chips were added, shows the end of the chip
 * row (target is the row's DetectedVideoViewHolder).
 */
public final class ScrollToEndTask implements Runnable {
    public final Object target;
    public final byte kind;

    public ScrollToEndTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ((DetectedVideoViewHolder) target).hsResolution.fullScroll(View.FOCUS_RIGHT);
        }
    }
}
