/*
 * RecyclerView adapter whose items each carry a view type. Two reserved types are built and bound
 * by holderFactory as header and footer. Every other type inflates a section layout through a
 * SectionRenderer, looked up first in renderers and then in defaultRenderers. Binding a section
 * rebuilds two areas, history apps and hot apps, from lists held by the renderer's activity, with
 * one row per app showing its name and icon and carrying a click handler. Every holder also gets
 * click and long-click listeners that carry its view type.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.SelectBeClonedActivity;

import java.util.ArrayList;

public final class CloneListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public SparseArray renderers;
    public SparseArray defaultRenderers;
    public ArrayList filteredItems;
    public ArrayList items;
    public ArrayList selectedItems;
    public ArrayList pendingItems;
    public HolderFactory holderFactory;

    @Override
    public final int getItemViewType(int position) {
        return ((ListItem) this.items.get(position)).viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SparseArray renderers = this.renderers;
        RecyclerView.ViewHolder holder;
        // Reserved view types are created by the holder factory
        if(viewType == 2147483646) {
            holder = this.holderFactory.createFooterHolder(parent);
        }
        else if(viewType == 0x7FFFFFFF) {
            holder = this.holderFactory.createHeaderHolder(parent);
        }
        else {
            SectionRenderer renderer;
            // Every non-reserved view type needs an entry in one of the two arrays. When both have
            // one, renderers wins.
            if(renderers.indexOfKey(viewType) >= 0) {
                renderer = (SectionRenderer) renderers.get(viewType);
            }
            else {
                renderer = (SectionRenderer) this.defaultRenderers.get(viewType);
            }

            // Every section type inflates the same layout, and the renderer supplies only the
            // activity whose context is used to inflate it.
            View view = LayoutInflater.from(renderer.activity).inflate(R.layout.item_choose_create_header, parent, false);
            holder = new CloneSectionViewHolder(view);
        }

        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, viewType, (byte) 7));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder, viewType));
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArray renderers = this.renderers;
        ListItem item = (ListItem) this.items.get(position);
        int viewType = this.getItemViewType(position);
        if(viewType == 2147483646) {
            // A footer left INVISIBLE (value 4) is made visible again before it is bound. A GONE
            // footer is left as it is.
            if(4 == holder.itemView.getVisibility()) {
                holder.itemView.setVisibility(View.VISIBLE);
            }

            this.holderFactory.bindFooter(holder, item.value);
            return;
        }
        if(viewType == 0x7FFFFFFF) {
            this.holderFactory.bindHeader(holder, (HeaderData) item.data);
            return;
        }

        SectionRenderer renderer;
        if(renderers.indexOfKey(viewType) >= 0) {
            renderer = (SectionRenderer) renderers.get(viewType);
        }
        else {
            renderer = (SectionRenderer) this.defaultRenderers.get(viewType);
        }

        View historyArea = (LinearLayout) holder.itemView.findViewById(R.id.ll_his_area);
        SelectBeClonedActivity activity = renderer.activity;
        ArrayList historyApps = activity.historyApps;
        ArrayList hotApps = activity.hotApps;
        // The history area is shown only when the list is non-null and non-empty; otherwise it is
        // hidden with GONE.
        if(historyApps != null && historyApps.size() != 0) {
            historyArea.setVisibility(View.VISIBLE);
            ViewGroup historyList = (LinearLayout) holder.itemView.findViewById(R.id.ll_his_list);
            // The clean-history button gets an AppClickListener with no app entry.
            holder.itemView.findViewById(R.id.tv_clean_his).setOnClickListener(new AppClickListener(renderer, null, (byte) 2));
            // Holders are recycled, so old rows are cleared first. Without this, each bind would
            // add another copy of the rows.
            historyList.removeAllViews();
            int size = historyApps.size();
            for(int i = 0; i < size; ++i) {
                AppEntry entry = (AppEntry) historyApps.get(i);
                View entryView = LayoutInflater.from(activity.getApplicationContext())
                        .inflate(R.layout.item_createlist_other_app_one, historyList, false);
                ((TextView) entryView.findViewById(R.id.tv_name)).setText(entry.appName);
                ImageView iconView = (ImageView) entryView.findViewById(R.id.iv_icon);
                // The icon is looked up by package name. When none is found the image is cleared,
                // so the row shows no icon.
                Drawable icon = IconUtils.getAppIcon(activity.getApplicationContext(), entry.packageName);
                if(icon != null) {
                    // Glide is bound to the application context, so the load follows the
                    // application's lifetime rather than the activity's.
                    Glide.with(activity.getApplicationContext()).load(icon).into(iconView);
                }
                else {
                    iconView.setImageDrawable(null);
                }
                // History rows differ from hot rows only in the byte passed to AppClickListener (0
                // here, 1 for hot apps).
                entryView.findViewById(R.id.iv_btn).setOnClickListener(new AppClickListener(renderer, entry, (byte) 0));
                historyList.addView(entryView);
            }
        }
        else {
            historyArea.setVisibility(View.GONE);
        }

        View hotArea = (LinearLayout) holder.itemView.findViewById(R.id.ll_hot_area);
        if(hotApps != null && !hotApps.isEmpty()) {
            hotArea.setVisibility(View.VISIBLE);
            ViewGroup hotList = (LinearLayout) holder.itemView.findViewById(R.id.ll_hot_list);
            hotList.removeAllViews();
            int size = hotApps.size();
            for(int i = 0; i < size; ++i) {
                AppEntry entry = (AppEntry) hotApps.get(i);
                View entryView = LayoutInflater.from(activity.getApplicationContext())
                        .inflate(R.layout.item_createlist_other_app_one, hotList, false);
                ((TextView) entryView.findViewById(R.id.tv_name)).setText(entry.appName);
                ImageView iconView = (ImageView) entryView.findViewById(R.id.iv_icon);
                Drawable icon = IconUtils.getAppIcon(activity.getApplicationContext(), entry.packageName);
                if(icon != null) {
                    Glide.with(activity.getApplicationContext()).load(icon).into(iconView);
                }
                else {
                    iconView.setImageDrawable(null);
                }
                entryView.findViewById(R.id.iv_btn).setOnClickListener(new AppClickListener(renderer, entry, (byte) 1));
                hotList.addView(entryView);
            }
            // Returning here skips the line below that hides the hot area.
            return;
        }

        hotArea.setVisibility(View.GONE);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
