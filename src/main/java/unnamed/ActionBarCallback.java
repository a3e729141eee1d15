/*
 * Links a lifecycle to an ActionBarContextView. onStart sets finishing, onStop calls the view's
 * static a helper and then clears the flag, and onDestroy acts only while the flag is false.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionBarCallback implements Lifecycle {
    public boolean finishing;
    public byte mode;
    public final ActionBarContextView actionBar;

    public ActionBarCallback(ActionBarContextView actionBar) {
        this.actionBar = actionBar;
        this.finishing = false;
    }

    @Override
    public final void onStart() {
        this.finishing = true;
    }

    @Override
    public final void onStop() {
        ActionBarContextView.a(this.actionBar);
        this.finishing = false;
    }

    @Override
    public final void onDestroy() {
        // The flag is true only from onStart until onStop, so a destroy in that window leaves the
        // view's f field and mode untouched.
        if (!this.finishing) {
            ActionBarContextView view = this.actionBar;
            view.f = null;
            ActionBarContextView.b(view, this.mode);
        }

    }
}
