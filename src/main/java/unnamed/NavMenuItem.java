package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.daldato.cloneapp.R;

/**
 * The menu item a toolbar's navigation button stands for (the home item), handed to the window
 * callback when the button is clicked. It has no sub menu and no action view.
 */
public final class NavMenuItem implements android.view.MenuItem {
    public static final int HOME_ID = android.R.id.home;

    public Context context;
    public CharSequence title;
    public CharSequence titleCondensed;
    public Intent intent;
    public char shortcutNumericChar;
    public int numericModifiers = 4096;
    public char shortcutAlphabeticChar;
    public int alphabeticModifiers = 4096;
    public Drawable iconDrawable;
    public android.content.res.ColorStateList iconTintList;
    public android.graphics.PorterDuff.Mode iconTintMode;
    public boolean hasIconTint;
    public boolean hasIconTintMode;
    /** Bit 1 checkable, 2 checked, 8 hidden, 16 enabled. */
    public int flags = 16;
    public OnMenuItemClickListener clickListener;

    private void applyIconTint() {
        if (iconDrawable != null && (hasIconTint || hasIconTintMode)) {
            iconDrawable = iconDrawable.mutate();
            if (hasIconTint) {
                iconDrawable.setTintList(iconTintList);
            }
            if (hasIconTintMode) {
                iconDrawable.setTintMode(iconTintMode);
            }
        }
    }

    @Override
    public int getItemId() {
        return HOME_ID;
    }

    @Override
    public int getGroupId() {
        return 0;
    }

    @Override
    public int getOrder() {
        return 0;
    }

    @Override
    public android.view.MenuItem setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    @Override
    public android.view.MenuItem setTitle(int title) {
        this.title = context.getResources().getString(title);
        return this;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public android.view.MenuItem setTitleCondensed(CharSequence title) {
        this.titleCondensed = title;
        return this;
    }

    @Override
    public CharSequence getTitleCondensed() {
        return titleCondensed != null ? titleCondensed : title;
    }

    @Override
    public android.view.MenuItem setIcon(Drawable icon) {
        this.iconDrawable = icon;
        applyIconTint();
        return this;
    }

    @Override
    public android.view.MenuItem setIcon(int iconRes) {
        this.iconDrawable = androidx.core.content.ContextCompat.getDrawable(context, iconRes);
        applyIconTint();
        return this;
    }

    @Override
    public Drawable getIcon() {
        return iconDrawable;
    }

    @Override
    public android.view.MenuItem setIconTintList(android.content.res.ColorStateList tint) {
        this.iconTintList = tint;
        this.hasIconTint = true;
        applyIconTint();
        return this;
    }

    @Override
    public android.content.res.ColorStateList getIconTintList() {
        return iconTintList;
    }

    @Override
    public android.view.MenuItem setIconTintMode(android.graphics.PorterDuff.Mode tintMode) {
        this.iconTintMode = tintMode;
        this.hasIconTintMode = true;
        applyIconTint();
        return this;
    }

    @Override
    public android.graphics.PorterDuff.Mode getIconTintMode() {
        return iconTintMode;
    }

    @Override
    public android.view.MenuItem setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public android.view.MenuItem setShortcut(char numericChar, char alphaChar) {
        this.shortcutNumericChar = numericChar;
        this.shortcutAlphabeticChar = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public android.view.MenuItem setNumericShortcut(char numericChar) {
        this.shortcutNumericChar = numericChar;
        return this;
    }

    @Override
    public char getNumericShortcut() {
        return shortcutNumericChar;
    }

    @Override
    public int getNumericModifiers() {
        return numericModifiers;
    }

    @Override
    public android.view.MenuItem setAlphabeticShortcut(char alphaChar) {
        this.shortcutAlphabeticChar = Character.toLowerCase(alphaChar);
        return this;
    }

    @Override
    public char getAlphabeticShortcut() {
        return shortcutAlphabeticChar;
    }

    @Override
    public int getAlphabeticModifiers() {
        return alphabeticModifiers;
    }

    @Override
    public android.view.MenuItem setCheckable(boolean checkable) {
        flags = (flags & ~1) | (checkable ? 1 : 0);
        return this;
    }

    @Override
    public boolean isCheckable() {
        return (flags & 1) != 0;
    }

    @Override
    public android.view.MenuItem setChecked(boolean checked) {
        flags = (flags & ~2) | (checked ? 2 : 0);
        return this;
    }

    @Override
    public boolean isChecked() {
        return (flags & 2) != 0;
    }

    @Override
    public android.view.MenuItem setVisible(boolean visible) {
        flags = (flags & ~8) | (visible ? 0 : 8);
        return this;
    }

    @Override
    public boolean isVisible() {
        return (flags & 8) == 0;
    }

    @Override
    public android.view.MenuItem setEnabled(boolean enabled) {
        flags = (flags & ~16) | (enabled ? 16 : 0);
        return this;
    }

    @Override
    public boolean isEnabled() {
        return (flags & 16) != 0;
    }

    @Override
    public boolean hasSubMenu() {
        return false;
    }

    @Override
    public android.view.SubMenu getSubMenu() {
        return null;
    }

    @Override
    public android.view.MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
        return null;
    }

    @Override
    public void setShowAsAction(int actionEnum) {
    }

    @Override
    public android.view.MenuItem setShowAsActionFlags(int actionEnum) {
        return this;
    }

    /** The navigation item has no action view. */
    @Override
    public android.view.MenuItem setActionView(View view) {
        throw new UnsupportedOperationException();
    }

    @Override
    public android.view.MenuItem setActionView(int resId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public android.view.MenuItem setActionProvider(android.view.ActionProvider actionProvider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public android.view.ActionProvider getActionProvider() {
        return null;
    }

    @Override
    public boolean expandActionView() {
        return false;
    }

    @Override
    public boolean collapseActionView() {
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        return false;
    }

    @Override
    public android.view.MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        throw new UnsupportedOperationException();
    }

    /** Runs the click listener, else starts the intent; true when either handled it. */
    public boolean invoke() {
        if (clickListener != null && clickListener.onMenuItemClick(this)) {
            return true;
        }
        if (intent != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
