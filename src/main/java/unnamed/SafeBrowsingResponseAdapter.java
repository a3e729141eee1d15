package unnamed;

import android.webkit.SafeBrowsingResponse;

import org.chromium.support_lib_boundary.SafeBrowsingResponseBoundaryInterface;

public final class SafeBrowsingResponseAdapter extends SafeBrowsingResponseBase {

    public SafeBrowsingResponse webkitResponse;
    public SafeBrowsingResponseBoundaryInterface supportResponse;
}
