/*
 * Lists the running tasks reported by ProcessHook in a vertical RecyclerView, or shows an empty
 * tip when there are none. inflateBinding checks the three required views. initViews attaches a
 * MultiListAdapter and then fetches the list into the public pluginList field.
 * notifyDataSetChanged is called only when that list is non-empty; otherwise the recycler is
 * hidden and the tip is shown.
 */
package com.daldato.cloneapp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorReporter;
import unnamed.MultiListAdapter;
import unnamed.PluginTaskManagerBinding;
import unnamed.ProcessHook;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class PluginTaskManagerActivity extends BaseActivity<PluginTaskManagerBinding> {
    public MultiListAdapter adapter;
    /**
     * Starts empty; initViews replaces it, rather than filling it, with the list from
     * getRunningTasks.
     */
    public List pluginList = new ArrayList();

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_plugin_task_manager, null, false);
        // id tracks the current lookup so the report names the missing view; iv_back is required
        // but not stored.
        int id = R.id.iv_back;
        if ((ImageView) ViewFinder.findChildViewById(R.id.iv_back, view) != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, view);
            if (recyclerView != null) {
                id = R.id.tv_empty_tip;
                TextView tvEmptyTip = (TextView) ViewFinder.findChildViewById(R.id.tv_empty_tip, view);
                if (tvEmptyTip != null) {
                    return new PluginTaskManagerBinding((LinearLayout) view, recyclerView, tvEmptyTip);
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter is created before the list is fetched and is told to refresh once the list
        // is in place.
        adapter = new MultiListAdapter(this, (byte) 14);
        binding.recyclerView.setAdapter(adapter);
        pluginList = ProcessHook.getInstance().getRunningTasks();
        // An empty list swaps the recycler for the empty tip; this class does not check the list
        // again afterwards.
        if (pluginList.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvEmptyTip.setVisibility(View.VISIBLE);
        }
    }
}
