package unnamed;

import android.widget.LinearLayout;

/**
 * The task page of the compress screen: the select card, the card with the task rows, and the
 * tip shown while there is no task.
 */
public final class CompressTaskBinding {
    public final LinearLayout root;
    public final Object entry;
    public final Object taskCard;
    public final Object taskList;
    public final Object tipLayout;
    public final byte kind;
    public final boolean flag;

    public CompressTaskBinding(LinearLayout root, EntryBinding entry, LinearLayout taskCard, LinearLayout taskList, LinearLayout tipLayout, byte kind, boolean flag) {
        this.root = root;
        this.entry = entry;
        this.taskCard = taskCard;
        this.taskList = taskList;
        this.tipLayout = tipLayout;
        this.kind = kind;
        this.flag = flag;
    }
}
