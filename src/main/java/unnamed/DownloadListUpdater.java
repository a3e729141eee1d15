package unnamed;

/**
 * Applies one download event to DialogHolder's list on the UI thread: kind 0 the row's thumbnail
 * changed, 1 the row's state changed (e.g. failed), 3 the task finished and leaves the list.
 */
public final class DownloadListUpdater implements Runnable {
    public final DialogHolder presenter;
    public final DownloadItem item;
    public final byte kind;

    public DownloadListUpdater(DialogHolder presenter, DownloadItem item, byte kind) {
        this.presenter = presenter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            presenter.removeItem(item);
            return;
        }
        int index = presenter.indexOf(item);
        if (index != -1 && presenter.adapter != null) {
            presenter.adapter.notifyItemChanged(index, kind == 0 ? "PAYLOAD_THUMB" : "PAYLOAD_PROGRESS");
        }
    }
}
