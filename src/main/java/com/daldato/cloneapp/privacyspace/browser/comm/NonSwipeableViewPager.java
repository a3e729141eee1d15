/*
 * ViewPager whose touch paging is gated by swipeEnabled. While it is false, both touch hooks
 * return false without reaching ViewPager's own handling, so drags are neither intercepted nor
 * consumed. setSwipeEnabled turns paging back on.
 */
package com.daldato.cloneapp.privacyspace.browser.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {
    /**
     * Starts false, so swiping stays off until it is enabled.
     */
    public boolean swipeEnabled = false;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }
}
