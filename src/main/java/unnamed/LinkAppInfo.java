package unnamed;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

/**
 * One app offered to open a link: kind 1 is a clone (with its plug info and the component that
 * handles the link), kind 0 an app outside.
 */
public final class LinkAppInfo {
    public final int kind;
    public final String packageName;
    public final String title;
    public final String subtitle;
    public final Drawable icon;
    public final ChaosPlugInfo plugInfo;
    public final ComponentName component;

    public LinkAppInfo(int kind, String packageName, String title, String subtitle, Drawable icon, ChaosPlugInfo plugInfo, ComponentName component) {
        this.kind = kind;
        this.packageName = packageName;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.plugInfo = plugInfo;
        this.component = component;
    }
}
