package unnamed;

import android.widget.LinearLayout;

/**
 * The task page of the GIF maker: the select card, and the card with the rows of queued GIFs.
 */
public final class GifTaskPageBinding {
    public final LinearLayout root;
    public final Object entry;
    public final LinearLayout taskCard;
    public final Object taskList;

    public GifTaskPageBinding(LinearLayout root, EntryBinding entry, LinearLayout taskCard, LinearLayout taskList) {
        this.root = root;
        this.entry = entry;
        this.taskCard = taskCard;
        this.taskList = taskList;
    }
}
