package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The resolutions a detected video is offered in (ResolutionItem), best first.
 */
public final class ResolutionInfo {
    public List resolutions = new ArrayList();
}
