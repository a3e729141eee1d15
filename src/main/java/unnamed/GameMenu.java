package unnamed;

import android.widget.PopupWindow;

/** The menu shown for one game of "my games", kept by the page while it is open. */
public final class GameMenu {
    public DownloadInfo game;
    public PopupWindow window;

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
