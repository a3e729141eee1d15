// Stand-in for ItemTouchHelper's recover animation kept under its short name (jh2): e = the item,
// k = overridden, l = ended.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class jh2 {
    public RecyclerView.ViewHolder e;
    public boolean k;
    public boolean l;
}
