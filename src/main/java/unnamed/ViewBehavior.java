/*
 * Base class of default hooks for a child view in a CoordinatorLayout. Every boolean hook returns
 * false, every void hook except onNestedScroll does nothing, and saved state is the shared empty
 * placeholder. Subclasses override only the hooks they need.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewBehavior
{
    public boolean acceptsAnchor(final View view) {
        return false;
    }
    
    public boolean dependsOn(final View view, final View view2) {
        return false;
    }
    
    public void onAttachedToLayoutParams(final CoordinatorLayout.LayoutParams layoutParams) {
    }
    
    public boolean onDependentViewChanged(final CoordinatorLayout coordinatorLayout, final View view, final View view2) {
        return false;
    }
    
    public void onDependentViewRemoved(final CoordinatorLayout coordinatorLayout, final View view) {
    }
    
    public void onDetachedFromLayoutParams() {
    }
    
    public boolean onInterceptTouchEvent(final CoordinatorLayout coordinatorLayout, final View view, final MotionEvent motionEvent) {
        return false;
    }
    
    public boolean onLayoutChild(final CoordinatorLayout coordinatorLayout, final View view, final int n) {
        return false;
    }
    
    public boolean onMeasureChild(final CoordinatorLayout coordinatorLayout, final View view, final int n, final int n2, final int n3) {
        return false;
    }
    
    public boolean onNestedPreFling(final View view) {
        return false;
    }
    
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final View view, final View view2, final int n, final int n2, final int[] array, final int n3) {
    }
    
    /**
     * The one hook with a default effect: it adds n2 to array[0] and n3 to array[1], so {0, 0}
     * with n2 = 5 and n3 = -3 becomes {5, -3}. The array needs at least two slots.
     */
    public void onNestedScroll(final CoordinatorLayout coordinatorLayout, final View view, final int n, final int n2, final int n3, final int[] array) {
        array[0] += n2;
        array[1] += n3;
    }
    
    public boolean onRequestChildRectangleOnScreen(final CoordinatorLayout coordinatorLayout, final View view, final Rect rect, final boolean b) {
        return false;
    }
    
    public void onRestoreInstanceState(final View view, final Parcelable parcelable) {
    }
    
    /**
     * Returns a shared non-null placeholder rather than null, and onRestoreInstanceState ignores
     * whatever it is given.
     */
    public Parcelable onSaveInstanceState(final View view) {
        return View.BaseSavedState.EMPTY_STATE;
    }
    
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final View view, final View view2, final View view3, final int n, final int n2) {
        return false;
    }
    
    public void onStopNestedScroll(final CoordinatorLayout coordinatorLayout, final View view, final View view2, final int n) {
    }
    
    public boolean onTouchEvent(final CoordinatorLayout coordinatorLayout, final View view, final MotionEvent motionEvent) {
        return false;
    }
}
