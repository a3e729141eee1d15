/*
 * Lists the installed apps that have a non-empty folder under Android/obb on shared storage.
 * inflateBinding checks four views and builds an ObbBinding. initViews sets up a vertical list
 * with a MultiListAdapter, empties obbList and starts a plain worker thread with a ScreenTask.
 * scanObbFiles builds its result away from the main thread and swaps it into obbList on the UI
 * thread before notifying the adapter.
 */
package com.daldato.cloneapp;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import unnamed.ObbItem;

import unnamed.ScreenTask;
import unnamed.ErrorReporter;
import unnamed.MultiListAdapter;
import unnamed.ObbBinding;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class ObbActivity extends BaseActivity<ObbBinding> {

    /**
     * Created in initViews with this activity and the byte tag 12.
     */
    public MultiListAdapter adapter;
    /**
     * In the shown code this list is changed only on the main thread: in initViews and inside the
     * runOnUiThread block.
     */
    public final ArrayList<ObbItem> obbList = new ArrayList<>();

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_obb, null, false);
        // Each nested check moves missingId to the next ID, so a failed test leaves it naming the
        // absent view. iv_back is checked but not kept.
        int missingId = R.id.iv_back;
        if (ViewFinder.findView(R.id.iv_back, view) != null) {
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.recyclerView, view);
            if (recyclerView != null) {
                missingId = R.id.tv_empty_tip;
                TextView tvEmptyTip = (TextView) ViewFinder.findView(R.id.tv_empty_tip, view);
                if (tvEmptyTip != null) {
                    missingId = R.id.tv_loading;
                    TextView tvLoading = (TextView) ViewFinder.findView(R.id.tv_loading, view);
                    if (tvLoading != null) {
                        return new ObbBinding((LinearLayout) view, recyclerView, tvEmptyTip, tvLoading);
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new MultiListAdapter(this, (byte) 12);
        binding.recyclerView.setAdapter(adapter);

        obbList.clear();
        // A new plain Thread runs the task, so the main thread is not blocked while it works.
        new Thread(new ScreenTask(this, (byte) 17)).start();
    }

    /**
     * Worker thread: lists the packages that have a folder under Android/obb of the shared storage
     * and are installed, then shows them (or the empty tip) on the main thread.
     */
    public final void scanObbFiles() {
        ArrayList<ObbItem> found = new ArrayList<>();
        // listFiles returns null when the folder is absent or unreadable; the check at 542 then
        // leaves found empty.
        File[] dirs = new File(Environment.getExternalStorageDirectory(), "Android/obb").listFiles();
        PackageManager pm = getPackageManager();
        if (dirs != null) {
            for (File dir : dirs) {
                String[] files = dir.list();
                // Plain files, unreadable folders and empty folders are skipped. For example, an
                // empty com.example folder adds nothing.
                if (!dir.isDirectory() || files == null || files.length == 0) {
                    continue;
                }
                try {
                    // The folder name is used as the package name. An installed package yields one
                    // item with its label and icon.
                    ApplicationInfo info = pm.getApplicationInfo(dir.getName(), 0);
                    found.add(new ObbItem(dir.getName(), String.valueOf(pm.getApplicationLabel(info)), pm.getApplicationIcon(info)));
                } catch (PackageManager.NameNotFoundException e) {
                    // Data left by an app that is gone: nothing to import it into.
                }
            }
        }
        // found is handed over whole, so the screen never shows a half-filled list. The loading
        // text is always hidden, and the empty tip is shown only when nothing was found.
        runOnUiThread(() -> {
            obbList.clear();
            obbList.addAll(found);
            binding.tvLoading.setVisibility(View.GONE);
            binding.tvEmptyTip.setVisibility(obbList.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        });
    }
}
