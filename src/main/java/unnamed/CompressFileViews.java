package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Holder of the views and state of one list: a compressed file's row (root, menu button, cover,
 * duration, name, status), or the APK upload list dialog (its dialog, the upload queue, the rows
 * shown and the queue listener that redraws them).
 */
public final class CompressFileViews {
    public Object root;
    public Object menuButton;
    public Object cover;
    public Object duration;
    public Object name;
    public Object status;

    public ArrayList items;
    public Object activity;
    public Object requestTask;
    public Object dialog;
    public RecyclerView.Adapter adapter;
    public Object dismissCallback;
    public Object viewsHolder;

    public CompressFileViews() {
    }

    public CompressFileViews(Object root, Object menuButton, Object cover, Object duration, Object name, Object status) {
        this.root = root;
        this.menuButton = menuButton;
        this.cover = cover;
        this.duration = duration;
        this.name = name;
        this.status = status;
    }

    /** The upload dialog's rows are read again from the queue and redrawn. */
    public final void refresh() {
        if (items == null) {
            items = new ArrayList();
        }
        items.clear();
        if (requestTask != null) {
            items.addAll(((ApkUploadQueue) requestTask).dbHelper.entries());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Settings of the consent form made from this holder: not for under-age users, no test mode. */
    public final ConsentSettings createInfo() {
        return new ConsentSettings(false, false);
    }
}
