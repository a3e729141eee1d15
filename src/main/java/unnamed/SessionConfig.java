package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The capture session needs of one camera use case: the surfaces it outputs to. */
public class SessionConfig {
    public final List surfaces = new ArrayList();
}
