package unnamed;

import java.util.ArrayList;

/** Computes (or recalls) the value for a target and its argument list. */
public interface WorkerCallback {
    Object lookup(TargetRef target, ArrayList args);
}
