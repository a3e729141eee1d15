package unnamed;

import android.view.Window;

/**
 * The toolbar of a window with an action bar: its title, the window callback that takes its menu
 * item clicks, and whether the options menu has been prepared.
 */
public final class ToolbarController {
    public final androidx.appcompat.widget.Toolbar toolbar;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuPrepared;

    public ToolbarController(androidx.appcompat.widget.Toolbar toolbar, CharSequence title) {
        this.toolbar = toolbar;
        this.title = title;
        toolbar.setNavigationOnClickListener(new ClickDispatcher2(this));
    }
}
