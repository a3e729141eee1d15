package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A dialog showing a bottom sheet: the sheet view, its behavior, and the callback that keeps the
 * sheet clear of the status bar (replaced on each insets pass).
 */
public class SheetDialog extends Dialog {
    public final View sheet;
    public final BottomSheetBehavior behavior;
    public InsetsEdgeCallback edgeCallback;

    public SheetDialog(Context context, View sheet, BottomSheetBehavior behavior) {
        super(context);
        this.sheet = sheet;
        this.behavior = behavior;
    }
}
