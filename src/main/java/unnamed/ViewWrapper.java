package unnamed;

import android.view.View;

/** A view kept for a later call (the decor view whose bar appearance is changed). */
public final class ViewWrapper {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }
}
