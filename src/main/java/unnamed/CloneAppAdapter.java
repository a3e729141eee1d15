package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.daldato.cloneapp.R;
import java.util.List;

/** Apps that can be cloned, one row each with icon and name; the row's button clones the app (kind 23). */
public final class CloneAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final List<AppCloneInfo> items;

    public CloneAppAdapter(Activity activity, List<AppCloneInfo> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_createlist_search_app_one, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppCloneInfo item = items.get(position);
        ImageView icon = holder.itemView.findViewById(R.id.iv_icon);
        TextView name = holder.itemView.findViewById(R.id.tv_name);
        name.setText(item.name);
        Drawable drawable = AppUtils.getAppIcon(activity.getApplicationContext(), item.packageName);
        // A recycled row must not keep another app's icon.
        icon.setImageDrawable(drawable);
        holder.itemView.findViewById(R.id.iv_btn).setOnClickListener(new ClickDispatcher2(this, item, (byte) 23));
    }
}
