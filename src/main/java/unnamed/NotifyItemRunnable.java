/*
 * Refreshes one row of a file-transfer list after a status change and may scroll that row into
 * view. kind 0 targets the receiver activity's adapter, and any other kind targets the sender's.
 * The "STATUS" payload goes to notifyItemChanged, which RecyclerView hands to onBindViewHolder for
 * a payload-aware rebind.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.filetransfer.FileTransferReceiverActivity;
import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;

public final class NotifyItemRunnable implements Runnable {
    public final byte kind;
    public final BaseActivity activity;
    public final int position;
    public final byte status;
    public final int detail;

    public NotifyItemRunnable(BaseActivity activity, int position, int status, int detail, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
        // Narrowed to a byte, so out-of-range values wrap: 257 becomes 1.
        this.status = (byte) status;
        this.detail = detail;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int detail = this.detail;
        byte status = this.status;
        int position = this.position;
        BaseActivity baseActivity = this.activity;
        switch (kind) {
            case 0:
                FileTransferReceiverActivity fileTransferReceiverActivity = (FileTransferReceiverActivity) baseActivity;
                fileTransferReceiverActivity.transferCallback.notifyItemChanged(position, "STATUS");
                // The receiver scrolls on status 1 with detail 0, or on status 2 whatever the
                // detail. For example, status 2 with detail 5 scrolls here but not in the sender
                // branch below.
                if ((status == 1 && detail == 0) || status == 2) {
                    ((LinearLayoutManager) fileTransferReceiverActivity.binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    return;
                }
                return;
            default:
                FileTransferSenderActivity fileTransferSenderActivity = (FileTransferSenderActivity) baseActivity;
                fileTransferSenderActivity.fileAdapter.notifyItemChanged(position, "STATUS");
                // The sender scrolls only for status 1 with detail 0; scrollToPositionWithOffset
                // with offset 0 puts the row at the list's top edge.
                if (status == 1 && detail == 0) {
                    ((LinearLayoutManager) fileTransferSenderActivity.binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    return;
                }
                return;
        }
    }
}
