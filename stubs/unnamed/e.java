// Stand-in for AndroidX Fragment's special effects controller kept under its short name
// (androidx.fragment.app.e): b and c = the operations awaiting and running (t).
package unnamed;

import java.util.ArrayList;

public class e {
    public final ArrayList b = new ArrayList();
    public final ArrayList c = new ArrayList();
}
