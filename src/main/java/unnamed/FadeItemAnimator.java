package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Rows of the icon list fade in and out instead of flashing when they change. */
public final class FadeItemAnimator extends DefaultItemAnimator {
    public FadeItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
