/*
 * Shows the installed plugin apps, each with its icon, its name and a switch that reads and writes
 * its notification setting through CNotificationManager. initViews binds the views and attaches an
 * adapter over an empty list. loadNotifications then fetches the apps on a background thread and
 * hands the result to the UI thread. That step either refreshes the list or, when no apps come
 * back, hides it and shows the empty tip. The adapter reads the activity's notifications field on
 * every call, so replacing that field is how new data reaches it.
 */
package com.daldato.cloneapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import com.welrovex.chaos.plugin.ipc.CNotificationManager;
import com.welrovex.chaos.plugin.ipc.CPackageManager;

import com.daldato.cloneapp.entity.CPlugApp;

import com.welrovex.dkplat.PluginAppUtils;

public class PluginNotificationActivity extends BaseActivity {
    NotificationAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;

    /**
     * Starts as an empty list in the constructor so getItemCount returns 0 until the background
     * load finishes.
     */
    List<CPlugApp> notifications;

    class NotificationAdapter extends RecyclerView.Adapter<NotificationHolder> {
        NotificationAdapter() {
        }

        @Override
        public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NotificationHolder(LayoutInflater.from(PluginNotificationActivity.this).inflate(R.layout.item_notification_one, parent, false));
        }

        @Override
        public void onBindViewHolder(NotificationHolder holder, int position) {
            final CPlugApp info = notifications.get(position);
            Glide.with(getApplicationContext()).load(
                    PluginAppUtils.getAppIcon(getApplicationContext(), info)
            ).into(holder.icon);
            holder.nameText.setText(info.appName);
            // The switch shows notifications as allowed; the settings store the disabled state
            holder.toggle.setOnCheckedChangeListener(null);
            holder.toggle.setChecked(!CNotificationManager.getInstance().isNotificationEnabled(info.userId, info.packageName));
            holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // Writes the negation of the new switch state, matching the negation used when
                    // the state was read above.
                    CNotificationManager.getInstance().setNotificationImportance(info.userId, info.packageName, !checked);
                }
            });
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }
    }

    class NotificationHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameText;
        SwitchCompat toggle;

        public NotificationHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            toggle = itemView.findViewById(R.id.switchCompat);
        }
    }

    public PluginNotificationActivity() {
        notifications = new ArrayList<>();
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_plugin_notification, null, false);
        return () -> root;
    }

    @Override
    public void initViews() {
        // Fills the @BindView fields, so it must run before recyclerView and tvEmptyTip are used
        // below.
        new PluginNotificationActivity_ViewBinding(this, binding.getRoot());
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        adapter = new NotificationAdapter();
        recyclerView.setAdapter(adapter);
        loadNotifications();
    }

    private void loadNotifications() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; only the UI-thread runnable touches the list field and
                // the views afterwards.
                final List<CPlugApp> apps = CPackageManager.getPackageManager().getInstalledApps(false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The field is replaced rather than mutated, and only on the UI thread, so
                        // the adapter reads a list that is already complete.
                        notifications = apps;
                        // An empty result needs no refresh, since the adapter already reports zero
                        // items; the list is hidden and the tip shown instead.
                        if (notifications.size() > 0) {
                            adapter.notifyDataSetChanged();
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            tvEmptyTip.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
