package unnamed;

import android.view.View;

/**
 * Posted after a row's resolution chips were added: shows the end of the chip row.
 */
public final class ScrollToEndTask implements Runnable {
    public final ItemViewHolder2 holder;
    public final byte kind;

    public ScrollToEndTask(ItemViewHolder2 holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.hsResolution.fullScroll(View.FOCUS_RIGHT);
    }
}
