package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The download list presenter: a copy of VideoDownloadManager's tasks shown in a RecyclerView of
 * a DownloadFragment (kind 2 of MultiListAdapter), with the row's menu dialogs. Also the app's
 * small dialog helpers (open a link in a browser, the VIP benefits sheet).
 */
public final class DialogHolder {
    public final Object host;
    public final Object fragment;
    public final RecyclerView listView;
    public ArrayList<DownloadItem> items = new ArrayList<>();
    public MultiListAdapter adapter;
    public Object dialog;
    public Object optionsDialog;
    public Object menuDialog;
    public Object reportDialog;
    public Object deleteDialog;
    public boolean inProgress;

    public DialogHolder(Object host, RecyclerView listView) {
        this.host = host;
        this.fragment = host;
        this.listView = listView;
    }

    /** Copies the manager's tasks into the list and shows it (or the empty view). */
    public void load() {
        VideoDownloadManager manager = VideoDownloadManager.getInstance();
        items.clear();
        synchronized (manager.tasks) {
            for (Object o : manager.tasks) items.add((DownloadItem) o);
        }
        if (adapter == null) {
            listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
            adapter = new MultiListAdapter(this, (byte) 2);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        showListOrEmpty();
    }

    public void loadData() {
        load();
    }

    /** Redraws the progress part of the item's row, on the main thread (downloads call it from theirs). */
    public void refreshItem(DownloadItem item) {
        listView.post(() -> {
            int index = indexOf(item);
            if (index != -1 && adapter != null) adapter.notifyItemChanged(index, "PAYLOAD_PROGRESS");
        });
    }

    public void removeItem(DownloadItem item) {
        int index = indexOf(item);
        if (index == -1) return;
        items.remove(index);
        if (adapter != null) adapter.notifyItemRemoved(index);
        showListOrEmpty();
    }

    public int indexOf(DownloadItem item) {
        for (int i = 0; i < items.size(); i++) {
            DownloadItem d = items.get(i);
            if (d == item || (d.id != null && d.id.equals(item.id))) return i;
        }
        return -1;
    }

    public void showListOrEmpty() {
        if (host instanceof DownloadFragment) {
            if (items.isEmpty()) ((DownloadFragment) host).showEmpty();
            else ((DownloadFragment) host).showList();
        }
    }

    /** Opens url in the device's browser. */
    public static void openBrowser(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A bottom sheet listing what VIP gives (FeatureKey.ALL). */
    public static void showVipBenefitsSheet(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = UiUtils.dpToPx(activity, 16);
        list.setPadding(pad, pad, pad, pad);
        for (FeatureKey feature : FeatureKey.ALL) {
            LinearLayout row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, pad / 2, 0, pad / 2);
            ImageView icon = new ImageView(activity);
            icon.setImageResource(feature.iconResId);
            row.addView(icon, new LinearLayout.LayoutParams(pad * 2, pad * 2));
            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, 0, 0);
            TextView title = new TextView(activity);
            title.setText(feature.titleResId);
            TextView sub = new TextView(activity);
            sub.setText(feature.subtitleResId);
            texts.addView(title);
            texts.addView(sub);
            row.addView(texts);
            list.addView(row);
        }
        BottomDialog sheet = new BottomDialog(activity);
        sheet.setContentView(list);
        sheet.show();
    }
}
