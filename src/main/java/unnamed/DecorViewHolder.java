package unnamed;

import android.view.View;

/**
 * The decor view whose system UI flags the status bar helpers change.
 */
public final class DecorViewHolder {
    public final View view;

    public DecorViewHolder(View view) {
        this.view = view;
    }
}
