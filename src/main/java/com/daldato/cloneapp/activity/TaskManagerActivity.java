/*
 * Lists running packages with their name, icon and summed dirty memory, and gives each row a kill
 * button. onCreate pulls RunningPkgInfo entries from BadgeManager and turns each into a
 * RunningAppInfo in runningApps. It then either shows tvEmptyTip or refreshes the adapter.
 * AppListAdapter reads runningApps by position, so that field is the only data the list and
 * adapter share, and this class fills it only once, in onCreate.
 */
package com.daldato.cloneapp.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Debug;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import c.c.a.b_2;
import lib.engine.core.env.IconCache;
import lib.engine.core.helper.utils.StringUtils;
import lib.engine.core.client.ipc.BadgeManager;
import lib.main.app.listener.KillAppListener;
import lib.main.app.util.AppListHelper;

import com.welrovex.capp.parcel.RunningPkgInfo;
import com.daldato.cloneapp.R;
import com.daldato.cloneapp.base.BaseActivity;
import com.daldato.cloneapp.entity.RunningAppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TaskManagerActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tvEmptyTip)
    public TextView tvEmptyTip;

    /**
     * Backing list for AppListAdapter; a row position indexes straight into it.
     */
    public List<RunningAppInfo> runningApps = new ArrayList<>();

    public AppListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_manager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // recyclerView and tvEmptyTip are assigned by TaskManagerActivity_ViewBinding, so binding
        // must have happened before this point or these calls throw NullPointerException.
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AppListAdapter();
        recyclerView.setAdapter(adapter);

        Context ctx = this;

        runningApps.clear();
        ActivityManager am = ((ActivityManager) ctx.getSystemService(ACTIVITY_SERVICE));
        PackageManager pm = ctx.getPackageManager();

        List<RunningPkgInfo> runningPkgList;
        // A failure while fetching is handled like an empty result, so the empty tip is shown
        // instead of the activity crashing.
        try {
            runningPkgList = BadgeManager.getInstance().getRunningPackages();
        } catch (Exception e) {
            e.printStackTrace();
            runningPkgList = new ArrayList<>();
        }

        if (runningPkgList.size() <= 0) {
            recyclerView.setVisibility(View.GONE);
            tvEmptyTip.setVisibility(View.VISIBLE);
        } else {
            for (RunningPkgInfo rp : runningPkgList) {
                // Each package is converted inside its own try, so a package whose label lookup or
                // memory query throws (for example getApplicationInfo not finding the package) is
                // skipped while the others are still added.
                try {
                    RunningAppInfo r = new RunningAppInfo();
                    r.setPkg(rp.pkg);
                    // A name carried in the running info wins; only an empty one falls back to the
                    // label of the installed application.
                    if (StringUtils.isEmpty(rp.appName)) {
                        r.setName(pm.getApplicationInfo(rp.pkg, 0).loadLabel(pm).toString());
                    } else {
                        r.setName(rp.appName);
                    }
                    Debug.MemoryInfo[] processMemoryInfo = am.getProcessMemoryInfo(rp.pids);
                    long mem = 0;
                    // Memory is summed over every pid of the package as private dirty plus shared
                    // dirty, which Debug.MemoryInfo reports in kB; two processes totalling 30,000
                    // and 20,000 kB give 50,000.
                    for (Debug.MemoryInfo memoryInfo : processMemoryInfo) {
                        int dalvikPrivateDirty = memoryInfo.dalvikPrivateDirty;
                        mem += memoryInfo.getTotalPrivateDirty() + memoryInfo.getTotalSharedDirty();
                    }

                    r.setMem(mem);
                    // Only packages flagged with a custom icon get a cached icon file path; the
                    // others leave the path unset when it reaches AppListHelper.getIcon.
                    if (rp.isCustomIcon) {
                        File bg = IconCache.getIconFile(rp.pkg);
                        r.setIconPath(bg.getAbsolutePath());
                    }
                    runningApps.add(r);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Notifies once after the whole list is built, not once per added row.
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Binds each runningApps entry to an item_task_manager row: icon, name, formatted memory and a
     * kill listener.
     */
    public class AppListAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new TaskViewHolder(LayoutInflater.from(TaskManagerActivity.this).inflate(R.layout.item_task_manager, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            TaskViewHolder holder = (TaskViewHolder) viewHolder;
            RunningAppInfo item = runningApps.get(i);
            b_2.d(getApplicationContext())
                    .l(AppListHelper.getIcon(getApplicationContext(), item.getPkg(), item.getIconPath()))
                    .u(holder.iconView);
            holder.nameView.setText(item.getName());
            // memory is counted in kB
            long ms = item.getMem();
            String str;
            // The thresholds pick the unit. 2,097,152 kB shows "2.00G". 150,000 kB gives 146.48
            // and shows "146M". 51,200 kB gives 50.0 and shows "50.0M". 5,000 kB gives 4.88 and
            // shows "4.88M". 800 kB shows "800kb".
            if (ms >= 1024 * 1024) {
                str = String.format("%.2fG", (float) ms / (1024 * 1024));
            } else if (ms >= 1024) {
                float mm = (float) ms / 1024L;
                // Fewer decimals as the megabyte value grows keep the label short; a value of
                // exactly 100 falls into the one-decimal branch and shows "100.0M".
                if (mm > 100) {
                    str = String.format("%.0fM", mm);
                } else if (mm > 10) {
                    str = String.format("%.1fM", mm);
                } else {
                    str = String.format("%.2fM", mm);
                }
            } else {
                str = String.format("%dkb", (long) ms);
            }
            holder.memoryView.setText(str);

            // A new listener is set on every bind, replacing the one left from the row's previous
            // item; it receives this adapter, the item and the position as it was at bind time.
            holder.killButton.setOnClickListener(new KillAppListener(this, item, i));
        }

        @Override
        public int getItemCount() {
            return runningApps.size();
        }
    }

    /**
     * Holds the four row views, looked up once per inflated row so that binding does not repeat
     * findViewById.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView, memoryView, killButton;

        public TaskViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            memoryView = itemView.findViewById(R.id.tv_memorySize);
            killButton = itemView.findViewById(R.id.btn_killApp);
        }
    }
}
