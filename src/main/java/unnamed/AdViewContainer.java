package unnamed;

import android.view.View;
import java.util.Map;

/** The ad's view and the asset views it was rendered with, for click reporting. */
public interface AdViewContainer {
    View getAdView();

    /** Asset views by name. */
    Map zzh();

    /** Clickable asset views by name. */
    Map zzi();
}
