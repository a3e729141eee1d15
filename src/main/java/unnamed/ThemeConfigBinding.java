/*
 * Holds the views of the theme settings screen so the activity reaches them without lookups: the
 * root, an album button, two mirrored theme choices (default and custom), each with a card, frame,
 * selection indicator and preview image, and a save-status text.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of ThemeConfigActivity, found by its inflateBinding. */
public final class ThemeConfigBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout btnChooseAlbum;
    public final LinearLayout cardThemeCustom;
    public final LinearLayout cardThemeDefault;
    public final FrameLayout frameThemeCustom;
    public final FrameLayout frameThemeDefault;
    public final LinearLayout indicatorThemeCustom;
    public final LinearLayout indicatorThemeDefault;
    public final ImageView ivThemeCustom;
    public final ImageView ivThemeDefault;
    public final TextView tvSaveStatus;

    /**
     * References are stored as passed, without checks; several parameters share the LinearLayout
     * type, so a swapped argument order would still compile and bind the wrong view.
     */
    public ThemeConfigBinding(LinearLayout rootView, LinearLayout btnChooseAlbum, LinearLayout cardThemeCustom, LinearLayout cardThemeDefault, FrameLayout frameThemeCustom, FrameLayout frameThemeDefault, LinearLayout indicatorThemeCustom, LinearLayout indicatorThemeDefault, ImageView ivThemeCustom, ImageView ivThemeDefault, TextView tvSaveStatus) {
        this.rootView = rootView;
        this.btnChooseAlbum = btnChooseAlbum;
        this.cardThemeCustom = cardThemeCustom;
        this.cardThemeDefault = cardThemeDefault;
        this.frameThemeCustom = frameThemeCustom;
        this.frameThemeDefault = frameThemeDefault;
        this.indicatorThemeCustom = indicatorThemeCustom;
        this.indicatorThemeDefault = indicatorThemeDefault;
        this.ivThemeCustom = ivThemeCustom;
        this.ivThemeDefault = ivThemeDefault;
        this.tvSaveStatus = tvSaveStatus;
    }

    /**
     * The ViewBinding return type is narrowed to LinearLayout, so callers get the root without a
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
