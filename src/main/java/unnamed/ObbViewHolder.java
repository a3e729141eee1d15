package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A game whose OBB data can be imported: icon, name, button.
 */
public final class ObbViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivIcon;
    public TextView tvName;
    public TextView tvBtn;

    public ObbViewHolder(View itemView) {
        super(itemView);
    }
}
