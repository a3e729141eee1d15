package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** A clone in the floating window's app list; its views are set by the adapter. */
public final class FloatAppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;

    public FloatAppViewHolder(View itemView) {
        super(itemView);
    }
}
