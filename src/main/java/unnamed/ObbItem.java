package unnamed;

import android.graphics.drawable.Drawable;

/** An app with OBB data on the device: its package, its label and icon. */
public final class ObbItem {
    public final String packageName;
    public final String name;
    public final Drawable icon;

    public ObbItem(String packageName, String name, Drawable icon) {
        this.packageName = packageName;
        this.name = name;
        this.icon = icon;
    }
}
