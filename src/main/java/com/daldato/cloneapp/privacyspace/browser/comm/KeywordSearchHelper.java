/*
 * Shows a list of SearchHistory entries in a RecyclerView with a vertical LinearLayoutManager and
 * passes row taps to a caller-supplied callback. setupList builds the layout manager and an
 * adapter over the caller's list. The adapter inflates one row layout per item, loads a site icon
 * through Glide for entries of type 1 and a fixed drawable for the rest, and hides the divider on
 * the last row.
 */
package com.daldato.cloneapp.privacyspace.browser.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.browser.entity.SearchHistory;
import com.daldato.cloneapp.privacyspace.browser.utils.WebUtils;

import java.util.List;

public class KeywordSearchHelper {

    /**
     * Replaces any layout manager and adapter already set on the view; the context for inflation
     * and Glide is taken from the RecyclerView itself.
     */
    public static void setupList(RecyclerView lsKeywordSearch, List lsKeyword, ItemClickCallback callback){
        Context context = lsKeywordSearch.getContext();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        lsKeywordSearch.setLayoutManager(mLinearLayoutManager);
        KeywordSearchAdapter adapter = new KeywordSearchAdapter(context, lsKeyword, callback);
        lsKeywordSearch.setAdapter(adapter);
    }

    static class KeywordSearchViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        View divider;

        public KeywordSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.Q);
            title = itemView.findViewById(R.id.E5);
            divider = itemView.findViewById(R.id.s9);
        }
    }

    public static interface ItemClickCallback {

        public void onItemClick(SearchHistory s);

    }


    /**
     * Items are cast to SearchHistory on bind, so a list holding any other type throws
     * ClassCastException when that row is shown.
     */
    static class KeywordSearchAdapter extends RecyclerView.Adapter<KeywordSearchViewHolder>{

        List items;
        Context context;

        ItemClickCallback callback;

        public KeywordSearchAdapter(Context context, List items, ItemClickCallback callback){
            this.items = items;
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onBindViewHolder(@NonNull KeywordSearchViewHolder holder, int position) {

            SearchHistory s = (SearchHistory)items.get(position);
            // Type 1 rows load the icon URL that WebUtils derives from the entry's url, with
            // drawable n shown while loading and on failure; other types show p0.
            if(s.type == 1){
                Glide.with(context).load(WebUtils.getInstance().getIconUrl(s.url))
                        .placeholder(R.drawable.n)
                        .error(R.drawable.n)
                        .into(holder.icon)
                ;
            }else {
                holder.icon.setImageResource(R.drawable.p0);
            }
            // Appending "" makes a null search key show as the text "null".
            holder.title.setText(s.searchKey + "");

            // A fresh listener is set on every bind, replacing the one from the row's earlier
            // position, so a recycled row reports the item it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // With a null callback, taps are ignored.
                   if(callback != null){
                       callback.onItemClick(s);
                   }
                }
            });

            // With 3 items, positions 0 and 1 show the divider and position 2 hides it; the
            // VISIBLE branch matters because a recycled holder may have been the last row before.
            if(position == getItemCount() - 1){
                holder.divider.setVisibility(View.GONE);
            }else{
                holder.divider.setVisibility(View.VISIBLE);
            }

        }

        @NonNull
        @Override
        public KeywordSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false so the RecyclerView adds the row itself, while parent still
            // supplies the layout params.
            return new KeywordSearchViewHolder(LayoutInflater.from(context).inflate(R.layout.E1, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }




}
