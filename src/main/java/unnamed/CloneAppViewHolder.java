package unnamed;

import android.widget.ImageView;
import com.daldato.cloneapp.widget.PYImageView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A clone on the main screen: logo, name, badge, hidden marker, new dot.
 */
public final class CloneAppViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName;
    public PYImageView ivLogo;
    public TextView tvBadge;
    public ImageView ivHide;
    public View vDot;

    public CloneAppViewHolder(View itemView) {
        super(itemView);
    }
}
