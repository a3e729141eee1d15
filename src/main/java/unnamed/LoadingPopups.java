package unnamed;

import android.widget.PopupWindow;

/** The loading popup shown while a picked video is imported (null when none is showing). */
public final class LoadingPopups {
    public static PopupWindow current;

    private LoadingPopups() {
    }
}
