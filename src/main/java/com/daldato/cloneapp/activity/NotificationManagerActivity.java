/*
 * Shows the plugins returned by AppListHelper in a vertical RecyclerView, one row per plugin with
 * an icon, a title and an on/off switch, or an empty tip when there are none. The activity owns
 * the plugins list and the adapter reads it on every call. Each switch reports changes through a
 * SwitchCheckedListener built from the adapter and that row's entity.
 */
package com.daldato.cloneapp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.clone.app.listener.SwitchCheckedListener;
import com.clone.app.util.AppListHelper;

import com.welrovex.capp.host.dkplat.PluginEntity;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationManagerActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tvEmptyTip)
    public TextView tvEmptyTip;

    public NotificationAdapter adapter;
    /**
     * Starts empty and is replaced in onCreate; the adapter reads this field rather than keeping
     * its own copy.
     */
    public List<PluginEntity> plugins = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_manager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NotificationAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter was attached before this assignment, so the notify below is what makes it
        // show the newly loaded list.
        plugins = AppListHelper.getPlugins(NotificationManagerActivity.this);
        // With no plugins the list is hidden and the tip shown; getItemCount already returns zero,
        // so no notify is needed.
        if (plugins.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            tvEmptyTip.setVisibility(View.VISIBLE);
        }
    }

    public class NotificationAdapter extends RecyclerView.Adapter<NotificationManagerActivity.ItemViewHolder> {

        @Override
        public NotificationManagerActivity.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(NotificationManagerActivity.this).inflate(R.layout.item_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(NotificationManagerActivity.ItemViewHolder holder, int position) {
            // Position runs from 0 to plugins.size() - 1, as reported by getItemCount.
            PluginEntity pluginEntity = plugins.get(position);
            Glide.with(getApplicationContext())
                    .load(AppListHelper.getIconUrl(getApplicationContext(), pluginEntity.b, pluginEntity.h))
                    .into(holder.icon);
            holder.titleView.setText(pluginEntity.c);
            // Clearing the listener first matters on recycled rows: otherwise setChecked would
            // fire the previous row's listener against another plugin's entity.
            holder.enableSwitch.setOnCheckedChangeListener(null);
            // Any nonzero j turns the switch on; 0 leaves it off.
            holder.enableSwitch.setChecked(pluginEntity.j != 0);
            holder.enableSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this, pluginEntity));
        }

        @Override
        public int getItemCount() {
            return plugins.size();
        }
    }

    /**
     * Finds the three child views once per inflated row, so binding only sets their contents.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView titleView;
        public SwitchCompat enableSwitch;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon_iv);
            titleView = itemView.findViewById(R.id.title_tv);
            enableSwitch = itemView.findViewById(R.id.lock_switch);
        }
    }

}
