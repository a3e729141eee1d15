package unnamed;

import android.view.View;
import java.util.Map;

/** Reports a click (or custom click gesture) on an ad's view. */
public interface ClickReporter {
    void report(View clickedView, View adView, Map assetViews, Map clickableViews, boolean customGesture, Object touchData, int source);
}
