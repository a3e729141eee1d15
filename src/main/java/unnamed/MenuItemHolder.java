/*
 * Lets an implementing object store and return a MenuItemImpl.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

public interface MenuItemHolder {
    void setItemData(MenuItemImpl itemData);

    MenuItemImpl getItemData();
}
