package unnamed;

import android.content.Context;

/** Shows a loaded rewarded ad. */
public interface AdShowHandler {
    void showRewardedVideo(boolean immersive, Context context, ShowListener listener) throws AdShowException;

    AdapterSource getAdapterSource();
}
