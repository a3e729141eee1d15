/*
 * Declares a factory that creates CreativeData ad views from a Context, optionally with a URL,
 * anchor View or overlay Activity, and reports its name, version and input events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

public interface AdViewFactory {
    public CreativeData newAdViewWithUrl(Context context, String str, View view);

    public CreativeData newOverlayAdView(Context context, View view, Activity activity);

    public String getName();

    public CreativeData getAdView();

    public CreativeData newAdView(Context context);

    public int getVersion();

    public void reportInputEvent(InputEvent inputEvent);
}
