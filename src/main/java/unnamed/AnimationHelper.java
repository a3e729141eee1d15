package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * An item animator that also runs batches of add (fade-in) animations itself: pendingMoves holds
 * the batches still to start, addAnimations the holders fading in now.
 */
public class AnimationHelper extends DefaultItemAnimator {
    public final ArrayList addAnimations = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public long addDuration = getAddDuration();

    /** A fade-in has ended: the holder is done, and the animator is finished once nothing runs. */
    public void onAddEnded(RecyclerView.ViewHolder holder) {
        dispatchAddFinished(holder);
        addAnimations.remove(holder);
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public boolean isRunning() {
        return !addAnimations.isEmpty() || !pendingMoves.isEmpty() || super.isRunning();
    }
}
