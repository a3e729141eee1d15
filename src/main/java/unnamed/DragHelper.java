package unnamed;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Field;

/**
 * The drag helper of a SwipeDismissBehavior (the library keeps it in a package-private field),
 * so a settle runnable can keep the settling going.
 */
public final class DragHelper {
    private static Field field;
    private final ViewDragHelper helper;

    private DragHelper(ViewDragHelper helper) {
        this.helper = helper;
    }

    /** Null when the behavior has no drag helper yet. */
    public static DragHelper of(SwipeDismissBehavior behavior) {
        try {
            if (field == null) {
                field = SwipeDismissBehavior.class.getDeclaredField("viewDragHelper");
                field.setAccessible(true);
            }
            ViewDragHelper helper = (ViewDragHelper) field.get(behavior);
            return helper == null ? null : new DragHelper(helper);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public boolean continueSettling() {
        return helper.continueSettling(true);
    }
}
