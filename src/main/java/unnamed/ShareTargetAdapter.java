package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.daldato.cloneapp.R;
import java.util.List;

/** The clones a share can go to, one row each; a tap shares to that clone (ClickDispatcher2 kind 25). */
public final class ShareTargetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final Activity shareActivity;
    public final Intent shareIntent;
    /** The target package's activities that take the share. */
    public final List resolveInfos;
    public final List<ChaosPlugInfo> clones;

    public ShareTargetAdapter(Activity activity, Intent shareIntent, List resolveInfos, List<ChaosPlugInfo> clones) {
        this.activity = activity;
        this.shareActivity = activity;
        this.shareIntent = shareIntent;
        this.resolveInfos = resolveInfos;
        this.clones = clones;
    }

    @Override
    public int getItemCount() {
        return clones.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_bridge_app, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChaosPlugInfo clone = clones.get(position);
        ImageView icon = holder.itemView.findViewById(R.id.iv_logo);
        TextView name = holder.itemView.findViewById(R.id.tv_name);
        icon.setImageDrawable(AppIconLoader.loadIcon(activity, clone));
        name.setText(clone.appName);
        holder.itemView.setOnClickListener(new ClickDispatcher2(this, clone, (byte) 25));
    }
}
