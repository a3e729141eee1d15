package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** A list row that knows the screen (or handler) owning its list. */
public class ItemHolder extends RecyclerView.ViewHolder {
    public final Object owner;

    public ItemHolder(View itemView, Object owner) {
        super(itemView);
        this.owner = owner;
    }
}
