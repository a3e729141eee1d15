/*
 * Captures a view in a ViewReference together with the canonical name of its runtime class, which
 * is null for anonymous or local classes.
 */
package unnamed;

import android.view.View;

public final class ViewInfo {
    public final ViewReference viewHelper;
    public final String className;

    public ViewInfo(View v) {
        this.viewHelper = new ViewReference(v);
        this.className = v.getClass().getCanonicalName();
    }
}
