package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/** Views of activity_browser_guide: the pager, its three dots and the next button. */
public final class BrowserGuideBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ViewPager viewPager;
    public final View dotFirst;
    public final View dotSecond;
    public final View dotThird;
    public final TextView tvNext;

    public BrowserGuideBinding(LinearLayout rootView, ViewPager viewPager, View dotFirst, View dotSecond, View dotThird, TextView tvNext) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.dotFirst = dotFirst;
        this.dotSecond = dotSecond;
        this.dotThird = dotThird;
        this.tvNext = tvNext;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
