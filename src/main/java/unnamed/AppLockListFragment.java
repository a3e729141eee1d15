package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.AppLockActivity;
import com.daldato.cloneapp.entity.CPlugApp;
import com.welrovex.dkplat.PluginAppUtils;
import com.welrovex.chaos.plugin.ipc.CPackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * One page of the app-lock screen: every clone of every user (CPlugApp rows, under their clone
 * names) or every launchable device app (ApplicationInfo rows), each with a switch. Turning a
 * switch on locks the app in the host's app-lock service, off unlocks it.
 */
public final class AppLockListFragment extends Fragment {
    public boolean clones;
    public final ArrayList<Object> apps = new ArrayList<>();

    public static AppLockListFragment newInstance(boolean clones) {
        AppLockListFragment fragment = new AppLockListFragment();
        Bundle args = new Bundle();
        args.putBoolean("clones", clones);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        clones = getArguments() == null || getArguments().getBoolean("clones", true);
        Context context = inflater.getContext();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        apps.clear();
        apps.addAll(loadApps(context));
        list.setAdapter(new RowAdapter());
        return list;
    }

    public List<Object> loadApps(Context context) {
        List<Object> found = new ArrayList<>();
        if (clones) {
            // every clone of every user, as the notification screen lists them
            found.addAll(CPackageManager.getPackageManager().getInstalledApps(false));
        } else {
            PackageManager pm = context.getPackageManager();
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                if (!info.packageName.equals(context.getPackageName()) && pm.getLaunchIntentForPackage(info.packageName) != null) {
                    found.add(info);
                }
            }
            Collections.sort(found, (a, b) -> ((ApplicationInfo) a).packageName.compareTo(((ApplicationInfo) b).packageName));
        }
        return found;
    }

    public HashSet lockedSet() {
        AppLockActivity activity = (AppLockActivity) getActivity();
        return clones ? activity.cloneLockedApps : activity.systemLockedApps;
    }

    /** Key of a row in the screen's set: "pkg#userId" for clones, the package for device apps. */
    public String keyOf(Object row) {
        return clones ? ((CPlugApp) row).packageName + "#" + ((CPlugApp) row).userId : ((ApplicationInfo) row).packageName;
    }

    /**
     * Locks or unlocks one app in the service (a clone by user id and package, a device app by
     * package) and keeps the screen's set in step.
     */
    public void setLocked(Object row, boolean locked) {
        try {
            AppLock lock = ServiceLocator.get().getService();
            if (lock != null) {
                if (clones) {
                    CPlugApp app = (CPlugApp) row;
                    if (locked) {
                        lock.insertLock(app.userId, app.packageName);
                    } else {
                        lock.deleteLock(app.userId, app.packageName);
                    }
                } else if (locked) {
                    lock.addLockedPackage(((ApplicationInfo) row).packageName);
                } else {
                    lock.removeLockedPackage(((ApplicationInfo) row).packageName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locked) {
            lockedSet().add(keyOf(row));
        } else {
            lockedSet().remove(keyOf(row));
        }
    }

    final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView icon = new ImageView(context);
            row.addView(icon, new LinearLayout.LayoutParams(pad * 3, pad * 3));
            TextView name = new TextView(context);
            name.setPadding(pad, 0, pad, 0);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(new SwitchCompat(context));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object info = apps.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            PackageManager pm = row.getContext().getPackageManager();
            if (clones) {
                ((ImageView) row.getChildAt(0)).setImageDrawable(PluginAppUtils.getAppIcon(row.getContext(), (CPlugApp) info));
                ((TextView) row.getChildAt(1)).setText(((CPlugApp) info).appName);
            } else {
                ((ImageView) row.getChildAt(0)).setImageDrawable(((ApplicationInfo) info).loadIcon(pm));
                ((TextView) row.getChildAt(1)).setText(((ApplicationInfo) info).loadLabel(pm));
            }
            SwitchCompat toggle = (SwitchCompat) row.getChildAt(2);
            toggle.setOnCheckedChangeListener(null);
            final String key = keyOf(info);
            toggle.setChecked(lockedSet().contains(key));
            toggle.setOnCheckedChangeListener((button, checked) -> setLocked(info, checked));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
