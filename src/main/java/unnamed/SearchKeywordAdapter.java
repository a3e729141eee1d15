/*
 * Shows search keywords in a RecyclerView, inflating one row layout per holder and binding icon,
 * text, click handler and divider for each position. items and context must be set before the
 * RecyclerView asks for rows. Clicks go through ClickDispatcher2, which gets this adapter and the
 * row's item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldato.cloneapp.R;

import java.util.ArrayList;

public final class SearchKeywordAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public ArrayList items;
    public Context context;
    public SearchKeywordListener listener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder rVar, int i) {
        SearchKeywordHolder search = (SearchKeywordHolder) rVar;
        ArrayList arrayList = this.items;
        SearchKeyword item = (SearchKeyword) arrayList.get(i);
        // Items of type 1 load a favicon for their url with Glide, showing the browser icon while
        // loading and on failure. Any other type shows the search icon.
        if (item.type == 1) {
            com.bumptech.glide.Glide.with(this.context).load(UrlUtils.faviconUrl(item.url)).placeholder(R.drawable.browser_fav).error(R.drawable.browser_fav).into(search.icon);
        } else {
            search.icon.setImageResource(R.drawable.search);
        }
        // Concatenating with an empty string turns any text value into a String for the TextView.
        search.title.setText(item.text + "");
        search.itemView.setOnClickListener(new ClickDispatcher2(this, item, (byte) 11));
        // Rows are recycled, so the divider is set in both branches. With 3 items, only position 2
        // hides it.
        if (i == arrayList.size() - 1) {
            search.divider.setVisibility(View.GONE);
        } else {
            search.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_search_keyword_one, viewGroup, false);
        SearchKeywordHolder holder = new SearchKeywordHolder(inflate);
        holder.icon = (ImageView) inflate.findViewById(R.id.iv);
        holder.title = (TextView) inflate.findViewById(R.id.tv);
        holder.divider = inflate.findViewById(R.id.v_line);
        return holder;
    }
}
