/*
 * Lets the app bar react to key presses on a view: each key event is handed, with the stored view
 * and app bar, to a static helper on the app bar's behavior, and the listener returns false so the
 * event is never consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarKeyListener implements View.OnKeyListener {
    public final View view;
    public final AppBarLayout appBarLayout;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        AppBarLayout.BaseBehavior.y(event, this.view, this.appBarLayout);
        return false;
    }

    public AppBarKeyListener(AppBarLayout.BaseBehavior behavior, View view, AppBarLayout appBarLayout) {
        this.view = view;
        this.appBarLayout = appBarLayout;
    }
}
