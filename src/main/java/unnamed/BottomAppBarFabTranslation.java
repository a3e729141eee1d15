/*
 * Sets a floating action button's X translation to the value bottomAppBar.A returns for the stored
 * offset, then calls the button's i method with a new FabAnimationListener and true.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabTranslation extends SizeFormatter {

    public final BottomAppBar bottomAppBar;
    public final int offset;

    public BottomAppBarFabTranslation(BottomAppBar bar, int i) {
        bottomAppBar = bar;
        offset = i;
    }

    @Override
    public final void handleFab(FloatingActionButton fab) {
        fab.setTranslationX(bottomAppBar.A(offset));
        fab.i(new FabAnimationListener(), true);
    }
}
