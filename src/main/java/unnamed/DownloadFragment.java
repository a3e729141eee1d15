package unnamed;

import android.app.Activity;

/** The screen that shows DialogHolder's download list (the downloads screen, the browser home). */
public interface DownloadFragment {
    Activity getActivity();

    default Activity getHostActivity() {
        return getActivity();
    }

    /** The list has rows: show it. */
    default void showList() {
    }

    /** The list is empty: show the empty view. */
    default void showEmpty() {
    }
}
