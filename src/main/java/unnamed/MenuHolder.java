package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/** One open level of a cascading menu: its menu. */
public final class MenuHolder {
    public final MenuBuilder menu;

    public MenuHolder(MenuBuilder menu) {
        this.menu = menu;
    }
}
