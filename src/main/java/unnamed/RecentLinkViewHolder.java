package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.daldato.cloneapp.R;

/** A recently opened link: its title and shortened address. */
public final class RecentLinkViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView url;

    public RecentLinkViewHolder(View itemView) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.tv_title);
        this.url = (TextView) itemView.findViewById(R.id.tv_url);
    }
}
