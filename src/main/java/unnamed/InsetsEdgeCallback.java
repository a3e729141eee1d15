package unnamed;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps a bottom sheet's content below the status bar: while the sheet's top is above the status
 * bar's height the sheet is padded by the overlap, otherwise its top padding goes back to what it
 * was.
 */
public final class InsetsEdgeCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final View sheet;
    public final int statusBarHeight;
    public final int originalPaddingTop;
    public Window window;

    public InsetsEdgeCallback(View sheet, WindowInsetsCompat insets) {
        this.sheet = sheet;
        this.statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        this.originalPaddingTop = sheet.getPaddingTop();
    }

    /** Remembers the dialog's window and applies the padding for the sheet's current place. */
    public void attachWindow(Window window) {
        this.window = window;
        updatePadding();
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        updatePadding();
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        updatePadding();
    }

    private void updatePadding() {
        int top = sheet.getTop();
        int paddingTop = top < statusBarHeight ? originalPaddingTop + statusBarHeight - top : originalPaddingTop;
        if (sheet.getPaddingTop() != paddingTop) {
            sheet.setPadding(sheet.getPaddingLeft(), paddingTop, sheet.getPaddingRight(), sheet.getPaddingBottom());
        }
    }
}
