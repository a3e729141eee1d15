/*
 * Each static method passes its arguments unchanged to the MenuItem method of the same name and
 * returns that method's result, keeping no state and adding no checks. A null item therefore
 * throws NullPointerException at the forwarded call, and the abstract class needs no instance.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

/**
 * Static wrappers around {@link MenuItem} modifier, shortcut, tint,
 * content description and tooltip accessors.
 */
public abstract class MenuItemHelper {

    /**
     * Returns the modifier mask paired with the alphabetic shortcut, built from KeyEvent META_*
     * flags.
     */
    public static int getAlphabeticModifiers(MenuItem item) {
        return item.getAlphabeticModifiers();
    }

    public static CharSequence getContentDescription(MenuItem item) {
        return item.getContentDescription();
    }

    public static ColorStateList getIconTintList(MenuItem item) {
        return item.getIconTintList();
    }

    public static PorterDuff.Mode getIconTintMode(MenuItem item) {
        return item.getIconTintMode();
    }

    public static int getNumericModifiers(MenuItem item) {
        return item.getNumericModifiers();
    }

    public static CharSequence getTooltipText(MenuItem item) {
        return item.getTooltipText();
    }

    /**
     * Setters hand back the item that the MenuItem call returns, so calls can be chained.
     */
    public static MenuItem setAlphabeticShortcut(MenuItem item, char ch, int alphaModifiers) {
        return item.setAlphabeticShortcut(ch, alphaModifiers);
    }

    public static MenuItem setContentDescription(MenuItem item, CharSequence contentDescription) {
        return item.setContentDescription(contentDescription);
    }

    public static MenuItem setIconTintList(MenuItem item, ColorStateList tint) {
        return item.setIconTintList(tint);
    }

    /**
     * The mode decides how the tint list set through setIconTintList blends with the icon.
     */
    public static MenuItem setIconTintMode(MenuItem item, PorterDuff.Mode tintMode) {
        return item.setIconTintMode(tintMode);
    }

    public static MenuItem setNumericShortcut(MenuItem item, char ch, int numericModifiers) {
        return item.setNumericShortcut(ch, numericModifiers);
    }

    /**
     * The numeric char and modifiers set one shortcut and the alpha pair the other, in the same
     * argument order as MenuItem.setShortcut.
     */
    public static MenuItem setShortcut(
        MenuItem item,
        char numericChar, char alphaChar,
        int numericModifiers, int alphaModifiers
    ) {
        return item.setShortcut(numericChar, alphaChar, numericModifiers, alphaModifiers);
    }

    public static MenuItem setTooltipText(MenuItem item, CharSequence tooltipText) {
        return item.setTooltipText(tooltipText);
    }

}
