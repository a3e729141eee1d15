package unnamed;

import java.util.ArrayList;

/** The nodes of a processing graph. */
public final class ProcessorGraph {
    public final ArrayList nodes = new ArrayList();
}
