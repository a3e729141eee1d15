package unnamed;

import android.view.View;

/** The decor view whose bar icon colours a loader changes. */
public final class InsetsController {
    public final View view;

    public InsetsController(View view) {
        this.view = view;
    }
}
