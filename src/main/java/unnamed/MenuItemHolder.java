package unnamed;

public interface MenuItemHolder {
    void setItemData(MenuItemImpl itemData);

    MenuItemImpl getItemData();
}
