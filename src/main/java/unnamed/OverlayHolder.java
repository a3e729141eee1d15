package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The overlays shown, by key. */
public final class OverlayHolder {
    public final Map overlays = new HashMap();
}
