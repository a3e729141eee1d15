package unnamed;

import android.widget.ImageView;
import com.daldato.cloneapp.widget.PYImageView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A clone on the main screen: logo, name, badge, hidden marker, new dot.
 */
public final class AppViewHolder2 extends RecyclerView.ViewHolder {
    public TextView tvName;
    public PYImageView ivLogo;
    public TextView tvBadge;
    public ImageView ivHide;
    public View vDot;

    public AppViewHolder2(View itemView) {
        super(itemView);
    }
}
