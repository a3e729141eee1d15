package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.entity.SearchHistory;

import java.util.List;

/**
 * The browser's search suggestions: the stored searches and addresses that start with what was
 * typed. A tap hands the row (type, text, url) to listener.
 */
public final class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.Holder> {
    public List items;
    public Context context;
    public ApkUploadHelper listener;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView text;

        public Holder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv);
            text = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_search_keyword_one, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SearchHistory item = (SearchHistory) items.get(position);
        // Type 1 rows are addresses and get the site's icon; keywords get the search icon.
        if (item.type == 1) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(UrlUtils.getIconUrl(item.url))
                    .placeholder(R.drawable.browser_fav)).error(R.drawable.browser_fav)).into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.search);
        }
        holder.text.setText(item.searchKey);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onResult(new SearchHistoryItem(item.type, item.searchKey, item.url));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
