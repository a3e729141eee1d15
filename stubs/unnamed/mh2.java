// Stand-in for RecyclerView's ItemTouchHelper kept under its short name (mh2): q = the list it is
// attached to, p = its running recover animations (jh2), callback = what it tells of a swipe.
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class mh2 {
    public RecyclerView q;
    public final ArrayList p = new ArrayList();
    public ItemTouchHelper.Callback callback;
}
