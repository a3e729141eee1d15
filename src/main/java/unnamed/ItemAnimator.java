package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The change side of a list's item animator: pendingChanges = holders whose change animation
 * runs, changesList = batches of ChangeInfo still to start, changeDuration = how long one lasts.
 * The dispatch hooks are told when one holder is done and when a change animation ends.
 */
public class ItemAnimator {
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList changesList = new ArrayList();
    public long changeDuration = 250;

    public void dispatchChangeFinished(RecyclerView.ViewHolder holder) {}

    public void dispatchFinished() {}
}
