package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Callbacks fired for a MenuBuilder's items: one when an item changes, one when an item is
 * clicked.
 */
public interface MenuEventListener {
    void onItemChanged(MenuBuilder menuBuilder, MenuItemImpl menuItemImpl);

    void onMenuItemClick(MenuBuilder menuBuilder, MenuItem menuItem);
}
