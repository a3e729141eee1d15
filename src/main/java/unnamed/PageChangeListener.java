package unnamed;

import androidx.viewpager.widget.ViewPager;

/** A page listener of the app's pagers. */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
