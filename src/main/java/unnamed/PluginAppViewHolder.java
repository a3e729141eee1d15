package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.daldato.cloneapp.widget.PYImageView;

/** A clone's cell on the main screen: logo, name, hidden/web corner icon and badge count. */
public final class PluginAppViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public PYImageView logo;
    public ImageView hideIcon;
    public TextView badge;

    public PluginAppViewHolder(View itemView) {
        super(itemView);
    }
}
