package unnamed;

/** The accessibility support of a ViewPager2 (viewPager). */
public final class PagerAccessibilityProvider {
    public Object viewPager;

    public PagerAccessibilityProvider(Object viewPager) {
        this.viewPager = viewPager;
    }
}
