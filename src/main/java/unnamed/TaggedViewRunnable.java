/*
 * Sizes a bottom sheet to its parent's height minus offset, then expands it; it reads measured
 * heights, so it must run after layout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Opens the game center sheet fully, leaving offset pixels free at the top (kind 10). */
public final class TaggedViewRunnable implements Runnable {
    public final Object owner;
    public final View sheet;
    public final int offset;
    public final byte kind;

    public TaggedViewRunnable(Object owner, View sheet, int offset, byte kind) {
        this.owner = owner;
        this.sheet = sheet;
        this.offset = offset;
        this.kind = kind;
    }

    @Override
    public void run() {
        View parent = (View) sheet.getParent();
        // With a parent of 2000 px and an offset of 120 the sheet gets 1880 px; a missing parent,
        // or one not taller than offset, keeps the old height, but the sheet still expands.
        if (parent != null && parent.getHeight() > offset) {
            ViewGroup.LayoutParams params = sheet.getLayoutParams();
            params.height = parent.getHeight() - offset;
            sheet.setLayoutParams(params);
        }
        BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
