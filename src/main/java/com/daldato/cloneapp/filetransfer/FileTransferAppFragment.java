/*
 * Lists the apps reported by the plugin package manager so the user can pick some to send.
 * onLazyLoad fetches the list on a worker thread and swaps it in on the UI thread. The adapter
 * binds rows from apps and marks a row checked when its unique key is in selectedPackages. Row
 * clicks and the select-all icon change that set, refresh only the check marks through a
 * "SELECTED" payload, and ask the hosting FileTransferSenderActivity to update its send button.
 * getSelectedApps reads the result back in list order.
 */
package com.daldato.cloneapp.filetransfer;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovex.chaos.plugin.ipc.CPackageManager;
import com.welrovex.dkplat.PluginAppUtils;
import com.bumptech.glide.Glide;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.entity.CPlugApp;
import com.daldato.cloneapp.widget.LegacyLazyFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FileTransferAppFragment extends LegacyLazyFragment {
    /**
     * Replaced only on the UI thread, so the adapter never reads it while it is changing; the
     * constructor starts it as an empty list.
     */
    List apps;
    ImageView loadingImage;
    ClonedAppAdapter appAdapter;
    RecyclerView appRecyclerView;
    /**
     * Holds getUniqueKey values rather than positions, so a row's checked state follows its app.
     */
    Set selectedPackages;
    ImageView selectAllIcon;
    LinearLayout emptyView;
    LinearLayout loadingView;
    LinearLayoutManager listLayoutManager;
    // Data loading logic
    @Override
    protected void onLazyLoad() {
        // Installed apps are queried off the main thread. apps is replaced and the views are
        // updated on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List result = CPackageManager.getPackageManager().getInstalledApps(false);
                final Activity activity = getActivity();
                // If the fragment is no longer attached when loading ends, the result is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        apps = result;
                        loadingView.setVisibility(View.GONE);
                        // With an empty result the adapter is not notified, and the empty view is
                        // shown instead.
                        if (apps.size() > 0) {
                            appAdapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * An empty list counts as all selected, so toggleSelectAll on an empty list only clears the
     * set.
     */
    public boolean isAllSelected() {
        for (Object obj : apps) {
            CPlugApp app = (CPlugApp) obj;
            if (!this.selectedPackages.contains(app.getUniqueKey())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns apps in list order, not in the order they were picked; keys with no matching app are
     * ignored.
     */
    public List getSelectedApps() {
        ArrayList selected = new ArrayList();
        Iterator it = apps.iterator();
        while (it.hasNext()) {
            CPlugApp app = (CPlugApp) it.next();
            if (this.selectedPackages.contains(app.getUniqueKey())) {
                selected.add(app);
            }
        }
        return selected;
    }

    /**
     * The icon shows the new state: J0 after clearing and G0 after selecting every app, the same
     * icons the rows use. The activity cast requires this fragment to be hosted by
     * FileTransferSenderActivity.
     */
    public void toggleSelectAll() {
        boolean allSelected = this.isAllSelected();
        if (allSelected) {
            this.selectedPackages.clear();
        } else {
            for (int i = 0; i < this.apps.size(); i++) {
                this.selectedPackages.add(((CPlugApp) this.apps.get(i)).getUniqueKey());
            }
        }
        ((FileTransferSenderActivity) this.getActivity()).updateSendButton();
        this.selectAllIcon.setImageResource(allSelected ? R.drawable.J0 : R.drawable.G0);
        this.appAdapter.notifyItemRangeChanged(0, this.apps.size(), "SELECTED");
    }

    /**
     * Adds or removes the app's key, then recomputes the select-all icon from the whole list, so
     * the icon turns on when the last unchecked app is picked.
     */
    private void toggleSelection(ClonedAppViewHolder holder, CPlugApp app) {
        String key = app.getUniqueKey();
        if (this.selectedPackages.contains(key)) {
            this.selectedPackages.remove(key);
        } else {
            this.selectedPackages.add(key);
        }
        this.selectAllIcon.setImageResource(this.isAllSelected() ? R.drawable.G0 : R.drawable.J0);
        ((FileTransferSenderActivity) this.getActivity()).updateSendButton();
        // getAdapterPosition gives the holder's current position, which may differ from the one it
        // was bound at.
        this.appAdapter.notifyItemChanged(holder.getAdapterPosition(), "SELECTED");
    }

    public static final int defaultValue = 0;

    class ClonedAppViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        ImageView checkView;
        ImageView badgeView;

        public ClonedAppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.b1);
            nameView = itemView.findViewById(R.id.x7);
            checkView = itemView.findViewById(R.id.x1);
            badgeView = itemView.findViewById(R.id.N1);
        }
    }
    class ClonedAppAdapter extends RecyclerView.Adapter<ClonedAppViewHolder> {

        @Override
        public ClonedAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ClonedAppViewHolder(LayoutInflater.from(FileTransferAppFragment.this.getActivity()).inflate(R.layout.J1, parent, false));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public void onBindViewHolder(final ClonedAppViewHolder holder, int position) {
            final CPlugApp app = (CPlugApp) apps.get(position);
            Glide.with(getActivity()).load(PluginAppUtils.getAppIcon(getActivity(), app)).into(holder.iconView);
            holder.nameView.setText(app.appName);
            if (selectedPackages.contains(app.getUniqueKey())) {
                holder.checkView.setImageResource(R.drawable.G0);
            } else {
                holder.checkView.setImageResource(R.drawable.J0);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileTransferAppFragment.this.toggleSelection(holder, app);
                }
            });
            // The badge is shown only for apps with isIndepend set.
            if (app.isIndepend) {
                holder.badgeView.setVisibility(View.VISIBLE);
            } else {
                holder.badgeView.setVisibility(View.GONE);
            }
        }

        // A "SELECTED" payload only refreshes the check mark instead of rebinding the whole row
        @Override
        public void onBindViewHolder(ClonedAppViewHolder holder, int position, List payloads) {
            if (payloads == null || payloads.isEmpty()) {
                // The base method falls back to a full bind through onBindViewHolder(holder,
                // position).
                super.onBindViewHolder(holder, position, payloads);
            } else {
                CPlugApp app = (CPlugApp) apps.get(position);
                // Payload values other than "SELECTED" are ignored.
                for (Object payload : payloads) {
                    if ("SELECTED".equals(payload)) {
                        if (selectedPackages.contains(app.getUniqueKey())) {
                            holder.checkView.setImageResource(R.drawable.G0);
                        } else {
                            holder.checkView.setImageResource(R.drawable.J0);
                        }
                    }
                }
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h1, container, false);
        loadingView = (LinearLayout) view.findViewById(R.id.P3);
        loadingImage = (ImageView) view.findViewById(R.id.c1);
        emptyView = (LinearLayout) view.findViewById(R.id.p3);
        selectAllIcon = (ImageView) view.findViewById(R.id.H0);
        selectAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileTransferAppFragment.this.toggleSelectAll();
            }
        });
        // The loading animation starts here; loadingView is hidden once the apps arrive.
        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.P);
        loadingImage.setImageDrawable(animationDrawable);
        animationDrawable.start();

        listLayoutManager = new LinearLayoutManager(getActivity());
        appRecyclerView = view.findViewById(R.id.h5);
        appRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        appAdapter = new ClonedAppAdapter();
        appRecyclerView.setAdapter(appAdapter);
        return view;
    }

    /**
     * Both collections start empty, so getItemCount and the selection methods work before the
     * first load.
     */
    public FileTransferAppFragment() {
        apps = new ArrayList();
        selectedPackages = new HashSet();
    }
}
