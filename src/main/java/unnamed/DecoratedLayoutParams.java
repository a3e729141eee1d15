/*
 * Margin layout parameters for RecyclerView children that also carry the child's ViewHolder, its
 * decoration insets and two flags about whether those insets hold; each constructor only forwards
 * to the matching superclass one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class DecoratedLayoutParams extends ViewGroup.MarginLayoutParams {
    public RecyclerView.ViewHolder viewHolder;
    public final Rect decorInsets = new Rect();
    public boolean insetsValid = true;
    public boolean insetsDirty = false;

    public DecoratedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DecoratedLayoutParams(int width, int height) {
        super(width, height);
    }

    public DecoratedLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public DecoratedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public DecoratedLayoutParams(DecoratedLayoutParams decoratedLayoutParams) {
        // The cast picks the LayoutParams overload, which takes only width and height from the
        // source; margins and the fields above start at their defaults.
        super((ViewGroup.LayoutParams) decoratedLayoutParams);
    }
}
