package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.daldato.cloneapp.R;
import java.util.List;

/** Suggested searches on the search screen; a tap opens the suggestion (ClickDispatcher2 kind 20). */
public final class SearchHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final List<HotKeyword> items;

    public SearchHotAdapter(Activity activity, List<HotKeyword> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_search_keyword_one, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotKeyword item = items.get(position);
        ImageView icon = holder.itemView.findViewById(R.id.iv);
        TextView title = holder.itemView.findViewById(R.id.tv);
        icon.setImageResource(R.drawable.search);
        title.setText(item.title);
        holder.itemView.findViewById(R.id.v_line).setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new ClickDispatcher2(this, item, (byte) 20));
    }
}
