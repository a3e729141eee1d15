package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * The screen part that shows a download list; the list reaches its activity through it.
 */
public interface DownloadHost {
    FragmentActivity getActivity();
}
