package unnamed;

import android.view.View;
import java.util.ArrayList;

/**
 * Holder whose fields serve the code that made it: the badge provider's authority (hooked
 * badge calls), a package name, an ad's view and its click reporter, and the display info applied
 * to views. hookFlags and version are process-wide values the hooks read.
 */
public final class Constants {
    public static int hookFlags;
    public static int version = 1;

    public String authority;
    public String packageName;
    public AdViewContainer ad;
    public ClickReporter reporter;
    public Object touchData;
    public final ArrayList applied = new ArrayList();

    public Constants(String authority) {
        this.authority = authority;
    }

    public Constants(String packageName, byte kind) {
        this.packageName = packageName;
    }

    public Constants(AdViewContainer ad, ClickReporter reporter) {
        this.ad = ad;
        this.reporter = reporter;
    }

    public Object getTouchData() {
        return touchData;
    }

    /** Applies the loaded display info to the view: its visibility and content description. */
    public void applyPair(View view, AdDisplayInfo info) {
        if (view == null || info == null) {
            return;
        }
        view.setVisibility(info.visible ? View.VISIBLE : View.GONE);
        if (info.description != null) {
            view.setContentDescription(info.description);
        }
        applied.add(info);
    }
}
