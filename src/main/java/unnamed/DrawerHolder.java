package unnamed;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A drawer and the side it opens from; a click on its toggle (ActionClickListener2 kind 27)
 * closes it when open and opens it otherwise.
 */
public final class DrawerHolder {
    public final DrawerLayout drawerLayout;
    public final int gravity;

    public DrawerHolder(DrawerLayout drawerLayout, int gravity) {
        this.drawerLayout = drawerLayout;
        this.gravity = gravity;
    }

    public final void handleClick(boolean animate) {
        if (drawerLayout.isDrawerVisible(gravity)) {
            drawerLayout.closeDrawer(gravity, animate);
        } else {
            drawerLayout.openDrawer(gravity, animate);
        }
    }
}
