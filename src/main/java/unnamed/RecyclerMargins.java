/*
 * Mutable holder of four int edge offsets and a RecyclerView view holder.
 */
package unnamed;

public final class RecyclerMargins {
   public int left;
   public int top;
   public int right;
   public int bottom;
   public androidx.recyclerview.widget.RecyclerView.ViewHolder helper;
}
